package unnamed;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialKind;

/** kotlinx.serialization's PrimitiveKind under its short name: i is SHORT. */
public final class tb2 {
    public static final SerialKind i = PrimitiveKind.SHORT.INSTANCE;

    private tb2() {
    }
}
