// Stand-in for the StartApp SDK's ad listener (not served here): called members only.
package com.startapp.android.publish;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
