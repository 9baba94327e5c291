/*
 * Starts the football screen through FootballTest.start and drives its event dispatch, handlers
 * and error procedures. Each test checks the outcome by the value dispatchEvent returns, by the
 * newest alert dialog, or by the RetValManager log. Handlers are bound straight into the form
 * environment under the name the screen looks up, so a test can make a handler missing or failing.
 * Errors raised while handling an event show as an alert titled by their kind, whose End
 * Application button finishes the activity.
 */
package com.dalvotor.live2score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;

import gnu.mapping.Procedure;
import kawa.lib.misc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** How the screen routes events and reports what goes wrong. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {
    /**
     * Checks only the newest alert, so each call sees the dialog of the error raised just before
     * it.
     */
    private static void assertAlert(String title, String message) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(alert).getTitle().toString());
        assertEquals(message, shadowOf(alert).getMessage().toString());
        assertEquals("End Application", alert.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
    }

    /** Binds a handler for Clock1's Timer that runs body. */
    private static void bindTimerHandler(football screen, Procedure body) {
        // Clock1$Timer is the name makeFullEventName gives for component Clock1 and event Timer,
        // so Timer events on Clock1 reach body instead of the screen's own handler.
        screen.addToFormEnvironment(misc.string$To$Symbol("Clock1$Timer"), body);
    }

    @Test
    public void eventsReachOnlyTheComponentBoundUnderTheName() {
        football screen = FootballTest.start();
        // A component other than the one bound under Clock1 is refused, even under a name the
        // screen registered.
        assertFalse(screen.dispatchEvent(new Component() {
        }, "Clock1", "Timer", new Object[0]));
        EventDispatcher.registerEventForDelegation(screen, "Ghost", "Timer");
        // Nothing is bound under Ghost, so Clock1 sent under that name is refused.
        assertFalse(screen.dispatchEvent(screen.Clock1, "Ghost", "Timer", new Object[0]));
        // Ghost's delegation is dropped, so once bound it gets no Timer event, nor the alert of
        // its missing handler.
        screen.addToFormEnvironment(misc.string$To$Symbol("Ghost"), screen.Clock1);
        assertTrue(EventDispatcher.dispatchEvent(screen.Clock1, "Timer"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void unboundOrFailingHandlersShowARuntimeError() {
        football screen = FootballTest.start();
        // Tick has no handler bound: the lookup yields false, applying false fails, and the
        // failure is shown as an alert instead of being thrown.
        assertFalse(screen.dispatchEvent(screen.Clock1, "Clock1", "Tick", new Object[0]));
        assertAlert("Runtime Error", "Cannot apply false: it is not a procedure");
        bindTimerHandler(screen, new Procedure() {
            @Override
            public Object apply0() {
                throw new IllegalStateException("no score");
            }
        });
        assertFalse(EventDispatcher.dispatchEvent(screen.Clock1, "Timer"));
        // The exception's own message becomes the alert text.
        assertAlert("Runtime Error", "no score");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Runs whatever the click posted to the main looper before the activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void runtimeRefusesAPropertyTheComponentLacks() {
        football screen = FootballTest.start();
        bindTimerHandler(screen, new Procedure() {
            @Override
            public Object apply0() throws Throwable {
                // Clock has no Color method, so the runtime's member lookup fails with
                // NoSuchMethodException, which it turns into a YailRuntimeError of type Invalid
                // property.
                return runtime.setAndCoerceProperty$Ex(misc.string$To$Symbol("Clock1"), misc.string$To$Symbol("Color"), "red",
                        misc.string$To$Symbol("text"));
            }
        });
        assertFalse(EventDispatcher.dispatchEvent(screen.Clock1, "Timer"));
        assertAlert("Invalid property", "Component Clock1 has no property Color");
    }

    @Test
    public void processExceptionTitlesTheAlertByErrorType() throws Throwable {
        football screen = FootballTest.start();
        // The error's type, List error, becomes the title and its message the body.
        screen.processExceptionMethod.apply1(new YailRuntimeError("bad list", "List error"));
        assertAlert("List error", "bad list");
    }

    @Test
    public void sendErrorHandsItsTextOn() throws Throwable {
        football screen = FootballTest.start();
        screen.sendErrorMethod.apply1(new StringBuilder("lost"));
        screen.sendErrorMethod.apply1(null);
        // Each call logs one entry under the RetValManager tag, in call order: first the builder's
        // text, then null.
        assertEquals("lost", ShadowLog.getLogsForTag("RetValManager").get(0).msg);
        assertNull(ShadowLog.getLogsForTag("RetValManager").get(1).msg);
    }
}
