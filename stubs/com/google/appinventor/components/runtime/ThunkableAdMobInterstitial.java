/*
 * A plain stand-in for an ad network's full-screen ad, which is not rebuilt here: it makes no
 * network call, shows nothing and reports each load as done.
 */
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

/** An interstitial ad. */
public class ThunkableAdMobInterstitial implements Component {
    private boolean personalized;

    public ThunkableAdMobInterstitial(ComponentContainer container) {
    }

    /** Accepted; the stand-in loads no ad, so neither the unit nor test mode is used. */
    public void AdUnitID(String adUnitId) {
    }

    public void TestMode(boolean testMode) {
    }

    public void Personalized(boolean personalized) {
        this.personalized = personalized;
    }

    public boolean Personalized() {
        return personalized;
    }

    /** Reports AdLoaded later on the main looper, as a real load does. */
    public void LoadAd() {
        new Handler(Looper.getMainLooper()).post(() -> EventDispatcher.dispatchEvent(this, "AdLoaded"));
    }
}
