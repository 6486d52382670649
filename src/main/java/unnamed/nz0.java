package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.io.IOException;

/** SupportSQLite's FrameworkSQLiteDatabase under its short name: the wrapper of a database U. */
public final class nz0 implements Closeable {
    public final SQLiteDatabase U;

    public nz0(SQLiteDatabase database) {
        this.U = database;
    }

    @Override
    public void close() throws IOException {
        U.close();
    }
}
