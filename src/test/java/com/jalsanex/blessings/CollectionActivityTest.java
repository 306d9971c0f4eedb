/*
 * Tests the collection screen, which lists the blessings starred on the main screen. The collected
 * case stars rows on the open tab, so its database is filled by a real first start. The empty case
 * runs only the splash, so the blessings exist but none is collected. Each case checks which view
 * is visible and which background shows.
 */
package com.jalsanex.blessings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.blessings.data.CollectionData;
import com.translation.happy.chinese.newyear.wishes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    @Test
    public void listsCollectedRowsAndTheStarUncollects() {
        RecyclerView tab = AppRun.openTab(AppRun.startMain());
        // Starring rows 0 and 1 stores two CollectionData rows.
        AppRun.row(tab, 0).findViewById(R.id.collection_ll).performClick();
        AppRun.row(tab, 1).findViewById(R.id.collection_ll).performClick();

        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        assertEquals(View.VISIBLE, collection.recyclerView.getVisibility());
        assertEquals(View.GONE, collection.emptyLayout.getVisibility());
        // main_blank_2 is the background when there are rows; the empty case below expects
        // splash_4.
        assertEquals(R.drawable.main_blank_2, shadowOf(collection.backgroundLayout.getBackground()).getCreatedFromResId());
        assertEquals(2, collection.recyclerView.getAdapter().getItemCount());
        View row = AppRun.row(collection.recyclerView, 1);
        String blessing = AppRun.text(row, R.id.blessing_tv);
        // Row 1 of the collection holds the second blessing starred, so here the list follows the
        // order of collecting.
        assertEquals(AppRun.text(AppRun.row(tab, 1), R.id.blessing_tv), blessing);
        View star = row.findViewById(R.id.shoucang_xingxing);
        // yishoucang marks a collected row and shoucang an uncollected one.
        assertEquals(R.drawable.yishoucang, shadowOf(star.getBackground()).getCreatedFromResId());

        // More opens the card screen with the blessing as the "blessing" extra.
        row.findViewById(R.id.more_ll).performClick();
        Intent card = shadowOf(collection).getNextStartedActivity();
        assertEquals(blessing, card.getStringExtra("blessing"));

        // Tapping the star here deletes only that blessing's row, leaves the other one, and resets
        // the icon to shoucang.
        row.findViewById(R.id.collection_ll).performClick();
        assertTrue(LitePal.where("blessing = ?", blessing).find(CollectionData.class).isEmpty());
        assertEquals(1, LitePal.findAll(CollectionData.class).size());
        assertEquals(R.drawable.shoucang, shadowOf(star.getBackground()).getCreatedFromResId());
    }

    @Test
    public void nothingCollectedShowsTheEmptyView() {
        // The splash fills the database, but nothing is starred.
        AppRun.startSplash();
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        assertEquals(View.VISIBLE, collection.emptyLayout.getVisibility());
        assertEquals(View.GONE, collection.recyclerView.getVisibility());
        assertEquals(R.drawable.splash_4, shadowOf(collection.backgroundLayout.getBackground()).getCreatedFromResId());
    }
}
