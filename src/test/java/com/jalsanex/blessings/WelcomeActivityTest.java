/*
 * Robolectric tests of the splash screen in two cases. On a first start it shows a progress bar,
 * stores blessings for six categories, then starts MainActivity exactly once and finishes. On a
 * later start it shows a countdown instead, and opens MainActivity when the countdown ends or is
 * tapped, without adding rows.
 */
package com.jalsanex.blessings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jalsanex.blessings.data.NewYearData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstStartLoadsEveryCategoryAndOpensTheMainScreen() {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.progressBar.getVisibility());
        assertEquals(View.GONE, splash.countdownTextView.getVisibility());

        Intent[] next = new Intent[1];
        // The condition keeps the intent in the array because getNextStartedActivity removes it.
        // The null check after two more seconds can therefore only see a second start.
        AppRun.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(100, splash.progressBar.getProgress());
        assertTrue(splash.isFinishing());
        for (String category : new String[]{"春节", "拜年", "除夕", "新年祝福", "元旦", "元宵"}) {
            // Each category must have at least three rows, and the category name serves as the
            // failure message.
            assertTrue(category, LitePal.where("type = ?", category).find(NewYearData.class).size() >= 3);
        }
        assertEquals("新年新气象，祝你心想事成！",
                LitePal.where("type = ?", "新年祝福").find(NewYearData.class).get(0).getBlessing());
        // Only one main screen is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterStartOpensTheMainScreenWhenTheCountdownEndsOrIsTapped() {
        // AppRun.startSplash runs first, and the row count after it is kept, so the later assert
        // can show that this second start added no rows.
        AppRun.startSplash();
        int rows = LitePal.findAll(NewYearData.class).size();

        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.countdownTextView.getVisibility());
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // No start is seen before this idle and one is seen after 1100 ms of main-looper time, so
        // the countdown must end within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(rows, LitePal.findAll(NewYearData.class).size());

        WelcomeActivity tapped = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A tap opens the main screen at once, without advancing the looper.
        tapped.countdownTextView.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tapped.isFinishing());
    }
}
