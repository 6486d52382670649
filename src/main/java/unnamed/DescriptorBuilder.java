package unnamed;

import java.util.ArrayList;
import java.util.List;

/** kotlinx.serialization's ClassSerialDescriptorBuilder: a serial name and its element names and descriptors. */
public final class DescriptorBuilder {
    public final String serialName;
    public final List<String> elementNames = new ArrayList<>();
    public final List<SerialDescriptor> elementDescriptors = new ArrayList<>();

    public DescriptorBuilder(String serialName) {
        this.serialName = serialName;
    }
}
