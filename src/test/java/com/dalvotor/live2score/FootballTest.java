/*
 * Builds the football activity through Robolectric and checks what it puts on screen, how its ads
 * load and reload, how it builds itself under the live companion, and how its procedures behave
 * when called through their frame. start and child are shared with ErrorPathsTest and Start. The
 * view tree the form lays out is a vertical layout holding a row with the banner, then the web
 * viewer. Timing is checked by advancing the paused main looper, which runs the clock's ticks and
 * each ad's posted AdLoaded.
 */
package com.dalvotor.live2score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.youngandroid.runtime;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.CallContext;
import gnu.mapping.Values;
import kawa.lib.lists;
import kawa.lib.misc;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What the screen does, each through football as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class FootballTest {
    /**
     * setup() takes the activity through create, start and resume and runs what the main looper
     * has due, so both ads' AdLoaded posts have already run, unlike with create() alone.
     */
    static football start() {
        return Robolectric.buildActivity(football.class).setup().get();
    }

    static View child(View parent, int index) {
        return ((ViewGroup) parent).getChildAt(index);
    }

    /** The form's properties, its views in order and its components in fields and environment. */
    private static void assertScreen(football screen) {
        assertEquals("football", screen.getTitle().toString());
        assertTrue(screen.getActionBar().isShowing());
        // The first child of the content root is the form's vertical layout; its two children are
        // the row, which holds only the banner, and the web view.
        View layout = child(screen.findViewById(android.R.id.content), 0);
        assertEquals(2, ((ViewGroup) layout).getChildCount());
        assertEquals(1, ((ViewGroup) child(layout, 0)).getChildCount());
        WebView web = (WebView) child(layout, 1);
        assertEquals("http://www.espn.in/football/scoreboard", shadowOf(web).getLastLoadedUrl());
        // WebViewer maps the screen's size values to layout params, and both must have become
        // MATCH_PARENT.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, web.getLayoutParams().height);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, web.getLayoutParams().width);
        assertSame(screen.Clock1, screen.lookupInFormEnvironment(misc.string$To$Symbol("Clock1")));
        assertSame(screen.Web_Viewer1, screen.lookupInFormEnvironment(misc.string$To$Symbol("Web_Viewer1")));
        assertTrue(screen.AdMob_Banner1.Personalized());
        assertTrue(screen.AdMob_Interstitial1.Personalized());
        // Each dispatch returns true only when a delegate handled the event, so these show that
        // the screen bound a handler for each of these four events.
        assertTrue(EventDispatcher.dispatchEvent(screen, "Initialize"));
        assertTrue(EventDispatcher.dispatchEvent(screen.AdMob_Banner1, "AdLoaded"));
        assertTrue(EventDispatcher.dispatchEvent(screen.AdMob_Interstitial1, "AdLoaded"));
        assertTrue(EventDispatcher.dispatchEvent(screen.Clock1, "Timer"));
    }

    @Test
    public void startBuildsTheScreen() {
        assertScreen(start());
    }

    @Test
    public void webViewerFillsTheScreenWithTheScoreboard() {
        football screen = start();
        View web = child(child(screen.findViewById(android.R.id.content), 0), 1);
        View banner = child(child(child(screen.findViewById(android.R.id.content), 0), 0), 0);
        // The web view fills the height the banner's row leaves: at a density of 2 the banner is
        // 100 px, so the web view gets the content height less 100.
        assertEquals(screen.findViewById(android.R.id.content).getMeasuredHeight() - banner.getMeasuredHeight(), web.getMeasuredHeight());
        assertEquals("http://www.espn.in/football/scoreboard", shadowOf((WebView) web).getLastLoadedUrl());
    }

    @Test
    public void bothAdsLoadAtStart() {
        // create() alone leaves LoadAd's posted AdLoaded events queued, so both ads stay
        // unpersonalized until the looper idles.
        football screen = Robolectric.buildActivity(football.class).create().get();
        assertFalse(screen.AdMob_Banner1.Personalized());
        assertFalse(screen.AdMob_Interstitial1.Personalized());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.AdMob_Banner1.Personalized());
        assertTrue(screen.AdMob_Interstitial1.Personalized());
    }

    @Test
    public void loadedBannerBecomesPersonalizedAndVisible() {
        football screen = start();
        View banner = child(child(child(screen.findViewById(android.R.id.content), 0), 0), 0);
        // Both are reset first, so only the AdLoaded handler can have turned them back on.
        screen.AdMob_Banner1.Personalized(false);
        screen.AdMob_Banner1.Visible(false);
        assertTrue(EventDispatcher.dispatchEvent(screen.AdMob_Banner1, "AdLoaded"));
        assertTrue(screen.AdMob_Banner1.Personalized());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void loadedInterstitialBecomesPersonalized() {
        football screen = start();
        screen.AdMob_Interstitial1.Personalized(false);
        assertTrue(EventDispatcher.dispatchEvent(screen.AdMob_Interstitial1, "AdLoaded"));
        assertTrue(screen.AdMob_Interstitial1.Personalized());
    }

    @Test
    public void interstitialReloadsEveryThirtySeconds() {
        football screen = start();
        // Two rounds show that the clock reposts its tick before dispatching Timer, so it fires
        // again 30 s after the last one, not just once.
        for (int tick = 0; tick < 2; tick++) {
            screen.AdMob_Interstitial1.Personalized(false);
            // At 29 s no Timer has fired; the 30th second runs the tick, and the reload it
            // triggers posts AdLoaded, which the same idle runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
            assertFalse(screen.AdMob_Interstitial1.Personalized());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(screen.AdMob_Interstitial1.Personalized());
        }
    }

    @Test
    public void underTheLiveCompanionTheScreenIsBuiltAtOnce() {
        // The flag is static, so the finally block restores FALSE; otherwise later tests would
        // build the screen the companion way.
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
        try {
            football screen = start();
            // Nothing is left queued for deferred creation, yet the finished screen matches the
            // installed one.
            assertSame(LList.Empty, screen.componentsToCreate);
            assertScreen(screen);
        } finally {
            runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
        }
    }

    @Test
    public void proceduresRunThroughTheFrame() throws Throwable {
        football screen = start();
        assertSame(screen.Clock1, screen.lookupInFormEnvironmentMethod.apply1(misc.string$To$Symbol("Clock1")));
        // An unbound name yields the default passed as the second argument.
        assertEquals("none", screen.lookupInFormEnvironmentMethod.apply2(misc.string$To$Symbol("Nothing"), "none"));
        // Binding returns Values.empty, the Kawa result for no value.
        assertSame(Values.empty, screen.addToFormEnvironmentMethod.apply2(misc.string$To$Symbol("Score"), "2-1"));
        assertEquals(Boolean.TRUE, screen.isBoundInFormEnvironmentMethod.apply1(misc.string$To$Symbol("Score")));
        assertEquals(Boolean.FALSE, screen.isBoundInFormEnvironmentMethod.apply1(misc.string$To$Symbol("Nothing")));
        screen.addToEventsMethod.apply2("Clock1", "Timer");
        assertEquals("Clock1", ((Pair) ((Pair) screen.eventsToRegister).getCar()).getCar());
        screen.addToComponentsMethod.apply4("football", "type", "Label1", Boolean.FALSE);
        // The component entry lists container, type, name and init thunk, so caddr, the third
        // item, is the name.
        assertEquals("Label1", lists.caddr.apply1(((Pair) screen.componentsToCreate).getCar()));
        screen.addToGlobalVarsMethod.apply2("count", "thunk");
        assertEquals("count", ((Pair) ((Pair) screen.globalVarsToCreate).getCar()).getCar());
        // The handler is found by its component and event names, and it is the screen's own Clock1
        // Timer procedure.
        assertSame(screen.clock1TimerMethod, screen.lookupHandlerMethod.apply2("Clock1", "Timer"));
        assertEquals(Boolean.TRUE, screen.dispatchEventMethod.apply4(screen.Clock1, "Clock1", "Timer", new Object[0]));
        // The frame's checks take the arguments that its apply methods hand on.
        FootballFrame frame = new FootballFrame();
        frame.form = screen;
        CallContext ctx = CallContext.getInstance();
        // match4 returns 0 when the procedure accepts the four arguments, and it stores them in
        // ctx.value1 to value4, which apply4 then passes on.
        assertEquals(0, frame.match4(screen.dispatchEventMethod, screen.Clock1, "Clock1", "Timer", new Object[0], ctx));
        assertEquals(Boolean.TRUE, frame.apply4(screen.dispatchEventMethod, ctx.value1, ctx.value2, ctx.value3, ctx.value4));
        // processException accepts a Throwable that is not a YailRuntimeError.
        assertEquals(0, frame.match1(screen.processExceptionMethod, new IllegalStateException("no score"), ctx));
        Clock before = screen.Clock1;
        // Running $define again builds the components anew, so the Clock1 field now holds a
        // different Clock.
        assertSame(Values.empty, screen.defineMethod.apply0());
        assertNotSame(before, screen.Clock1);
    }

    @Test
    public void symbolAppendJoinsNames() throws Throwable {
        // The names' texts are joined, so Clock1 and Timer give Clock1Timer; string->symbol
        // interns, so the same symbol object is expected.
        assertSame(misc.string$To$Symbol("Clock1Timer"),
                football.symbolAppend(new Object[] {misc.string$To$Symbol("Clock1"), misc.string$To$Symbol("Timer")}));
    }
}
