/*
 * Ranks config option priorities, so the ordinal runs from ALWAYS_OVERRIDE first to OPTIONAL last.
 */
package unnamed;

/** CameraX's Config.OptionPriority. */
public enum Entry {
    ALWAYS_OVERRIDE,
    HIGH_PRIORITY_REQUIRED,
    REQUIRED,
    OPTIONAL
}
