/*
 * Checks MyCreationActivity against a "DSLR Blur" folder on Robolectric's external storage. With
 * storage permission held, the files appear in a two-column grid and a tap opens ShareActivity; an
 * empty folder shows the no-data text. It also covers the permission request with its denied and
 * granted answers, and the back button. ShareTest also uses creations to place its image.
 */
package com.bratetia.blureffect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    /**
     * Both storage permissions are granted together in open and reported together in
     * onRequestPermissionsResult.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /** The "DSLR Blur" folder on external storage, with the given files in it. */
    static File creations(String... names) throws Exception {
        // The state is set to mounted, mkdirs does nothing when the folder already exists, and
        // createNewFile makes empty files, which is enough for them to be listed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "DSLR Blur");
        folder.mkdirs();
        for (String name : names) {
            new File(folder, name).createNewFile();
        }
        return folder;
    }

    private static MyCreationActivity open(boolean granted) {
        if (granted) {
            // Without this call no permission is held, so the screen has to ask for it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        return Robolectric.buildActivity(MyCreationActivity.class).setup().get();
    }

    private static RecyclerView grid(MyCreationActivity screen) {
        return screen.findViewById(R.id.recyclerview);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void listsTheCreationsAndOpensTheTappedOne() throws Exception {
        File folder = creations("a.jpg", "b.jpg");
        MyCreationActivity screen = open(true);

        assertEquals(View.GONE, screen.findViewById(R.id.txtNoData).getVisibility());
        assertEquals(2, ((GridLayoutManager) grid(screen).getLayoutManager()).getSpanCount());
        assertEquals(2, grid(screen).getChildCount());

        grid(screen).getChildAt(1).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), opened.getComponent().getClassName());
        // The second cell must carry the second entry of listFiles, so the screen's order has to
        // match the folder listing's order.
        assertEquals(folder.listFiles()[1].getAbsolutePath(), opened.getStringExtra("imageSaveLocation"));
    }

    @Test
    public void anEmptyFolderShowsTheNoDataText() throws Exception {
        creations();
        MyCreationActivity screen = open(true);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtNoData).getVisibility());
        assertNull(grid(screen).getAdapter());
    }

    @Test
    public void asksForStorageAndListsOnlyOnceGranted() throws Exception {
        creations("a.jpg");
        MyCreationActivity screen = open(false);
        // The screen asks under request code 111, and the answers below are sent back under the
        // same code.
        assertEquals(111, shadowOf(screen).getLastRequestedPermission().requestCode);

        // -1 is PackageManager.PERMISSION_DENIED and 0 is PERMISSION_GRANTED: the denial toasts
        // and leaves no adapter, and the grant that follows lists the one file.
        screen.onRequestPermissionsResult(111, STORAGE, new int[]{-1, -1});
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
        assertNull(grid(screen).getAdapter());

        screen.onRequestPermissionsResult(111, STORAGE, new int[]{0, 0});
        assertEquals(1, grid(screen).getAdapter().getItemCount());
    }

    @Test
    public void backGoesBack() {
        MyCreationActivity screen = open(true);
        screen.findViewById(R.id.ivBack).performClick();

        assertTrue(screen.isFinishing());
    }
}
