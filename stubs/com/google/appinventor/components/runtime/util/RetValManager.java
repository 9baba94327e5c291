/*
 * A stand-in for the live companion's result channel, which no companion reads here: it logs
 * what it is sent.
 */
package com.google.appinventor.components.runtime.util;

import android.util.Log;

/** Sends results to the live companion. */
public class RetValManager {
    public static void sendError(String error) {
        Log.e("RetValManager", error);
    }
}
