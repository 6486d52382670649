/*
 * Describes a primitive serializable type by its serial name and kind alone. The element count is
 * always zero, so both element lookups throw for every index, and toString shows only the name.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialKind;

/** kotlinx.serialization's PrimitiveSerialDescriptor: a named primitive kind with no elements. */
public final class PrimitiveSerialDescriptor implements SerialDescriptor {
    public final String serialName;
    public final SerialKind kind;

    public PrimitiveSerialDescriptor(String serialName, SerialKind kind) {
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override
    public String getSerialName() {
        return serialName;
    }

    @Override
    public SerialKind getKind() {
        return kind;
    }

    @Override
    public int getElementsCount() {
        return 0;
    }

    @Override
    public String getElementName(int index) {
        // Even index 0 throws, since getElementsCount reports no elements; callers must check the
        // count before asking for names or descriptors.
        throw new IllegalStateException("Primitive descriptor " + serialName + " does not have elements");
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        throw new IllegalStateException("Primitive descriptor " + serialName + " does not have elements");
    }

    @Override
    public String toString() {
        return "PrimitiveDescriptor(" + serialName + ')';
    }
}
