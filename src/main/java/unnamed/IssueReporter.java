package unnamed;

/** Problems the user should hear of: they go to the upload status (message and log). */
public final class IssueReporter {
    private IssueReporter() {
    }

    public static void report(String message) {
        UploadStatus.show(message);
    }
}
