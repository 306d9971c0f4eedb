// Stand-in for the Google Mobile Ads SDK, an ad service, which is not rebuilt here: the initialization listener.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
