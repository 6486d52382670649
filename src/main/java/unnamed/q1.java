package unnamed;

/** The replaceable state a StateHolder2 holds (a marker). */
public interface q1 {
}
