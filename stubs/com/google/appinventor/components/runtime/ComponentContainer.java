/* A small replacement of the screen runtime: only what this app calls. */
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.view.View;

/** What holds visible components: the form and the arrangements. */
public interface ComponentContainer {
    Activity $context();

    void addChild(View child);
}
