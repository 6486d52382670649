/*
 * Compose content lambda that takes a drawer state, projects a rotated rectangle into four screen
 * corners and chooses which composables to emit. It stores the drawer's packed size in progress,
 * derives a scale from its width, a turn theta from angle and a second angle psi from radius, and
 * calls projectCorner for each corner. It adds an edge strip when sin theta is not near zero.
 * While width is below 1, the corners can be blended with the given points. They then reach
 * CardFooter, CardHeader or CardArtwork through remembered factories, each in its own replace
 * group, and CardHint is added when showHint is true.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class SwipeArcDrawer implements Scheduler {
    public final BitmapResult gestureBackground;
    public final List points;
    public final BitmapResult endBrush;
    public final long duration;
    public final MutableState progress;
    public final FloatState angle;
    public final FloatState radius;
    public final FloatState width;
    public final MutableState showHint;
    /**
     * Parameters are stored under other names: pivot goes into the angle field, the angle
     * parameter into radius, and bounce into gestureBackground. The body reads angle as the turn
     * and radius as psi.
     */
    public SwipeArcDrawer(BitmapResult bounce, List points, BitmapResult endBrush, long duration, MutableState progress, FloatState pivot, FloatState angle, FloatState width, MutableState showHint){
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
        // Compose change bits: when the drawer's bits are still unknown, the composer is asked and
        // 4 is recorded if the drawer changed, 2 if not. shouldExecute receives false when the
        // masked bits are exactly 18, plus bit 0 as the force flag, and a skipped body ends with
        // skipToGroupEnd.
        if ((changed & 6) == 0) {
            changed |= composer.changed(drawer) ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            // The long holds two floats, x in the high 32 bits and y in the low 32. They are
            // repacked unchanged into an Offset, so progress ends up holding this size; a 400 by
            // 300 size stays (400, 300).
            float x = Float.intBitsToFloat((int) (size >> 32));
            float y = Float.intBitsToFloat((int) (size & 0xffffffffL));
            this.progress.setValue(new Offset((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL));
            if (!Offset.c(((Offset) this.progress.getValue()).a, 0L)) {
                BitmapResult artwork = this.gestureBackground;
                if (artwork != null) {
                    // scale is 0.38 of the x value read back from progress, so a width of 400
                    // gives 152.
                    double scale = Float.intBitsToFloat((int) (((Offset) this.progress.getValue()).a >> 32)) * 0.38F;
                    double radii = scale / (DocFormat.Id1.U / DocFormat.Id1.V);
                    double turn = this.angle.getFloatValue();
                    // Half width and half height, 200 and 150 for a 400 by 300 size, passed to
                    // every projectCorner call.
                    double hw = Float.intBitsToFloat((int) (((Offset) this.progress.getValue()).a >> 32)) / 2.0F;
                    double hh = Float.intBitsToFloat((int) (((Offset) this.progress.getValue()).a & 0xffffffffL)) / 2.0F;
                    // Unlike the turn, psi goes into cos and sin as is, in radians.
                    double psi = this.radius.getFloatValue();
                    double a = scale * 3.0;
                    // the angle state holds the rotation in units of pi
                    double theta = turn * 3.141592653589793;
                    double cosϕ = Math.cos(theta);
                    double sinϕ = Math.sin(theta);
                    double cosΨ = Math.cos(psi);
                    double sinΨ = Math.sin(psi);
                    // inset and a are fixed multiples of scale, so the projection grows and
                    // shrinks with the width.
                    double inset = 0.0089 * scale;
                    boolean flip;
                    // A negative cosϕ sets flip. For example, angle 0.75 gives a theta of about
                    // 2.356 and a cosine of about -0.707. flip negates the step passed for the
                    // outline corners and reverses their left-right order.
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
                    // The corner signs run (-1,-1), (1,-1), (1,1), (-1,1), walking round the
                    // rectangle in one direction.
                    buffer[0] = CardFlowKt.projectCorner(scale, cosϕ, sinϕ, radii, cosΨ, sinΨ, a, hw, hh, -1.0, -1.0, stepTheta);
                    buffer[1] = CardFlowKt.projectCorner(scale, cosϕ, sinϕ, radii, cosΨ, sinΨ, a, hw, hh, 1.0, -1.0, stepTheta);
                    buffer[2] = CardFlowKt.projectCorner(scale, cosϕ, sinϕ, radii, cosΨ, sinΨ, a, hw, hh, 1.0, 1.0, stepTheta);
                    buffer[3] = CardFlowKt.projectCorner(scale, cosϕ, sinϕ, radii, cosΨ, sinΨ, a, hw, hh, -1.0, 1.0, stepTheta);
                    CardOutline path;
                    if(flip){
                        // The flipped order 1, 0, 3, 2 swaps the x sign at each position,
                        // mirroring the walk; the flip flag goes into the outline as well.
                        path = new CardOutline(Arrays.asList(buffer[1], buffer[0], buffer[3], buffer[2]), true);
                    } else {
                        path = new CardOutline(Arrays.asList(buffer[0], buffer[1], buffer[2], buffer[3]), false);
                    }
                    // edge of the card, only while it is visibly rotated
                    List vertical;
                    // When sinϕ is near zero, that is when the turn is close to a whole multiple
                    // of pi, no edge strip is built and the footer group stays empty.
                    if(Math.abs(sinϕ) < 1e-06){
                        vertical = null;
                    } else {
                        // side is +1 or -1, following the sign of sinϕ, and fixes x for all four
                        // edge points, which differ only in the signs of extent and inset.
                        double side = sinϕ > 0.0 ? 1.0 : -1.0;
                        Point[] ticks = new Point[4];
                        // extent is 1 minus the ratio 2*scale*0.0371.../radii clamped to 0..0.9,
                        // so it lies between 0.1 and 1; a ratio of 0.2 gives 0.8.
                        double extent = 1.0 - Math.max(0.0, Math.min(0.9, 2.0 * scale * 0.037149532710280375 / radii));
                        ticks[0] = CardFlowKt.projectCorner(scale, cosϕ, sinϕ, radii, cosΨ, sinΨ, a, hw, hh, side, -extent, inset);
                        ticks[1] = CardFlowKt.projectCorner(scale, cosϕ, sinϕ, radii, cosΨ, sinΨ, a, hw, hh, side, -extent, -inset);
                        ticks[2] = CardFlowKt.projectCorner(scale, cosϕ, sinϕ, radii, cosΨ, sinΨ, a, hw, hh, side, extent, -inset);
                        ticks[3] = CardFlowKt.projectCorner(scale, cosϕ, sinϕ, radii, cosΨ, sinΨ, a, hw, hh, side, extent, inset);
                        vertical = Arrays.asList(ticks);
                    }
                    double verticalLen = 2.0 * scale * 0.037149532710280375;
                    boolean showArtwork;
                    // scale appears on both sides, so for a positive scale this holds when |cosϕ|
                    // is at least about 0.0743. Near a quarter turn, both artwork groups are left
                    // empty.
                    if(Math.abs(cosϕ) * scale >= verticalLen){
                        showArtwork = true;
                    } else {
                        showArtwork = false;
                    }
                    Iterable corners = path.b;
                    // Corner points become Offsets packed like the size, with x in the high word
                    // and y in the low word, as floats, so the doubles lose precision here.
                    ArrayList offsets = new ArrayList<>(CollectionUtils.sizeOrDefault(corners, 10));
                    for(Point it : (Iterable<Point>) corners){
                        float px = (float) it.x;
                        float py = (float) it.y;
                        offsets.add(new Offset((long) Float.floatToRawIntBits(px) << 32 | Float.floatToRawIntBits(py) & 0xffffffffL));
                    }
                    // blend from the given points towards the projected corners
                    if(this.width.getFloatValue() < 1.0F){
                        List points = this.points;
                        // Only a list of exactly four points is blended; null or any other count
                        // leaves the projected corners unchanged.
                        if(points != null && points.size() == 4){
                            ArrayList scaled = new ArrayList<>(CollectionUtils.sizeOrDefault(points, 10));
                            Iterator iterator = points.iterator();
                            while(iterator.hasNext()){
                                long packed = ((Offset) iterator.next()).a;
                                float px = Float.intBitsToFloat((int) (packed >> 32));
                                // The points are fractions of the size: (0.5, 0.25) on a 400 by
                                // 300 size becomes (200, 75).
                                float sx = Float.intBitsToFloat((int) (((Offset) this.progress.getValue()).a >> 32)) * px;
                                float py = Float.intBitsToFloat((int) (packed & 0xffffffffL));
                                float sy = Float.intBitsToFloat((int) (((Offset) this.progress.getValue()).a & 0xffffffffL)) * py;
                                scaled.add(new Offset((long) Float.floatToRawIntBits(sx) << 32 | Float.floatToRawIntBits(sy) & 0xffffffffL));
                            }
                            // The blend factor is width, the same value tested against 1.0F above.
                            offsets = CardFlowKt.blendCorners(scaled, offsets, this.width.getFloatValue());
                        }
                    }

                    Object empty = Composer.Companion.getEmpty();
                    // Each branch opens its own replace group, with an empty group when nothing is
                    // emitted, so the slot table keeps a matching shape across recompositions
                    // whichever branch runs.
                    if(vertical == null){
                        composer.startReplaceGroup(1383667763);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1383667764);
                        boolean listChanged = composer.changed(vertical);
                        Object it$iv = composer.rememberedValue();
                        // The factory is rebuilt only when the list changed or nothing has been
                        // remembered yet, shown by the composer's empty sentinel; otherwise the
                        // remembered one is reused.
                        if(listChanged || it$iv == empty) {
                            it$iv = new ComposeFactory(2, vertical);
                            composer.updateRememberedValue(it$iv);
                        }
                        CardScreensKt.CardFooter((Action)it$iv, composer, 0);
                        composer.endReplaceGroup();
                    }
                    // When path.a holds, endBrush replaces the gesture background; if endBrush is
                    // null, artwork becomes null and the header branch runs instead.
                    if(path.a){
                        artwork = this.endBrush;
                    }
                    // Branch order: an empty group when showArtwork is false, the header when
                    // there is no artwork, and CardArtwork otherwise; the last two both remember a
                    // ComposeListFactory over offsets.
                    if(!showArtwork){
                        composer.startReplaceGroup(1383862630);
                        composer.endReplaceGroup();
                    } else if(artwork == null) {
                        composer.startReplaceGroup(1384150558);
                        boolean listChanged = composer.changed(offsets);
                        Object it$iv = composer.rememberedValue();
                        if(listChanged || it$iv == empty) {
                            it$iv = new ComposeListFactory(0, offsets);
                            composer.updateRememberedValue(it$iv);
                        }
                        CardScreensKt.CardHeader((Action)it$iv, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1384058147);
                        boolean listChanged = composer.changed(offsets);
                        Object it$iv = composer.rememberedValue();
                        if(listChanged || it$iv == empty) {
                            it$iv = new ComposeListFactory(0, offsets);
                            composer.updateRememberedValue(it$iv);
                        }
                        CardFlowKt.CardArtwork(artwork, (Action)it$iv, Modifier.Companion, composer, 384);
                        composer.endReplaceGroup();
                    }

                    if((Boolean) this.showHint.getValue()){
                        composer.startReplaceGroup(1384548071);
                        // The hint text depends only on whether endBrush exists: one text says
                        // there is no back side, the other asks for a swipe to turn the card.
                        // duration is passed on to CardHint.
                        String hint = this.endBrush == null ? "Задней стороны нет" : "Проведите пальцем, чтобы перевернуть";
                        CardFlowKt.CardHint(hint, duration, composer, 0);
                        composer.endReplaceGroup();
                    }else {
                        composer.startReplaceGroup(1384910678);
                        composer.endReplaceGroup();
                    }
                }
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
