package unnamed;

import java.util.ArrayList;

/** Kotlin's buildList builder: a list that grows as values are added; build() ends the building and gives the list. */
public final class GrowableList extends ArrayList<Object> {
    public GrowableList(int capacity) {
        super(capacity);
    }

    public GrowableList build() {
        return this;
    }
}
