// Stand-in for the StartApp SDK's banner (not served here): no network; it shows as a plain bar
// with the word "Ad".
package com.startapp.android.publish.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows the fixed text "Ad", whereas the SDK banner fetches a real ad.
 */
public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0x30, 0x30, 0x30));
        setTextColor(Color.WHITE);
    }

    public void showBanner() {
        Log.d("StartApp", "banner shown");
        setText("Ad");
    }
}
