package unnamed;

/** The node an ElevatedBox can hand its modifier to. */
public interface ElevationNode {
}
