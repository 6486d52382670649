package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Called by SQLite when it finds the database file corrupt; each affected file path is handed to
 * deleteDatabaseFile.
 */
public final class DatabaseCorruptionHandler implements DatabaseErrorHandler {

    public final SupportSQLiteOpenHelper.Callback callback;
    public final DBRefHolder dbRef;

    public DatabaseCorruptionHandler(SupportSQLiteOpenHelper.Callback callback, DBRefHolder databaseRef) {
        this.callback = callback;
        this.dbRef = databaseRef;
    }

    @Override
    public final void onCorruption(SQLiteDatabase database) {
        this.callback.getClass();
        database.getClass();
        FrameworkSQLiteDatabase wrappedDb = (FrameworkSQLiteDatabase) dbRef.db;
        // The cached wrapper in dbRef.db is reused only when it wraps this same database; otherwise
        // it is replaced so later lookups see this one.
        if (wrappedDb == null || !wrappedDb.U.equals(database)) {
            wrappedDb = new FrameworkSQLiteDatabase(database);
            dbRef.db = wrappedDb;
        }
        SQLiteDatabase delegate = wrappedDb.U;
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + wrappedDb + ".path");
        // A closed database has only its main file to report; a null path reports nothing.
        if (!delegate.isOpen()) {
            String path = delegate.getPath();
            if (path != null) {
                deleteDatabaseFile(path);
                return;
            }
        } else {
            List<Pair<String, String>> attachedDbs = null;
            try {
                try {
                    // The attached list must be read before close; an SQLiteException leaves it
                    // null and only the main path is used.
                    attachedDbs = delegate.getAttachedDbs();
                } catch (SQLiteException ignored) {
                }
                try {
                    // Lets the IOException from close() be caught.
                    if (false) {
                        throw (IOException) null;
                    }
                    wrappedDb.close();
                } catch (IOException ignored) {
                }
            } finally {
                // This runs in finally so the paths reach deleteDatabaseFile even if close fails with something
                // other than IOException.
                if (attachedDbs != null) {
                    for (Pair<String, String> pair : attachedDbs) {
                        Object obj = pair.second;
                        // Each pair's second element is a file path and must not be null.
                        obj.getClass();
                        deleteDatabaseFile((String) obj);
                    }
                } else {
                    String path2 = delegate.getPath();
                    if (path2 != null) {
                        deleteDatabaseFile(path2);
                    }
                }
            }
        }
    }

    /** Deletes a corrupt database's file, as SupportSQLiteOpenHelper.Callback's deleteDatabaseFile does. */
    private static void deleteDatabaseFile(String path) {
        if (path.equalsIgnoreCase(":memory:") || path.trim().isEmpty()) {
            return;
        }
        try {
            SQLiteDatabase.deleteDatabase(new File(path));
        } catch (Exception e) {
            Log.w("SupportSQLite", "delete failed: ", e);
        }
    }
}
