/*
 * A plain stand-in for an ad network's banner, which is not rebuilt here: a blank view that
 * makes no network call and reports each load as done.
 */
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/** A banner ad. */
public class ThunkableAdMobBanner implements Component {
    private final View view;
    private boolean personalized;

    public ThunkableAdMobBanner(ComponentContainer container) {
        view = new View(container.$context());
        float density = view.getResources().getDisplayMetrics().density;
        // The size of a standard banner, 320 by 50 dp.
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (320 * density), (int) (50 * density)));
        container.addChild(view);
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

    public void Visible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Reports AdLoaded later on the main looper, as a real load does. */
    public void LoadAd() {
        new Handler(Looper.getMainLooper()).post(() -> EventDispatcher.dispatchEvent(this, "AdLoaded"));
    }
}
