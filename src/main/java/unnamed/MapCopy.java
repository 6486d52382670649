/*
 * Creates a MapBase whose entries are a shallow copy of another's.
 */
package unnamed;

public final class MapCopy extends MapBase {
    public MapCopy(MapBase originalMap) {
        super();
        this.entries.putAll(originalMap.entries);
    }
}
