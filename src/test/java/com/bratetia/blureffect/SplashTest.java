/*
 * Checks that Splace_Scree, while online, opens moreapp and finishes once three seconds of
 * main-looper time have passed. Offline, it must show a no-connection alert and stay open, and
 * destroyed before the delay it must start nothing.
 */
package com.bratetia.blureffect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * A null active network makes AdGoogle.hasActiveInternetConnection report false; BannerAdTest
     * uses this too.
     */
    static void goOffline(Context context) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /**
     * The screen goes offline after setup but before the looper advances, so only a check made
     * when the delay fires can see it.
     */
    private static Splace_Scree splashAfter(long millis, boolean online) {
        Splace_Scree splash = Robolectric.buildActivity(Splace_Scree.class).setup().get();
        if (!online) {
            goOffline(splash);
        }
        // idleFor moves the main looper's clock forward and runs whatever falls due, so 2900 ms
        // must not start the next screen yet while 3000 ms does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return splash;
    }

    @Test
    public void afterThreeSecondsOpensMoreAppsWhenConnected() {
        assertNull(shadowOf(splashAfter(2900, true)).getNextStartedActivity());

        Splace_Scree splash = splashAfter(3000, true);
        assertEquals(moreapp.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutConnectionShowsTheAlertAndStays() {
        Splace_Scree splash = splashAfter(3000, false);

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void leavingBeforeTheDelayCancelsIt() {
        Splace_Scree splash = Robolectric.buildActivity(Splace_Scree.class).setup().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
