package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/** SupportSQLiteOpenHelper.Callback: a(path) deletes a corrupt database's file, as the real deleteDatabaseFile does. */
public class z7 {
    public static void a(String path) {
        if (path.equalsIgnoreCase(":memory:") || path.trim().isEmpty()) {
            return;
        }
        try {
            SQLiteDatabase.deleteDatabase(new File(path));
        } catch (Exception e) {
            android.util.Log.w("SupportSQLite", "delete failed: ", e);
        }
    }
}
