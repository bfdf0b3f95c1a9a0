package com.bratetia.blureffect;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start (README), not a test: launches the app from Splace_Scree with Robolectric as the
 * phone, lets it move on to the more-apps screen and prints the names that the list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Splace_Scree splash = Robolectric.buildActivity(Splace_Scree.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        moreapp screen = Robolectric.buildActivity(moreapp.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        RecyclerView list = screen.findViewById(R.id.rec_applist);
        MoreAppTest.idleUntil(() -> list.getChildCount() > 0);
        System.out.println("More apps:");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.apptitel)).getText());
        }
    }
}
