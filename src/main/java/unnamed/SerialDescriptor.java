/*
 * Describes a serializable type by name and kind, and its elements by index, each with a name and
 * nested descriptor.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialKind;

public interface SerialDescriptor {
    String getSerialName();

    SerialKind getKind();

    int getElementsCount();

    String getElementName(int index);

    SerialDescriptor getElementDescriptor(int index);
}
