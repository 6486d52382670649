package unnamed;

/** androidx.navigationevent's NavigationEventTransitionState (Idle or InProgress). */
public abstract class NavigationTransitionState {
}
