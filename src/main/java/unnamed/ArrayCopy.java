package unnamed;

import kotlin.collections.ArraysKt;

/** Kotlin's copyInto for byte arrays. */
public final class ArrayCopy {
    private ArrayCopy() {
    }

    public static byte[] copyInto(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    /** copyInto with Kotlin's defaults for the arguments whose bit is set in mask (2, 4, 8). */
    public static byte[] copyIntoWithDefaults(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex, int mask) {
        return copyInto(source, destination, (mask & 2) != 0 ? 0 : destinationOffset,
                (mask & 4) != 0 ? 0 : startIndex, (mask & 8) != 0 ? source.length : endIndex);
    }

    /** Kotlin's LongArray.toList(). */
    public static java.util.List<Long> toList(long[] values) {
        return ArraysKt.toList(values);
    }

    /** copyInto for longs (TaggedValueHolder). */
    public static long[] v0(long[] source, long[] destination, int destinationOffset, int startIndex, int endIndex) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }
}
