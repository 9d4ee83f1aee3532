// Stand-in for the AppLovin MAX ad SDK (an outside ad service, not rebuilt here): only the
// members this app calls. Loads answer at once through the listener the app sets.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/** A banner-type ad slot (MREC here) that shows the "Ad" placeholder once loaded. */
public class MaxAdView extends MaxNativeAdView {
    private final MaxAd ad;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        ad = () -> adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
