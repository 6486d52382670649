package unnamed;

/** Compose's State: a readable value. */
public interface AnimationState {
    Object getValue();
}
