// Stand-in for the device's media store: a ContentProvider for the "media" authority whose image
// and audio tables are the real image and audio files found under one folder.
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    static final String[] IMAGE_TYPES = {".jpg", ".jpeg", ".png"};
    static final String[] AUDIO_TYPES = {".mp3", ".m4a", ".aac", ".ogg", ".wav"};
    static File root;

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Unlike the media store, selection, its arguments and sortOrder are ignored: every matching
     * file is returned, sorted by path, and _id is its 1-based place in that order.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<File> files = new ArrayList<>();
        // Any path without /audio/, video URIs included, lists images.
        collect(root, uri.getPath().contains("/audio/") ? AUDIO_TYPES : IMAGE_TYPES, files);
        Collections.sort(files);
        String[] columns = projection != null ? projection
                : new String[]{"_id", "_data", "_display_name", "_size", "bucket_display_name", "title", "mime_type"};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                row[c] = value(columns[c], file, i + 1);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static Object value(String column, File file, int id) {
        switch (column) {
            case "_id":
                return id;
            case "_data":
                return file.getAbsolutePath();
            case "_size":
                return file.length();
            case "bucket_display_name":
                return file.getParentFile().getName();
            case "bucket_id":
                return file.getParent().hashCode();
            case "date_added":
            case "date_modified":
                return file.lastModified() / 1000;
            case "title":
                return file.getName().replaceFirst("[.][^.]+$", "");
            default:
                return file.getName();
        }
    }

    static void collect(File folder, String[] types, List<File> into) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, types, into);
                continue;
            }
            for (String type : types) {
                if (child.getName().toLowerCase(Locale.ROOT).endsWith(type)) {
                    into.add(child);
                }
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Inserts nothing and returns null; delete and update change nothing either.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
