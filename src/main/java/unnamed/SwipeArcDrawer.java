package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Draws the card projected by its rotation, its edge strip, the front or back artwork and an
 * optional hint.
 */
public final class SwipeArcDrawer implements Scheduler {
    public final BitmapResult gestureBackground;
    public final List points;
    public final BitmapResult endBrush;
    public final long duration;
    public final AnimationState progress;
    public final FloatState angle;
    public final FloatState radius;
    public final FloatState width;
    public final AnimationState showHint;
    /**
     * The states are stored crosswise: pivot goes to angle and angle goes to radius. Callers must
     * keep this argument order.
     */
    public SwipeArcDrawer(BitmapResult bounce, List points, BitmapResult endBrush, long duration, AnimationState progress, FloatState pivot, FloatState angle, FloatState width, AnimationState showHint){
        gestureBackground = bounce;
        this.points = points;
        this.endBrush = endBrush;
        this.duration = duration;
        this.progress = progress;
        this.angle = pivot;
        this.radius  = angle;
        this.width = width;
        this.showHint = showHint;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        DrawerState drawer = (DrawerState) p1;
        Composer composer = (Composer) p2;
        int changed = (Integer) p3;
        long size = drawer.b;
        // If the caller gave no change info for drawer, the composer is asked: 4 marks it changed,
        // 2 unchanged.
        if ((changed & 6) == 0) {
            changed |= composer.f(drawer) ? 4 : 2;
        }
        // The body runs only when the composer does not skip. Otherwise R skips the whole group.
        if (composer.O(changed & 1, (changed & 0x13) != 18)) {
            float x = Size.h(size);
            float y = Size.g(size);
            // The drawer size is written into progress on every pass, with width in the high 32
            // bits and height in the low bits.
            this.progress.setValue(new Offset((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL));
            // A packed value of zero means a 0 x 0 size, and then nothing is drawn.
            if (!Offset.c(((Offset) this.progress.getValue()).a, 0L)) {
                BitmapResult artwork = this.gestureBackground;
                if (artwork != null) {
                    // scale is 38% of the width; for example, a width of 1000 gives 380.
                    double scale = Float.intBitsToFloat((int) (((Offset) this.progress.getValue()).a >> 32)) * 0.38F;
                    double radii = scale / (DocFormat.Id1.U / DocFormat.Id1.V);
                    double turn = this.angle.g();
                    double hw = Float.intBitsToFloat((int) (((Offset) this.progress.getValue()).a >> 32)) / 2.0F;
                    double hh = Float.intBitsToFloat((int) (((Offset) this.progress.getValue()).a & 0xffffffffL)) / 2.0F;
                    double psi = this.radius.g();
                    double a = scale * 3.0;
                    // the angle state holds the rotation in units of pi
                    double theta = turn * 3.141592653589793;
                    double cosϕ = Math.cos(theta);
                    double sinϕ = Math.sin(theta);
                    double cosΨ = Math.cos(psi);
                    double sinΨ = Math.sin(psi);
                    // With scale 380 the inset is about 3.38.
                    double inset = 0.0089 * scale;
                    boolean flip;
                    // A negative cosine means the card is turned past a quarter turn. This
                    // reverses the inset sign and corner order, and later selects endBrush.
                    if(cosϕ < 0.0){
                        flip = true;
                    } else {
                        flip = false;
                    }
                    double stepTheta;
                    if(flip){
                        stepTheta = -inset;
                    } else {
                        stepTheta = inset;
                    }
                    // projected corners of the card
                    Point[] buffer = new Point[4];
                    // The (x, y) pairs walk the card corners in order: (-1,-1), (1,-1), (1,1),
                    // (-1,1).
                    buffer[0] = BuildersKt.n(scale, cosϕ, sinϕ, radii, cosΨ, sinΨ, a, hw, hh, -1.0, -1.0, stepTheta);
                    buffer[1] = BuildersKt.n(scale, cosϕ, sinϕ, radii, cosΨ, sinΨ, a, hw, hh, 1.0, -1.0, stepTheta);
                    buffer[2] = BuildersKt.n(scale, cosϕ, sinϕ, radii, cosΨ, sinΨ, a, hw, hh, 1.0, 1.0, stepTheta);
                    buffer[3] = BuildersKt.n(scale, cosϕ, sinϕ, radii, cosΨ, sinΨ, a, hw, hh, -1.0, 1.0, stepTheta);
                    Path2 path;
                    if(flip){
                        // When flipped, the left and right corners are swapped. The flag stored on
                        // the path picks the back brush below.
                        path = new Path2(ListUtils.S(new Point[] { buffer[1], buffer[0], buffer[3], buffer[2]}), true);
                    } else {
                        path = new Path2(ListUtils.S(new Point[] { buffer[0], buffer[1], buffer[2], buffer[3]}), false);
                    }
                    // edge of the card, only while it is visibly rotated
                    List vertical;
                    // When the sine is near zero the card faces the viewer, so no edge strip is
                    // drawn.
                    if(Math.abs(sinϕ) < 1e-06){
                        vertical = null;
                    } else {
                        // The sign of the sine picks which side edge, x = -1 or x = 1, gets the
                        // strip.
                        double side = sinϕ > 0.0 ? 1.0 : -1.0;
                        Point[] ticks = new Point[4];
                        // The clamp keeps extent between 0.1 and 1, so the strip never collapses
                        // to a point.
                        double extent = 1.0 - ContinuationUtils.A(2.0 * scale * 0.037149532710280375 / radii, 0.0, 0.9);
                        ticks[0] = BuildersKt.n(scale, cosϕ, sinϕ, radii, cosΨ, sinΨ, a, hw, hh, side, -extent, inset);
                        ticks[1] = BuildersKt.n(scale, cosϕ, sinϕ, radii, cosΨ, sinΨ, a, hw, hh, side, -extent, -inset);
                        ticks[2] = BuildersKt.n(scale, cosϕ, sinϕ, radii, cosΨ, sinΨ, a, hw, hh, side, extent, -inset);
                        ticks[3] = BuildersKt.n(scale, cosϕ, sinϕ, radii, cosΨ, sinΨ, a, hw, hh, side, extent, inset);
                        vertical = ListUtils.S(ticks);
                    }
                    double verticalLen = 2.0 * scale * 0.037149532710280375;
                    boolean showArtwork;
                    // Artwork is drawn only while the projected width is at least the edge
                    // thickness. With scale 380 that thickness is about 28.2, so |cos| must be at
                    // least about 0.074.
                    if(Math.abs(cosϕ) * scale >= verticalLen){
                        showArtwork = true;
                    } else {
                        showArtwork = false;
                    }
                    Iterable corners = path.b;
                    ArrayList offsets = new ArrayList<>(CollectionUtils.b0(corners, 10));
                    for(Point it : (Iterable<Point>) corners){
                        float px = (float) it.a;
                        float py = (float) it.b;
                        offsets.add(new Offset((long) Float.floatToRawIntBits(px) << 32 | Float.floatToRawIntBits(py) & 0xffffffffL));
                    }
                    // blend from the given points towards the projected corners
                    if(this.width.g() < 1.0F){
                        List points = this.points;
                        if(points != null && points.size() == 4){
                            ArrayList scaled = new ArrayList<>(CollectionUtils.b0(points, 10));
                            Iterator iterator = points.iterator();
                            while(iterator.hasNext()){
                                long packed = ((Offset) iterator.next()).a;
                                float px = Float.intBitsToFloat((int) (packed >> 32));
                                float sx = Float.intBitsToFloat((int) (((Offset) this.progress.getValue()).a >> 32)) * px;
                                float py = Float.intBitsToFloat((int) (packed & 0xffffffffL));
                                float sy = Float.intBitsToFloat((int) (((Offset) this.progress.getValue()).a & 0xffffffffL)) * py;
                                scaled.add(new Offset((long) Float.floatToRawIntBits(sx) << 32 | Float.floatToRawIntBits(sy) & 0xffffffffL));
                            }
                            offsets = SparkleUtils.d(scaled, offsets, this.width.g());
                        }
                    }

                    Object empty = ComposerCompanion.a;
                    // Every branch opens its own group with a distinct key and closes it, even
                    // when empty, so the group structure stays stable between passes.
                    if(vertical == null){
                        composer.X(1383667763);
                        composer.p(false);
                    } else {
                        composer.X(1383667764);
                        boolean listChanged = composer.h(vertical);
                        Object it$iv = composer.L();
                        // The remembered factory is rebuilt only when the list changed or the slot
                        // is still empty.
                        if(listChanged || it$iv == empty) {
                            it$iv = new ComposeFactory(2, vertical);
                            composer.g0(it$iv);
                        }
                        CardScreensKt.CardFooter((Action)it$iv, composer, 0);
                        composer.p(false);
                    }
                    if(path.a){
                        artwork = this.endBrush;
                    }
                    if(!showArtwork){
                        composer.X(1383862630);
                        composer.p(false);
                    } else if(artwork == null) {
                        composer.X(1384150558);
                        boolean listChanged = composer.h(offsets);
                        Object it$iv = composer.L();
                        if(listChanged || it$iv == empty) {
                            it$iv = new ComposeListFactory(0, offsets);
                            composer.g0(it$iv);
                        }
                        CardScreensKt.CardHeader((Action)it$iv, composer, 0);
                        composer.p(false);
                    } else {
                        composer.X(1384058147);
                        boolean listChanged = composer.h(offsets);
                        Object it$iv = composer.L();
                        if(listChanged || it$iv == empty) {
                            it$iv = new ComposeListFactory(0, offsets);
                            composer.g0(it$iv);
                        }
                        ContinuationUtils.g(artwork, (Action)it$iv, DefaultModifier.b, composer, 384);
                        composer.p(false);
                    }

                    // The first hint text is used when there is no back brush.
                    if((Boolean) this.showHint.getValue()){
                        composer.X(1384548071);
                        String hint = this.endBrush == null ? "Задней стороны нет" : "Проведите пальцем, чтобы перевернуть";
                        long w = Color.b(0.55F, duration);
                        TextUtils.b(hint, CoroutineUtils.H(ThemeStyle.a0.k(Alignments.d0), 0.0F, 0.0F, 0.0F, 7), w, 0L, null, null, 0L, new TextStyle(3), 0L, 0, false, 0, 0, ((Theme)composer.j(LocalColors.a)).l, composer, 0, 0, 130040);
                        composer.p(false);
                    }else {
                        composer.X(1384910678);
                        composer.p(false);
                    }
                }
            }
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
