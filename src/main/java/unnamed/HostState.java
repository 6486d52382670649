package unnamed;

import androidx.compose.ui.unit.Density;

/** The state of the layout a node is attached in, as ViewNodeFactory compares it: its density. */
public final class HostState {
    public final Density density;

    public HostState(Density density) {
        this.density = density;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HostState && density.equals(((HostState) other).density);
    }

    @Override
    public int hashCode() {
        return density.hashCode();
    }
}
