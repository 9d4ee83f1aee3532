// Stand-in for the AppLovin MAX ad SDK (an outside ad service, not rebuilt here): only the
// members this app calls. Loads answer at once through the listener the app sets.
package com.applovin.mediation;

/** A loaded ad, as handed to the listeners. */
public interface MaxAd {
    String getAdUnitId();
}
