/*
 * Abstract base for corner editors that implements Listener.
 */
package unnamed;

public abstract class CornerEditorBase implements Listener {
}
