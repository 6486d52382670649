package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

/**
 * Called by SQLite when it finds the database file corrupt; each affected file path is handed to
 * z7.a.
 */
public final class DatabaseCorruptionHandler implements DatabaseErrorHandler {

    public final z7 a;
    public final DBRefHolder b;

    public DatabaseCorruptionHandler(z7 callback, DBRefHolder databaseRef) {
        this.a = callback;
        this.b = databaseRef;
    }

    @Override
    public final void onCorruption(SQLiteDatabase database) {
        this.a.getClass();
        int ref = qz0.b0;
        database.getClass();
        DBRefHolder dbRef = this.b;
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
                z7.a(path);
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
                // This runs in finally so the paths reach z7.a even if close fails with something
                // other than IOException.
                if (attachedDbs != null) {
                    for (Pair<String, String> pair : attachedDbs) {
                        Object obj = pair.second;
                        // Each pair's second element is a file path and must not be null.
                        obj.getClass();
                        z7.a((String) obj);
                    }
                } else {
                    String path2 = delegate.getPath();
                    if (path2 != null) {
                        z7.a(path2);
                    }
                }
            }
        }
    }
}
