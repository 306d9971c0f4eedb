// Stand-in for the device's media store (no provider exists under Robolectric): a ContentProvider
// for the "media" authority that keeps each inserted image as a file in the app's cache folder.
// The start and the tests that need it register it.
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.TreeMap;

public class MediaStoreProvider extends ContentProvider {

    /**
     * Rows live only in this provider's memory, unlike the device media store's database, so they
     * are lost when the provider instance goes away.
     */
    private final Map<Long, ContentValues> rows = new TreeMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        rows.put(id, new ContentValues(values));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        if (row == null) {
            return 0;
        }
        row.putAll(values);
        return 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        file(uri).delete();
        return rows.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
    }

    /** Every stored image: its id, name, type and the size of its file. */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        // Unlike the device media store, the projection, selection and sort order are ignored, and
        // every stored row is returned even when the URI names a single item.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE});
        for (Map.Entry<Long, ContentValues> row : rows.entrySet()) {
            Uri image = ContentUris.withAppendedId(uri, row.getKey());
            cursor.addRow(new Object[]{row.getKey(), row.getValue().getAsString(MediaStore.MediaColumns.DISPLAY_NAME),
                    row.getValue().getAsString(MediaStore.MediaColumns.MIME_TYPE), file(image).length()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    private File file(Uri uri) {
        return new File(getContext().getCacheDir(), "media-" + ContentUris.parseId(uri));
    }
}
