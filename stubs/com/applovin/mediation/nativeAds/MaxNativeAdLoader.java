// Stand-in for the AppLovin MAX ad SDK (an outside ad service, not rebuilt here): only the
// members this app calls. Loads answer at once through the listener the app sets.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxNativeAdListener listener;
    private boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /** Hands the listener a placeholder view on the main thread, as a finished load would. */
    public void loadAd() {
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onNativeAdLoaded(new MaxNativeAdView(context), () -> adUnitId);
            }
        });
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        destroyed = true;
    }
}
