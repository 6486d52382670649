package unnamed;

/** Compose's NodeCoordinator as the semantics hit test calls it (its code is not in the program). */
public abstract class Coordinator {
    /** NodeCoordinator.SemanticsSource: ImageSupport is the semantics hit-test source (kind only affects apply and toString). */
    public static final StreamCallback SEMANTICS_SOURCE = new ImageSupport(0);

    public long toLocal(long position) {
        throw new IllegalStateException("NodeCoordinator.fromParentPosition is not in the program");
    }

    public void hitTestChild(StreamCallback source, long position, HitResult result, int pointerType, boolean inLayer) {
        throw new IllegalStateException("NodeCoordinator.hitTestChild is not in the program");
    }
}
