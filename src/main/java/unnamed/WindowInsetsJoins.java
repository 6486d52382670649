package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Map;
import java.util.WeakHashMap;

// The androidx.core names WindowInsetsAnimator (a copy of WindowInsetsAnimationCompat.Impl21's
// OnApplyWindowInsetsListener) uses under its own names: the real WindowInsetsCompat
// and Insets where they fit, and minimal classes for the animation's internals.

/** androidx.core's WindowInsetsCompat as the animator keeps it: fields holds its insets by type. */
final class ViewInsets {
    public final InsetsFields fields;

    ViewInsets(InsetsFields fields) {
        this.fields = fields;
    }

    /** WindowInsetsCompat.toWindowInsetsCompat(insets, view). */
    static ViewInsets of(WindowInsets insets, View view) {
        return new ViewInsets(new InsetsFields(WindowInsetsCompat.toWindowInsetsCompat(insets, view)));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ViewInsets && fields.equals(((ViewInsets) other).fields);
    }

    @Override
    public int hashCode() {
        return fields.hashCode();
    }
}

/** The insets of a WindowInsetsCompat by type mask (its Impl). */
final class InsetsFields {
    public final WindowInsetsCompat insets;

    InsetsFields(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    Insets getInsets(int typeMask) {
        return insets.getInsets(typeMask);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InsetsFields && insets.equals(((InsetsFields) other).insets);
    }

    @Override
    public int hashCode() {
        return insets.hashCode();
    }
}

/** WindowInsetsCompat.Builder (its BuilderImpl per API level): build gives a copy of the insets it was made from. */
abstract class InsetsBuilderBase {
    private final ViewInsets insets;

    InsetsBuilderBase(ViewInsets insets) {
        this.insets = insets;
    }

    ViewInsets build() {
        return new ViewInsets(new InsetsFields(new WindowInsetsCompat(insets.fields.insets)));
    }
}

final class WindowInsetsCompatImpl20 extends InsetsBuilderBase {
    WindowInsetsCompatImpl20(ViewInsets insets) {
        super(insets);
    }
}

final class WindowInsetsCompatImpl29 extends InsetsBuilderBase {
    WindowInsetsCompatImpl29(ViewInsets insets) {
        super(insets);
    }
}

final class WindowInsetsCompatImpl30 extends InsetsBuilderBase {
    WindowInsetsCompatImpl30(ViewInsets insets) {
        super(insets);
    }
}

final class WindowInsetsCompatImpl31 extends InsetsBuilderBase {
    WindowInsetsCompatImpl31(ViewInsets insets) {
        super(insets);
    }
}

final class WindowInsetsCompatImpl34 extends InsetsBuilderBase {
    WindowInsetsCompatImpl34(ViewInsets insets) {
        super(insets);
    }
}

final class WindowInsetsCompatImpl35 extends InsetsBuilderBase {
    WindowInsetsCompatImpl35(ViewInsets insets) {
        super(insets);
    }
}

final class WindowInsetsCompatImpl36 extends InsetsBuilderBase {
    WindowInsetsCompatImpl36(ViewInsets insets) {
        super(insets);
    }
}

/** ViewCompat.getRootWindowInsets, wrapped. */
final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    static ViewInsets getRootInsets(View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        return insets == null ? null : new ViewInsets(new InsetsFields(insets));
    }
}

/** The debug flags the copy reads (none set). */
final class DebugFlags {
    static final int FLAGS = 0;

    private DebugFlags() {
    }
}

/** WindowInsetsAnimationCompat.Callback as the copy reads it: the insets it last dispatched; told of an animation's start. */
class WindowInsetsHolder {
    public ViewInsets dispatchedInsets;

    void onPrepare(InsetsAnimationCompat animation) {
    }
}

/** WindowInsetsAnimationCompat's animation: the animating types, its interpolator and duration, and the fraction played (impl). */
final class InsetsAnimationCompat {
    /** The played fraction and the duration. */
    static final class Impl {
        private final long durationMillis;
        private float fraction;

        Impl(long durationMillis) {
            this.durationMillis = durationMillis;
        }

        void setFraction(float fraction) {
            this.fraction = fraction;
        }

        float getFraction() {
            return fraction;
        }

        long getDurationMillis() {
            return durationMillis;
        }
    }

    public final int typeMask;
    public final Interpolator interpolator;
    public final Impl impl;

    InsetsAnimationCompat(int typeMask, Interpolator interpolator, long durationMillis) {
        this.typeMask = typeMask;
        this.interpolator = interpolator;
        this.impl = new Impl(durationMillis);
    }
}

/** WindowInsetsAnimationCompat.BoundsCompat: the lower and upper insets of an animation. */
final class InsetsBounds {
    public final Insets lowerBound;
    public final Insets upperBound;

    InsetsBounds(Insets lowerBound, Insets upperBound, int flags) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }
}

/** Impl21's statics: the view's callback, the interpolators, and the prepare dispatch. */
final class InsetsUtils {
    static final Interpolator IME_SHOW_INTERPOLATOR = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);
    static final Interpolator IME_HIDE_INTERPOLATOR = new PathInterpolator(0.4f, 0.0f, 1.0f, 1.0f);
    static final Interpolator BARS_SHOW_INTERPOLATOR = new DecelerateInterpolator();
    static final Interpolator BARS_HIDE_INTERPOLATOR = new DecelerateInterpolator();

    /** The callback set for a view (none unless one is set). */
    static final Map<View, WindowInsetsHolder> callbacks = new WeakHashMap<>();

    private InsetsUtils() {
    }

    static WindowInsetsHolder getCallback(View view) {
        return callbacks.get(view);
    }

    static void dispatchPrepare(View view, InsetsAnimationCompat animation, ViewInsets insets, boolean stopDispatch) {
        WindowInsetsHolder callback = getCallback(view);
        if (callback != null) {
            callback.dispatchedInsets = insets;
            callback.onPrepare(animation);
        }
    }
}

/** Moves the animation's fraction with the animator. */
final class InsetsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final InsetsAnimationCompat animation;

    InsetsUpdateListener(InsetsAnimationCompat animation, ViewInsets targetInsets, ViewInsets startInsets, int types, View view) {
        this.animation = animation;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        animation.impl.setFraction(animator.getAnimatedFraction());
    }
}

/** Ends the animation at its full fraction. */
final class InsetsAnimationEndListener extends AnimatorListenerAdapter {
    private final InsetsAnimationCompat animation;

    InsetsAnimationEndListener(InsetsAnimationCompat animation, View view) {
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        animation.impl.setFraction(1.0f);
    }
}

/** Starts the animator (after the pre-draw). */
final class InsetsLayoutRunnable implements Runnable {
    private final ValueAnimator animator;

    InsetsLayoutRunnable(View view, InsetsAnimationCompat animation, InsetsBounds bounds, ValueAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.start();
    }
}

/** OneShotPreDrawListener: runs the runnable once at the next pre-draw, and drops itself when the view detaches first. */
final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    private final View view;
    private final Runnable runnable;
    private ViewTreeObserver observer;

    PreDrawListener(View view, Runnable runnable) {
        this.view = view;
        this.runnable = runnable;
        this.observer = view.getViewTreeObserver();
    }

    @Override
    public boolean onPreDraw() {
        removeListener();
        runnable.run();
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        observer = v.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        removeListener();
    }

    private void removeListener() {
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
    }
}
