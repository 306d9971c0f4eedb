/*
 * Robolectric tests of the about screen's rows. Each tap is checked through the intent it starts.
 * With activity checking turned on, each tap is checked through the error toast that shows when no
 * app can take the intent. The first test also checks that the fab closes the screen.
 */
package com.jalsanex.blessings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.translation.happy.chinese.newyear.wishes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void rowsRateShareAndSendFeedback() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Rate opens text_1 as a view intent restricted to the Play Store package.
        about.praiseLayout.performClick();
        Intent rate = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(about.getString(R.string.text_1), rate.getDataString());
        assertEquals("com.android.vending", rate.getPackage());

        // Share wraps the text intent in a chooser titled text_2, and the shared text is text_3
        // followed by text_1.
        about.shareLayout.performClick();
        Intent share = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(about.getString(R.string.text_2), share.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(about.getString(R.string.text_3) + about.getString(R.string.text_1),
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // Feedback is a chooser titled text_4 around a mailto send-to intent.
        about.feedbackLayout.performClick();
        Intent feedback = shadowOf(about).getNextStartedActivity();
        assertEquals(about.getString(R.string.text_4), feedback.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = feedback.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        about.findViewById(R.id.fab).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void rateAndFeedbackWithoutAnAppShowTheirErrors() {
        // With checkActivities on, starting an intent that no activity resolves throws, and that
        // drives the screen's error branch.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.praiseLayout.performClick();
        // The rate row shows error_9 and the feedback row shows error_10.
        assertEquals(about.getString(R.string.error_9), ShadowToast.getTextOfLatestToast());
        about.feedbackLayout.performClick();
        assertEquals(about.getString(R.string.error_10), ShadowToast.getTextOfLatestToast());
    }
}
