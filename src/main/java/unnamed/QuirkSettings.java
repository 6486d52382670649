package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Decides which quirks are enabled, with sets of quirk classes that are explicitly
 * enabled or disabled.
 */
public final class QuirkSettings {
    /**
     * Whether the quirk should be enabled on qualifying devices.
     */
    public final boolean mEnabledWhenDeviceHasQuirk;
    /**
     * Quirk classes that are explicitly enabled.
     */
    public final Set mForceEnabledQuirks;
    /**
     * Quirk classes that are explicitly disabled.
     */
    public final Set mForceDisabledQuirks;

    public QuirkSettings(boolean enabledWhenDeviceHasQuirk,
            HashSet forceEnabledQuirks,
            HashSet forceDisabledQuirks) {
        mEnabledWhenDeviceHasQuirk = enabledWhenDeviceHasQuirk;
        // Both sets are copied, so later changes to the caller's sets have no effect here. A null
        // set becomes an empty set.
        mForceEnabledQuirks =
                forceEnabledQuirks == null ? Collections.emptySet() : new HashSet<>(
                        forceEnabledQuirks);
        mForceDisabledQuirks =
                forceDisabledQuirks == null ? Collections.emptySet() : new HashSet<>(
                        forceDisabledQuirks);
    }

    /**
     * Check to see if the quirk should be enabled on the device.
     *
     * <p>An explicitly enabled or disabled quirk gives that result. Otherwise the quirk is
     * enabled only if the device has it and {@link #mEnabledWhenDeviceHasQuirk} is set.
     *
     * @param klass                     the quirk class.
     * @param deviceHasQuirk            whether the quirk is applicable for the device.
     */
    public final boolean isQuirkEnabled(Class klass, boolean deviceHasQuirk) {
        // A class found in both sets counts as enabled, because the enabled set is checked first.
        if (mForceEnabledQuirks.contains(klass)) {
            return true;
        } else if (mForceDisabledQuirks.contains(klass)) {
            return false;
        }

        // With no explicit entry, the device must have the quirk and the flag must be set.
        return deviceHasQuirk && mEnabledWhenDeviceHasQuirk;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof check also returns false for null.
        if (!(o instanceof QuirkSettings)) {
            return false;
        }

        if (this == o) {
            return true;
        }

        QuirkSettings other = (QuirkSettings) o;

        return mEnabledWhenDeviceHasQuirk == other.mEnabledWhenDeviceHasQuirk
                && Objects.equals(mForceEnabledQuirks, other.mForceEnabledQuirks)
                && Objects.equals(mForceDisabledQuirks, other.mForceDisabledQuirks);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal settings hash alike.
        return Objects.hash(mEnabledWhenDeviceHasQuirk, mForceEnabledQuirks, mForceDisabledQuirks);
    }

    @Override
    public String toString() {
        return "QuirkSettings{"
                + "enabledWhenDeviceHasQuirk=" + mEnabledWhenDeviceHasQuirk
                + ", forceEnabledQuirks=" + mForceEnabledQuirks
                + ", forceDisabledQuirks=" + mForceDisabledQuirks
                + "}";
    }
}
