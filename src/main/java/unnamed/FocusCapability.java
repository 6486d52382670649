/*
 * Holds one focus flag in a static field shared by every instance; setCanFocus must run before
 * getCanFocus, which otherwise throws instead of returning a default.
 */
package unnamed;

public final class FocusCapability implements FocusCapable {
    public static final FocusCapability INSTANCE = new FocusCapability();
    public static Boolean canFocus;

    @Override
    public final boolean getCanFocus() {
        Boolean bool = canFocus;
        if (bool != null) {
            return bool.booleanValue();
        }
        throw IntUtils.newException("canFocus is read before it is written");
    }

    @Override
    public final void setCanFocus(boolean z) {
        canFocus = Boolean.valueOf(z);
    }
}
