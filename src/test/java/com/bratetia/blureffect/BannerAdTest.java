/*
 * Checks that MyCreationActivity and ShareActivity bind mAdView to the adView of their layout when
 * online. When offline, each must show its own no-connection alert and leave mAdView null.
 */
package com.bratetia.blureffect;

import static org.junit.Assert.*;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @Test
    public void myCreationAndShareLoadTheirBannerWhenConnected() {
        // The extra pause and resume take each screen through onPause and onResume again with
        // mAdView already assigned.
        MyCreationActivity creation = Robolectric.buildActivity(MyCreationActivity.class).setup()
                .pause().resume().get();
        assertSame(creation.findViewById(R.id.adView), creation.mAdView);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().pause().resume().get();
        assertSame(share.findViewById(R.id.adView), share.mAdView);
        // While online, neither screen may have shown any alert dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withoutConnectionTheyShowTheAlertInstead() {
        SplashTest.goOffline(RuntimeEnvironment.getApplication());
        MyCreationActivity creation = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        Dialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertNull(creation.mAdView);

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // A different latest dialog shows that ShareActivity built its own alert rather than
        // leaving the one from MyCreationActivity.
        assertNotSame(alert, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(share.mAdView);
    }
}
