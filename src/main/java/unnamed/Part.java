package unnamed;

/** One of the four parts a QuadTuple holds (the smallest join: a marker). */
public interface Part {
}
