package unnamed;

import androidx.compose.runtime.State;

/**
 * Compose foundation's MagnifierNode as ValueSupplier reads it: refresh (updateMagnifier), the
 * offset it holds (packed) and the state of its layout coordinates.
 */
public abstract class PositionedNode extends BaseHolder {
    public long offset;
    public State coordinatesState;

    public abstract void refresh();
}
