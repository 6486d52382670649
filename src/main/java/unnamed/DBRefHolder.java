package unnamed;

/** FrameworkSQLiteOpenHelper's holder of the cached database wrapper (db). */
public final class DBRefHolder {
    public Object db;
}
