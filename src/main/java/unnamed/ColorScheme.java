/*
 * Immutable bundle of thirteen colours, each packed in a long, with value equality and a matching
 * hash. equals checks the fields one by one in declaration order through the nested Color helper
 * and stops at the first mismatch. hashCode folds the same thirteen fields with factor 31 through
 * IntUtils. Both work on raw longs, so two schemes are equal exactly when every packed bit agrees,
 * and equal schemes always hash alike.
 */
package unnamed;

public final class ColorScheme {
    /** Material3's baseline light scheme, the colour-scheme local's default (CompositionLocalDefaults 6). */
    public static final ColorScheme defaultScheme = new ColorScheme(
            androidx.compose.ui.graphics.ColorKt.Color(0xFF6750A4L), androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL),
            androidx.compose.ui.graphics.ColorKt.Color(0xFF625B71L), androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL),
            androidx.compose.ui.graphics.ColorKt.Color(0xFF7D5260L), androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL),
            androidx.compose.ui.graphics.ColorKt.Color(0xFFFEF7FFL), androidx.compose.ui.graphics.ColorKt.Color(0xFF1D1B20L),
            androidx.compose.ui.graphics.ColorKt.Color(0xFFFEF7FFL), androidx.compose.ui.graphics.ColorKt.Color(0xFF1D1B20L),
            androidx.compose.ui.graphics.ColorKt.Color(0xFFB3261EL), androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL),
            androidx.compose.ui.graphics.ColorKt.Color(0xFF79747EL));


    /**
     * Thirteen positional longs of one type, which defaultScheme passes in this exact order;
     * swapping two arguments still compiles but builds a different scheme.
     */
    public ColorScheme(long primary, long onPrimary, long secondary, long onSecondary, long tertiary, long onTertiary, long surface, long onSurface, long background, long onBackground, long error, long onError, long outline) {
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.secondary = secondary;
        this.onSecondary = onSecondary;
        this.tertiary = tertiary;
        this.onTertiary = onTertiary;
        this.surface = surface;
        this.onSurface = onSurface;
        this.background = background;
        this.onBackground = onBackground;
        this.error = error;
        this.onError = onError;
        this.outline = outline;
    }

    /**
     * Every field is final and set only by the constructor, so equals and hashCode give the same
     * answer for the whole life of the object.
     */
    public final long primary;
    public final long onPrimary;
    public final long secondary;
    public final long onSecondary;
    public final long tertiary;
    public final long onTertiary;
    public final long surface;
    public final long onSurface;
    public final long background;
    public final long onBackground;
    public final long error;
    public final long onError;
    public final long outline;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && other instanceof ColorScheme) {
            if (!Color.c(this.primary, ((ColorScheme)other).primary)) {
                return false;
            } else if (!Color.c(this.onPrimary, ((ColorScheme)other).onPrimary)) {
                return false;
            } else if (!Color.c(this.secondary, ((ColorScheme)other).secondary)) {
                return false;
            } else if (!Color.c(this.onSecondary, ((ColorScheme)other).onSecondary)) {
                return false;
            } else if (!Color.c(this.tertiary, ((ColorScheme)other).tertiary)) {
                return false;
            } else if (!Color.c(this.onTertiary, ((ColorScheme)other).onTertiary)) {
                return false;
            } else if (!Color.c(this.surface, ((ColorScheme)other).surface)) {
                return false;
            } else if (!Color.c(this.onSurface, ((ColorScheme)other).onSurface)) {
                return false;
            } else if (!Color.c(this.background, ((ColorScheme)other).background)) {
                return false;
            } else if (!Color.c(this.onBackground, ((ColorScheme)other).onBackground)) {
                return false;
            } else if (!Color.c(this.error, ((ColorScheme)other).error)) {
                return false;
            } else if (!Color.c(this.onError, ((ColorScheme)other).onError)) {
                return false;
            } else {
                // Reached only when the first twelve fields match, so outline alone decides the
                // result here.
                return Color.c(this.outline, ((ColorScheme)other).outline);
            }
        } else {
            return false;
        }
    }
    @Override
    public final int hashCode() {
        // Trace: h = hash(primary) * 31, then each IntUtils.b step adds the next field's hash and
        // multiplies by 31, and outline's hash is added last without a multiply. If every field
        // hashed to 1, the first steps would give 31, then (31 + 1) * 31 = 992, then (992 + 1) *
        // 31 = 30783. int overflow wraps silently, which a hash tolerates.
        return IntUtils.b(IntUtils.b(IntUtils.b(IntUtils.b(IntUtils.b(IntUtils.b(IntUtils.b(IntUtils.b(IntUtils.b(IntUtils.b(IntUtils.b(Long.hashCode(this.primary) * 31, 31, this.onPrimary), 31, this.secondary), 31, this.onSecondary), 31, this.tertiary), 31, this.onTertiary), 31, this.surface), 31, this.onSurface), 31, this.background), 31, this.onBackground), 31, this.error), 31, this.onError) + Long.hashCode(this.outline);
    }

    /** Compose's Color.equals for packed colours (the two longs are the same colour). */
    private static final class Color {
        /**
         * Equal only when all 64 bits of the two longs match.
         */
        static boolean c(long a, long b) {
            return a == b;
        }
    }

    /** One step of a data-class hash: adds the colour's hash, then multiplies by the factor. */
    private static final class IntUtils {
        static int b(int hash, int factor, long value) {
            // Long.hashCode gives (int)(value ^ (value >>> 32)), so a change in either half of the
            // packed colour alters the result of this step.
            return (hash + Long.hashCode(value)) * factor;
        }
    }
}
