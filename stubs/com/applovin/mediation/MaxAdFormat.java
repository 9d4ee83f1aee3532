// Stand-in for the AppLovin MAX ad SDK (an outside ad service, not rebuilt here): only the
// members this app calls. Loads answer at once through the listener the app sets.
package com.applovin.mediation;

public final class MaxAdFormat {
    public static final MaxAdFormat MREC = new MaxAdFormat();

    private MaxAdFormat() {
    }
}
