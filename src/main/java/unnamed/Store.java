package unnamed;

import java.util.Set;

/**
 * CameraX's Config (read side) under the names ForwardingStore forwards: containsOption,
 * retrieveOption(option, default) as put, getOptionPriority as remove, retrieveOptionWithPriority
 * as replace, listOptions as keys, getPriorities as valuesFor, findOptions as forEach.
 */
public interface Store {
    boolean contains(Key key);

    Entry getEntry(Key key);

    Object put(Key key, Object entry);

    Set keys();

    Object remove(Key key);

    Set valuesFor(Key group);

    Object replace(Key key, Entry entry);

    void forEach(Visitor handler);
}
