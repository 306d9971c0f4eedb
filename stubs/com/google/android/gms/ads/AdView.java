// Stand-in for the Google Mobile Ads SDK, an ad service, which is not rebuilt here: the banner view, shown as a plain placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No ad is requested here; the view only shows a fixed grey placeholder, unlike the Mobile Ads
     * SDK, which loads and displays an ad.
     */
    public void loadAd(AdRequest request) {
        setText("广告");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFDDDDDD);
        setTextColor(0xFF333333);
    }
}
