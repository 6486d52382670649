/*
 * Memoizes one read. readCached compares the start key, the layout direction and the end key with
 * those of the last call, and returns the stored result when all three match. Otherwise it asks
 * the delegate ReadSource and replaces all four cached fields. Only the most recent call is
 * remembered, so alternating between two argument sets reaches the delegate every time.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class CachedReadProvider implements ReadProvider {
    public KeyLong lastEndKey;
    public LayoutDirection lastSource;
    public KeyLong lastStartKey;
    public CachedResult lastResult;
    public final ReadSource delegate;

    public CachedReadProvider(ReadSource readSource) {
        this.delegate = readSource;
    }

    @Override
    public final long readCached(ReadSession readSession, long j, LayoutDirection layoutDirection, long j2) {
        CachedResult cachedResult = this.lastResult;
        if (cachedResult != null) {
            KeyLong keyLong = this.lastStartKey;
            if ((keyLong != null ? KeyLong.equalKeys(keyLong.value, j) : false) && this.lastSource == layoutDirection) {
                KeyLong keyLong2 = this.lastEndKey;
                if (keyLong2 != null ? KeyLong.equalKeys(keyLong2.value, j2) : false) {
                    return cachedResult.value;
                }
            }
        }
        long value = this.delegate.read(readSession, j, layoutDirection, j2);
        this.lastStartKey = new KeyLong(j);
        this.lastSource = layoutDirection;
        this.lastEndKey = new KeyLong(j2);
        this.lastResult = new CachedResult(value);
        return value;
    }
}
