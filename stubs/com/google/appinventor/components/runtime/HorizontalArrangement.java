/* A small replacement of the screen runtime's horizontal arrangement: only what this app calls. */
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/** A row of components. */
public class HorizontalArrangement implements Component, ComponentContainer {
    private final ComponentContainer container;
    private final LinearLayout layout;

    public HorizontalArrangement(ComponentContainer container) {
        this.container = container;
        layout = new LinearLayout(container.$context());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        container.addChild(layout);
    }

    @Override
    public Activity $context() {
        return container.$context();
    }

    @Override
    public void addChild(View child) {
        layout.addView(child);
    }
}
