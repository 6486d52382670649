package unnamed;

/**
 * Six worker states; their ordinals follow this declared order, from ShutDown to PendingWork.
 */
public enum WorkerState {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork
}
