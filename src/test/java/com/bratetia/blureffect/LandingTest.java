/*
 * Checks that LandingActivity shows the intro slide's text, still has exactly one slide fragment
 * after recreation, and starts MyCreationActivity from its button.
 */
package com.bratetia.blureffect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LandingTest {

    /**
     * Reads the text of the fragment in slideContainer, whose root view must be a TextView for the
     * cast to hold.
     */
    private static CharSequence slideText(LandingActivity landing) {
        return ((TextView) landing.getSupportFragmentManager().findFragmentById(R.id.slideContainer).getView()).getText();
    }

    @Test
    public void showsTheSlideAcrossRecreationAndOpensMyCreation() {
        ActivityController<LandingActivity> controller = Robolectric.buildActivity(LandingActivity.class).setup();
        String expected = controller.get().getString(R.string.slide_text);
        assertEquals(expected, slideText(controller.get()));

        LandingActivity landing = controller.recreate().get();
        assertEquals(expected, slideText(landing));
        // A count of one shows the restored slide was not added a second time on recreation; a
        // second add would make it two.
        assertEquals(1, landing.getSupportFragmentManager().getFragments().size());

        landing.findViewById(R.id.btnMyCreation).performClick();
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }
}
