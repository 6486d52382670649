package unnamed;

/** A value a suspended call's frame keeps across the suspension (the smallest join: a marker). */
public interface InputStateHolder {
}
