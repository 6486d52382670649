/*
 * Describes an object's serial shape for kotlinx.serialization from values fixed at construction.
 * The name and element count are returned as given, the kind is always OBJECT, and each element's
 * name and descriptor come from the builder's lists at the same index.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

/** kotlinx.serialization's SerialDescriptorImpl for an object: its name, elements and type parameters. */
public final class SerialDescriptorImpl implements SerialDescriptor {
    public final String serialName;
    public final int elementsCount;
    public final List typeParameters;
    public final DescriptorBuilder builder;

    public SerialDescriptorImpl(String serialName, int elementsCount, List typeParameters, DescriptorBuilder builder) {
        this.serialName = serialName;
        this.elementsCount = elementsCount;
        this.typeParameters = typeParameters;
        this.builder = builder;
    }

    @Override
    public String getSerialName() {
        return serialName;
    }

    @Override
    public SerialKind getKind() {
        return StructureKind.OBJECT.INSTANCE;
    }

    @Override
    public int getElementsCount() {
        return elementsCount;
    }

    @Override
    public String getElementName(int index) {
        // Names and descriptors share one index, so the builder's two lists must be aligned and at
        // least elementsCount long, or List.get throws for a valid index.
        return builder.elementNames.get(index);
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        return builder.elementDescriptors.get(index);
    }
}
