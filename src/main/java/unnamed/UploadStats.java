package unnamed;

/** UploadStatus under the name the status line uses: one holder, no members of its own. */
public final class UploadStats extends UploadStatus {
    private UploadStats() {
    }
}
