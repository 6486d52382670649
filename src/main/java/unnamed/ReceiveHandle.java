package unnamed;

/** A value a suspended call's frame keeps across the suspension (a marker). */
public interface ReceiveHandle {
}
