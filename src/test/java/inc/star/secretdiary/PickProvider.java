/*
 * Resolves fake picker URIs into a cursor, so code that reads a picked file can be run without a
 * real document provider. uriFor builds the URI from a file path, query reads the path and name
 * back from it, and the write methods do nothing.
 */
package inc.star.secretdiary;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Answers a picker's content URI content://picks/NAME?path=FILE with the file's path and name;
 * a URI without a path, as a document provider's, gives the name alone.
 */
public class PickProvider extends ContentProvider {

    /**
     * Puts the full path in the path query parameter and the bare file name in the last segment.
     * For dir/a.jpg, the last segment is a.jpg and the path parameter is dir/a.jpg.
     */
    public static Uri uriFor(String path) {
        return Uri.parse("content://picks/" + new java.io.File(path).getName()).buildUpon()
                .appendQueryParameter("path", path).build();
    }

    @Override public boolean onCreate() { return true; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Without a path parameter, the cursor has only _display_name, so callers that need _data
        // must cope with that column being absent.
        if (uri.getQueryParameter("path") == null) {
            MatrixCursor named = new MatrixCursor(new String[]{"_display_name"});
            named.addRow(new Object[]{uri.getLastPathSegment()});
            return named;
        }
        // _data carries the decoded path parameter, and _display_name carries the last path
        // segment.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "_display_name"});
        cursor.addRow(new Object[]{uri.getQueryParameter("path"), uri.getLastPathSegment()});
        return cursor;
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
