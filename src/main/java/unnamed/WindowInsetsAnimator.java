/*
 * Turns window-inset changes on a view into an InsetsAnimationCompat driven by a ValueAnimator
 * running from 0 to 1. The only state kept between calls is lastInsets. It starts from the view's
 * root insets, and each call compares it with the new insets to sort inset types into showing and
 * hiding. The value is updated to the new insets on every path except when the view's callback has
 * already dispatched those insets. Every path ends by returning either the insets unchanged, when
 * the view carries the tag_on_apply_window_listener tag, or the view's own onApplyWindowInsets
 * result. An animation is prepared at once, while its layout runnable is handed to a pre-draw
 * listener on the view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import androidx.core.graphics.Insets;

import java.util.Objects;

import tools.swoo.bgremoval.R;

public final class WindowInsetsAnimator implements View.OnApplyWindowInsetsListener {
    public final WindowInsetsHolder originalListener;
    public ViewInsets lastInsets;

    public WindowInsetsAnimator(View view, WindowInsetsHolder windowInsetsHolder) {
        this.originalListener = windowInsetsHolder;
        int flags = DebugFlags.FLAGS;
        ViewInsets rootInsets = WindowInsetsHelper.getRootInsets(view);
        // The builder is chosen by SDK level: 36, 35, 34, 31, 30 or 29, or otherwise the 20
        // variant. Null root insets leave lastInsets null until the first apply.
        this.lastInsets = rootInsets != null ? (Build.VERSION.SDK_INT >= 36 ? new WindowInsetsCompatImpl36(rootInsets) : Build.VERSION.SDK_INT >= 35 ? new WindowInsetsCompatImpl35(rootInsets) : Build.VERSION.SDK_INT >= 34 ? new WindowInsetsCompatImpl34(rootInsets) : Build.VERSION.SDK_INT >= 31 ? new WindowInsetsCompatImpl31(rootInsets) : Build.VERSION.SDK_INT >= 30 ? new WindowInsetsCompatImpl30(rootInsets) : Build.VERSION.SDK_INT >= 29 ? new WindowInsetsCompatImpl29(rootInsets) : new WindowInsetsCompatImpl20(rootInsets)).build() : null;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Before the first layout nothing animates: the insets are only recorded as the new
        // baseline and passed through.
        if (!view.isLaidOut()) {
            this.lastInsets = ViewInsets.of(windowInsets, view);
            if (view.getTag(R.id.tag_on_apply_window_listener) != null) {
                return windowInsets;
            }
            return view.onApplyWindowInsets(windowInsets);
        }
        ViewInsets targetInsets = ViewInsets.of(windowInsets, view);
        InsetsFields targetFields = targetInsets.fields;
        // A missing baseline falls back to the root insets; if those are null too, the target
        // becomes the baseline with no animation.
        if (this.lastInsets == null) {
            int flags = DebugFlags.FLAGS;
            this.lastInsets = WindowInsetsHelper.getRootInsets(view);
        }
        if (this.lastInsets == null) {
            this.lastInsets = targetInsets;
            if (view.getTag(R.id.tag_on_apply_window_listener) != null) {
                return windowInsets;
            }
            return view.onApplyWindowInsets(windowInsets);
        }
        WindowInsetsHolder callback = InsetsUtils.getCallback(view);
        // Insets that the callback has already dispatched are passed through without animating and
        // without updating lastInsets.
        if (callback != null && Objects.equals(callback.dispatchedInsets, targetInsets)) {
            if (view.getTag(R.id.tag_on_apply_window_listener) != null) {
                return windowInsets;
            }
            return view.onApplyWindowInsets(windowInsets);
        }
        int[] showingTypes = new int[1];
        int[] hidingTypes = new int[1];
        ViewInsets startInsets = this.lastInsets;
        // Sort every inset type into growing (showing) or shrinking (hiding).
        for (int type = 1; type <= 512; type <<= 1) {
            Insets target = targetFields.getInsets(type);
            Insets start = startInsets.fields.getInsets(type);
            boolean allSmaller = target.left <= start.left && target.top <= start.top && target.right <= start.right && target.bottom <= start.bottom;
            boolean allLarger = target.left >= start.left && target.top >= start.top && target.right >= start.right && target.bottom >= start.bottom;
            if (allSmaller != allLarger) {
                if (!allSmaller) {
                    showingTypes[0] = showingTypes[0] | type;
                } else {
                    hidingTypes[0] = hidingTypes[0] | type;
                }
            }
        }
        int showing = showingTypes[0];
        int hiding = hidingTypes[0];
        int animatingTypes = showing | hiding;
        // When no type changed, the target is stored and the insets are passed through.
        if (animatingTypes == 0) {
            this.lastInsets = targetInsets;
            if (view.getTag(R.id.tag_on_apply_window_listener) != null) {
                return windowInsets;
            }
            return view.onApplyWindowInsets(windowInsets);
        }
        ViewInsets previousInsets = this.lastInsets;
        // The interpolator is chosen in priority order: type 8 showing, then type 8 hiding, then
        // showing of any bit in 519 (1, 2, 4, 512), then hiding of any of those bits, else null.
        // The duration is 160 ms whenever type 8 animates, otherwise 250 ms.
        Interpolator interpolator = (showing & 8) != 0 ? InsetsUtils.IME_SHOW_INTERPOLATOR : (hiding & 8) != 0 ? InsetsUtils.IME_HIDE_INTERPOLATOR : (showing & 519) != 0 ? InsetsUtils.BARS_SHOW_INTERPOLATOR : (hiding & 519) != 0 ? InsetsUtils.BARS_HIDE_INTERPOLATOR : null;
        InsetsAnimationCompat animation = new InsetsAnimationCompat(animatingTypes, interpolator, (animatingTypes & 8) != 0 ? 160L : 250L);
        animation.impl.setFraction(0.0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(animation.impl.getDurationMillis());
        Insets targetTypeInsets = targetFields.getInsets(animatingTypes);
        Insets previousTypeInsets = previousInsets.fields.getInsets(animatingTypes);
        // The bounds take, side by side, the minimum and maximum of the previous and target insets
        // over all animating types combined.
        Insets lowerBound = Insets.of(Math.min(targetTypeInsets.left, previousTypeInsets.left), Math.min(targetTypeInsets.top, previousTypeInsets.top), Math.min(targetTypeInsets.right, previousTypeInsets.right), Math.min(targetTypeInsets.bottom, previousTypeInsets.bottom));
        Insets upperBound = Insets.of(Math.max(targetTypeInsets.left, previousTypeInsets.left), Math.max(targetTypeInsets.top, previousTypeInsets.top), Math.max(targetTypeInsets.right, previousTypeInsets.right), Math.max(targetTypeInsets.bottom, previousTypeInsets.bottom));
        InsetsBounds bounds = new InsetsBounds(lowerBound, upperBound, 13);
        // Prepare is dispatched before the update and end listeners are attached; the update
        // listener gets both the previous and the target insets.
        InsetsUtils.dispatchPrepare(view, animation, targetInsets, false);
        animator.addUpdateListener(new InsetsUpdateListener(animation, targetInsets, previousInsets, animatingTypes, view));
        animator.addListener(new InsetsAnimationEndListener(animation, view));
        InsetsLayoutRunnable layoutRunnable = new InsetsLayoutRunnable(view, animation, bounds, animator);
        PreDrawListener preDrawListener = new PreDrawListener(view, layoutRunnable);
        // The same listener object is registered for pre-draw and for attach-state changes, and it
        // holds the runnable that owns the animator.
        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        view.addOnAttachStateChangeListener(preDrawListener);
        // The baseline jumps to the target now, so a later apply is compared against the
        // animation's end state.
        this.lastInsets = targetInsets;
        if (view.getTag(R.id.tag_on_apply_window_listener) != null) {
            return windowInsets;
        }
        return view.onApplyWindowInsets(windowInsets);
    }
}
