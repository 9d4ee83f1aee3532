// Stand-in for the AppLovin MAX ad SDK (an outside ad service, not rebuilt here): only the
// members this app calls. Loads answer at once through the listener the app sets.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
