package unnamed;

import androidx.compose.ui.focus.FocusProperties;

/** Compose's FocusProperties under the app's name (canFocus is its only abstract member). */
public interface FocusCapable extends FocusProperties {
}
