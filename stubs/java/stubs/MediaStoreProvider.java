/*
 * Keeps media rows in an in-memory SQLite table and their bytes in real files under external
 * storage. insert creates the empty file and its row, and openFile opens the row's _data path.
 * query first refreshes every _size from the file lengths, then runs the caller's selection.
 * delete removes the files before the rows.
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's MediaStore (the "media" content provider), which Robolectric doesn't
 * have. Images and downloads inserted into content://media/VOLUME/images/media and
 * content://media/VOLUME/downloads get a row whose _data is a real file under the external storage
 * folder (RELATIVE_PATH / DISPLAY_NAME); openOutputStream writes that file; queries run as SQL over
 * the rows, with _size read from the file as the media scanner would; delete removes rows and files.
 * Runs and tests register it for the authority "media" (Robolectric.setupContentProvider).
 */
public final class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, collection TEXT, _data TEXT, "
                + "relative_path TEXT, _display_name TEXT, mime_type TEXT, _size INTEGER DEFAULT 0)");
        return true;
    }

    /** "images" for .../images/media[/id], "downloads" for .../downloads[/id]. */
    private static String collection(Uri uri) {
        List<String> s = uri.getPathSegments();
        if (s.size() >= 3 && s.get(1).equals("images") && s.get(2).equals("media")) {
            return "images";
        }
        if (s.size() >= 2 && s.get(1).equals("downloads")) {
            return "downloads";
        }
        // Only images/media and downloads are served here; any other collection, such as video or
        // audio, throws, whereas the real MediaStore accepts them.
        throw new IllegalArgumentException("no such media collection: " + uri);
    }

    /** The row id a uri names, or null for the whole collection. */
    private static String rowId(Uri uri) {
        List<String> s = uri.getPathSegments();
        int itemSize = collection(uri).equals("images") ? 4 : 3;
        return s.size() == itemSize ? s.get(itemSize - 1) : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String collection = collection(uri);
        String relative = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        if (relative == null) {
            relative = collection.equals("images") ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_DOWNLOADS;
        }
        relative = relative.endsWith("/") ? relative : relative + "/";
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        if (name == null) {
            name = "media_" + System.nanoTime();
        }
        File file = new File(Environment.getExternalStorageDirectory(), relative + name);
        try {
            file.getParentFile().mkdirs();
            // A file that already has this name is reused as it is, whereas MediaStore gives a new
            // item a unique name by adding a number.
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        ContentValues row = new ContentValues();
        row.put("collection", collection);
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, relative);
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.MIME_TYPE, values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        long id = db.insert("files", null, row);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    /** The rows' WHERE: the collection, the row the uri names, then the caller's selection. */
    private String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        StringBuilder where = new StringBuilder("collection = ?");
        args.add(collection(uri));
        String id = rowId(uri);
        if (id != null) {
            where.append(" AND _id = ?");
            args.add(id);
        }
        if (selection != null) {
            where.append(" AND (").append(selection).append(')');
            if (selectionArgs != null) {
                for (String a : selectionArgs) {
                    args.add(a);
                }
            }
        }
        return where.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // the scanner's view of each file: its current length
        try (Cursor c = db.rawQuery("SELECT _id, _data FROM files", null)) {
            while (c.moveToNext()) {
                ContentValues size = new ContentValues();
                size.put(MediaStore.MediaColumns.SIZE, new File(c.getString(1)).length());
                db.update("files", size, "_id = ?", new String[] {c.getString(0)});
            }
        }
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        return db.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (rowId(uri) == null) {
            throw new FileNotFoundException("not a media item: " + uri);
        }
        try (Cursor c = db.query("files", new String[] {MediaStore.MediaColumns.DATA}, "_id = ?", new String[] {rowId(uri)}, null, null, null)) {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException("no media item " + uri);
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        String[] whereArgs = args.toArray(new String[0]);
        try (Cursor c = db.query("files", new String[] {MediaStore.MediaColumns.DATA}, where, whereArgs, null, null, null)) {
            while (c.moveToNext()) {
                new File(c.getString(0)).delete();
            }
        }
        return db.delete("files", where, whereArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        return db.update("files", values, where, args.toArray(new String[0]));
    }

    @Override
    public String getType(Uri uri) {
        if (rowId(uri) == null) {
            return null;
        }
        try (Cursor c = db.query("files", new String[] {MediaStore.MediaColumns.MIME_TYPE}, "_id = ?", new String[] {rowId(uri)}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
