// Stand-in for the AppLovin MAX ad SDK (an outside ad service, not rebuilt here): only the
// members this app calls. Loads answer at once through the listener the app sets.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public interface MaxNativeAdListener {
    void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad);

    void onNativeAdLoadFailed(String adUnitId, MaxError error);

    void onNativeAdClicked(MaxAd ad);
}
