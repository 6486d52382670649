/*
 * Six focus states, from UNKNOWN through SEARCHING to CONVERGED and LOCKED.
 */
package unnamed;

public enum FocusState {
    UNKNOWN,
    INACTIVE,
    SEARCHING,
    FLASH_REQUIRED,
    CONVERGED,
    LOCKED
}
