/*
 * Tests of the main screen after a real first start. They cover the six category tabs, collecting
 * with the star, opening the card and copying from a row, and the dialog that back raises instead
 * of leaving. Each test starts from AppRun.startMain, so the database holds the blessings from the
 * assets.
 */
package com.jalsanex.blessings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalsanex.blessings.data.CollectionData;
import com.jalsanex.blessings.data.NewYearData;
import com.translation.happy.chinese.newyear.wishes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsShowTheirCategoriesAndOpenOnTheThird() {
        MainActivity main = AppRun.startMain();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Tab order and titles follow the categories array.
        String[] titles = {"春节", "拜年", "除夕", "新年祝福", "元旦", "元宵"};
        assertEquals(titles.length, tabs.getTabCount());
        // Index 2, the 除夕 page, is selected when the screen opens.
        assertEquals(2, tabs.getSelectedTabPosition());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        RecyclerView list = AppRun.openTab(main);
        // 除夕 holds four blessings, and this one comes first.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("除夕守岁，愿你来年平安喜乐。", AppRun.text(AppRun.row(list, 0), R.id.blessing_tv));

        // Selecting a tab makes its page the resumed one, which openTab then returns.
        tabs.getTabAt(3).select();
        list = AppRun.openTab(main);
        // The page lists every stored row of its category, counted straight from the database.
        assertEquals(LitePal.where("type = ?", "新年祝福").find(NewYearData.class).size(), list.getAdapter().getItemCount());
        assertEquals("新年新气象，祝你心想事成！", AppRun.text(AppRun.row(list, 0), R.id.blessing_tv));
    }

    @Test
    public void starCollectsAndUncollects() {
        MainActivity main = AppRun.startMain();
        View row = AppRun.row(AppRun.openTab(main), 1);
        String blessing = AppRun.text(row, R.id.blessing_tv);
        View star = row.findViewById(R.id.shoucang_xingxing);
        // A fresh row shows the uncollected shoucang star.
        assertEquals(R.drawable.shoucang, shadowOf(star.getBackground()).getCreatedFromResId());

        // The first tap stores one CollectionData row for this blessing and switches the star to
        // yishoucang.
        row.findViewById(R.id.collection_ll).performClick();
        assertEquals(1, LitePal.where("blessing = ?", blessing).find(CollectionData.class).size());
        assertEquals(R.drawable.yishoucang, shadowOf(star.getBackground()).getCreatedFromResId());

        // The second tap deletes that row, leaving no collection rows, and restores shoucang.
        row.findViewById(R.id.collection_ll).performClick();
        assertTrue(LitePal.findAll(CollectionData.class).isEmpty());
        assertEquals(R.drawable.shoucang, shadowOf(star.getBackground()).getCreatedFromResId());
    }

    @Test
    public void rowOpensTheCardAndCopies() {
        MainActivity main = AppRun.startMain();
        View row = AppRun.row(AppRun.openTab(main), 0);
        String blessing = AppRun.text(row, R.id.blessing_tv);
        // Id 0 means tapping the row itself. Both the row and its more button open MoreActivity
        // with the blessing as an extra.
        for (int id : new int[]{0, R.id.more_ll}) {
            (id == 0 ? row : row.findViewById(id)).performClick();
            Intent card = shadowOf(main).getNextStartedActivity();
            assertEquals(MoreActivity.class.getName(), card.getComponent().getClassName());
            assertEquals(blessing, card.getStringExtra("blessing"));
        }
        // Copy puts the blessing on the clipboard as the first item and shows toast_1.
        row.findViewById(R.id.copy_ll).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(blessing, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.toast_1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsTheExitDialog() {
        MainActivity main = AppRun.startMain();
        // Other keys, such as volume, are left to the system.
        assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Back is consumed, so onKeyDown returns true, and the dialog shows instead of the screen
        // finishing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button reads text_9.
        assertEquals(main.getString(R.string.text_9), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The negative button only closes the dialog, and the screen stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // The neutral button opens text_1 in the Play Store package.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.text_1), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());

        // Without a store app the intent can't start, and error_12 shows.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        // Same path as above, now with activity checking on.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.error_12), ShadowToast.getTextOfLatestToast());
    }
}
