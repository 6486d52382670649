package unnamed;

/** Compose's Snapshot.observe: runs a block with a read observer on a nested snapshot. */
public final class SnapshotKt {
    private SnapshotKt() {
    }

    public static Object observe(ActionCallback readObserver, Action block) {
        TraceSection nested = TraceProvider.currentSnapshot().u(readObserver);
        TraceSection previous = nested.j();
        try {
            return block.invoke();
        } finally {
            TraceSection.q(previous);
            nested.c();
        }
    }
}
