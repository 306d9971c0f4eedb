/*
 * Robolectric tests of the keyword search screen. Each test types a keyword, presses the floating
 * button, then checks whether the result list or the empty view is visible. The first test also
 * checks that every shown match marks the keyword in red, and that later clicks return to typing
 * and close the screen. The others cover a keyword with no match and an empty keyword.
 */
package com.jalsanex.blessings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.translation.happy.chinese.newyear.wishes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Calls AppRun.startSplash before building the activity, so the count of 7 and the empty
     * result below are what the tests expect after that call. The keyword is set straight on the
     * edit text, and the fab click starts the search with no keyboard action.
     */
    private static SearchActivity search(String keyword) {
        AppRun.startSplash();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.searchEditText.setText(keyword);
        search.fab.performClick();
        return search;
    }

    @Test
    public void keywordListsEveryMatchInRed() {
        SearchActivity search = search("新年");
        assertEquals(View.VISIBLE, search.recyclerView.getVisibility());
        assertEquals(View.INVISIBLE, search.emptyLayout.getVisibility());
        int count = search.recyclerView.getAdapter().getItemCount();
        assertEquals(7, count);
        // Only rows the RecyclerView has laid out as children can be read. The loop therefore
        // stops at the smaller of the item count and the child count, and it may check fewer than
        // all 7 rows.
        for (int i = 0; i < Math.min(count, search.recyclerView.getChildCount()); i++) {
            CharSequence text = ((TextView) AppRun.row(search.recyclerView, i).findViewById(R.id.blessing_tv)).getText();
            int start = text.toString().indexOf("新年");
            ForegroundColorSpan[] red = ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class);
            assertEquals(1, red.length);
            assertEquals(Color.RED, red[0].getForegroundColor());
            // The single red span must cover exactly the first occurrence of the two-character
            // keyword, so a match found at index 3 must span 3 to 5.
            assertEquals(start, ((Spanned) text).getSpanStart(red[0]));
            assertEquals(start + 2, ((Spanned) text).getSpanEnd(red[0]));
        }

        // The fab now returns to typing.
        search.fab.performClick();
        // The second fab click hides the list again, and the cancel view must then finish the
        // activity.
        assertEquals(View.INVISIBLE, search.recyclerView.getVisibility());
        search.cancelTextView.performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void keywordFoundNowhereShowsTheEmptyView() {
        SearchActivity search = search("圣诞");
        assertEquals(View.VISIBLE, search.emptyLayout.getVisibility());
        assertEquals(View.INVISIBLE, search.recyclerView.getVisibility());
    }

    @Test
    public void emptyKeywordOnlyShowsToast2() {
        SearchActivity search = search("");
        assertEquals(search.getString(R.string.toast_2), ShadowToast.getTextOfLatestToast());
        // An empty keyword only shows a toast. The list field is still null, so no list was ever
        // set up, and the kong_rl layout stays invisible.
        assertNull(search.recyclerView);
        assertEquals(View.INVISIBLE, search.findViewById(R.id.kong_rl).getVisibility());
    }
}
