/* A small replacement of the screen runtime's clock: only what this app calls. */
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

/** A timer with no view: from Initialize on it fires Timer once every interval. */
public class Clock implements Component {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int interval = 1000;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, interval);
            EventDispatcher.dispatchEvent(Clock.this, "Timer");
        }
    };

    public Clock(ComponentContainer container) {
    }

    /** The period in milliseconds. */
    public void TimerInterval(int interval) {
        this.interval = interval;
    }

    public void Initialize() {
        handler.postDelayed(tick, interval);
    }
}
