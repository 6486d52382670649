/*
 * Describes a UI element through getters for children, layout, visibility, items, label, value,
 * enabled state, bounds, tags and listeners; setLogger writes the static Loggers.logger, which
 * affects every element.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;
import java.util.Set;

public interface ScreenElement extends ElementBase {
    Set getChildren();

    CameraComponents getLayout();

    boolean isVisible();

    List getItems(int index);

    String getLabel();

    Object getValue();

    boolean isEnabled();

    Rect getBounds();

    default ScreenElement self() {
        return this;
    }

    Set getTags();

    Set getListeners();

    default void setLogger(Tuple2 tuple2) {
        Loggers.logger = tuple2;
    }
}
