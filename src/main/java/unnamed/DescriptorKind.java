/*
 * Pairs the two structure kinds with kotlinx.serialization's own SerialKind objects, so
 * descriptors built from them report the library's kinds.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

/** kotlinx.serialization's StructureKind CLASS and OBJECT. */
public enum DescriptorKind {
    CLASS(StructureKind.CLASS.INSTANCE),
    OBJECT(StructureKind.OBJECT.INSTANCE);

    public final SerialKind kind;

    DescriptorKind(SerialKind kind) {
        this.kind = kind;
    }
}
