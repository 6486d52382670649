/*
 * Enumerates three focus states: Pending, Focused and Failed.
 */
package unnamed;

public enum FocusState2 {
    Pending,
    Focused,
    Failed
}
