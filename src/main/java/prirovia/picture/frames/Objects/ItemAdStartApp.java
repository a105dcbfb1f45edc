/*
 * Holds StartApp ad settings: the app id, the developer id, and one flag per ad placement. The
 * constructor sets only the two ids and turns every flag off, so callers must use the setters to
 * enable use, banner, slider or any other placement.
 */
package prirovia.picture.frames.Objects;

public class ItemAdStartApp {
    String adId, adDevId;
    /**
     * use is the main switch. LoadListFrameActivity reads it together with adBanner to decide
     * whether to add a StartApp banner, and it reads adSlider on its own to decide whether to show
     * the slider.
     */
    boolean use, adSplash, adExitModeBack, adExitModeHome, adInterstitial, adBanner, adNative, adSlider;

    /**
     * Stores both ids without checks, so a null id stays null.
     */
    public ItemAdStartApp(String adId, String adDevId) {
        this.adId = adId;
        this.adDevId = adDevId;
        this.use = false;
        this.adSplash = false;
        this.adExitModeBack = false;
        this.adExitModeHome = false;
        this.adInterstitial = false;
        this.adBanner = false;
        this.adNative = false;
        this.adSlider = false;
    }

    public void setAdId(String value) {
        this.adId = value;
    }

    public String getAdId() {
        return this.adId;
    }

    public void setAdDevId(String value) {
        this.adDevId = value;
    }

    public String getAdDevId() {
        return this.adDevId;
    }

    /**
     * Writes the field use, which getAdUse reads back.
     */
    public void setAdUse(boolean value) {
        this.use = value;
    }

    public boolean getAdUse() {
        return this.use;
    }

    public void setAdSplash(boolean value) {
        this.adSplash = value;
    }

    public boolean getAdSplash() {
        return this.adSplash;
    }

    public void setAdExitModeBack(boolean value) {
        this.adExitModeBack = value;
    }

    public boolean getAdExitModeBack() {
        return this.adExitModeBack;
    }

    public void setAdExitModeHome(boolean value) {
        this.adExitModeHome = value;
    }

    public boolean getAdExitModeHome() {
        return this.adExitModeHome;
    }

    public void setAdInterstitial(boolean value) {
        this.adInterstitial = value;
    }

    public boolean getAdInterstitial() {
        return this.adInterstitial;
    }

    public void setAdBanner(boolean value) {
        this.adBanner = value;
    }

    public boolean getAdBanner() {
        return this.adBanner;
    }

    public void setAdNative(boolean value) {
        this.adNative = value;
    }

    public boolean getAdNative() {
        return this.adNative;
    }

    public void setAdSlider(boolean value) {
        this.adSlider = value;
    }

    public boolean getAdSlider() {
        return this.adSlider;
    }

}
