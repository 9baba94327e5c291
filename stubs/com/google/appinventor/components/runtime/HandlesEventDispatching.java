/* A small replacement of the screen runtime: only what this app calls. */
package com.google.appinventor.components.runtime;

/** Runs the handlers of the events that are delegated to it. */
public interface HandlesEventDispatching {
    boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
