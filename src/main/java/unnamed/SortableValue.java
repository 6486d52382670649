/*
 * Abstract base that adds no members; subclasses must supply compareTo for the raw Comparable.
 */
package unnamed;

public abstract class SortableValue implements Comparable {
}
