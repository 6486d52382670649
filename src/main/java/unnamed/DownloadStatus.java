package unnamed;

/** How one download attempt ended: the file is whole, worth another try, or refused. */
public enum DownloadStatus {
    Complete,
    Retry,
    Refuse
}
