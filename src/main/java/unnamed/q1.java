package unnamed;

/** The replaceable state a StateHolder2 holds (the smallest join: a marker). */
public interface q1 {
}
