/*
 * Holds one SQLiteDatabase and closes it through Closeable, so try-with-resources can release it.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.io.IOException;

/** SupportSQLite's FrameworkSQLiteDatabase: the wrapper of a database U. */
public final class FrameworkSQLiteDatabase implements Closeable {
    public final SQLiteDatabase U;

    public FrameworkSQLiteDatabase(SQLiteDatabase database) {
        this.U = database;
    }

    @Override
    public void close() throws IOException {
        // Closing the wrapper closes the held database itself, and U stays set afterwards.
        U.close();
    }
}
