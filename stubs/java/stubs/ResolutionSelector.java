package stubs;

import android.util.Size;

/**
 * Stand-in for CameraX's ResolutionSelector (aspect ratio strategy + resolution strategy). The
 * stand-in camera picks the output size for a scene of w x h: the scene scaled to the bound size's
 * long side (never up), keeping the scene's own proportions.
 */
public final class ResolutionSelector {
    public final AspectRatioStrategy aspect;
    public final ResolutionStrategy strategy;

    public ResolutionSelector(AspectRatioStrategy aspect, ResolutionStrategy strategy) {
        this.aspect = aspect;
        this.strategy = strategy;
    }

    Size pick(int sceneW, int sceneH) {
        Size bound = strategy.boundSize;
        int longSide = Math.max(bound.getWidth(), bound.getHeight());
        int sceneLong = Math.max(sceneW, sceneH);
        if (sceneLong <= longSide) return new Size(sceneW, sceneH);
        double f = (double) longSide / sceneLong;
        return new Size(Math.max(1, (int) Math.round(sceneW * f)), Math.max(1, (int) Math.round(sceneH * f)));
    }
}
