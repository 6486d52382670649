package unnamed;

/** Where one model's download stands. */
public enum RunStatus {
    Waiting,
    Running,
    Done,
    Failed
}
