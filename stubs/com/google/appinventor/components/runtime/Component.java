/* A small replacement of the screen runtime: only what this app calls. */
package com.google.appinventor.components.runtime;

/** The form and every component on it. */
public interface Component {
}
