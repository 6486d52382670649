package unnamed;

/** The state DeferredInvocation hands to its owner's perform call. */
public interface ActionState {
}
