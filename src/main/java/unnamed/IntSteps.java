package unnamed;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;

/** Kotlin's IntProgression; its iterator exposes hasMore, which callers read directly. */
public class IntSteps extends IntProgression {
    public IntSteps(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public IntIterator iterator() {
        return new IntStepIterator(getFirst(), getLast(), getStep());
    }
}
