/*
 * Tests of the card editor, built directly with a blessing extra rather than through the splash.
 * card is shared with CardImageTest. The second test runs the splash first so that the
 * random-blessing button has stored rows to pick from.
 */
package com.jalsanex.blessings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.jalsanex.blessings.data.NewYearData;
import com.translation.happy.chinese.newyear.wishes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    /**
     * Every card() starts with this blessing; the first test checks that the editor shows it
     * unchanged.
     */
    static final String BLESSING = "新年新气象，祝你心想事成！";

    static MoreActivity card() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("blessing", BLESSING);
        return Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
    }

    @Test
    public void coloursCycleAndAnEmptySignatureShowsText12() {
        MoreActivity card = card();
        assertEquals(BLESSING, card.blessingEdit.getText().toString());
        // Eleven colours in order, then YELLOW again: the twelfth tap wraps the cycle back to its
        // start.
        int[] colours = {Color.YELLOW, Color.CYAN, Color.RED, Color.BLACK, Color.BLUE, Color.WHITE, Color.GREEN,
                Color.GRAY, Color.DKGRAY, Color.LTGRAY, Color.MAGENTA, Color.YELLOW};
        for (int colour : colours) {
            card.blessingColorLayout.performClick();
            assertEquals(colour, card.blessingEdit.getCurrentTextColor());
        }

        int signatureColour = card.signatureEdit.getCurrentTextColor();
        card.signatureColorLayout.performClick();
        // With no signature text, the tap only shows text_12 and leaves the colour as it was.
        assertEquals(card.getString(R.string.text_12), ShadowToast.getTextOfLatestToast());
        assertEquals(signatureColour, card.signatureEdit.getCurrentTextColor());
        card.signatureEdit.setText("小明");
        card.signatureColorLayout.performClick();
        // Two taps give CYAN, the second colour, so the signature cycles through the same list
        // from its start.
        card.signatureColorLayout.performClick();
        assertEquals(Color.CYAN, card.signatureEdit.getCurrentTextColor());
    }

    @Test
    public void randomBlessingCopySendBackgroundAndBack() {
        // Fills the database so that random blessings come from the stored rows.
        AppRun.startSplash();
        MoreActivity card = card();
        List<String> stored = new ArrayList<>();
        for (NewYearData data : LitePal.findAll(NewYearData.class)) {
            stored.add(data.getBlessing());
        }
        card.randomBlessingLayout.performClick();
        String random = card.blessingEdit.getText().toString();
        // If the picked text isn't one of the stored rows, it becomes the failure message.
        assertTrue(random, stored.contains(random));

        card.copyBlessingLayout.performClick();
        ClipboardManager clipboard = (ClipboardManager) card.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(random, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(card.getString(R.string.toast_1), ShadowToast.getTextOfLatestToast());

        // Sharing sends the current blessing as plain text through a chooser.
        card.shareBlessingLayout.performClick();
        Intent chooser = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", text.getType());
        assertEquals(random, text.getStringExtra(Intent.EXTRA_TEXT));

        int background = shadowOf(card.themeLayout.getBackground()).getCreatedFromResId();
        // The new background is picked at random and may repeat, so up to five taps are tried
        // until it changes.
        for (int i = 0; i < 5 && background == shadowOf(card.themeLayout.getBackground()).getCreatedFromResId(); i++) {
            card.themeChangeLayout.performClick();
        }
        int changed = shadowOf(card.themeLayout.getBackground()).getCreatedFromResId();
        assertNotEquals(background, changed);
        // The resource name must be beijing_1 to beijing_40: beijing_7 and beijing_40 match, while
        // beijing_41 and beijing_0 do not.
        assertTrue(card.getResources().getResourceEntryName(changed).matches("beijing_([1-9]|[1-3][0-9]|40)"));

        // The fab finishes the editor.
        card.findViewById(R.id.fab).performClick();
        assertTrue(card.isFinishing());
    }
}
