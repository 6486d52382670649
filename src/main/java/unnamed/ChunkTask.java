/*
 * Splits [0, total) into count contiguous parts, passes the start and end of part index to use,
 * and returns what use returns.
 */
package unnamed;

import java.util.concurrent.Callable;
import kotlin.jvm.functions.Function2;

/** Runs chunk index of count equal parts of [0, total) through use. */
public final class ChunkTask implements Callable {
    public final Function2 use;
    public final int total;
    public final int index;
    public final int count;

    public ChunkTask(Function2 use, int total, int index, int count) {
        this.use = use;
        this.total = total;
        this.index = index;
        this.count = count;
    }

    @Override
    public Object call() {
        // Multiplying in long stops total * index from overflowing int. For example, total 10 and
        // count 3 give [0,3), [3,6) and [6,10): each end equals the next start, and the last end
        // is total.
        int start = (int) ((long) total * index / count);
        int end = (int) ((long) total * (index + 1) / count);
        return use.invoke(start, end);
    }
}
