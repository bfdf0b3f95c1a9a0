/*
 * Checks ShareActivity on a small JPEG in the creations folder, opened with the image's path in
 * the "imageSaveLocation" extra. It covers the preview, the back and home buttons, per-app share
 * buttons that target an installed app's package or toast when it is missing, and a share-all that
 * names no package. The sent helper holds every share to the same shape: a chooser around a JPEG
 * ACTION_SEND that carries the file as a FileProvider content URI, grants read permission and
 * includes text naming the app.
 */
package com.bratetia.blureffect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private File image;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots from the first share, but each test has its own storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Called with no names, creations only makes sure the folder exists, and photo.jpg is then
        // written into it.
        image = new File(MyCreationTest.creations(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 4 by 4 bitmap compressed at quality 90 gives a JPEG that decodes, so the
            // preview can hold a drawable.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private ShareActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("imageSaveLocation", image.getAbsolutePath());
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /** Installs an app whose activity takes an image sent with ACTION_SEND. */
    private static void install(String packageName) throws Exception {
        // The activity is named after the package plus ".Send". Its filter matches ACTION_SEND of
        // image/jpeg in the default category, which an implicit intent needs in order to resolve
        // to it.
        ComponentName sender = new ComponentName(packageName, packageName + ".Send");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/jpeg");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(sender);
        packages.addIntentFilterForActivity(sender, filter);
    }

    /** The ACTION_SEND that the next chooser offers, with the image as a content URI. */
    private static Intent sent(ShareActivity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the app package plus ".provider", and dslr_blur is the root name the
        // provider gives the folder, so the URI ends in the file's own name.
        assertEquals("content://com.bratetia.blureffect.provider/dslr_blur/photo.jpg", stream.toString());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Android App Link"));
        return send;
    }

    @Test
    public void showsTheImageAndGoesBackOrHome() {
        ShareActivity screen = open();
        assertNotNull(((ImageView) screen.findViewById(R.id.previewThumb)).getDrawable());
        screen.findViewById(R.id.backBtn).performClick();
        assertTrue(screen.isFinishing());

        screen = open();
        screen.findViewById(R.id.homeBtn).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sharesToAnInstalledAppEveryTimeItsButtonIsPressed() throws Exception {
        install("com.facebook.katana");
        ShareActivity screen = open();

        screen.findViewById(R.id.fb_share_btn).performClick();
        assertEquals("com.facebook.katana", sent(screen).getPackage());
        // One press starts only the chooser and leaves the screen open; the second press checks
        // that a share is sent each time, not just the first.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.fb_share_btn).performClick();
        assertEquals("com.facebook.katana", sent(screen).getPackage());
    }

    @Test
    public void anAppNotInstalledIsNamedInAToast() {
        ShareActivity screen = open();
        screen.findViewById(R.id.twitter_share_btn).performClick();

        // When the target app is missing, nothing is started and only the toast appears.
        assertEquals("WhatsApp App is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void shareAllOffersTheImageToEveryApp() throws Exception {
        install("com.example.gallery");
        ShareActivity screen = open();
        screen.findViewById(R.id.all_share_btn).performClick();

        // A null package leaves the chooser free to offer every app that takes the image.
        assertNull(sent(screen).getPackage());
    }
}
