/*
 * Robolectric tests of saving and sharing the card image from MoreActivity. When a media store
 * provider is registered, saving inserts one image row and sharing sends that row's content URI.
 * When the resolver refuses image writes, saving writes PNG files to the public Downloads folder
 * instead. That path first needs the storage permissions, asked through a dialog and then a
 * permission request whose answer the test feeds in.
 */
package com.jalsanex.blessings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import com.translation.happy.chinese.newyear.wishes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class CardImageTest {

    /**
     * The two permissions the save path requests; answer checks that a request asks for exactly
     * this many.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Returns the size column of the only image row, after asserting that the store holds exactly
     * one row.
     */
    private static long storedImageSize(MoreActivity card) {
        try (Cursor images = card.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null)) {
            assertEquals(1, images.getCount());
            images.moveToFirst();
            return images.getLong(images.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
        }
    }

    private static File[] savedPngs() {
        // Matches names such as "couplet3k9a.png": "couplet", then four lower-case letters or
        // digits, then ".png".
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .listFiles((dir, name) -> name.matches("couplet[a-z0-9]{4}\\.png"));
        // listFiles gives null when the folder doesn't exist, and that counts as no files.
        return files == null ? new File[0] : files;
    }

    @Test
    public void withTheMediaStoreTheCardIsSavedAndShared() {
        // Registers a fresh provider for the media store authority, so the save below lands in it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        MoreActivity card = MoreActivityTest.card();
        card.saveLayout.performClick();
        assertEquals(card.getString(R.string.text_13), ShadowToast.getTextOfLatestToast());
        assertTrue(storedImageSize(card) > 0);
        // The editing cursors are visible again after the save.
        assertTrue(card.blessingEdit.isCursorVisible() && card.signatureEdit.isCursorVisible());

        // A second fresh provider starts empty, so the shared image is again the only row and gets
        // id 1.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        card.shareHekaLayout.performClick();
        Intent chooser = shadowOf(card).getNextStartedActivity();
        Uri image = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        // The share streams the image's row URI, which is the content URI plus "/1".
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", image.toString());
        assertTrue(storedImageSize(card) > 0);
    }

    @Test
    public void withoutTheMediaStoreSavingAsksForStorageFirst() {
        // Robolectric's resolver takes images with no provider: make it refuse them as a device
        // without a media store does.
        for (int id = 1; id <= 20; id++) {
            // Covers row ids 1 to 20, so any image this test tries to insert fails when its stream
            // is opened.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id), () -> {
                        throw new IllegalStateException("no media store");
                    });
        }
        // Denied, denied for good, then granted, each on its own card.
        MoreActivity card = MoreActivityTest.card();
        // With the rationale shown, the denial below leaves the latest dialog titled text_15 and
        // the last toast as text_19.
        rationale(card, true);
        answer(card, PackageManager.PERMISSION_DENIED);
        assertEquals(card.getString(R.string.text_15), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(card.getString(R.string.text_19), ShadowToast.getTextOfLatestToast());

        card = MoreActivityTest.card();
        // With no rationale to show, a denial opens the app settings page for this package, and no
        // PNG is written.
        rationale(card, false);
        answer(card, PackageManager.PERMISSION_DENIED);
        Intent settings = shadowOf(card).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + card.getPackageName(), settings.getDataString());
        assertEquals(0, savedPngs().length);

        card = MoreActivityTest.card();
        // Granting both permissions lets the save go ahead: one PNG is written and the text_13
        // toast shows.
        answer(card, PackageManager.PERMISSION_GRANTED);
        assertEquals(card.getString(R.string.text_13), ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedPngs().length);

        // With both permissions held the card is written at once.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        card.saveLayout.performClick();
        assertEquals(2, savedPngs().length);
        assertTrue(card.blessingEdit.isCursorVisible());
    }

    /**
     * Sets, for both permissions, whether a rationale should show, which decides the branch taken
     * after a denial.
     */
    private static void rationale(MoreActivity card, boolean show) {
        for (String permission : STORAGE) {
            shadowOf(card.getPackageManager()).setShouldShowRequestPermissionRationale(permission, show);
        }
    }

    /** Taps save, then the dialog's positive button, and answers the permission request. */
    private static void answer(MoreActivity card, int result) {
        card.saveLayout.performClick();
        // The positive button leads on to the permission request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PermissionsRequest request = shadowOf(card).getLastRequestedPermission();
        // The request must list both storage permissions.
        assertEquals(STORAGE.length, request.requestedPermissions.length);
        // Clears earlier starts so that a settings intent found afterwards came from this answer.
        shadowOf(card).clearNextStartedActivities();
        // Feeds the same result for both permissions, one entry per requested permission.
        card.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result});
        // Lets any work posted by the result handler run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
