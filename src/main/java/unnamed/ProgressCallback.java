package unnamed;

/** Told the bytes on disk and the total (-1 when unknown) while a file downloads. */
public interface ProgressCallback {
    void invoke(long done, long total);
}
