package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

/** The base of ContextFactory (Compose's MeasureScope, an IntrinsicMeasureScope): its layout direction. */
public interface FactoryBase {
    LayoutDirection getLayoutDirection();
}
