/*
 * Robolectric tests of the translate button on list rows, run against a local TranslationServer
 * whose address reaches the app through the translation.base.url system property. Each test opens
 * a row on the main screen or in the collection screen, clicks its translate button, then waits
 * until the row shows a translation or a toast appears. On success the expected text is "[en] "
 * followed by the row's blessing. A different key, or a port with nothing listening, must instead
 * show toast_3 and leave the translation empty. The @After method clears the property and stops
 * the server, so no test inherits either one.
 */
package com.jalsanex.blessings;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.translation.happy.chinese.newyear.wishes.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import standin.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {

    /**
     * Stays null in the test that binds no server, which is why stopServer checks it first.
     */
    private TranslationServer server;

    @After
    public void stopServer() {
        System.clearProperty("translation.base.url");
        if (server != null) {
            server.stop();
        }
    }

    private void startServer() throws Exception {
        startServer("YOUR_SECRET_KEY");
    }

    private void startServer(String key) throws Exception {
        server = new TranslationServer("YOUR_APP_ID", key);
        System.setProperty("translation.base.url", server.baseUrl());
    }

    private static void translate(View row) {
        row.findViewById(R.id.fanyi_ll).performClick();
        // The wait ends on either outcome, a non-empty translation or any toast, and the caller's
        // asserts then decide which one happened. A toast left from an earlier click would end the
        // wait at once.
        AppRun.idleUntil(() -> !AppRun.text(row, R.id.fanyi_tv).isEmpty() || ShadowToast.getLatestToast() != null);
    }

    @Test
    public void mainScreenRowShowsItsTranslation() throws Exception {
        startServer();
        View row = AppRun.row(AppRun.openTab(AppRun.startMain()), 1);
        translate(row);
        assertEquals("[en] " + AppRun.text(row, R.id.blessing_tv), AppRun.text(row, R.id.fanyi_tv));
    }

    @Test
    public void collectionRowShowsItsTranslation() throws Exception {
        startServer();
        View collected = AppRun.row(AppRun.openTab(AppRun.startMain()), 0);
        // Clicking the collect button on this main-screen row is what the collection screen built
        // next is expected to show as its row 0. Its translation is therefore compared with this
        // row's blessing.
        collected.findViewById(R.id.collection_ll).performClick();
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        View row = AppRun.row(collection.recyclerView, 0);
        translate(row);
        assertEquals("[en] " + AppRun.text(collected, R.id.blessing_tv), AppRun.text(row, R.id.fanyi_tv));
    }

    @Test
    public void errorReplyShowsToast3OnBothLists() throws Exception {
        startServer("another key");
        MainActivity main = AppRun.startMain();
        View row = AppRun.row(AppRun.openTab(main), 0);
        row.findViewById(R.id.collection_ll).performClick();
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        for (View shown : new View[]{row, AppRun.row(collection.recyclerView, 0)}) {
            // Reset before each click, so the first row's toast cannot satisfy the wait or the
            // assert made for the second row.
            ShadowToast.reset();
            translate(shown);
            assertEquals(main.getString(R.string.toast_3), ShadowToast.getTextOfLatestToast());
            assertEquals("", AppRun.text(shown, R.id.fanyi_tv));
        }
    }

    @Test
    public void unreachableServiceShowsToast3() throws Exception {
        // Binding port 0 gets a free port from the system. Closing the socket at the end of the
        // try leaves that port with nothing listening, so the app's request is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("translation.base.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        MainActivity main = AppRun.startMain();
        View row = AppRun.row(AppRun.openTab(main), 0);
        translate(row);
        assertEquals(main.getString(R.string.toast_3), ShadowToast.getTextOfLatestToast());
        assertEquals("", AppRun.text(row, R.id.fanyi_tv));
    }
}
