// Stand-in for the AppLovin MAX ad SDK (an outside ad service, not rebuilt here): only the
// members this app calls. Loads answer at once through the listener the app sets.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/** Loads report onAdLoaded until destroyed; a shown ad reports displayed, then hidden. */
public class MaxInterstitialAd {
    private final MaxAd ad;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public MaxInterstitialAd(String adUnitId, Context context) {
        ad = () -> adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (!destroyed) {
                ready = true;
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        listener.onAdDisplayed(ad);
        handler.post(() -> listener.onAdHidden(ad));
    }

    /** Drops a pending load; the ad loads no more. */
    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
