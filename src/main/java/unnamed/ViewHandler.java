/*
 * Lets callers check availability and create a ViewHandle for a View within a HandlerContext.
 */
package unnamed;

import android.view.View;

public interface ViewHandler {
    boolean isAvailable();

    ViewHandle createHolder(View view, HandlerContext context);
}
