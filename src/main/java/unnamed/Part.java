package unnamed;

/** One of the four parts a QuadTuple holds (a marker). */
public interface Part {
}
