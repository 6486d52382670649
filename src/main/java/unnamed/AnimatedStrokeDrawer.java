/*
 * Draws an animated four-corner shape into a Compose DrawScope each time it is invoked, reading
 * every animation value from its State fields at draw time. The corner list and the canvas size go
 * through a StrokeBuilder first, and its path, grid, stroke width and mapped points feed up to
 * four optional stages in a fixed order. Those stages are a sweep over a second shape's grid
 * paths, a tinted stroke, a gradient band that moves across the shape, and a burst stage. The
 * burst stage either outlines the whole shape with layered sparkles or traces its perimeter with a
 * moving head and trailing particles. Every stage is scaled by visibility, which is one minus the
 * alpha state, and nothing is drawn unless the main corner list has exactly four entries.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

// Offsets are packed into a long: x as float bits in the high 32 bits, y in the low 32 bits.
public final class AnimatedStrokeDrawer implements Function1 {
    public final StrokeBuilder pathBuilder;
    /**
     * Subtracted from 1 to give visibility; a value of 1 or more hides every stage.
     */
    public final State alphaState;
    public final State ringState;
    public final State glowState;
    /**
     * Corner points of the main shape; invoke draws only when this list holds exactly four
     * entries.
     */
    public final List points;
    public final StrokeBuilder trailBuilder;
    public final State trailLengthState;
    public final State sparkleState;
    public final State burstState;
    public final long color;
    /**
     * Corner points for the sweep stage only; that stage is skipped unless this list also holds
     * four entries.
     */
    public final List trailPoints;

    public AnimatedStrokeDrawer(List points, State alphaState, StrokeBuilder pathBuilder, State glowState, State sparkleState, List trailPoints, StrokeBuilder trailBuilder, State trailLengthState, long color, State ringState, State burstState) {
        this.points = points;
        this.alphaState = alphaState;
        this.pathBuilder = pathBuilder;
        this.glowState = glowState;
        this.sparkleState = sparkleState;
        this.trailPoints = trailPoints;
        this.trailBuilder = trailBuilder;
        this.trailLengthState = trailLengthState;
        this.color = color;
        this.ringState = ringState;
        this.burstState = burstState;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        List corners = this.points;
        if (corners.size() == 4) {
            // Example: an alpha of 0.25 gives a visibility of 0.75. Zero or less skips every stage
            // below.
            float visibility = 1.0f - ((Number) this.alphaState.getValue()).floatValue();
            if (!(visibility <= 0.0f)) {
                long size = DrawOps.size(drawScope);
                StrokeBuilder strokeBuilder = this.pathBuilder;
                // The builder must be updated for this size before its path, grid or mapped points
                // are read below.
                strokeBuilder.update(corners, size);
                float glow = ((Number) this.glowState.getValue()).floatValue();
                float sparkle = ((Number) this.sparkleState.getValue()).floatValue();
                long color = this.color;
                // The sweep stage runs only while the sparkle value is positive.
                if (sparkle > 0.0f) {
                    List trailCorners = this.trailPoints;
                    if (trailCorners.size() == 4) {
                        long trailSize = DrawOps.size(drawScope);
                        StrokeBuilder trailBuilder = this.trailBuilder;
                        // The second shape gets its own builder, so its grid paths are separate
                        // from the main stroke path.
                        trailBuilder.update(trailCorners, trailSize);
                        List mapped = trailBuilder.mappedPoints();
                        Pair grid = trailBuilder.grid;
                        // A null grid raises an UninitializedPropertyAccessException naming the
                        // field; the throw null after it is never reached.
                        if (grid == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("grid");
                            throw null;
                        }
                        float time = ((Number) this.trailLengthState.getValue()).floatValue();
                        // The sparkle value is scaled by visibility; for example, 0.8 sparkle at
                        // 0.5 visibility gives 0.4.
                        float sparkleAlpha = ((Number) this.sparkleState.getValue()).floatValue() * visibility;
                        List items = SparkleUtils.ITEMS;
                        if (!(sparkleAlpha <= 0.0f)) {
                            if (mapped.size() == 4) {
                                // The strength is the sparkle alpha times the fixed factor; a
                                // sparkle alpha of 1 gives about 0.36.
                                float sparkleStrength = sparkleAlpha * 0.35971224f;
                                // This is the length of the diagonal from mapped corner 0 to
                                // corner 2; a shape whose diagonal is zero draws no sweep.
                                if (!((float) Math.hypot(Float.intBitsToFloat((int) (((Offset) mapped.get(2)).getPackedValue() >> 32))
                                        - Float.intBitsToFloat((int) (((Offset) mapped.get(0)).getPackedValue() >> 32)),
                                        Float.intBitsToFloat((int) (((Offset) mapped.get(2)).getPackedValue() & 0xffffffffL))
                                        - Float.intBitsToFloat((int) (((Offset) mapped.get(0)).getPackedValue() & 0xffffffffL))) <= 0.0f)) {
                                    // The pulse follows 0.5 − 0.5·cos(2π·t/1250), which runs from
                                    // 0 to 1 and back every 1250 time units; t = 0 gives 0 and t =
                                    // 625 gives 1.
                                    float pulse = (float) (0.5 - (float) Math.cos(time / 1250.0f * 6.2831855f) * 0.5);
                                    Path firstPath = (Path) grid.getFirst();
                                    // The sweep position repeats every 1600 time units and runs
                                    // from −0.5 up to 1.5, so it starts and ends outside the
                                    // shape; t = 800 gives 0.5.
                                    float sweep = time % 1600.0f / 1600.0f * 2.0f + -0.5f;
                                    // Both grid paths get the same pulse, strength and sweep, and
                                    // differ only in the final flag: true for the first path,
                                    // false for the second.
                                    SparkleUtils.drawSweep(drawScope, firstPath, mapped, pulse, sparkleStrength, color, sweep, true);
                                    SparkleUtils.drawSweep(drawScope, (Path) grid.getSecond(), mapped, pulse, sparkleStrength, color, sweep, false);
                                }
                            }
                        }
                    }
                }
                // The stroke alpha is the ring value times visibility; for example, 0.5 × 0.8
                // gives 0.4.
                float strokeAlpha = ((Number) this.ringState.getValue()).floatValue();
                if (strokeAlpha > 0.0f) {
                    Path path = strokeBuilder.path;
                    // As with the grid, a null path throws; the path should have been set by the
                    // update call above.
                    if (path == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("path");
                        throw null;
                    }
                    DrawOps.drawPath(drawScope, path, Painting.withAlpha(strokeAlpha * visibility, color), null, 28);
                }
                if (glow > 0.0f) {
                    // The band position is glow·2.1 − 0.55, so glow 0 gives −0.55 and glow 1 gives
                    // 1.55, and the band enters and leaves from outside the edges.
                    float sweepPosition = glow * 2.1f + -0.55f;
                    // The first point is interpolated along the edge from mapped corner 0 to
                    // corner 3 at the band position.
                    float firstStartX = Float.intBitsToFloat((int) (((Offset) strokeBuilder.mappedPoints().get(0)).getPackedValue() >> 32));
                    float firstX = (Float.intBitsToFloat((int) (((Offset) strokeBuilder.mappedPoints().get(3)).getPackedValue() >> 32))
                            - Float.intBitsToFloat((int) (((Offset) strokeBuilder.mappedPoints().get(0)).getPackedValue() >> 32))) * sweepPosition
                            + firstStartX;
                    float firstStartY = Float.intBitsToFloat((int) (((Offset) strokeBuilder.mappedPoints().get(0)).getPackedValue()
                            & 0xffffffffL));
                    float firstY = (Float.intBitsToFloat((int) (((Offset) strokeBuilder.mappedPoints().get(3)).getPackedValue() & 0xffffffffL))
                            - Float.intBitsToFloat((int) (((Offset) strokeBuilder.mappedPoints().get(0)).getPackedValue() & 0xffffffffL)))
                            * sweepPosition + firstStartY;
                    // The second point is interpolated along the opposite edge, from corner 1 to
                    // corner 2, at the same position; at 0.5 the two points are the midpoints of
                    // these edges.
                    float secondStartX = Float.intBitsToFloat((int) (((Offset) strokeBuilder.mappedPoints().get(1)).getPackedValue() >> 32));
                    float secondX = (Float.intBitsToFloat((int) (((Offset) strokeBuilder.mappedPoints().get(2)).getPackedValue() >> 32))
                            - Float.intBitsToFloat((int) (((Offset) strokeBuilder.mappedPoints().get(1)).getPackedValue() >> 32))) * sweepPosition
                            + secondStartX;
                    float secondStartY = Float.intBitsToFloat((int) (((Offset) strokeBuilder.mappedPoints().get(1)).getPackedValue()
                            & 0xffffffffL));
                    float secondY = (Float.intBitsToFloat((int) (((Offset) strokeBuilder.mappedPoints().get(2)).getPackedValue() & 0xffffffffL))
                            - Float.intBitsToFloat((int) (((Offset) strokeBuilder.mappedPoints().get(1)).getPackedValue() & 0xffffffffL)))
                            * sweepPosition + secondStartY;
                    float dx = secondX - firstX;
                    float dy = secondY - firstY;
                    // When the two points coincide the length is zero, and skipping the band
                    // avoids dividing by zero in the offsets below.
                    float length = (float) Math.hypot(dx, dy);
                    if (length > 0.0f) {
                        float width = strokeBuilder.strokeWidth;
                        // The offset (offsetX, offsetY) = (−dy, dx)/length·strokeWidth is
                        // perpendicular to the line between the points. For points (0,0) and
                        // (10,0) with a width of 4, the centre is (5,0), offsetX is 0 and offsetY
                        // is 4.
                        float offsetY = dx / length * width;
                        float centerX = (firstX + secondX) / 2.0f;
                        float centerY = (firstY + secondY) / 2.0f;
                        float offsetX = -dy / length * width;
                        Path path = strokeBuilder.path;
                        if (path == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("path");
                            throw null;
                        }
                        // The stops run transparent, then white at visibility·0.38, then
                        // transparent, so the band is brightest midway between its two ends.
                        Pair[] stops = new Pair[3];
                        long edgeColor = Painting.TRANSPARENT;
                        stops[0] = new Pair(0.0f, Painting.boxColor(edgeColor));
                        long middleColor = Painting.withAlpha(visibility * 0.38f, Painting.WHITE);
                        stops[1] = new Pair(0.5f, Painting.boxColor(middleColor));
                        stops[2] = new Pair(1.0f, Painting.boxColor(edgeColor));
                        // The gradient runs from centre − offset to centre + offset, across the
                        // line joining the two points. In the example above that is from (5,−4) to
                        // (5,4).
                        long startXBits = Float.floatToRawIntBits(centerX - offsetX);
                        DrawOps.drawPath(drawScope, path,
                                DrawOps.linearGradient(stops, Float.floatToRawIntBits(centerY - offsetY) & 0xffffffffL | startXBits << 32,
                                (long) Float.floatToRawIntBits(centerX + offsetX) << 32
                                | Float.floatToRawIntBits(centerY + offsetY) & 0xffffffffL), 0.0f, null, 12, 28);
                    }
                }
                // A burst of 1.4 or more draws the finished outline; a burst between 0 and 1.4
                // draws the tracing stage; zero or less draws nothing here.
                float burst = ((Number) this.burstState.getValue()).floatValue();
                if (burst >= 1.4f) {
                    List outline = strokeBuilder.mappedPoints();
                    // The unit scales every burst size by visibility; a visibility of 0.5 gives
                    // 10.
                    float unit = visibility * 20.0f;
                    List items = SparkleUtils.ITEMS;
                    if (outline.size() == 4) {
                        // The outline is a closed path through mapped corners 0, 1, 2 and 3 in
                        // that order.
                        Path outlinePath = AndroidPath_androidKt.Path();
                        outlinePath.moveTo(Float.intBitsToFloat((int) (((Offset) outline.get(0)).getPackedValue() >> 32)),
                                Float.intBitsToFloat((int) (((Offset) outline.get(0)).getPackedValue() & 0xffffffffL)));
                        for (int i = 1; i < 4; i++) {
                            outlinePath.lineTo(Float.intBitsToFloat((int) (((Offset) outline.get(i)).getPackedValue() >> 32)),
                                    Float.intBitsToFloat((int) (((Offset) outline.get(i)).getPackedValue() & 0xffffffffL)));
                        }
                        outlinePath.close();
                        // Mode 0 is used for the full outline. The three layers go from the
                        // largest first argument to the smallest with a rising second argument,
                        // and a white stroke of width unit·0.38 goes on top.
                        SparkleLayer sparkleLayer = new SparkleLayer(drawScope, outlinePath, color, unit, 0);
                        sparkleLayer.drawLayer(3.0f, 0.13f);
                        sparkleLayer.drawLayer(1.6f, 0.28f);
                        sparkleLayer.drawLayer(1.0f, 0.7f);
                        DrawOps.drawPath(drawScope, outlinePath, Painting.withAlpha(0.85f, Painting.WHITE), DrawOps.stroke(unit * 0.38f, 1, 1), 20);
                    }
                } else if (burst > 0.0f) {
                    List outline = strokeBuilder.mappedPoints();
                    float unit = visibility * 20.0f;
                    List items = SparkleUtils.ITEMS;
                    if (outline.size() == 4) {
                        // Closed loop starting and ending at the last corner.
                        List ring = Arrays.asList(new Offset[]{(Offset) outline.get(3), (Offset) outline.get(0), (Offset) outline.get(1),
                                (Offset) outline.get(2), (Offset) outline.get(3)});
                        // These are the lengths of the ring's four edges and their sum, which the
                        // trace and the particle placement below both use.
                        float[] segmentLengths = new float[4];
                        float perimeter = 0.0f;
                        for (int i = 0; i < 4; i++) {
                            segmentLengths[i] = (float) Math.hypot(Float.intBitsToFloat((int) (((Offset) ring.get(i + 1)).getPackedValue() >> 32))
                                    - Float.intBitsToFloat((int) (((Offset) ring.get(i)).getPackedValue() >> 32)),
                                    Float.intBitsToFloat((int) (((Offset) ring.get(i + 1)).getPackedValue() & 0xffffffffL))
                                    - Float.intBitsToFloat((int) (((Offset) ring.get(i)).getPackedValue() & 0xffffffffL)));
                            perimeter += segmentLengths[i];
                        }
                        // A zero perimeter, where all corners coincide, skips the stage and avoids
                        // dividing by zero.
                        if (!(perimeter <= 0.0f)) {
                            // The burst is clamped to 1, so from 1 up to 1.4 the whole perimeter
                            // stays traced. For example, a perimeter of 400 with a burst of 0.3
                            // gives 120.
                            float traced = RangesKt.coerceIn(burst, 0.0f, 1.0f) * perimeter;
                            Path tracePath = AndroidPath_androidKt.Path();
                            tracePath.moveTo(Float.intBitsToFloat((int) (((Offset) ring.get(0)).getPackedValue() >> 32)),
                                    Float.intBitsToFloat((int) (((Offset) ring.get(0)).getPackedValue() & 0xffffffffL)));
                            float headX = Float.intBitsToFloat((int) (((Offset) ring.get(0)).getPackedValue() >> 32));
                            float headY = Float.intBitsToFloat((int) (((Offset) ring.get(0)).getPackedValue() & 0xffffffffL));
                            float walked = 0.0f;
                            int segment = 0;
                            // Follow the ring up to the traced length; the end point is the head of the trace.
                            while (segment < 4) {
                                float length = segmentLengths[segment];
                                float reached = walked + length;
                                // If the whole segment fits within the traced length, its end
                                // corner is appended and becomes the head. For a square with side
                                // 100 and a traced length of 120, segment 0 (reaching 100) fits,
                                // and segment 1 stops at fraction (120−100)/100 = 0.2.
                                if (reached <= traced) {
                                    segment++;
                                    tracePath.lineTo(Float.intBitsToFloat((int) (((Offset) ring.get(segment)).getPackedValue() >> 32)),
                                            Float.intBitsToFloat((int) (((Offset) ring.get(segment)).getPackedValue() & 0xffffffffL)));
                                    headX = Float.intBitsToFloat((int) (((Offset) ring.get(segment)).getPackedValue() >> 32));
                                    headY = Float.intBitsToFloat((int) (((Offset) ring.get(segment)).getPackedValue() & 0xffffffffL));
                                    walked = reached;
                                    continue;
                                }
                                // The head stops partway along the segment. When the traced length
                                // covers the whole perimeter, the loop instead ends after four
                                // segments, with the head on ring[4], which is corner 3.
                                float fraction = RangesKt.coerceIn((traced - walked) / length, 0.0f, 1.0f);
                                float segmentStartX = Float.intBitsToFloat((int) (((Offset) ring.get(segment)).getPackedValue() >> 32));
                                int next = segment + 1;
                                headX = segmentStartX + (Float.intBitsToFloat((int) (((Offset) ring.get(next)).getPackedValue()
                                        >> 32)) - Float.intBitsToFloat((int) (((Offset) ring.get(segment)).getPackedValue() >> 32))) * fraction;
                                float segmentStartY = Float.intBitsToFloat((int) (((Offset) ring.get(segment)).getPackedValue()
                                        & 0xffffffffL));
                                headY = (Float.intBitsToFloat((int) (((Offset) ring.get(next)).getPackedValue() & 0xffffffffL))
                                        - Float.intBitsToFloat((int) (((Offset) ring.get(segment)).getPackedValue() & 0xffffffffL))) * fraction
                                        + segmentStartY;
                                tracePath.lineTo(headX, headY);
                                break;
                            }
                            // Mode 1 is used for the partial trace, with six layers instead of
                            // three, again from the largest first argument to the smallest.
                            SparkleLayer sparkleLayer = new SparkleLayer(drawScope, tracePath, color, unit, 1);
                            sparkleLayer.drawLayer(7.0f, 0.045f);
                            sparkleLayer.drawLayer(5.0f, 0.07f);
                            sparkleLayer.drawLayer(3.4f, 0.105f);
                            sparkleLayer.drawLayer(2.3f, 0.16f);
                            sparkleLayer.drawLayer(1.6f, 0.26f);
                            sparkleLayer.drawLayer(1.0f, 0.7f);
                            DrawOps.drawPath(drawScope, tracePath, Painting.withAlpha(0.85f, Painting.WHITE), DrawOps.stroke(unit * 0.38f, 1, 1), 20);
                            long head = (long) Float.floatToRawIntBits(headX) << 32
                                    | Float.floatToRawIntBits(headY) & 0xffffffffL;
                            // The sign of burst − 1: positive after the trace completes, 0 exactly
                            // at completion, −1 while it is still moving.
                            int overshoot = burst > 1.0f ? 1 : burst == 1.0f ? 0 : -1;
                            // The last particle step is the truncated min(burst, 1)·45, so it is
                            // at most 45; one step is 1/45 of the perimeter.
                            int lastStep = (int) ((overshoot > 0 ? 1.0f : burst) * 45.0f);
                            int segmentIndex = 0;
                            // Only steps from the last 0.4 of burst get particles. A burst of 0.6
                            // covers steps 9 to 27.
                            int step = Math.max(0, (int) ((burst - 0.4f) * 45.0f));
                            if (step <= lastStep) {
                                while (true) {
                                    float position = step / 45.0f;
                                    // The age runs from 0 when the head has just reached a step to
                                    // 1 after 0.4 more burst. Steps whose age is outside [0,1) are
                                    // skipped; at a burst of 0.6, step 27 has age 0.
                                    float age = (burst - position) / 0.4f;
                                    if (!(age < 0.0f) && !(age >= 1.0f)) {
                                        float target = RangesKt.coerceIn(position, 0.0f, 1.0f) * perimeter;
                                        float covered = 0.0f;
                                        // The spot defaults to ring[4] (corner 3) in case the walk
                                        // passes every segment, as when the target equals the
                                        // perimeter.
                                        long spot = ((Offset) ring.get(4)).getPackedValue();
                                        // The walk places the spot at the target distance along
                                        // the ring, in the same way as the trace loop;
                                        // segmentIndex restarts at 0 for each step.
                                        while (segmentIndex < 4) {
                                            float length = segmentLengths[segmentIndex];
                                            float reached = covered + length;
                                            if (reached <= target) {
                                                segmentIndex++;
                                                covered = reached;
                                                continue;
                                            }
                                            float fraction;
                                            if (length <= 0.0f) {
                                                fraction = 0.0f;
                                            } else {
                                                fraction = RangesKt.coerceIn((target - covered) / length, 0.0f, 1.0f);
                                            }
                                            float startX = Float.intBitsToFloat((int) (((Offset) ring.get(segmentIndex)).getPackedValue()
                                                    >> 32));
                                            int next = segmentIndex + 1;
                                            float spotX = (Float.intBitsToFloat((int) (((Offset) ring.get(next)).getPackedValue() >> 32))
                                                    - Float.intBitsToFloat((int) (((Offset) ring.get(segmentIndex)).getPackedValue() >> 32)))
                                                    * fraction + startX;
                                            float startY = Float.intBitsToFloat((int) (((Offset) ring.get(segmentIndex)).getPackedValue()
                                                    & 0xffffffffL));
                                            float spotY = (Float.intBitsToFloat((int) (((Offset) ring.get(next)).getPackedValue()
                                                    & 0xffffffffL))
                                                    - Float.intBitsToFloat((int) (((Offset) ring.get(segmentIndex)).getPackedValue()
                                                    & 0xffffffffL))) * fraction + startY;
                                            spot = (long) Float.floatToRawIntBits(spotX) << 32
                                                    | Float.floatToRawIntBits(spotY) & 0xffffffffL;
                                            break;
                                        }
                                        // Three pseudo-random particles per step, derived from a hash of step and index.
                                        for (int particle = 0; particle < 3; particle++) {
                                            // The hash is the product sum truncated to an int and
                                            // is fixed per step and particle, so particles keep
                                            // their directions from frame to frame. Bits 20–27
                                            // give the distance and bits 8–17 give the angle.
                                            int hash = (int) (particle * 40503L + step * 2654435761L);
                                            float baseX = Float.intBitsToFloat((int) (spot >> 32));
                                            // The distance runs from 2.2 to 5.6 units, and the
                                            // angle is a/1024 of a full turn.
                                            float distance = ((hash >>> 20 & 0xff) / 255.0f * 3.4f + 2.2f) * unit;
                                            double angle = (hash >>> 8 & 0x3ff) / 1024.0f * 6.2831855f;
                                            // Particles move outward linearly with age, while y
                                            // gains 4·unit·age², so they curve toward larger y
                                            // over time.
                                            float particleX = (float) Math.cos(angle) * distance * age + baseX;
                                            float baseY = Float.intBitsToFloat((int) (spot & 0xffffffffL));
                                            float particleY = 4.0f * unit * age * age
                                                    + ((float) Math.sin(angle) * distance * age + baseY);
                                            // The alpha is (1 − 0.55·age)(1 − age): 1 at age 0,
                                            // about 0.36 at age 0.5, and falling to 0. The radius
                                            // shrinks from 0.3 to 0.16 units.
                                            long particleColor = Painting.withAlpha((1.0f - 0.55f * age) * (1.0f - age), Painting.WHITE);
                                            long xBits = Float.floatToRawIntBits(particleX);
                                            DrawOps.drawCircle(drawScope, particleColor, (0.3f - 0.14f * age) * unit,
                                                    Float.floatToRawIntBits(particleY) & 0xffffffffL | xBits << 32, null, 56);
                                        }
                                    }
                                    // The loop stops after processing lastStep; stepping further
                                    // would place particles ahead of the head.
                                    if (step == lastStep) {
                                        break;
                                    }
                                    step++;
                                    segmentIndex = 0;
                                }
                            }
                            // Head dots are drawn only while the burst is below 1, as a bright
                            // core of 0.7 units inside a faint halo of 1.6 units.
                            if (overshoot < 0) {
                                long baseColor = Painting.WHITE;
                                DrawOps.drawCircle(drawScope, Painting.withAlpha(0.95f, baseColor), unit * 0.7f, head, null, 56);
                                DrawOps.drawCircle(drawScope, Painting.withAlpha(0.3f, baseColor), unit * 1.6f, head, null, 56);
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
