/*
 * Yields first, first + step and so on up to finalElement, and stops once that value has been
 * returned.
 */
package unnamed;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

/** Kotlin's IntProgressionIterator with its state in public fields. */
public final class IntStepIterator extends IntIterator {
    public final int step;
    public final int finalElement;
    public boolean hasMore;
    public int next;

    public IntStepIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        // Empty when the step points away from last, e.g. first 5, last 1, step 1; next is then
        // parked on last.
        this.hasMore = step > 0 ? first <= last : first >= last;
        this.next = hasMore ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public int nextInt() {
        int value = next;
        // Returning finalElement clears hasMore, and a further call meets the same value with
        // hasMore false and throws. For 1..5 step 2 the calls give 1, 3, 5, then throw.
        if (value == finalElement) {
            if (!hasMore) {
                throw new NoSuchElementException();
            }
            hasMore = false;
        } else {
            next += step;
        }
        return value;
    }
}
