package unnamed;

/** What a node's callback receives (a focus state for EventForwarder, the draw scope for ElevatedBox). */
public interface EventListener {
}
