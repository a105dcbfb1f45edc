/*
 * Holds Admob ad settings: the banner and interstitial unit ids, a use switch and a flag per ad
 * format, all set by the constructor and changeable through setters.
 */
package prirovia.picture.frames.Objects;

public class ItemAdmob {
    String adId, adIdInterstitial;
    /**
     * In LoadListFrameActivity, use decides between Admob and StartApp, then adBanner decides
     * whether the Admob banner is added, with adId as that banner's unit id.
     */
    boolean use, adBanner, adInterstitial;

    public ItemAdmob(String adId, String adIdInterstitial, boolean use, boolean adBanner, boolean adInterstitial) {
        this.adId = adId;
        this.adIdInterstitial = adIdInterstitial;
        this.use = use;
        this.adBanner = adBanner;
        this.adInterstitial = adInterstitial;
    }

    //set-get admob id
    public void setAdId(String value) {
        this.adId = value;
    }

    public String getAdId() {
        return this.adId;
    }

    public void setAdIdInterstitial(String value) {
        this.adIdInterstitial = value;
    }

    public String getAdIdInterstitial() {
        return this.adIdInterstitial;
    }

    public void setAdUse(boolean value) {
        this.use = value;
    }

    public boolean getAdUse() {
        return this.use;
    }

    public void setAdBanner(boolean value) {
        this.adBanner = value;
    }

    public boolean getAdBanner() {
        return this.adBanner;
    }

    public void setAdInterstitial(boolean value) {
        this.adInterstitial = value;
    }

    public boolean getAdInterstitial() {
        return this.adInterstitial;
    }


}
