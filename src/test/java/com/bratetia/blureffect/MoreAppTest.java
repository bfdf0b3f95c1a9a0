/*
 * Runs the moreapp screen against a MockWebServer that serves the app list. It checks the
 * three-column grid, the link each cell opens, that a bad entry or an error status leaves the grid
 * without an adapter, and the start and rate buttons. Every test goes through open, which queues
 * one answer and points ApiClient.BASE_URL at the server before building the activity, so that
 * answer is the one the screen's request gets.
 */
package com.bratetia.blureffect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetia.blureffect.Rest.ApiClient;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class MoreAppTest {
    private final MockWebServer server = new MockWebServer();

    /** Lets the main looper run until the condition holds, for at most five seconds. */
    static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 5_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return true;
    }

    @After
    public void tearDown() throws Exception {
        // Glide is torn down between tests, and each test gets its own server, which is shut down
        // here.
        Glide.tearDown();
        server.shutdown();
    }

    private moreapp open(int code, String... apps) {
        // The given entries are joined with commas inside {"data":[...]}; with none, the list is
        // empty.
        server.enqueue(new MockResponse().setResponseCode(code).setBody("{\"data\":[" + String.join(",", apps) + "]}"));
        ApiClient.BASE_URL = server.url("/").toString();
        return Robolectric.buildActivity(moreapp.class).setup().get();
    }

    private static String app(String name) {
        return "{\"appname\":\"" + name + "\",\"logo\":\"http://localhost:1/logo.png\",\"applink\":\"https://apps.example/" + name + "\"}";
    }

    private static String title(View cell) {
        return ((TextView) cell.findViewById(R.id.apptitel)).getText().toString();
    }

    @Test
    public void showsTheServedAppsInThreeColumnsAndOpensTheirLinks() throws Exception {
        moreapp screen = open(200, app("One"), app("Two"));
        RecyclerView grid = screen.findViewById(R.id.rec_applist);
        assertTrue(idleUntil(() -> grid.getChildCount() == 2));

        // The one request must have asked for applist.json under the base URL.
        assertEquals("/applist.json", server.takeRequest().getPath());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("One", title(grid.getChildAt(0)));
        assertEquals("Two", title(grid.getChildAt(1)));

        grid.getChildAt(0).findViewById(R.id.logologo).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://apps.example/One", opened.getDataString());
        grid.getChildAt(1).findViewById(R.id.install).performClick();
        assertEquals("https://apps.example/Two", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void anEntryMissingAKeyOrAnUnsuccessfulAnswerLeavesTheGridEmpty() throws Exception {
        Object before = moreapp.cat_array;
        // The second entry lacks applink. The test waits until the static cat_array is replaced,
        // then idles once more so anything posted afterwards runs, and the grid must still have no
        // adapter.
        moreapp screen = open(200, app("One"), "{\"appname\":\"Two\",\"logo\":\"x\"}");
        assertTrue(idleUntil(() -> moreapp.cat_array != before));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((RecyclerView) screen.findViewById(R.id.rec_applist)).getAdapter());

        screen = open(500, app("One"));
        server.takeRequest();
        // A condition that never holds makes idleUntil run the looper for its full five seconds,
        // so the 500 answer has time to be handled before the check.
        idleUntil(() -> false);
        assertNull(((RecyclerView) screen.findViewById(R.id.rec_applist)).getAdapter());
    }

    @Test
    public void startOpensLandingAndFinishes() {
        // An empty list is served, since these two tests use only the buttons.
        moreapp screen = open(200);
        screen.findViewById(R.id.img_start).performClick();

        assertEquals(LandingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rateOpensTheStoreLinkOfThisApp() {
        moreapp screen = open(200);
        screen.findViewById(R.id.img_rate).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.bratetia.blureffect", opened.getDataString());
    }
}
