/*
 * Launches the football activity as Android would, then prints its title, whether the action bar
 * shows, and the two ads' personalized flags. It then prints each Clock1 Timer and interstitial
 * AdLoaded event with its simulated time, and finally the measured view tree. It asserts nothing;
 * the output is for reading.
 */
package com.dalvotor.live2score;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HandlesEventDispatching;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, lets it run 65 simulated seconds, and prints what the screen
 * shows and which events fired. Run with mvn -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        football screen = Robolectric.buildActivity(football.class).setup().get();
        System.out.println("started " + screen.getPackageName() + "/" + screen.getLocalClassName()
                + ": title \"" + screen.getTitle() + "\", action bar " + (screen.getActionBar().isShowing() ? "shown" : "hidden"));
        printAds("after start", screen);
        long start = SystemClock.uptimeMillis();
        // Watches the events that reach the screen from here on, as a second delegate.
        HandlesEventDispatching watcher = (Component component, String name, String event, Object[] args) -> {
            // Elapsed milliseconds since start are shown in seconds, so 30000 ms prints as 30.0.
            System.out.printf("at %5.1f s: %s %s%n", (SystemClock.uptimeMillis() - start) / 1000.0, name, event);
            return false;
        };
        EventDispatcher.registerEventForDelegation(watcher, "Clock1", "Timer");
        EventDispatcher.registerEventForDelegation(watcher, "AdMob_Interstitial1", "AdLoaded");
        // Advances the simulated clock 65 s, running each post as it falls due; a 30 s clock thus
        // ticks at 30 and 60 s, and each tick is followed by the interstitial's AdLoaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        printAds("after 65 s", screen);
        System.out.println("views:");
        print(screen.findViewById(android.R.id.content), "  ");
    }

    private static void printAds(String when, football screen) {
        System.out.println(when + ": banner personalized " + screen.AdMob_Banner1.Personalized()
                + ", interstitial personalized " + screen.AdMob_Interstitial1.Personalized());
    }

    /** Prints the view and its children with the size they measured to. */
    private static void print(View view, String indent) {
        // Each line gives the class, the visibility and the measured width x height, indented two
        // more spaces per level of depth; GONE and INVISIBLE both print as hidden.
        String line = indent + view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? " visible " : " hidden ")
                + view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
        if (view instanceof WebView) {
            // For the web view, the line also gives the URL that Robolectric recorded as last
            // loaded.
            line += ", loaded " + shadowOf((WebView) view).getLastLoadedUrl();
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
