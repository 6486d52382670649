/*
 * Checks that ParallelRunner.runParallel splits 0..size into half-open [start, end) ranges that
 * cover each index exactly once, for sizes from 0 up to 1001. The counter array gets at least one
 * slot so that size 0 still builds it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicIntegerArray;
import org.junit.Test;

public class ParallelRunnerTest {
    @Test
    public void everyIndexRunsExactlyOnce() {
        for (int size : new int[] {0, 1, 127, 300, 1001}) {
            AtomicIntegerArray seen = new AtomicIntegerArray(Math.max(size, 1));
            ParallelRunner.runParallel(size, (start, end) -> {
                for (int i = (Integer) start; i < (Integer) end; i++) {
                    seen.incrementAndGet(i);
                }
                return null;
            });
            for (int i = 0; i < size; i++) {
                assertEquals("size " + size + " index " + i, 1, seen.get(i));
            }
        }
    }
}
