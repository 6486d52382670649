/*
 * Converts a bias into a horizontal pixel offset for placing an item of a given size within the
 * available space, mirroring the bias when the layout is not left-to-right; equality and hashing
 * use only the bias.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class HorizontalBias {
    public final float bias;

    public HorizontalBias(float bias) {
        this.bias = bias;
    }

    public final int computeOffset(int size, int space, LayoutDirection layoutDirection) {
        LayoutDirection ltr = LayoutDirection.Ltr;
        float biasX = this.bias;
        if (layoutDirection != ltr) {
            biasX *= -1;
        }
        // For example, with size 20 and space 100: bias 0 gives round(1·40) = 40, which is
        // centred; bias 1 gives 80; and in a right-to-left layout bias 1 is negated and gives 0.
        return Math.round((biasX + 1.0f) * ((space - size) / 2.0f));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalBias)) {
            return false;
        }
        return Float.compare(this.bias, ((HorizontalBias) obj).bias) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bias);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Horizontal(bias=");
        return IntUtils.appendAndClose(sb, this.bias, ')');
    }
}
