/*
 * Holds one shared DimensionSpec built from 15, 0 and Specs.standard.
 */
package unnamed;

public abstract class Defaults {
    public static final DimensionSpec DEFAULT = new DimensionSpec(15, 0, Specs.standard);
}
