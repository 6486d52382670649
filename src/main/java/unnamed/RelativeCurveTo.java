/*
 * Immutable path segment holding three relative points, dx1/dy1 through dx3/dy3, with equals,
 * hashCode and toString over all six fields.
 */
package unnamed;

public final class RelativeCurveTo extends CurveSegment {
    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;
    public final float dx3;
    public final float dy3;

    public RelativeCurveTo(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        super(2);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
        this.dx3 = dx3;
        this.dy3 = dy3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeCurveTo)) {
            return false;
        }
        RelativeCurveTo relativeCurveTo = (RelativeCurveTo) obj;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f. That
        // keeps equals consistent with the Float-based hash.
        if (Float.compare(this.dx1, relativeCurveTo.dx1) != 0) {
            return false;
        }
        if (Float.compare(this.dy1, relativeCurveTo.dy1) != 0) {
            return false;
        }
        if (Float.compare(this.dx2, relativeCurveTo.dx2) != 0) {
            return false;
        }
        if (Float.compare(this.dy2, relativeCurveTo.dy2) != 0) {
            return false;
        }
        if (Float.compare(this.dx3, relativeCurveTo.dx3) != 0) {
            return false;
        }
        return Float.compare(this.dy3, relativeCurveTo.dy3) == 0;
    }

    public final int hashCode() {
        // Folds the fields in declaration order. It starts from dx1's hash times 31, feeds each
        // next field through HashMixer.mixFloat with 31, and finally adds dy3's hash. Segments
        // that are equal field by field therefore hash alike.
        return Float.hashCode(this.dy3) + HashMixer.mixFloat(this.dx3, HashMixer.mixFloat(this.dy2, HashMixer.mixFloat(this.dx2, HashMixer.mixFloat(this.dy1, Float.hashCode(this.dx1) * 31, 31), 31), 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RelativeCurveTo(dx1=");
        sb.append(this.dx1);
        sb.append(", dy1=");
        sb.append(this.dy1);
        sb.append(", dx2=");
        sb.append(this.dx2);
        sb.append(", dy2=");
        sb.append(this.dy2);
        sb.append(", dx3=");
        sb.append(this.dx3);
        sb.append(", dy3=");
        // IntUtils.appendAndClose appends dy3 and the closing parenthesis and returns the finished
        // string.
        return IntUtils.appendAndClose(sb, this.dy3, ')');
    }
}
