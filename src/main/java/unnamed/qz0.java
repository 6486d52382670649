package unnamed;

/** The open helper DatabaseCorruptionHandler reports for (FrameworkSQLiteOpenHelper's companion; b0 is unused there). */
public final class qz0 {
    public static int b0;

    private qz0() {
    }
}
