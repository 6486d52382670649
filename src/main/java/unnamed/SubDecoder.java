package unnamed;

/** Kotlin's checkRadix under the code's name: l(radix) fails for a radix outside 2..36. */
public final class SubDecoder {
    private SubDecoder() {
    }

    public static int l(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        return radix;
    }
}
