/*
 * Collects static helpers of several kinds, most of them built on one untyped pair class,
 * ColorStop. The largest path picks a document outline. selectBestQuad filters the live, cutout,
 * detector and candidate quads through isAcceptable and lets an "aligner" candidate win early when
 * nothing outranks it. Otherwise it votes with isNearlySame over pairs of sources and passes the
 * winner, with the entries that agree with it, to refineResult for per-corner improvement. The
 * duration helpers pack an amount into one long, with nanoseconds on a clear low bit and
 * milliseconds on a set low bit. Three composables drive a Composer by hand: they record change
 * bits, create or reuse nodes, set them through the SetterKeys lambdas and register restart blocks
 * that compose again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.text.Layout;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.coroutines.Continuation;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ComposeUtils implements UtilityContract {

    public static final ComposeDefaults Companion = new ComposeDefaults(null);
    public static final Scale DefaultScale = new Scale(1.0F, 1.0F);
    /**
     * Shared instance that ColorAnimation.animateColor returns for any spec, and that withDefaults
     * puts in place of the shape when mask bit 2048 is set.
     */
    public static final Tween DefaultTween = new Tween(1);
    public static final float DisabledAlpha = 0.38F;
    public static final ColorRole contentColor = ColorRole.OnSurfaceVariant;
    public static SharedConfig sharedConfig;
    public static LocalsCache cachedLocals;



    /**
     * Appends an ActionElement to the end of the chain. The element only stores the callback, so
     * every element of modifier keeps its place ahead of it.
     */
    public static final Modifier wrapModifier(Modifier modifier, ActionCallback callback) {
        return modifier.then(new ActionElement(callback));
    }


    /**
     * The comparison is case-sensitive, so "get" or "Head" counts as allowing a body. A null
     * method throws NullPointerException from equals.
     */
    public static final boolean allowsBody(String s) {
        return !s.equals("GET") && !s.equals("HEAD");
    }


    /**
     * Tries to improve a detection corner by corner, using other quads from allCandidates, whose
     * pairs hold a label and a quad. structure comes back unchanged in any of these cases: no
     * other quad remains, no corner improves, the merged quad fails isPlausibleQuad or the
     * validator, or its whole-quad score falls below structure.score. Otherwise the result is a
     * new Detection with the merged quad, the original label, the new score and one label per
     * corner.
     */
    public static final Detection refineResult(Detection structure, List allCandidates, IntImage img, QuadValidator geometryValidator) {
        Quad base = structure.quad;
        ArrayList others = new ArrayList();
        Iterator candidateIterator = allCandidates.iterator();

        while(candidateIterator.hasNext()) {
            Object element = candidateIterator.next();
            ColorStop it = (ColorStop)element;
            // Identity comparison: only the very object held in structure.quad is dropped. A
            // separate Quad with equal points still counts as another candidate and can supply
            // corners.
            if (!(it.second == base)) {
                others.add(element);
            }
        }

        if (others.isEmpty()) {
            return structure;
        } else {
            final List basePoints = base.points();
            // Starts as four copies of structure.label, one per corner, so a corner that never
            // improves keeps the base label in the result.
            List labels = new ArrayList(4);

            int i;
            for(i = 0; i < 4; ++i) {
                labels.add(structure.label);
            }

            // A mutable copy of the base corners. Only the entries replaced in the loop below
            // differ from base.
            List coords = new ArrayList(basePoints);
            boolean improved = false;


            // per corner, take the point of the candidate whose edge scores clearly better
            for(i = 0; i < 4; ++i) {
                double baseScore = QuadScoring.edgeScore(img, base, i);
                int size = others.size();
                int index = 0;

                while(index < size) {
                    ColorStop it = (ColorStop)others.get(index);
                    index++;
                    String label = (String)it.first;
                    Quad candidate = (Quad)it.second;
                    double score = QuadScoring.edgeScore(img, candidate, i);
                    // A candidate must beat the running best for this corner by more than 0.04.
                    // Example: with a best of 0.20, a candidate at 0.23 is ignored, while one at
                    // 0.30 wins and raises the bar to more than 0.34 for the rest.
                    if (score > baseScore + 0.04D) {
                        // Only corner i comes from the candidate, so the final corners can mix up
                        // to four different quads. That mixing is why plausibility and the
                        // validator are checked again below.
                        coords.set(i, ((Point)candidate.points().get(i)));
                        labels.set(i, label);
                        improved = true;
                        // Later candidates compete against this winner and not against the base.
                        // The final corner therefore comes from the last candidate that cleared
                        // the moving bar.
                        baseScore = score;
                    }
                }
            }

            if (!improved) {
                return structure;
            } else {
                // Rebuilt from coords in corner order 0 to 3, the order in which base.points()
                // supplied them.
                base = new Quad((Point)coords.get(0), (Point)coords.get(1), (Point)coords.get(2), (Point)coords.get(3));
                // A merge that fails either check falls back to the unrefined structure rather
                // than to null, so callers always receive a detection here.
                if (!ScanUtils.isPlausibleQuad(base, img.width, img.height)) {
                    return structure;
                } else if (geometryValidator != null && !geometryValidator.accept(base)) {
                    return structure;
                } else {
                    double refinedScore = QuadScoring.quadScore(base, img);
                    // Ties keep the refined quad: only a strictly lower score returns the original
                    // structure.
                    return refinedScore < structure.score
                            ? structure
                            : new Detection(base, structure.label, refinedScore, labels);
                }
            }
        }
    }

    /**
     * Returns composer.buildContext() and remembers nothing itself. rememberInterceptor includes
     * the result in its change check and passes it to ContextActionProvider.
     */
    public static final CompositionContext rememberTextFieldLayout(Composer composer) {
        return composer.buildContext();
    }

    /**
     * Sends each line to three sinks: logcat under a fixed tag, buf, and the file when writer is
     * non-null. buf is appended before the try, so it always gets the line. Any exception from
     * writing or flushing is swallowed, so logcat and buf still hold the line when the file write
     * fails. Flushing after every line leaves nothing waiting in the writer's buffer between
     * calls.
     */
    public static final void logLine(StringBuilder buf, FileWriter writer, String line) {
        Log.i("PRIOBENCH", line);
        buf.append(line).append('\n');
        try {
            if (writer != null) {
                writer.write(line);
                writer.write("\n");
                writer.flush();
            }
        } catch (Throwable ignored) {
        }

    }

    /**
     * Treats each long as two floats packed into its high and low 32 bits and multiplies them
     * component by component. Example: v1 packs (2, 3) and v2 packs (4, 0.5), so the result packs
     * (8, 1.5). NaN and infinity follow normal float rules, because the raw bits go through
     * unchanged.
     */
    public static final long multiplyPacked(long v1, long v2) {
        float x1 = Float.intBitsToFloat((int)(v1 >> 32));
        float x2 = Float.intBitsToFloat((int)(v2 >> 32));
        float y1 = Float.intBitsToFloat((int)(v1 & 4294967295L));
        float y2 = Float.intBitsToFloat((int)(v2 & 4294967295L));
        float xMul = x1 * x2;
        float yMul = y1 * y2;
        long xBits = Float.floatToRawIntBits(xMul);
        // The y bits are masked before the OR because a negative float's int sign-extends to
        // all-ones high bits. Without the mask those bits would overwrite x in the high half.
        return Float.floatToRawIntBits(yMul) & 4294967295L | xBits << 32;
    }

    /**
     * Each edge rounds on its own with Math.round, which rounds halves upward. Example: left 1.5
     * becomes 2, left -1.5 becomes -1 and right 2.4 becomes 2.
     */
    public static final IntRect toIntRect(FloatRect f) {
        return new IntRect(Math.round(f.left), Math.round(f.top), Math.round(f.right), Math.round(f.bottom));
    }

    /**
     * Converts an amount in unit to the packed long form. Amounts that fit the nanosecond limit
     * are stored as nanoseconds. Larger amounts in milliseconds or coarser units are multiplied up
     * with saturation. Larger amounts in finer units are converted to milliseconds and clamped to
     * ±4611686018427387903.
     */
    public static final long timesDuration(long v1, DurationUnit unit) {
        TimeUnit internalUnit = unit.timeUnit;
        TimeUnit nanosecondsUnit = TimeUnit.NANOSECONDS;
        // The largest amount of this unit that still fits in 4611686018426999999 nanoseconds.
        // TimeUnit.convert truncates, so for SECONDS it is 4611686018 and for NANOSECONDS the full
        // value.
        long maxNsDuration = internalUnit.convert(4611686018426999999L, nanosecondsUnit);
        if (-maxNsDuration <= v1 && v1 <= maxNsDuration) {
            // Example: 3 SECONDS lies within ±4611686018, converts to 3000000000 ns and is
            // returned as 6000000000 after the shift.
            long nsDuration = nanosecondsUnit.convert(v1, internalUnit);
            // nanosecond values are stored shifted left with a clear low bit
            return nsDuration << 1;
        } else if (unit.compareTo(DurationUnit.MILLISECONDS) >= 0) {
            long sign = Long.signum(v1);
            // Long.MIN_VALUE is raised to -9223372036854775807 first, because
            // Math.abs(Long.MIN_VALUE) stays negative and would break the bit-length checks below.
            long v1Millis = Math.abs(v1 < -9223372036854775807L ? -9223372036854775807L : v1);
            long millisMultiplier;
            // Ordinals follow the DurationUnit declaration: 2 is MILLISECONDS and 6 is DAYS.
            // CameraUtils.fail always throws IllegalStateException, so the return 0L after it is
            // never reached.
            switch(unit.ordinal()) {
                case 2:
                    millisMultiplier = 1L;
                    break;
                case 3:
                    millisMultiplier = 1000L;
                    break;
                case 4:
                    millisMultiplier = 60000L;
                    break;
                case 5:
                    millisMultiplier = 3600000L;
                    break;
                case 6:
                    millisMultiplier = 86400000L;
                    break;
                default:
                    CameraUtils.fail(unit, "Wrong unit for millisMultiplier: ");
                    return 0L;
            }
            // saturating multiplication, capped at the largest millisecond value
            long millisResult = v1Millis == 0L ? 0L : (v1Millis == 1L ? (millisMultiplier <= 4611686018427387903L ? millisMultiplier : 4611686018427387903L) : (millisMultiplier == 1L ? (v1Millis <= 4611686018427387903L ? v1Millis : 4611686018427387903L) : (128 - Long.numberOfLeadingZeros(v1Millis) - Long.numberOfLeadingZeros(millisMultiplier) < 63 ? v1Millis * millisMultiplier : (128 - Long.numberOfLeadingZeros(v1Millis) - Long.numberOfLeadingZeros(millisMultiplier) <= 63 ? (v1Millis * millisMultiplier <= 4611686018427387903L ? v1Millis * millisMultiplier : 4611686018427387903L) : 4611686018427387903L))));
            // The bit-length sum 128 - nlz(a) - nlz(b) bounds the product. Below 63 it cannot
            // reach 2^62, so the product is kept as is. At exactly 63 it still fits in a long and
            // is capped. Above 63 it caps at once. Example: 5000000000 SECONDS has 33 bits and
            // 1000 has 10; the sum of 43 keeps 5000000000000. The sign is applied after capping,
            // so negative amounts saturate at -4611686018427387903.
            return encodeMillis(sign * millisResult);
        } else {
            // TimeUnit.convert truncates toward zero and itself saturates at the long limits. The
            // clamp then keeps the millisecond value within ±4611686018427387903 before
            // encodeMillis shifts it.
            long value = ContinuationUtils.coerceInLong(TimeUnit.MILLISECONDS.convert(v1, internalUnit), -4611686018427387903L, 4611686018427387903L);
            return encodeMillis(value);
        }
    }

    // hex representation without leading zeros
    public static final String toHexString(int value) {
        // Zero is handled up front. The leading-zero trim below would otherwise strip every digit
        // and leave an empty string.
        if (value == 0) {
            return "0";
        } else {
            // HEX_DIGITS is lower case, so 255 gives "ff".
            char[] hexDigits = TextHelpers.HEX_DIGITS;
            // The shifts are arithmetic, but each nibble is masked with 15, so negative values
            // print their two's-complement bits. Example: -1 gives "ffffffff" and
            // Integer.MIN_VALUE gives "80000000".
            char h0 = hexDigits[value >> 28 & 15];
            char h1 = hexDigits[value >> 24 & 15];
            char h2 = hexDigits[value >> 20 & 15];
            char h3 = hexDigits[value >> 16 & 15];
            char h4 = hexDigits[value >> 12 & 15];
            char h5 = hexDigits[value >> 8 & 15];
            char h6 = hexDigits[value >> 4 & 15];
            char h7 = hexDigits[value & 15];
            char[] digits = new char[]{h0, h1, h2, h3, h4, h5, h6, h7};
            int startIndex = 0;

            // value is non-zero here, so at least one digit is non-zero and startIndex stops below
            // 8. Example: 0x1A0 builds "000001a0", startIndex ends at 5 and the result is "1a0".
            while(startIndex < 8 && digits[startIndex] == '0') {
                ++startIndex;
            }

            ScanUtils.checkRangeIndexes(startIndex, 8, 8);
            return new String(digits, startIndex, 8 - startIndex);
        }
    }

    /**
     * Sets the current node's composition locals first and its composite key hash last. It must
     * therefore run between createNode or useNode and endNode. The SetterKeys used for the
     * lifecycle and saved-state owners throw UnsupportedOperationException whenever they are
     * invoked.
     */
    public static final void setProviders(Composer composer, Modifier modifier, int compositeKeyHash, Density density, LifecycleOwner localEvent, SavedStateRegistryOwner windowMetrics, LayoutDirection layoutDirection, CompositionLocalMap compositionLocalMap) {
        Updater.set(NodeFactory.setCompositionLocalMap, composer, compositionLocalMap);
        Updater.set(SetterKeys.modifierSetter, composer, modifier);
        Updater.set(SetterKeys.densitySetter, composer, density);
        Updater.set(SetterKeys.inputSetter, composer, localEvent);
        Updater.set(SetterKeys.windowSetter, composer, windowMetrics);
        Updater.set(SetterKeys.layoutDirectionSetter, composer, layoutDirection);
        Integer keyHash = compositeKeyHash;
        Updater.set(NodeFactory.setCompositeKeyHash, composer, keyHash);
    }

    /**
     * Adds two packed values. When neither equals ±4611686018427387903, the sum is clamped into
     * that range. If only v2 equals one of them, v2 is returned.
     */
    public static final long addDuration(long v1, long v2) {
        if (v1 != 4611686018427387903L && v1 != -4611686018427387903L) {
            if (v2 != 4611686018427387903L && v2 != -4611686018427387903L) {
                return ContinuationUtils.coerceInLong(v1 + v2, -4611686018427387903L, 4611686018427387903L);
            } else {
                return v2;
            }
        } else if (-4611686018427387903L < v2 && v2 < 4611686018427387903L || (v2 ^ v1) >= 0L) {
            return v1;
        } else {
            // Reached only when v1 sits at one limit and v2 is at or past the opposite one. The
            // fixed constant is returned in that case.
            return 9223372036854759646L;
        }
    }

    /**
     * Throws IllegalStateException with the message "Required value was null." when holder.value
     * is unset. A null holder fails earlier, with NullPointerException on the field read.
     */
    public static final Value requireValue(Holder holder) {
        Value value = holder.value;
        if (value == null) {
            throw IntUtils.createError("Required value was null.");
        } else {
            return value;
        }
    }

    // clamps into [0, 1]; stores NaN when the value was noticeably out of range
    public static final int clampAndStore(float value, float[] target, int index) {
        float clamped = value < 0.0F ? 0.0F : value;
        clamped = clamped > 1.0F ? 1.0F : clamped;
        // The tolerance is 1.05E-6. Example: -0.000001 is stored as 0 and returns 1, while 1.01
        // leaves a residual of 0.01, stores NaN and returns 0. A NaN input fails every comparison,
        // so it is stored as NaN and returns 0.
        float residual = Math.abs(clamped - value);
        clamped = residual > 1.05E-6F ? Float.NaN : clamped;
        target[index] = clamped;
        return Float.isNaN(clamped) ? 0 : 1;
    }

    /**
     * Emits one node whose factory comes from rememberInterceptor, then applies the providers and
     * the callbacks to it. Each parameter has a 3-bit slot in $changed and $dirty. When the caller
     * left a slot at 0, composer.changed picks 4 (changed) or 2 (same).
     */
    public static final void TextFieldSlots(ActionCallback contentUiMode, Modifier modifier, ActionCallback textContentTypes, ActionCallback textAccessibilityFilter, ActionCallback clockSource, Composer composer, int $changed) {
        ActionCallback release = DefaultCallbacks.noOp;
        // Every path, the skip path included, reaches endRestartGroup below. An unmatched start
        // would leave the composer's group stack out of step.
        composer.startRestartGroup(-180024211);
        int $dirty = $changed;
        if(($changed & 6) == 0) {
            $dirty |= (composer.changed(contentUiMode) ? 4 : 2);
        }
        if(($changed & 48) == 0) {
            $dirty |= (composer.changed(modifier) ? 32 : 16);
        }
        if(($changed & 384) == 0) {
            $dirty |= (composer.changed(textContentTypes) ? 256 : 128);
        }
        // Sets both bits of textAccessibilityFilter's slot without calling composer.changed. That
        // parameter is never compared, and because its 'same' bit is set it never forces the body
        // to run on its own.
        $dirty |= 3072;
        if(($changed & 24576) == 0) {
            $dirty |= (composer.changed(clockSource) ? 16384 : 8192);
        }
        // Skips only when the masked value is exactly 9362: every 'same' bit (2, 16, 128, 1024,
        // 8192) is set and bit 0 is clear. A slot holding 4 lacks its 'same' bit and forces the
        // body to run.
        if(composer.shouldExecute(($dirty & 9363) != 9362, $dirty & 1)) {
            // Long.hashCode folds the composer's 64-bit key hash into an int by XOR-ing its halves
            // before the hash is written to the node.
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            // The four interop elements are appended after the caller's modifier, so the caller's
            // elements come first in the chain that composeModifier receives.
            Modifier materialized = ComposeHelpers.composeModifier(composer, modifier.then(InteropGroupModifier.INSTANCE).then(InteropFocusModifier.INSTANCE).then(InteropKeyModifier.INSTANCE).then(InteropRestoreModifier.INSTANCE));
            Density localDensity = (Density)composer.consume(LocalKeys.density);
            LayoutDirection localLayoutDirection = (LayoutDirection)composer.consume(LocalKeys.layoutDirection);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            LifecycleOwner localInputState = (LifecycleOwner)composer.consume(LocalProviders.inputState);
            SavedStateRegistryOwner localWindowState = (SavedStateRegistryOwner)composer.consume(LocalWindowState.current);
            // The two branches open groups under different keys. Switching textContentTypes
            // between null and non-null therefore replaces the node instead of updating one of the
            // other kind.
            if (textContentTypes != null) {
                composer.startReplaceableGroup(1313917368);
                // $dirty & 14 passes on only contentUiMode's slot, which lets rememberInterceptor
                // skip its own comparison when the slot is already known.
                Action factory = rememberInterceptor(contentUiMode, composer, $dirty & 14);
                composer.startReusableNode();
                // On first composition the composer inserts a node made by factory. On later
                // passes useNode moves onto the existing node, and the setters below update it.
                if(composer.getInserting()) {
                    composer.createNode(factory);
                }else{
                    composer.useNode();
                }
                setProviders(composer, materialized, compositeKeyHash, localDensity, localInputState, localWindowState, localLayoutDirection, localMap);
                // Only the reusable node gets a reset block. The reset, update and release setters
                // each throw UnsupportedOperationException through SetterKeys.internal when
                // invoked.
                Updater.set(SetterKeys.resetSetter, composer, textContentTypes);
                Updater.set(SetterKeys.updateSetter, composer, clockSource);
                Updater.set(SetterKeys.releaseSetter, composer, release);
                composer.endNode();
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(1314774735);
                Action factory = rememberInterceptor(contentUiMode, composer, $dirty & 14);
                composer.startNode();
                if(composer.getInserting()) {
                    composer.createNode(factory);
                }else{
                    composer.useNode();
                }
                setProviders(composer, materialized, compositeKeyHash, localDensity, localInputState, localWindowState, localLayoutDirection, localMap);
                Updater.set(SetterKeys.reusableUpdateSetter, composer, clockSource);
                Updater.set(SetterKeys.reusableReleaseSetter, composer, release);
                composer.endNode();
                composer.endReplaceableGroup();
            }
        }else{
            // The group is skipped as a whole. release switches to textAccessibilityFilter, so the
            // restart block built below holds that callback in its fourth position, while after an
            // executed pass it holds the no-op.
            composer.skipToGroupEnd();
            release = textAccessibilityFilter;
        }

        // endRestartGroup returns null when nothing in the group can invalidate it. Otherwise the
        // block registered here calls TextFieldSlots again with the stored arguments.
        ScopeUpdateScope nf = composer.endRestartGroup();
        if (nf != null) {
            // Stores the original $changed. RecomposeBody adds bit 0 when it replays.
            RecomposeBody block = new RecomposeBody(contentUiMode, modifier, textContentTypes, release, clockSource, $changed);
            nf.updateScope(block);
        }

    }


    /**
     * Composes the body of a text field. It resolves defaults, remembers one interaction tracker,
     * picks the text colour from the theme when the style leaves it unspecified, and provides the
     * theme's selection colours around an ItemContentCallback. That callback's invoke always
     * throws UnsupportedOperationException.
     */
    public static final void ItemContent(String str, ActionCallback onValueChange, Modifier modifier, boolean enabled, TextStyleValue style, SlotContent leading, SlotContent trailing, TypeDefaults typeDefaults, ShapeDefaults shapeDefaults, PaddingDefaults paddingDefaults, boolean singleLine, int keyboardOptions, int minLines, Target target, TextFieldTheme theme, Composer composer, int $changed) {
        Composer $composer = composer;
        $composer.startRestartGroup(1901501544);
        // Only str is compared through composer.changed. The constant ORs fixed bits into the
        // other parameters' slots instead of comparing them.
        int $dirty = $changed | ($composer.changed(str) ? 4 : 2) | 0x30c16c00;
        TextStyleValue textStyle;
        TextFieldTheme ourTheme;
        PaddingDefaults padding;
        Target showSearchField;
        ShapeDefaults shape;
        TypeDefaults textAlign2;
        // Skips only when the masked value is 306783378, one below the mask: every 'same' bit is
        // set and bit 0 is clear.
        if($composer.shouldExecute((0x12492493 & $dirty) != 306783378, $dirty & 1)) {
            $composer.startDefaults();
            // With bit 0 of $changed set and the composer not skipping, the values passed in are
            // kept as they are. Otherwise the else branch overwrites style, the defaults objects,
            // keyboardOptions, minLines and enabled with fixed values, whatever the caller passed.
            if(($changed & 1) != 0 && !$composer.getSkipping()) {
                $composer.skipToGroupEnd();
                textStyle = style;
                textAlign2 = typeDefaults;
                shape = shapeDefaults;
                padding = paddingDefaults;
                showSearchField = target;
                ourTheme = theme;
            } else {
                textStyle = (TextStyleValue)$composer.consume(LocalTextStyles.current);
                textAlign2 = SharedDefaults.typeDefaults;
                // keyboardOptions is reused as the maximum line count: 1 for a single-line field,
                // otherwise Integer.MAX_VALUE. ItemContentCallback receives it under the name
                // maxLines.
                keyboardOptions = singleLine ? 1 : Integer.MAX_VALUE;
                showSearchField = ColorAnimation.animateColor(ComposeHelpers.defaultSpec, $composer);
                ourTheme = ThemeStyle.current($composer);
                shape = ShapeDefaults.DEFAULT;
                padding = PaddingDefaults.DEFAULT;
                minLines = 1;
                enabled = true;
            }

            // Pairs with startDefaults above on both branches. An unmatched call would unbalance
            // the composer's groups.
            $composer.endDefaults();
            $composer.startReplaceableGroup(1310051731);
            // The tracker is created on first composition, while the slot still holds
            // ComposerEmpty.EMPTY, and is read back on every later pass. The field therefore keeps
            // one interaction source for its lifetime.
            Object remembered = $composer.rememberedValue();
            if(remembered == ComposerEmpty.EMPTY) {
                remembered = new InteractionTracker();
                $composer.updateRememberedValue(remembered);
            }
            InteractionTracker interactionSource = (InteractionTracker) remembered;
            $composer.endReplaceableGroup();
            $composer.startReplaceableGroup(1981927842);
            long colorValue = textStyle.color();
            // 16 marks an unspecified color; fall back to the theme's state color
            if(colorValue == 16L) {
                // Focus is read only when the colour is unspecified. The value is collected from
                // the tracker's interaction source, so reading it here ties this group to focus
                // changes.
                boolean focused = (Boolean) TextHelpers.rememberMutableState(interactionSource, $composer, 0).getValue();
                // Disabled wins over focus: a disabled field uses disabledTextColor even while
                // focused.
                if (!enabled) {
                    colorValue = ourTheme.disabledTextColor;
                } else if (focused) {
                    colorValue = ourTheme.focusedTextColor;
                } else {
                    colorValue = ourTheme.unfocusedTextColor;
                }
            }
            $composer.endReplaceableGroup();
            // The merge replaces only the colour. TextStyleValue.merge returns this style
            // unchanged when the given colour is 16. For any other colour it returns a new style
            // with that colour and every other field set to zero or null.
            TextStyleValue mergedStyle = textStyle.merge(new TextStyleValue(colorValue, 0L, null, 0L, 0, 0L, 16777214));
            // The provided value is the theme's selectionColors. The content is whatever
            // DocCameraUtils.rememberCachedState returns for a new ItemContentCallback holding the
            // resolved values, and LocalProvider casts it to a Function2.
            LocalProvider.provide(SelectionColorLocals.local.provides(ourTheme.selectionColors),
                    DocCameraUtils.rememberCachedState(1874034984, new ItemContentCallback(modifier, leading, ourTheme, str, onValueChange, enabled, mergedStyle, shape, padding, singleLine, keyboardOptions, minLines, textAlign2, interactionSource, trailing, showSearchField), $composer), $composer,
                    56);
        }else{
            // On a skip the caller's own arguments are kept, so the restart block replays them
            // unchanged.
            $composer.skipToGroupEnd();
            textStyle = style;
            textAlign2 = typeDefaults;
            shape = shapeDefaults;
            padding = paddingDefaults;
            showSearchField = target;
            ourTheme = theme;
        }
        ScopeUpdateScope nf = $composer.endRestartGroup();
        if (nf != null) {
            // The block stores the resolved values, defaults included, together with the original
            // $changed. A replay therefore passes those values back in as explicit arguments.
            nf.updateScope(new ItemContentBody(str, onValueChange, modifier, enabled, textStyle, leading, trailing, textAlign2, shape, padding, singleLine, keyboardOptions, minLines, showSearchField, ourTheme, $changed));
        }
    }



    /**
     * Lays out a text field's decoration as one parent node with a child box per slot, each tagged
     * by layoutId. Leading, Trailing, Prefix, Suffix, TextField, Label and Supporting each get
     * their own box; the hint receives a modifier instead. Two change words are used: $changed
     * covers the first ten parameters and $changed1 the rest. The parent's measure policy is a
     * remembered DecorationState, for which NodeFactory.setMeasurePolicy throws
     * UnsupportedOperationException.
     */
    public static final void TextFieldLayout(SlotContent textField, HintSlot strip, SlotContent liveText, SlotContent leading, SlotContent trailing, SlotContent prefix, SlotContent suffix, boolean hasFocus, FieldInteraction interaction, VisualTransform transform, ActionCallback measureCallback, ComposableSlot container, SlotContent supporting, TextFieldPadding paddingValue, Composer composer, int $changed, int $changed1) {
        BoxAlignment iconAlignment = Alignments.iconAlignment;
        BoxAlignment contentAlignment = Alignments.contentAlignment;
        Composer $composer = composer;
        $composer.startRestartGroup(753699262);
        // Modifier.Companion is the empty modifier. It fills the first slot of $changed and is the
        // base of every layoutId chain below.
        Modifier emptyModifier = Modifier.Companion;
        int $dirty;
        if(($changed & 6) == 0) {
            $dirty = $changed | ($composer.changed(emptyModifier) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if(($changed & 48) == 0) {
            $dirty |= ($composer.changed(textField) ? 32 : 16);
        }
        if(($changed & 384) == 0) {
            $dirty |= ($composer.changed(strip) ? 256 : 128);
        }
        if(($changed & 3072) == 0) {
            $dirty |= ($composer.changed(liveText) ? 2048 : 1024);
        }
        if(($changed & 24576) == 0) {
            $dirty |= ($composer.changed(leading) ? 16384 : 8192);
        }
        if(($changed & 196608) == 0) {
            $dirty |= ($composer.changed(trailing) ? 131072 : 65536);
        }
        if(($changed & 1572864) == 0) {
            $dirty |= ($composer.changed(prefix) ? 1048576 : 524288);
        }
        if(($changed & 12582912) == 0) {
            $dirty |= ($composer.changed(suffix) ? 8388608 : 4194304);
        }
        if(($changed & 100663296) == 0) {
            $dirty |= ($composer.changed(hasFocus) ? 67108864 : 33554432);
        }
        if(($changed & 805306368) == 0) {
            $dirty |= ($composer.changed(interaction) ? 536870912 : 268435456);
        }
        int $dirty1;
        if(($changed1 & 6) == 0) {
            $dirty1 = $changed1 | ((($changed1 & 8) == 0 ? $composer.changed(transform) : $composer.changed(transform)) ? 4 : 2);
        } else {
            $dirty1 = $changed1;
        }
        if(($changed1 & 48) == 0) {
            $dirty1 |= ($composer.changed(measureCallback) ? 32 : 16);
        }
        if(($changed1 & 384) == 0) {
            $dirty1 |= ($composer.changed(container) ? 256 : 128);
        }
        if(($changed1 & 3072) == 0) {
            $dirty1 |= ($composer.changed(supporting) ? 2048 : 1024);
        }
        if(($changed1 & 24576) == 0) {
            $dirty1 |= ($composer.changed(paddingValue) ? 16384 : 8192);
        }
        // Runs the body when any slot in either word lacks its 'same' bit, or when bit 0 of $dirty
        // is set. The check 0x2493 against 9362 treats the five slots of $changed1 the way
        // TextFieldSlots treats its own.
        if($composer.shouldExecute(($dirty & 0x12492493) != 306783378 || ($dirty1 & 0x2493) != 9362, $dirty & 1)) {
            // Reads the minimum size from PreviewDefaults.defaultSpec, 48 unless provided. A NaN
            // scale counts as 0.
            float minSize = ((Dimensions)$composer.consume(PreviewDefaults.defaultSpec)).scale;
            // Example: 48 minus the icon size of 24, halved, gives 12. A minimum below 24 would go
            // negative and is floored to 0 next.
            float verticalPadding = ((Float.isNaN(minSize) ? 0.0F : minSize) - TextFieldConstants.iconSize) / 2.0F;
            if (verticalPadding < 0.0F) {
                verticalPadding = 0.0F;
            }
            int transformBits = $dirty1 & 14;
            // The remembered DecorationState is rebuilt when the slot for hasFocus,
            // measureCallback, interaction, transform or paddingValue reads 'changed', or when
            // verticalPadding differs from the last pass. The non-short-circuit | makes
            // composer.changed(verticalPadding) run on every pass, which keeps the composer's slot
            // sequence the same whichever earlier term is true.
            boolean invalid = ($dirty & 0xe000000) == 67108864 | ($dirty1 & 0x70) == 32 | ($dirty & 0x70000000) == 536870912
                    | (transformBits == 4 || ($dirty1 & 8) != 0 && $composer.changed(transform)) | ($dirty1 & 0xe000) == 16384 | $composer.changed(verticalPadding);
            Object remembered = $composer.rememberedValue();
            Object empty = ComposerEmpty.EMPTY;
            float leadingSpace;
            if(!invalid && remembered != empty) {
                leadingSpace = verticalPadding;
            } else {
                // leadingSpace ends equal to verticalPadding on both paths. On this path it is
                // assigned inside the constructor call.
                DecorationState created = new DecorationState(measureCallback, hasFocus, interaction, transform, paddingValue, leadingSpace = verticalPadding);
                $composer.updateRememberedValue(created);
                remembered = created;
            }

            // The same instance is kept until one of the watched inputs changes. It then goes to
            // the measure policy setter of the parent node.
            DecorationState scope = (DecorationState) remembered;
            LayoutDirection layoutDir = (LayoutDirection)$composer.consume(LocalKeys.layoutDirection);
            int compositeKeyHash = hashCodeOf($composer);
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposeHelpers.composeModifier($composer, emptyModifier);
            NodeConstructor factory = NodeFactory.constructor;
            $composer.startReusableNode();
            if($composer.getInserting()) {
                $composer.createNode(factory);
            }else{
                $composer.useNode();
            }
            SetterKeys setMeasurePolicy = NodeFactory.setMeasurePolicy;
            Updater.set(setMeasurePolicy, $composer, scope);
            SetterKeys setLocalMap = NodeFactory.setCompositionLocalMap;
            Updater.set(setLocalMap, $composer, localMap);
            SetterKeys setKeyHash = NodeFactory.setCompositeKeyHash;
            // The key hash is written only while inserting, or when it differs from the value
            // remembered in the slot. updateGroupHash stores it in the slot, then applies it to
            // the node.
            if($composer.getInserting() || !ComposeHelpers.areEqual($composer.rememberedValue(), compositeKeyHash)) {
                ComposerHelpers.updateGroupHash(compositeKeyHash, $composer, compositeKeyHash, setKeyHash);
            }
            SetterKeys setModifier = NodeFactory.setModifier;
            Updater.set(setModifier, $composer, materialized);
            // container is composed inside the parent node before any slot box. >> 6 & 14 moves
            // its slot in $dirty1 (bits 128 to 512) down to 2 to 8.
            container.invoke($composer, $dirty1 >> 6 & 14);
            IconSlotModifier iconSlot = IconSlotModifier.INSTANCE;
            // Each optional slot follows one pattern: a replaceable group, a reusable child node
            // with a Box measure policy, its own locals and key hash, the slot modifier, then the
            // content. An absent slot still opens and closes an empty group under another key, so
            // the group structure stays stable when the slot switches between null and non-null.
            if(leading != null) {
                $composer.startReplaceableGroup(2145628269);
                Modifier slotModifier = LayoutIds.layoutId(emptyModifier, "Leading").then(iconSlot);
                BoxMeasurePolicy slotPolicy = Boxes.boxMeasure(iconAlignment, false);
                int slotHash = hashCodeOf($composer);
                CompositionLocalMap slotLocals = $composer.getCurrentCompositionLocalMap();
                Modifier slotMaterialized = ComposeHelpers.composeModifier($composer, slotModifier);
                $composer.startReusableNode();
                if($composer.getInserting()) {
                    $composer.createNode(factory);
                }else{
                    $composer.useNode();
                }
                Updater.set(setMeasurePolicy, $composer, slotPolicy);
                Updater.set(setLocalMap, $composer, slotLocals);
                if($composer.getInserting() || !ComposeHelpers.areEqual($composer.rememberedValue(), slotHash)) {
                    ComposerHelpers.updateGroupHash(slotHash, $composer, slotHash, setKeyHash);
                }
                Updater.set(setModifier, $composer, slotMaterialized);
                // >> 12 & 14 moves leading's slot in $dirty (bits 8192 to 32768) down to 2 to 8,
                // the first slot position of the content call.
                leading.invoke($composer, $dirty >> 12 & 14);
                $composer.endNode();
                $composer.endReplaceableGroup();
            }else {
                $composer.startReplaceableGroup(2145874285);
                $composer.endReplaceableGroup();
            }

            if(trailing != null) {
                $composer.startReplaceableGroup(2145917003);
                Modifier slotModifier = LayoutIds.layoutId(emptyModifier, "Trailing").then(iconSlot);
                BoxMeasurePolicy slotPolicy = Boxes.boxMeasure(iconAlignment, false);
                int slotHash = hashCodeOf($composer);
                CompositionLocalMap slotLocals = $composer.getCurrentCompositionLocalMap();
                Modifier slotMaterialized = ComposeHelpers.composeModifier($composer, slotModifier);
                $composer.startReusableNode();
                if($composer.getInserting()) {
                    $composer.createNode(factory);
                }else{
                    $composer.useNode();
                }
                Updater.set(setMeasurePolicy, $composer, slotPolicy);
                Updater.set(setLocalMap, $composer, slotLocals);
                if($composer.getInserting() || !ComposeHelpers.areEqual($composer.rememberedValue(), slotHash)) {
                    ComposerHelpers.updateGroupHash(slotHash, $composer, slotHash, setKeyHash);
                }
                Updater.set(setModifier, $composer, slotMaterialized);
                // >> 15 & 14 does the same for trailing, whose slot starts at bit 65536.
                trailing.invoke($composer, $dirty >> 15 & 14);
                $composer.endNode();
                $composer.endReplaceableGroup();
            } else {
                $composer.startReplaceableGroup(2146164941);
                $composer.endReplaceableGroup();
            }

            // calculateStart and calculateEnd already take the layout direction into account.
            float userProvidedStart = paddingValue.calculateStart(layoutDir);
            float userProvidedEnd = paddingValue.calculateEnd(layoutDir);
            // icons already take part of the horizontal padding
            if(leading != null) {
                // Example: start padding 16 with a leading icon and a leadingSpace of 12 leaves 4.
                // With a leadingSpace of 20 the result would be -4, so it is floored at 0.
                userProvidedStart -= leadingSpace;
                if(userProvidedStart < 0.0F) {
                    userProvidedStart = 0.0F;
                }
            }
            if(trailing != null) {
                // The trailing side subtracts the same leadingSpace; one value serves both icons.
                userProvidedEnd -= leadingSpace;
                if(userProvidedEnd < 0.0F) {
                    userProvidedEnd = 0.0F;
                }
            }
            if(prefix != null) {
                $composer.startReplaceableGroup(2146868920);
                // The prefix box gets a minimum width of 24, the user's start padding on its start
                // and 2 on its end. offsetModifier forwards start, top and end with mask 10 to
                // ComposeUtilsModifiers.padding.
                Modifier slotModifier = CoroutineUtils.offsetModifier(SizeModifiers.wrapContent(SizeModifiers.minSize(LayoutIds.layoutId(emptyModifier, "Prefix"), 24.0F, 0.0F, 2)), userProvidedStart, 0.0F, 2.0F, 10);
                BoxMeasurePolicy slotPolicy = Boxes.boxMeasure(contentAlignment, false);
                int slotHash = hashCodeOf($composer);
                CompositionLocalMap slotLocals = $composer.getCurrentCompositionLocalMap();
                Modifier slotMaterialized = ComposeHelpers.composeModifier($composer, slotModifier);
                $composer.startReusableNode();
                if($composer.getInserting()) {
                    $composer.createNode(factory);
                }else{
                    $composer.useNode();
                }
                Updater.set(setMeasurePolicy, $composer, slotPolicy);
                Updater.set(setLocalMap, $composer, slotLocals);
                if($composer.getInserting() || !ComposeHelpers.areEqual($composer.rememberedValue(), slotHash)) {
                    ComposerHelpers.updateGroupHash(slotHash, $composer, slotHash, setKeyHash);
                }
                Updater.set(setModifier, $composer, slotMaterialized);
                prefix.invoke($composer, $dirty >> 18 & 14);
                $composer.endNode();
                $composer.endReplaceableGroup();
            } else {
                $composer.startReplaceableGroup(2147196621);
                $composer.endReplaceableGroup();
            }

            if(suffix != null) {
                $composer.startReplaceableGroup(2147239866);
                // Mirrors the prefix: 2 on the start and the user's end padding on the end.
                Modifier slotModifier = CoroutineUtils.offsetModifier(SizeModifiers.wrapContent(SizeModifiers.minSize(LayoutIds.layoutId(emptyModifier, "Suffix"), 24.0F, 0.0F, 2)), 2.0F, 0.0F, userProvidedEnd, 10);
                BoxMeasurePolicy slotPolicy = Boxes.boxMeasure(contentAlignment, false);
                int slotHash = hashCodeOf($composer);
                CompositionLocalMap slotLocals = $composer.getCurrentCompositionLocalMap();
                Modifier slotMaterialized = ComposeHelpers.composeModifier($composer, slotModifier);
                $composer.startReusableNode();
                if($composer.getInserting()) {
                    $composer.createNode(factory);
                }else{
                    $composer.useNode();
                }
                Updater.set(setMeasurePolicy, $composer, slotPolicy);
                Updater.set(setLocalMap, $composer, slotLocals);
                if($composer.getInserting() || !ComposeHelpers.areEqual($composer.rememberedValue(), slotHash)) {
                    ComposerHelpers.updateGroupHash(slotHash, $composer, slotHash, setKeyHash);
                }
                Updater.set(setModifier, $composer, slotMaterialized);
                suffix.invoke($composer, $dirty >> 21 & 14);
                $composer.endNode();
                $composer.endReplaceableGroup();
            }else {
                $composer.startReplaceableGroup(-2147401651);
                $composer.endReplaceableGroup();
            }

            // The hint and text take the user's start padding only when there is no prefix, and
            // the end padding only when there is no suffix. When present, the prefix or suffix box
            // already carries that padding.
            Modifier textPadding = CoroutineUtils.offsetModifier(SizeModifiers.wrapContent(SizeModifiers.minSize(emptyModifier, 24.0F, 0.0F, 2)), prefix != null ? 0.0F : userProvidedStart, 0.0F, suffix == null ? userProvidedEnd : 0.0F, 10);
            if(strip != null) {
                $composer.startReplaceableGroup(-2147031666);
                // The hint is called directly, with no node of its own here, and receives the
                // layoutId and padding as its modifier. >> 3 & 112 moves strip's slot (bits 128 to
                // 512) to 16 to 64, the slot just after its Modifier argument.
                strip.invoke(LayoutIds.layoutId(emptyModifier, "Hint").then(textPadding), $composer, $dirty >> 3 & 112);
                $composer.endReplaceableGroup();
            }else {
                $composer.startReplaceableGroup(-2146940371);
                $composer.endReplaceableGroup();
            }

            Modifier textModifier = LayoutIds.layoutId(emptyModifier, "TextField").then(textPadding);
            // Only the TextField box passes true and so propagates minimum constraints to its
            // content; every other slot box passes false.
            BoxMeasurePolicy textPolicy = Boxes.boxMeasure(contentAlignment, true);
            int textHash = hashCodeOf($composer);
            CompositionLocalMap textLocals = $composer.getCurrentCompositionLocalMap();
            Modifier textMaterialized = ComposeHelpers.composeModifier($composer, textModifier);
            $composer.startReusableNode();
            if($composer.getInserting()) {
                $composer.createNode(factory);
            }else{
                $composer.useNode();
            }
            Updater.set(setMeasurePolicy, $composer, textPolicy);
            Updater.set(setLocalMap, $composer, textLocals);
            if($composer.getInserting() || !ComposeHelpers.areEqual($composer.rememberedValue(), textHash)) {
                ComposerHelpers.updateGroupHash(textHash, $composer, textHash, setKeyHash);
            }
            Updater.set(setModifier, $composer, textMaterialized);
            // >> 3 & 14 moves textField's slot (bits 16 to 64) down to 2 to 8.
            textField.invoke($composer, $dirty >> 3 & 14);
            // Closes only the TextField child. The parent node opened before container stays open
            // until the final endNode.
            $composer.endNode();
            if(liveText != null) {
                $composer.startReplaceableGroup(-2146287790);
                // True when transform's slot reads 4, or when bit 8 of $dirty1 is set and
                // composer.changed reports a change. The handler is rebuilt in that case or on
                // first composition.
                boolean transformChanged = !(transformBits != 4 && (($dirty1 & 8) == 0 || !$composer.changed(transform)));
                Object handlerValue = $composer.rememberedValue();
                if(transformChanged || handlerValue == empty) {
                    // SelectionHandler.invoke returns the transform it holds, so the label's
                    // layout lambda reads the current transform through it.
                    handlerValue = new SelectionHandler(25, transform);
                    $composer.updateRememberedValue(handlerValue);
                }
                Action handler = (Action) handlerValue;
                // The label box passes through a layout modifier built from ContentLambda and the
                // handler before it is tagged "Label".
                Modifier slotModifier = LayoutIds.layoutId(SizeModifiers.wrapContent(CollectionUtils.onPositioned(emptyModifier, new ContentLambda(11, handler))), "Label").then(emptyModifier);
                BoxMeasurePolicy slotPolicy = Boxes.boxMeasure(contentAlignment, false);
                int slotHash = hashCodeOf($composer);
                CompositionLocalMap slotLocals = $composer.getCurrentCompositionLocalMap();
                Modifier slotMaterialized = ComposeHelpers.composeModifier($composer, slotModifier);
                $composer.startReusableNode();
                if($composer.getInserting()) {
                    $composer.createNode(factory);
                }else{
                    $composer.useNode();
                }
                Updater.set(setMeasurePolicy, $composer, slotPolicy);
                Updater.set(setLocalMap, $composer, slotLocals);
                if($composer.getInserting() || !ComposeHelpers.areEqual($composer.rememberedValue(), slotHash)) {
                    ComposerHelpers.updateGroupHash(slotHash, $composer, slotHash, setKeyHash);
                }
                Updater.set(setModifier, $composer, slotMaterialized);
                liveText.invoke($composer, $dirty >> 9 & 14);
                $composer.endNode();
                $composer.endReplaceableGroup();
            }else {
                $composer.startReplaceableGroup(-2145892819);
                $composer.endReplaceableGroup();
            }

            if(supporting != null) {
                $composer.startReplaceableGroup(-2145844304);
                // The supporting box has a minimum width of 16 and padding of 16 start, 4 top, 16
                // end and 0 bottom. paddingValues passes InsetsValues in that order.
                Modifier slotModifier = CoroutineUtils.paddingValues(SizeModifiers.wrapContent(SizeModifiers.minSize(LayoutIds.layoutId(emptyModifier, "Supporting"), 16.0F, 0.0F, 2)), new InsetsValues(16.0F, 4.0F, 16.0F, 0.0F));
                BoxMeasurePolicy slotPolicy = Boxes.boxMeasure(contentAlignment, false);
                int slotHash = hashCodeOf($composer);
                CompositionLocalMap slotLocals = $composer.getCurrentCompositionLocalMap();
                Modifier slotMaterialized = ComposeHelpers.composeModifier($composer, slotModifier);
                $composer.startReusableNode();
                if($composer.getInserting()) {
                    $composer.createNode(factory);
                }else{
                    $composer.useNode();
                }
                Updater.set(setMeasurePolicy, $composer, slotPolicy);
                Updater.set(setLocalMap, $composer, slotLocals);
                if($composer.getInserting() || !ComposeHelpers.areEqual($composer.rememberedValue(), slotHash)) {
                    ComposerHelpers.updateGroupHash(slotHash, $composer, slotHash, setKeyHash);
                }
                Updater.set(setModifier, $composer, slotMaterialized);
                // >> 9 & 14 moves supporting's slot in $dirty1 (bits 1024 to 4096) down to 2 to 8.
                supporting.invoke($composer, $dirty1 >> 9 & 14);
                $composer.endNode();
                $composer.endReplaceableGroup();
            }else{
                $composer.startReplaceableGroup(-2145508915);
                $composer.endReplaceableGroup();
            }

            // Closes the parent node opened before container was composed.
            $composer.endNode();
        }else{
            $composer.skipToGroupEnd();
        }

        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if(endRestartGroup != null) {
            // Stores both original change words. TextFieldLayoutBody adds bit 0 only to the first
            // one when it replays.
            TextFieldLayoutBody block = new TextFieldLayoutBody(textField, strip, liveText, leading, trailing, prefix, suffix, hasFocus, interaction, transform, measureCallback, container, supporting, paddingValue, $changed, $changed1);
            endRestartGroup.updateScope(block);
        }
    }

    public static final long addToDuration(long unused) {
        return unused;
    }

    // true when both quads have all corners within 5% of the image diagonal of each other
    public static final boolean isNearlySame(Quad first, Quad second, int width, int height) {
        // The image diagonal is the scale for every corner distance.
        double hypot = Math.hypot(width, height);
        // A 0×0 image gives a diagonal of 0 and returns false before any point is compared.
        if (!(hypot <= 0.0)) {
            // zip stops at the shorter list, so extra points in one quad are ignored. Two quads
            // with no points at all count as nearly the same.
            ArrayList pairs = ListUtils.zip(first.points(), second.points());
            if (!pairs.isEmpty()) {
                int size = pairs.size();
                int index = 0;
                while (index < size) {
                    ColorStop pair = (ColorStop) pairs.get(index);
                    index++;
                    Point firstPoint = (Point) pair.first;
                    Point secondPoint = (Point) pair.second;
                    // Corners are paired by index, not by nearest point, so the same outline with
                    // its points rotated by one position can fail. Example: on a 300×400 image the
                    // diagonal is 500, so corners may be at most 25 apart.
                    if (!(Math.hypot(firstPoint.x - secondPoint.x, firstPoint.y - secondPoint.y) / hypot <= 0.05)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    // chooses the most trustworthy quad among the live, cutout, detector and candidate sources
    public static final Detection selectBestQuad(Quad live, Quad cutout, Quad detector, IntImage img, List candidates, boolean requireScore, QuadValidator validator) {
        // Returns a Detection or null. live is only ever compared against other sources and is
        // never an entry, so only cutout, detector and the candidates can supply corners in
        // refinement.
        Quad liveQuad = live;
        Quad cutoutQuad = cutout;
        Quad detectorQuad = detector;
        int width = img.width;
        int height = img.height;
        // A source failing isPlausibleQuad or the validator is dropped. cutout and detector enter
        // entries with the labels "cutout" and "detector".
        if (live == null || !isAcceptable(width, height, validator, live)) {
            liveQuad = null;
        }
        ColorStop cutoutEntry;
        if (cutout != null) {
            if (!isAcceptable(width, height, validator, cutout)) {
                cutoutQuad = null;
            }
            if (cutoutQuad != null) {
                cutoutEntry = new ColorStop("cutout", cutoutQuad);
            } else {
                cutoutEntry = null;
            }
        } else {
            cutoutEntry = null;
        }
        ColorStop detectorEntry;
        if (detector != null) {
            if (!isAcceptable(width, height, validator, detector)) {
                detectorQuad = null;
            }
            if (detectorQuad != null) {
                detectorEntry = new ColorStop("detector", detectorQuad);
            } else {
                detectorEntry = null;
            }
        } else {
            detectorEntry = null;
        }
        // entries keeps a fixed order: cutout, detector, then the accepted candidates in list
        // order. Ties below keep the first best, so this order decides them.
        ArrayList fixedEntries = ArrayUtils.filterNotNull(new ColorStop[]{cutoutEntry, detectorEntry});
        ArrayList acceptedCandidates = new ArrayList();
        Iterator candidateIterator = candidates.iterator();
        while (candidateIterator.hasNext()) {
            Object candidate = candidateIterator.next();
            if (isAcceptable(width, height, validator, (Quad) ((ColorStop) candidate).second)) {
                acceptedCandidates.add(candidate);
            }
        }
        ArrayList entries = ListUtils.plus(fixedEntries, acceptedCandidates);
        // The aligner is looked up in the raw candidates, not in acceptedCandidates, and then
        // checked on its own. Only the first pair labelled "aligner" is considered.
        Iterator alignerIterator = candidates.iterator();
        Object alignerFound;
        do {
            if (!alignerIterator.hasNext()) {
                alignerFound = null;
                break;
            }
            alignerFound = alignerIterator.next();
        } while (!ComposeHelpers.areEqual(((ColorStop) alignerFound).first, "aligner"));
        ColorStop aligner = (ColorStop) alignerFound;
        if (aligner == null || !isAcceptable(width, height, validator, (Quad) aligner.second)) {
            aligner = null;
        }
        if (aligner != null) {
            Object alignerLabel = aligner.first;
            Quad alignerQuad = (Quad) aligner.second;
            double alignerScore = QuadScoring.quadScore(alignerQuad, img);
            boolean confirmed = false;
            // The aligner is confirmed when live agrees with it, or else when any entry with a
            // different label lies within 5% of it. Entries sharing the "aligner" label, the
            // aligner itself included, are skipped.
            if (liveQuad != null && isNearlySame(liveQuad, alignerQuad, width, height)) {
                confirmed = true;
            } else {
                int size = entries.size();
                int index = 0;
                while (index < size) {
                    ColorStop entry = (ColorStop) entries.get(index);
                    index++;
                    if (!ComposeHelpers.areEqual(entry.first, alignerLabel) && isNearlySame((Quad) entry.second, alignerQuad, width, height)) {
                        confirmed = true;
                        break;
                    }
                }
            }
            // Example: on a 1000×800 image the aligner covers the frame once its area reaches
            // 720000.
            boolean coversFrame = alignerQuad.area() >= (double) height * width * 0.9;
            Number strongerScore;
            // Without a validator no rival score is computed. The aligner then wins whenever it is
            // confirmed, covers the frame or scores at least 0.03.
            if (validator != null) {
                ArrayList others = new ArrayList();
                int size = entries.size();
                int index = 0;
                while (index < size) {
                    Object entry = entries.get(index);
                    index++;
                    if (!ComposeHelpers.areEqual(((ColorStop) entry).first, alignerLabel)) {
                        others.add(entry);
                    }
                }
                ArrayList otherScores = new ArrayList(SizeUtils.sizeOrDefault(others, 10));
                int otherSize = others.size();
                int otherIndex = 0;
                while (otherIndex < otherSize) {
                    Object entry = others.get(otherIndex);
                    otherIndex++;
                    otherScores.add(Double.valueOf(QuadScoring.quadScore((Quad) ((ColorStop) entry).second, img)));
                }
                Iterator scoreIterator = otherScores.iterator();
                if (!scoreIterator.hasNext()) {
                    strongerScore = null;
                } else {
                    double best = ((Number) scoreIterator.next()).doubleValue();
                    while (scoreIterator.hasNext()) {
                        best = Math.max(best, ((Number) scoreIterator.next()).doubleValue());
                    }
                    strongerScore = best;
                }
                if (strongerScore != null) {
                    double value = strongerScore.doubleValue();
                    // A rival blocks the aligner only when it scores at least 0.15 and at least
                    // twice max(alignerScore, 0.05). Example: an alignerScore of 0.04 needs a
                    // rival of 0.15, because twice 0.05 is only 0.10. An alignerScore of 0.12
                    // needs 0.24.
                    if (!(value >= 0.15) || !(value >= Math.max(alignerScore, 0.05) * 2.0)) {
                        strongerScore = null;
                    }
                } else {
                    strongerScore = null;
                }
            } else {
                strongerScore = null;
            }
            // With no blocking rival, the aligner is returned through the three-argument Detection
            // with its own score, skipping refineResult.
            if (strongerScore == null && (confirmed || coversFrame || alignerScore >= 0.03)) {
                return new Detection(alignerQuad, (String) alignerLabel, alignerScore);
            }
        }
        // every unordered pair of entries
        IntRangeValue indices = CollectionUtils.indices(entries);
        // An empty entries list gives the range 0..-1, whose iterator starts with hasMore false,
        // so no pairs are built.
        ArrayList pairs = new ArrayList();
        Iterator outerIterator = indices.iterator();
        while (true) {
            IntRangeIterator outer = (IntRangeIterator) outerIterator;
            if (!outer.hasMore) {
                break;
            }
            int firstIndex = outer.nextInt();
            // Only later indices are paired, so each unordered pair appears once with the earlier
            // entry first. n entries give n(n-1)/2 pairs, e.g. 6 for 4 entries.
            IntRangeValue rest = ContinuationUtils.rangeUntil(firstIndex + 1, entries.size());
            ArrayList row = new ArrayList(SizeUtils.sizeOrDefault(rest, 10));
            Iterator innerIterator = rest.iterator();
            while (true) {
                IntRangeIterator inner = (IntRangeIterator) innerIterator;
                if (!inner.hasMore) {
                    break;
                }
                int secondIndex = inner.nextInt();
                Object firstEntry = entries.get(firstIndex);
                Object secondEntry = entries.get(secondIndex);
                row.add(new ColorStop(firstEntry, secondEntry));
            }
            ListUtils.addAll(pairs, row);
        }
        ArrayList agreeing = new ArrayList();
        int pairCount = pairs.size();
        int pairIndex = 0;
        while (pairIndex < pairCount) {
            Object pair = pairs.get(pairIndex);
            pairIndex++;
            ColorStop pairEntry = (ColorStop) pair;
            ColorStop firstEntry = (ColorStop) pairEntry.first;
            ColorStop secondEntry = (ColorStop) pairEntry.second;
            if (isNearlySame((Quad) firstEntry.second, (Quad) secondEntry.second, width, height)) {
                agreeing.add(pair);
            }
        }
        int agreeingCount = agreeing.size();
        int agreeingIndex = 0;
        Object agreedFound;
        ColorStop firstMember;
        ColorStop secondMember;
        // Prefers the first agreeing pair that contains an "aligner" entry on either side. If none
        // exists, the first agreeing pair of any kind is used.
        do {
            if (agreeingIndex >= agreeingCount) {
                agreedFound = null;
                break;
            }
            agreedFound = agreeing.get(agreeingIndex);
            agreeingIndex++;
            ColorStop pairEntry = (ColorStop) agreedFound;
            firstMember = (ColorStop) pairEntry.first;
            secondMember = (ColorStop) pairEntry.second;
        } while (!ComposeHelpers.areEqual(firstMember.first, "aligner") && !ComposeHelpers.areEqual(secondMember.first, "aligner"));
        ColorStop agreedPair = (ColorStop) agreedFound;
        if (agreedPair == null) {
            agreedPair = (ColorStop) ListUtils.firstOrNull(agreeing);
        }
        if (agreedPair != null) {
            List members = CollectionUtils.listOf(new ColorStop[]{(ColorStop) agreedPair.first, (ColorStop) agreedPair.second});
            Iterator memberIterator = members.iterator();
            Object memberFound;
            do {
                if (!memberIterator.hasNext()) {
                    memberFound = null;
                    break;
                }
                memberFound = memberIterator.next();
            } while (!ComposeHelpers.areEqual(((ColorStop) memberFound).first, "aligner"));
            ColorStop alignerMember = (ColorStop) memberFound;
            // When the aligner is one of the two members, it wins outright with a fresh score and
            // without refinement.
            if (alignerMember != null) {
                Quad memberQuad;
                return new Detection(memberQuad = (Quad) alignerMember.second, (String) alignerMember.first, QuadScoring.quadScore(memberQuad, img));
            }
            // Otherwise the higher-scoring member is refined against both members. Only a strictly
            // greater score replaces best, so on a tie the member that came earlier in entries is
            // kept.
            ArrayList scoredMembers = new ArrayList(SizeUtils.sizeOrDefault(members, 10));
            for (ColorStop member : (List<ColorStop>) members) {
                Double score = QuadScoring.quadScore((Quad) member.second, img);
                scoredMembers.add(new ColorStop(member, score));
            }
            Iterator scoredIterator = scoredMembers.iterator();
            if (scoredIterator.hasNext()) {
                Object best = scoredIterator.next();
                if (scoredIterator.hasNext()) {
                    double bestScore = ((Number) ((ColorStop) best).second).doubleValue();
                    do {
                        Object next = scoredIterator.next();
                        double nextScore = ((Number) ((ColorStop) next).second).doubleValue();
                        if (Double.compare(bestScore, nextScore) < 0) {
                            best = next;
                            bestScore = nextScore;
                        }
                    } while (scoredIterator.hasNext());
                }
                ColorStop bestPair = (ColorStop) best;
                ColorStop bestEntry;
                return refineResult(new Detection((Quad) (bestEntry = (ColorStop) bestPair.first).second, (String) bestEntry.first, ((Number) bestPair.second).doubleValue()), members, img,
                        validator);
            }
            // members always holds two elements here, so this throw is not reached.
            Errors.noSuchElement();
            return null;
        }
        // No agreeing pair exists. Without a live quad the choice falls back to scores alone.
        if (liveQuad == null) {
            if (!entries.isEmpty()) {
                ArrayList scored = new ArrayList(SizeUtils.sizeOrDefault(entries, 10));
                int entryCount = entries.size();
                int entryIndex = 0;
                while (entryIndex < entryCount) {
                    ColorStop entry = (ColorStop) entries.get(entryIndex);
                    entryIndex++;
                    Double score = QuadScoring.quadScore((Quad) entry.second, img);
                    scored.add(new ColorStop(entry, score));
                }
                int scoredCount = scored.size();
                int scoredIndex = 0;
                Object alignerScored;
                do {
                    if (scoredIndex >= scoredCount) {
                        alignerScored = null;
                        break;
                    }
                    alignerScored = scored.get(scoredIndex);
                    scoredIndex++;
                } while (!ComposeHelpers.areEqual(((ColorStop) ((ColorStop) alignerScored).first).first, "aligner"));
                ColorStop chosen = (ColorStop) alignerScored;
                // An aligner entry is preferred. A rival replaces it under the same rule as above:
                // at least 0.15 and at least twice max(aligner score, 0.05).
                if (chosen != null) {
                    ArrayList rest = new ArrayList();
                    int restCount = scored.size();
                    int restIndex = 0;
                    while (restIndex < restCount) {
                        Object item = scored.get(restIndex);
                        restIndex++;
                        if ((ColorStop) item != chosen) {
                            rest.add(item);
                        }
                    }
                    Iterator restIterator = rest.iterator();
                    Object best;
                    if (!restIterator.hasNext()) {
                        best = null;
                    } else {
                        best = restIterator.next();
                        if (restIterator.hasNext()) {
                            double bestScore = ((Number) ((ColorStop) best).second).doubleValue();
                            do {
                                Object next = restIterator.next();
                                double nextScore = ((Number) ((ColorStop) next).second).doubleValue();
                                if (Double.compare(bestScore, nextScore) < 0) {
                                    best = next;
                                    bestScore = nextScore;
                                }
                            } while (restIterator.hasNext());
                        }
                    }
                    ColorStop bestPair = (ColorStop) best;
                    if (bestPair != null) {
                        Number bestScore = (Number) bestPair.second;
                        if (bestScore.doubleValue() >= 0.15
                                && bestScore.doubleValue() >= Math.max(((Number) chosen.second).doubleValue(), 0.05) * 2.0) {
                            chosen = bestPair;
                        }
                    }
                } else {
                    // Without an aligner the highest-scoring entry wins, the first one on a tie.
                    // scored is non-empty because entries is, so the throw is not reached.
                    Iterator scoredIterator = scored.iterator();
                    if (!scoredIterator.hasNext()) {
                        Errors.noSuchElement();
                        return null;
                    }
                    Object best = scoredIterator.next();
                    if (scoredIterator.hasNext()) {
                        double bestScore = ((Number) ((ColorStop) best).second).doubleValue();
                        do {
                            Object next = scoredIterator.next();
                            double nextScore = ((Number) ((ColorStop) next).second).doubleValue();
                            if (Double.compare(bestScore, nextScore) < 0) {
                                best = next;
                                bestScore = nextScore;
                            }
                        } while (scoredIterator.hasNext());
                    }
                    chosen = (ColorStop) best;
                }
                Object chosenEntry = chosen.first;
                Object chosenScore = chosen.second;
                boolean coversFrame = ((Quad) ((ColorStop) chosenEntry).second).area() >= (double) width * height * 0.9;
                // Counts plausible quads among the raw cutout, detector and candidates, without
                // the validator. A quad the validator rejected still counts here.
                ArrayList fixedQuads = ArrayUtils.filterNotNull(new Quad[]{cutout, detector});
                int fixedPlausible;
                if (fixedQuads.isEmpty()) {
                    fixedPlausible = 0;
                } else {
                    int fixedCount = fixedQuads.size();
                    fixedPlausible = 0;
                    int fixedIndex = 0;
                    while (fixedIndex < fixedCount) {
                        Object quad = fixedQuads.get(fixedIndex);
                        fixedIndex++;
                        // The overflow test throws ArithmeticException only if the count passes
                        // Integer.MAX_VALUE.
                        if (ScanUtils.isPlausibleQuad((Quad) quad, width, height) && ++fixedPlausible < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }
                int candidatePlausible;
                if (candidates.isEmpty()) {
                    candidatePlausible = 0;
                } else {
                    Iterator plausibleIterator = candidates.iterator();
                    candidatePlausible = 0;
                    while (plausibleIterator.hasNext()) {
                        if (ScanUtils.isPlausibleQuad((Quad) ((ColorStop) plausibleIterator.next()).second, width, height) && ++candidatePlausible < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }
                // By precedence this reads: (not requireScore and more than one plausible source),
                // or a score not below 0.03, or coversFrame. Example: requireScore true, a score
                // of 0.02 and half the frame returns null. The same pick with requireScore false
                // and two plausible sources is refined.
                if (!requireScore && fixedPlausible + candidatePlausible > 1 || !(((Number) chosenScore).doubleValue() < 0.03) || coversFrame) {
                    // related includes the chosen entry itself, since a quad is nearly the same as
                    // itself. refineResult then drops it by identity.
                    ArrayList related = new ArrayList();
                    int relatedCount = entries.size();
                    int relatedIndex = 0;
                    while (relatedIndex < relatedCount) {
                        Object entry = entries.get(relatedIndex);
                        relatedIndex++;
                        if (isNearlySame((Quad) ((ColorStop) chosenEntry).second, (Quad) ((ColorStop) entry).second, width, height)) {
                            related.add(entry);
                        }
                    }
                    ColorStop chosenPair;
                    return refineResult(new Detection((Quad) (chosenPair = (ColorStop) chosenEntry).second, (String) chosenPair.first, ((Number) chosenScore).doubleValue()), related, img,
                            validator);
                }
                // A weak, small pick with too little support is rejected, not refined.
                return null;
            }
            return null;
        }
        // With a live quad, the entries within 5% of it form the matches.
        ArrayList matching = new ArrayList();
        int entryCount = entries.size();
        int entryIndex = 0;
        while (entryIndex < entryCount) {
            Object entry = entries.get(entryIndex);
            entryIndex++;
            if (isNearlySame(liveQuad, (Quad) ((ColorStop) entry).second, width, height)) {
                matching.add(entry);
            }
        }
        if (matching.isEmpty()) {
            // A live quad scoring 0.05 or less may be overruled. An entry counts as strong with a
            // score of at least 0.15, or with one above 0.05 and at least six times liveScore.
            // Example: liveScore 0.01 lets an entry at 0.10 through, since 0.10 is above 0.05 and
            // 0.06.
            double liveScore = QuadScoring.quadScore(liveQuad, img);
            if (liveScore <= 0.05) {
                ArrayList scored = new ArrayList(SizeUtils.sizeOrDefault(entries, 10));
                int scoredCount = entries.size();
                int scoredIndex = 0;
                while (scoredIndex < scoredCount) {
                    ColorStop entry = (ColorStop) entries.get(scoredIndex);
                    scoredIndex++;
                    Double score = QuadScoring.quadScore((Quad) entry.second, img);
                    scored.add(new ColorStop(entry, score));
                }
                ArrayList strong = new ArrayList();
                int strongCount = scored.size();
                int strongIndex = 0;
                while (strongIndex < strongCount) {
                    Object item = scored.get(strongIndex);
                    strongIndex++;
                    Number score = (Number) ((ColorStop) item).second;
                    if (!(score.doubleValue() >= 0.15)) {
                        if (!(score.doubleValue() > 0.05) || !(score.doubleValue() >= 6.0 * liveScore)) {
                            continue;
                        }
                    }
                    strong.add(item);
                }
                Iterator strongIterator = strong.iterator();
                Object best;
                if (!strongIterator.hasNext()) {
                    best = null;
                } else {
                    best = strongIterator.next();
                    if (strongIterator.hasNext()) {
                        double bestScore = ((Number) ((ColorStop) best).second).doubleValue();
                        do {
                            Object next = strongIterator.next();
                            double nextScore = ((Number) ((ColorStop) next).second).doubleValue();
                            if (Double.compare(bestScore, nextScore) < 0) {
                                best = next;
                                bestScore = nextScore;
                            }
                        } while (strongIterator.hasNext());
                    }
                }
                ColorStop bestPair = (ColorStop) best;
                if (bestPair != null) {
                    Object bestEntry = bestPair.first;
                    ArrayList related = new ArrayList();
                    int relatedCount = entries.size();
                    int relatedIndex = 0;
                    while (relatedIndex < relatedCount) {
                        Object entry = entries.get(relatedIndex);
                        relatedIndex++;
                        if (isNearlySame((Quad) ((ColorStop) bestEntry).second, (Quad) ((ColorStop) entry).second, width, height)) {
                            related.add(entry);
                        }
                    }
                    ColorStop bestStop;
                    return refineResult(new Detection((Quad) (bestStop = (ColorStop) bestEntry).second, (String) bestStop.first, ((Number) bestPair.second).doubleValue()), related, img,
                            validator);
                }
            }
            // Otherwise the live quad wins with its own score and an empty per-corner label list,
            // without refinement.
            return new Detection(liveQuad, "live", liveScore, EmptyLists.INSTANCE);
        }
        // The best-scoring match is refined against every match. Live itself is not among them, so
        // it never supplies corners.
        ArrayList scored = new ArrayList(SizeUtils.sizeOrDefault(matching, 10));
        int matchingCount = matching.size();
        int matchingIndex = 0;
        while (matchingIndex < matchingCount) {
            ColorStop entry = (ColorStop) matching.get(matchingIndex);
            matchingIndex++;
            Double score = QuadScoring.quadScore((Quad) entry.second, img);
            scored.add(new ColorStop(entry, score));
        }
        Iterator scoredIterator = scored.iterator();
        if (scoredIterator.hasNext()) {
            Object best = scoredIterator.next();
            if (scoredIterator.hasNext()) {
                double bestScore = ((Number) ((ColorStop) best).second).doubleValue();
                do {
                    Object next = scoredIterator.next();
                    double nextScore = ((Number) ((ColorStop) next).second).doubleValue();
                    if (Double.compare(bestScore, nextScore) < 0) {
                        best = next;
                        bestScore = nextScore;
                    }
                } while (scoredIterator.hasNext());
            }
            ColorStop bestPair = (ColorStop) best;
            ColorStop bestEntry;
            return refineResult(new Detection((Quad) (bestEntry = (ColorStop) bestPair.first).second, (String) bestEntry.first, ((Number) bestPair.second).doubleValue()), matching, img, validator);
        }
        // matching is non-empty here, so this throw is not reached.
        Errors.noSuchElement();
        return null;
    }

    /**
     * isPlausibleQuad runs first, so the validator only sees plausible quads. A null validator
     * accepts every plausible quad.
     */
    public static final boolean isAcceptable(int width, int height, QuadValidator validator, Quad quad) {
        return ScanUtils.isPlausibleQuad(quad, width, height) && (validator == null || validator.accept(quad));
    }

    /**
     * (offset | byteCount) < 0 catches a negative value in either argument in one test. size -
     * offset < byteCount avoids computing offset + byteCount, which could overflow. Example: size
     * 10, offset 4, byteCount 7 throws with "size=10 offset=4 byteCount=7".
     */
    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(ComposerHelpers.builderOf("size=", size, " offset=").append(offset).append(" byteCount=")
                    .append(byteCount).toString());
        }
    }


    /**
     * Appends a ModifierWrapper holding WrapperConfig(5); the element only carries the config.
     */
    public static Modifier wrapWithSpacing(Modifier modifier) {
        WrapperConfig config = new WrapperConfig(5);
        return modifier.then(new ModifierWrapper(config));
    }

    /**
     * Looks up content providers for the emoji font action and keeps a system app's provider. It
     * builds the emoji config from a font request with that provider's authority, package and
     * signing certificates. Returns null when no such provider exists or its package lookup fails.
     */
    public static EmojiConfig findEmojiFontProvider(Context context) {
        // ApiSignatureResolver only passes its flags to SignatureResolver, so both choices resolve
        // signatures the same way.
        SignatureResolver signatureResolver = Build.VERSION.SDK_INT >= 28 ? new ApiSignatureResolver(24) : new SignatureResolver(24);
        PackageManager packageManager = context.getPackageManager();
        DocCameraUtils.requireNonNull(packageManager, "Package manager required to locate emoji font provider");
        Intent fontProviderIntent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        List resolveInfos = packageManager.queryIntentContentProviders(fontProviderIntent, 0);
        ProviderInfo providerInfo = null;
        Iterator it = resolveInfos.iterator();
        // the first provider that belongs to a system app
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ProviderInfo info = ((ResolveInfo) it.next()).providerInfo;
            // Entries without providerInfo or applicationInfo are skipped rather than failing the
            // search.
            if (info != null && info.applicationInfo != null && (info.applicationInfo.flags & 1) == 1) {
                providerInfo = info;
                break;
            }
        }
        FontRequest request = null;
        if (providerInfo != null) {
            try {
                String authority = providerInfo.authority;
                String packageName = providerInfo.packageName;
                Signature[] packageSignatures = signatureResolver.resolveSignatures(packageManager, packageName);
                List signatures = new ArrayList();
                // Each signature becomes its byte array. The whole list is wrapped in a singleton
                // list, giving the request one certificate set.
                for (Signature signature : packageSignatures) {
                    signatures.add(signature.toByteArray());
                }
                request = new FontRequest(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(signatures), null, null);
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            }
        }
        if (request != null) {
            return new EmojiConfig(new EmojiConfigLoader(context, request));
        }
        return null;
    }


    /**
     * Remembers a ContextActionProvider built from the context, callback, composition context,
     * saveable registry, key hash and view. It is rebuilt when any of them changes or on first
     * composition. The provider's invoke throws UnsupportedOperationException.
     */
    public static final Action rememberInterceptor(ActionCallback callback, Composer composer, int $changed) {
        int sectionStack = Long.hashCode(composer.getCompositeKeyHashCode());
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
        CompositionContext state = rememberTextFieldLayout(composer);
        ClipboardHolder clipboardHolder = (ClipboardHolder) composer.consume(ClipboardKeys.clipboard);
        View view = (View) composer.consume(AndroidCompositionLocals_androidKt.LocalView);
        boolean contextChanged = composer.changed(context);
        // The callback counts as changed when its slot is 4. Slots 2 and 6 skip the comparison,
        // and any other value asks composer.changed. The terms after the first use the
        // non-short-circuit |, so each of those composer.changed calls runs on every pass.
        boolean invalid = (((($changed & 14) ^ 6) > 4) && composer.changed(callback) || ($changed & 6) == 4)
                | contextChanged | composer.changed(state) | composer.changed(clipboardHolder) | composer.changed(sectionStack) | composer.changed(view);
        Object rememberedValue = composer.rememberedValue();
        if (invalid || rememberedValue == ComposerEmpty.EMPTY) {
            ContextActionProvider provider = new ContextActionProvider(context, callback, state, clipboardHolder, sectionStack, view);
            composer.updateRememberedValue(provider);
            rememberedValue = provider;
        }
        return (Action) rememberedValue;
    }

    /**
     * Feeds translated text back into nodes. For each response it takes the "android:text" value
     * and finds the node record by id. It then passes the text to the callback stored under
     * translatedTextKey. A response whose value, text, record, node, action or callback is null is
     * passed over without error.
     */
    public static void applyTranslations(TranslationHost host, LongSparseArray translationResponses) {
        int responseCount = translationResponses.size();
        for (int i = 0; i < responseCount; i++) {
            long autofillId = translationResponses.keyAt(i);
            ViewTranslationResponse response = (ViewTranslationResponse) translationResponses.get(autofillId);
            if (response != null) {
                TranslationResponseValue successValue = ViewTranslationHelper.valueOf(response);
                if (successValue != null) {
                    CharSequence translatedText = successValue.getText();
                    if (translatedText != null) {
                        // The long key is narrowed to int for the map lookup, keeping only its low
                        // 32 bits.
                        TranslationRecord record = (TranslationRecord) host.nodes().get((int) autofillId);
                        if (record != null) {
                            ViewNode node = record.view;
                            if (node != null) {
                                // node.translation must be set here; it is read without a null
                                // check.
                                TranslationData data = node.translation;
                                TranslationKey key = TranslationKeys.translatedTextKey;
                                Object value = data.values.get(key);
                                if (value == null) {
                                    value = null;
                                }
                                TranslationAction action = (TranslationAction) value;
                                if (action != null) {
                                    ActionCallback callback = (ActionCallback) action.action;
                                    if (callback != null) {
                                        Boolean handled = (Boolean) callback.handle(new CoroutineResult(translatedText.toString()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the library's createFontFamilyResolver(context). On API 31 and later it first reads
     * the configuration's font weight adjustment into a FontLoadingParams.
     */
    public static final androidx.compose.ui.text.font.FontFamily.Resolver createEmojiConfig(Context context) {
        SignatureResolver signatureResolver = new SignatureResolver(8);
        context.getApplicationContext();
        int emojiCompatVersion = Build.VERSION.SDK_INT >= 31 ? ApiHelper.instance.sdkVersion(context) : 0;
        FontLoadingParams params = new FontLoadingParams(emojiCompatVersion);
        return androidx.compose.ui.text.font.FontFamilyResolver_androidKt.createFontFamilyResolver(context);
    }

    /**
     * Unwraps a CoroutineTaskFailure to its original cause and resumes the continuation with a
     * failed Result. It then rethrows the cause unchecked through sneakyThrow, so the caller sees
     * the same exception as the continuation. If resumeWith itself throws, that exception is
     * rethrown instead. The method never returns normally.
     */
    public static final void propagateError(Continuation continuation, Throwable e) {
        try {
            if (e instanceof CoroutineTaskFailure) {
                e = ((CoroutineTaskFailure) e).original;
            }
            continuation.resumeWith(CoroutineUtils.toFailure(e));
            throw e;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // millisecond values are stored shifted left with the low bit set
    public static final long encodeMillis(long millis) {
        // Example: 1500 becomes 3001, and -1 stays -1 because -2 + 1 is -1.
        return (millis << 1) + 1L;
    }

    /**
     * Long.hashCode folds the 64-bit key into 32 bits by XOR-ing its halves. TextFieldSlots and
     * rememberInterceptor compute the same value inline.
     */
    public static final int hashCodeOf(Composer composer) {
        return Long.hashCode(composer.getCompositeKeyHashCode());
    }

    public static final int getLineForOffsetAdjusted(Layout layout, int offset, boolean isStart) {
        if (offset <= 0) {
            return 0;
        }
        if (offset >= layout.getText().length()) {
            return layout.getLineCount() - 1;
        }
        int line = layout.getLineForOffset(offset);
        int lineStart = layout.getLineStart(line);
        int lineEnd = layout.getLineEnd(line);
        // An offset strictly inside a line needs no adjustment.
        if (lineStart != offset && lineEnd != offset) {
            return line;
        }
        if (lineStart == offset) {
            if (isStart) {
                return line - 1;
            }
            return line;
        } else if (isStart) {
            return line;
        } else {
            return line + 1;
        }
    }

    // walks up to the outermost root and returns its host
    public static final NodeHost findRootNode(NodeHost host) {
        // Starts from the host's layout node. Each step moves to the parent's root, not to the
        // parent itself.
        Holder current = host.layoutDelegate.layoutNode;
        while (true) {
            Holder parent = current.parent();
            Holder node = null;
            // The walk stops when the current node has no parent, or when its parent has no root.
            // A node in that state is its own answer.
            if ((parent != null ? parent.root : null) == null) {
                break;
            }
            Holder nextParent = current.parent();
            if (nextParent != null) {
                node = nextParent.root;
            }
            Objects.requireNonNull(node);
            Holder checkedParent = current.parent();
            Objects.requireNonNull(checkedParent);
            current = checkedParent.root;
            Objects.requireNonNull(current);
        }
        // The host comes from the outer end of the final node's chain. That end must be a
        // NodeOwner, or the cast throws ClassCastException.
        NodeHost root = ((NodeOwner) current.nodes.outer).host();
        Objects.requireNonNull(root);
        return root;
    }

    /**
     * Appends an ActionInput that only stores the callback, after modifier's elements.
     */
    public static final Modifier wrapInput(Modifier modifier, ActionCallback callback) {
        return modifier.then(new ActionInput(callback));
    }

    /**
     * Appends one PaddingModifier holding all ten arguments in order; the element only stores
     * them.
     */
    public static final Modifier withParams(Modifier modifier, float top, float start, float end, float maxElevation, float corner, long targetTone, Target shape, boolean clipped, long clip, long radius) {
        return modifier.then(new PaddingModifier(top, start, end, maxElevation, corner, targetTone, shape, clipped, clip, radius));
    }

    /**
     * Bits of mask pick defaults: 1, 2 and 4 set top, start and end to 1.0, 256 sets corner to 0,
     * 2048 swaps the shape for DefaultTween, and bit 4096 clears clipped. Example: mask 3 sets top
     * and start to 1.0, keeps end, corner and shape, and leaves clipped true. maxElevation is
     * always 0.
     */
    public static Modifier withDefaults(Modifier modifier, float top, float start, float end, float corner, Target shape, int mask) {
        // One ShadowDefaults.color value fills both the clip and radius arguments.
        long shadowColor;
        return withParams(modifier, (mask & 1) != 0 ? 1.0F : top, (mask & 2) != 0 ? 1.0F : start, (mask & 4) != 0 ? 1.0F : end, 0.0F,
                (mask & 256) != 0 ? 0.0F : corner, TransformDefaults.origin, (mask & 2048) != 0 ? DefaultTween : shape, (mask & 4096) == 0, shadowColor = ShadowDefaults.color, shadowColor);
    }

    /**
     * The content always receives 1 as its changed word, whatever the caller knows about it.
     */
    public static final void invokeSlot(Composer composer, SlotContent content) {
        content.invoke(composer, 1);
    }

    // false for hop-by-hop headers that must not be forwarded
    public static boolean isEndToEndHeader(String name) {
        // Matching ignores case, so "transfer-encoding" is excluded too. A null name fails every
        // equalsIgnoreCase and returns true.
        return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name)
                && !"Proxy-Authenticate".equalsIgnoreCase(name) && !"Proxy-Authorization".equalsIgnoreCase(name)
                && !"TE".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name)
                && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(name);
    }

    // averages the image into three 256x256 planes of normalized red, green and blue
    public static final float[] computeColorTable(IntImage img) {
        // Each output cell (x, y) maps back to a source window. The window starts at (x - offsetX)
        // / scale and (y - offsetY) / scale and is about 1/scale pixels wide. Cells that fall
        // outside the image keep 0 in all three planes.
        int w = img.width;
        int h = img.height;
        ImageMapping m = new ImageMapping(w, h);
        float[] lut = new float[256 * 256 * 3];
        // One step serves both axes, so the mapping keeps the aspect ratio that ImageMapping's
        // single scale implies.
        double stepX = 1.0 / m.scale;
        for (int y = 0; y < 256; y++) {
            double sy = (y - m.offsetY) * stepX;
            // Rows that map above -stepX, or at or below h, are skipped. A row slightly above 0 is
            // clamped to row 0, so the image's top edge still fills it.
            if (sy < -stepX || sy >= h) continue;
            int minY = ContinuationUtils.coerceInInt((int) sy, 0, h - 1);
            // maxY is clamped to at least minY, so every window covers at least one pixel. Both
            // ends are inclusive: sy 0 with a step of 2 averages rows 0 to 2, three rows.
            int maxY = ContinuationUtils.coerceInInt((int) (sy + stepX), minY, h - 1);
            for (int x = 0; x < 256; x++) {
                double sx = (x - m.offsetX) * stepX;
                if (sx < -stepX || sx >= w) continue;
                int minX = ContinuationUtils.coerceInInt((int) sx, 0, w - 1);
                int maxX = ContinuationUtils.coerceInInt((int) (sx + stepX), minX, w - 1);
                int rSum = 0, gSum = 0, bSum = 0, count = 0;
                for (int iy = minY; iy <= maxY; iy++) {
                    int base = iy * w;
                    for (int ix = minX; ix <= maxX; ix++) {
                        // Pixels are read as packed ints. Bits 24 to 31 are dropped, and the three
                        // channels come from bits 16, 8 and 0.
                        int px = img.pixels[base + ix];
                        rSum += (px >>> 16) & 0xFF;
                        gSum += (px >>> 8) & 0xFF;
                        bSum += px & 0xFF;
                        count++;
                    }
                }
                if (count == 0) continue;
                // Plane layout: red at y*256 + x, green 65536 further on, blue 131072 further on.
                // Example: cell (10, 2) stores red at 522, green at 66058 and blue at 131594.
                int lutIndex = y * 256 + x;
                float total = count;
                // Dividing by count and then by 255 puts each average in [0, 1].
                lut[lutIndex] = rSum / total / 255f;
                lut[lutIndex + 256 * 256] = gSum / total / 255f;
                lut[lutIndex + 2 * 256 * 256] = bSum / total / 255f;
            }
        }
        return lut;
    }

    /**
     * Throws any Throwable without a checked-exception declaration. The cast to T is unchecked and
     * erased, so the original object is thrown as it is. The RuntimeException return type lets
     * callers write throw sneakyThrow(e), although the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /*
     * The names this file uses that the build has under no other name: kotlin's Pair as the vote's
     * ColorStop (made only by this file and its caller), the collection helpers the vote calls,
     * and Compose/Material3 internals (TextField, AndroidView, node setters) that the library keeps
     * internal. Where the library has the piece, the member forwards to it (node setters, box
     * measure policy, composition locals, modifiers); where it keeps it internal (AndroidView's
     * ViewFactoryHolder, material3's TextField decoration and measure policy) the member only
     * compiles and says so when called. Nothing in the app calls the Compose functions here.
     */

    /** kotlin.Pair as the vote builds it: the candidates ("aligner", quad) and its scored pairs. */
    public static final class ColorStop {
        /**
         * Untyped parts. The vote stores (label, quad), (entry, score) and (entry, entry) in it,
         * and zip stores (point, point), so every read needs a cast.
         */
        public final Object first;
        public final Object second;

        public ColorStop(Object first, Object second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public boolean equals(Object other) {
            // Value equality on both parts. refineResult and selectBestQuad compare entries with
            // == and != instead, so two equal but separate pairs stay distinct there.
            return other instanceof ColorStop && Objects.equals(first, ((ColorStop) other).first)
                    && Objects.equals(second, ((ColorStop) other).second);
        }

        @Override
        public int hashCode() {
            // Matches equals and is null-safe on both parts.
            return Objects.hashCode(first) * 31 + Objects.hashCode(second);
        }

        @Override
        public String toString() {
            return "(" + first + ", " + second + ")";
        }
    }

    /** kotlin.ranges.IntRange (first..last) as the vote walks it. */
    static final class IntRangeValue implements Iterable<Integer> {
        final int first;
        /**
         * Inclusive. A last below first, as in the indices of an empty list (0..-1), gives an
         * empty iteration.
         */
        final int last;

        IntRangeValue(int first, int last) {
            this.first = first;
            this.last = last;
        }

        @Override
        public Iterator<Integer> iterator() {
            return new IntRangeIterator(first, last);
        }
    }

    /** kotlin's IntProgressionIterator: hasMore is its hasNext field. */
    static final class IntRangeIterator implements Iterator<Integer> {
        private final int last;
        private int next;
        boolean hasMore;

        IntRangeIterator(int first, int last) {
            this.last = last;
            this.next = first;
            // hasMore is set up front and cleared when last is returned. next never steps past
            // last, so there is no overflow even when last is Integer.MAX_VALUE.
            this.hasMore = first <= last;
        }

        /**
         * Throws NoSuchElementException once last has been returned. selectBestQuad tests hasMore
         * directly instead of calling hasNext.
         */
        int nextInt() {
            if (!hasMore) {
                throw new java.util.NoSuchElementException();
            }
            int value = next;
            if (value == last) {
                hasMore = false;
            } else {
                next++;
            }
            return value;
        }

        @Override
        public boolean hasNext() {
            return hasMore;
        }

        @Override
        public Integer next() {
            return nextInt();
        }
    }

    /** kotlin.collections: zip, plus, addAll, firstOrNull. */
    static final class ListUtils {
        /**
         * The result is as long as the shorter list, with pairs matched by index.
         */
        static ArrayList zip(List first, List second) {
            int size = Math.min(first.size(), second.size());
            ArrayList pairs = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                pairs.add(new ColorStop(first.get(i), second.get(i)));
            }
            return pairs;
        }

        /**
         * Builds a new list of first's elements followed by second's; neither input changes.
         */
        static ArrayList plus(List first, List second) {
            ArrayList all = new ArrayList(first.size() + second.size());
            all.addAll(first);
            all.addAll(second);
            return all;
        }

        static boolean addAll(List target, Iterable values) {
            boolean changed = false;
            for (Object value : values) {
                changed |= target.add(value);
            }
            return changed;
        }

        static Object firstOrNull(List list) {
            return list.isEmpty() ? null : list.get(0);
        }
    }

    /** kotlin.collections.ArraysKt.filterNotNull. */
    static final class ArrayUtils {
        /**
         * Keeps the non-null elements in array order. selectBestQuad relies on cutout coming
         * before detector.
         */
        static ArrayList filterNotNull(Object[] values) {
            ArrayList kept = new ArrayList();
            for (Object value : values) {
                if (value != null) {
                    kept.add(value);
                }
            }
            return kept;
        }
    }

    /** kotlin.collections.collectionSizeOrDefault. */
    static final class SizeUtils {
        /**
         * Only a capacity hint for new lists: the exact size for a Collection, defaultSize
         * otherwise. IntRangeValue is not a Collection, so the inner pair rows start at 10.
         */
        static int sizeOrDefault(Iterable values, int defaultSize) {
            return values instanceof java.util.Collection ? ((java.util.Collection) values).size() : defaultSize;
        }
    }

    /** kotlin.collections: indices, listOf; Compose's Modifier.layout. */
    static final class CollectionUtils {
        /**
         * Runs from 0 to size - 1. An empty collection gives 0..-1, which iterates nothing.
         */
        static IntRangeValue indices(java.util.Collection values) {
            return new IntRangeValue(0, values.size() - 1);
        }

        /**
         * Returns a fixed-size view backed by the array. set works, but add and remove throw
         * UnsupportedOperationException.
         */
        static List listOf(Object[] values) {
            return java.util.Arrays.asList(values);
        }

        /**
         * Forwards to the library's Modifier.layout, so the lambda takes part in measuring and
         * placing the node.
         */
        static Modifier onPositioned(Modifier modifier, kotlin.jvm.functions.Function3 measure) {
            return androidx.compose.ui.layout.LayoutModifierKt.layout(modifier, measure);
        }
    }

    /** kotlin.ranges: coerceIn, until. */
    static final class ContinuationUtils {
        /**
         * Performs no min ≤ max check, unlike coerceInInt. The duration callers always pass
         * symmetric bounds.
         */
        static long coerceInLong(long value, long min, long max) {
            return value < min ? min : (value > max ? max : value);
        }

        /**
         * computeColorTable never triggers the throw. Its bounds are 0 to h - 1 (or w - 1), and
         * then minY (or minX), which the first clamp already put at or below that limit, for a
         * non-empty image.
         */
        static int coerceInInt(int value, int min, int max) {
            if (min > max) {
                throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
            }
            return value < min ? min : (value > max ? max : value);
        }

        /**
         * Half-open: until is excluded, so rangeUntil(3, 3) is the empty range 3..2.
         */
        static IntRangeValue rangeUntil(int from, int until) {
            return new IntRangeValue(from, until - 1);
        }
    }

    /** kotlin.collections' "Collection is empty." of maxBy. */
    static final class Errors {
        /**
         * Always throws; callers that follow it with return null never reach that line.
         */
        static void noSuchElement() {
            throw new java.util.NoSuchElementException();
        }
    }

    /** kotlin.collections.emptyList. */
    static final class EmptyLists {
        /**
         * Shared and immutable, so adding to the empty label list of a live detection throws
         * UnsupportedOperationException.
         */
        static final List INSTANCE = Collections.emptyList();
    }

    /** kotlin.time.DurationUnit with the TimeUnit it wraps. */
    enum DurationUnit {
        /**
         * Declaration order matters. timesDuration compares units with compareTo and switches on
         * ordinal, expecting MILLISECONDS at 2 through DAYS at 6.
         */
        NANOSECONDS(TimeUnit.NANOSECONDS), MICROSECONDS(TimeUnit.MICROSECONDS), MILLISECONDS(TimeUnit.MILLISECONDS),
        SECONDS(TimeUnit.SECONDS), MINUTES(TimeUnit.MINUTES), HOURS(TimeUnit.HOURS), DAYS(TimeUnit.DAYS);

        final TimeUnit timeUnit;

        DurationUnit(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
        }
    }

    /** kotlin's error(message): an IllegalStateException. */
    static final class CameraUtils {
        /**
         * Always throws. The message is the text followed by the value, e.g. "Wrong unit for
         * millisMultiplier: NANOSECONDS".
         */
        static void fail(Object value, String message) {
            throw new IllegalStateException(message + value);
        }
    }

    /** kotlin's checkNotNull message and okio's hex digits. */
    static final class IntUtils {
        static IllegalStateException createError(String message) {
            return new IllegalStateException(message);
        }
    }

    static final class TextHelpers {
        /**
         * Lower-case digits indexed by nibble value 0 to 15.
         */
        static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

        /** collectIsFocusedAsState of the tracker's interaction source. */
        static androidx.compose.runtime.State rememberMutableState(InteractionTracker tracker, Composer composer, int changed) {
            // Collects focus state from the tracker's source. Reading its value ties the calling
            // group to focus changes.
            return androidx.compose.foundation.interaction.FocusInteractionKt.collectIsFocusedAsState(tracker.source, composer, changed);
        }
    }

    /** A MutableInteractionSource of the library. */
    static final class InteractionTracker {
        /**
         * Created once per tracker, so the tracker remembered in ItemContent keeps one source
         * across recompositions.
         */
        final androidx.compose.foundation.interaction.MutableInteractionSource source =
                androidx.compose.foundation.interaction.InteractionSourceKt.MutableInteractionSource();
    }

    /** The coroutines' failure result and DispatchException. */
    static final class CoroutineUtils {
        /**
         * Wraps the exception in the Result failure form that Continuation.resumeWith takes.
         */
        static Object toFailure(Throwable e) {
            return kotlin.ResultKt.createFailure(e);
        }

        /**
         * Forwards start, top and end with mask to ComposeUtilsModifiers.padding; no bottom value
         * is passed.
         */
        static Modifier offsetModifier(Modifier modifier, float start, float top, float end, int mask) {
            return ComposeUtilsModifiers.padding(modifier, start, top, end, mask);
        }

        /**
         * Forwards all four insets in the order start, top, end, bottom.
         */
        static Modifier paddingValues(Modifier modifier, InsetsValues insets) {
            return ComposeUtilsModifiers.padding(modifier, insets.start, insets.top, insets.end, insets.bottom);
        }
    }

    /**
     * A runtime wrapper that propagateError unwraps to original before it resumes the
     * continuation. original is also passed to super as the cause.
     */
    static final class CoroutineTaskFailure extends RuntimeException {
        final Throwable original;

        CoroutineTaskFailure(Throwable original) {
            super(original);
            this.original = original;
        }
    }

    /** PaddingValues(start, top, end, bottom) in dp. */
    static final class InsetsValues {
        final float start;
        final float top;
        final float end;
        final float bottom;

        InsetsValues(float start, float top, float end, float bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }
    }

    /** Compose's size modifiers (dp). */
    static final class SizeModifiers {
        /**
         * Centres the content and lets it be smaller than the incoming minimum. unbounded false
         * keeps the incoming maximum.
         */
        static Modifier wrapContent(Modifier modifier) {
            return androidx.compose.foundation.layout.SizeKt.wrapContentSize(modifier, androidx.compose.ui.Alignment.Companion.getCenter(), false);
        }

        static Modifier minSize(Modifier modifier, float minWidth, float minHeight, int mask) {
            return ComposeUtilsModifiers.defaultMinSize(modifier, minWidth, minHeight, mask);
        }
    }

    /**
     * Tags a modifier with an id that the parent's measure policy can find; TextFieldLayout tags
     * each slot this way.
     */
    static final class LayoutIds {
        static Modifier layoutId(Modifier modifier, Object id) {
            return androidx.compose.ui.layout.LayoutIdKt.layoutId(modifier, id);
        }
    }

    /** The ComposeHelpers the screens use, and the text field's default colour animation spec. */
    static final class ComposeHelpers {
        /**
         * A plain marker object. ColorAnimation.animateColor returns DefaultTween whatever spec it
         * is given.
         */
        static final Object defaultSpec = new Object();

        /**
         * The nested class shadows the package-level ComposeHelpers inside this file, so the call
         * must name the outer one fully.
         */
        static boolean areEqual(Object first, Object second) {
            return unnamed.ComposeHelpers.areEqual(first, second);
        }

        static Modifier composeModifier(Composer composer, Modifier modifier) {
            return unnamed.ComposeHelpers.composeModifier(composer, modifier);
        }
    }

    /** The compiler's node updates: the key hash set, and a StringBuilder start. */
    static final class ComposerHelpers {
        /**
         * Stores hash in the current slot, then applies value to the current node through the
         * setter. TextFieldLayout passes the same hash for both, so the slot and the node agree on
         * later passes.
         */
        static void updateGroupHash(int hash, Composer composer, int value, SetterKeys setter) {
            composer.updateRememberedValue(hash);
            composer.apply(value, setter);
        }

        static StringBuilder builderOf(String first, long value, String second) {
            return new StringBuilder().append(first).append(value).append(second);
        }
    }

    /** A node setter (ComposeUiNode's SetModifier, SetDensity, ...) as Updater.set applies it. */
    interface SetterKeys extends kotlin.jvm.functions.Function2<Object, Object, kotlin.Unit> {
        /**
         * The library-backed setters run the library's node function through real.
         */
        SetterKeys modifierSetter = (node, value) -> real(androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), node, value);
        SetterKeys densitySetter = (node, value) -> real(androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity(), node, value);
        SetterKeys layoutDirectionSetter = (node, value) -> real(androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection(), node, value);
        /**
         * These six setters throw UnsupportedOperationException through internal whenever they are
         * invoked.
         */
        SetterKeys inputSetter = (node, value) -> internal("lifecycleOwner");
        SetterKeys windowSetter = (node, value) -> internal("savedStateRegistryOwner");
        SetterKeys resetSetter = (node, value) -> internal("resetBlock");
        SetterKeys updateSetter = (node, value) -> internal("updateBlock");
        SetterKeys releaseSetter = (node, value) -> internal("releaseBlock");
        SetterKeys reusableUpdateSetter = (node, value) -> internal("updateBlock");
        SetterKeys reusableReleaseSetter = (node, value) -> internal("releaseBlock");

        /**
         * Returns Unit so the lambdas meet Function2's result type.
         */
        static kotlin.Unit real(kotlin.jvm.functions.Function2 setter, Object node, Object value) {
            setter.invoke(node, value);
            return kotlin.Unit.INSTANCE;
        }

        /** AndroidView's setters write to its ViewFactoryHolder, which Compose keeps internal. */
        static kotlin.Unit internal(String property) {
            // Declared to return Unit so lambdas can use it as their result, but it always throws.
            throw new UnsupportedOperationException("AndroidView's ViewFactoryHolder." + property + " is internal to Compose");
        }
    }

    /** ComposeUiNode's constructor and setters; a box's measure policy becomes the library's. */
    static final class NodeFactory {
        /**
         * One constructor serves the parent node and every slot node in TextFieldLayout.
         */
        static final NodeConstructor constructor = new NodeConstructor(androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor());
        static final SetterKeys setModifier = SetterKeys.modifierSetter;
        static final SetterKeys setCompositionLocalMap = (node, value) -> SetterKeys.real(androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), node, value);
        static final SetterKeys setCompositeKeyHash = (node, value) -> SetterKeys.real(androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), node, value);
        /**
         * Handles two kinds of value. A DecorationState throws UnsupportedOperationException.
         * Anything else must be a BoxMeasurePolicy, or the cast throws ClassCastException. A box
         * becomes the library's cached box policy for its alignment and minimum-constraint flag.
         */
        static final SetterKeys setMeasurePolicy = (node, value) -> {
            if (value instanceof DecorationState) {
                return SetterKeys.internal("TextFieldMeasurePolicy (material3)");
            }
            BoxMeasurePolicy box = (BoxMeasurePolicy) value;
            return SetterKeys.real(androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), node,
                    androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(box.alignment.alignment, box.propagateMinConstraints));
        };
    }

    /** A Box's alignment and its measure policy. */
    static final class BoxAlignment {
        /**
         * The library alignment that NodeFactory.setMeasurePolicy passes to the box policy.
         */
        final androidx.compose.ui.Alignment alignment;

        BoxAlignment(androidx.compose.ui.Alignment alignment) {
            this.alignment = alignment;
        }
    }

    static final class Alignments {
        /**
         * Named in full because this nested class shadows the package-level Alignments inside the
         * file.
         */
        static final BoxAlignment iconAlignment = new BoxAlignment(unnamed.Alignments.iconAlignment);
        static final BoxAlignment contentAlignment = new BoxAlignment(unnamed.Alignments.contentAlignment);
    }

    static final class BoxMeasurePolicy {
        final BoxAlignment alignment;
        final boolean propagateMinConstraints;

        BoxMeasurePolicy(BoxAlignment alignment, boolean propagateMinConstraints) {
            this.alignment = alignment;
            this.propagateMinConstraints = propagateMinConstraints;
        }
    }

    static final class Boxes {
        /**
         * Creates a new descriptor on each call. The library's policy is looked up only when the
         * measure policy setter runs.
         */
        static BoxMeasurePolicy boxMeasure(BoxAlignment alignment, boolean propagateMinConstraints) {
            return new BoxMeasurePolicy(alignment, propagateMinConstraints);
        }
    }

    /** The composition locals the AndroidView and TextField read. */
    static final class AndroidCompositionLocals_androidKt {
        /**
         * Inside this file the nested name shadows the imported library class, so
         * rememberInterceptor reads these fields. They hold the library's own locals.
         */
        static final androidx.compose.runtime.CompositionLocal LocalContext = androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext();
        static final androidx.compose.runtime.CompositionLocal LocalView = androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalView();
    }

    static final class LocalKeys {
        static final androidx.compose.runtime.CompositionLocal density = androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity();
        static final androidx.compose.runtime.CompositionLocal layoutDirection = androidx.compose.ui.platform.CompositionLocalsKt.getLocalLayoutDirection();
    }

    static final class LocalProviders {
        static final androidx.compose.runtime.CompositionLocal inputState = androidx.lifecycle.compose.LocalLifecycleOwnerKt.getLocalLifecycleOwner();
    }

    static final class LocalWindowState {
        static final androidx.compose.runtime.CompositionLocal current = androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt.getLocalSavedStateRegistryOwner();
    }

    static final class ClipboardKeys {
        static final androidx.compose.runtime.CompositionLocal clipboard = androidx.compose.runtime.saveable.SaveableStateRegistryKt.getLocalSaveableStateRegistry();
    }

    static final class SelectionColorLocals {
        static final androidx.compose.runtime.ProvidableCompositionLocal local = androidx.compose.foundation.text.selection.TextSelectionColorsKt.getLocalTextSelectionColors();
    }

    static final class LocalProvider {
        static void provide(androidx.compose.runtime.ProvidedValue value, Object content, Composer composer, int changed) {
            androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(value, (kotlin.jvm.functions.Function2) content, composer, changed);
        }
    }

    /** The TextField's text style local and the minimum touch target local (its own, in dp). */
    static final class LocalTextStyles {
        /**
         * A static local whose default style has colour 16. A field with no provided style
         * therefore takes its colour from the theme in ItemContent.
         */
        static final androidx.compose.runtime.CompositionLocal current = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(() -> new TextStyleValue(16L, 0L, null, 0L, 0, 0L, 0));
    }

    static final class PreviewDefaults {
        /**
         * A static local defaulting to Dimensions(48), which gives TextFieldLayout a vertical
         * padding of 12 beside the 24 icon size.
         */
        static final androidx.compose.runtime.CompositionLocal defaultSpec = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(() -> new Dimensions(48.0F));
    }

    static final class Dimensions {
        final float scale;

        Dimensions(float scale) {
            this.scale = scale;
        }
    }

    static final class TextFieldConstants {
        static final float iconSize = 24.0F;
    }

    /** A text style: its colour (16 = unspecified) and the merge of another over it. */
    static final class TextStyleValue {
        /**
         * Only color is read by the shown code.
         */
        final long color;
        final Object[] rest;

        TextStyleValue(long color, long fontSize, Object fontWeight, long letterSpacing, int align, long lineHeight, int mask) {
            this.color = color;
            this.rest = new Object[]{fontSize, fontWeight, letterSpacing, align, lineHeight, mask};
        }

        long color() {
            return color;
        }

        TextStyleValue merge(TextStyleValue other) {
            // A null other also returns this. Example: merging colour 5 gives a new style with
            // colour 5 and every other field zero or null.
            return other == null || other.color == 16L ? this : new TextStyleValue(other.color, 0L, null, 0L, 0, 0L, 0);
        }
    }

    /** Material3's TextFieldColors, as far as the field reads them. */
    static final class TextFieldTheme {
        /**
         * Fields default to 0 and null. ThemeStyle.current returns a new instance on each call, so
         * a defaulted ItemContent sees all-zero colours and null selection colours.
         */
        long disabledTextColor;
        long focusedTextColor;
        long unfocusedTextColor;
        Object selectionColors;
    }

    static final class ThemeStyle {
        static TextFieldTheme current(Composer composer) {
            return new TextFieldTheme();
        }
    }

    static class Target {
    }

    /** RectangleShape. */
    static final class Tween extends Target {
        /**
         * Stored as given; DefaultTween uses 1.
         */
        final int kind;

        Tween(int kind) {
            this.kind = kind;
        }
    }

    static final class ColorAnimation {
        static Target animateColor(Object spec, Composer composer) {
            return DefaultTween;
        }
    }

    static final class TypeDefaults {
    }

    static final class SharedDefaults {
        static final TypeDefaults typeDefaults = new TypeDefaults();
    }

    static final class ShapeDefaults {
        static final ShapeDefaults DEFAULT = new ShapeDefaults();
    }

    static final class PaddingDefaults {
        static final PaddingDefaults DEFAULT = new PaddingDefaults();
    }

    static final class Scale {
        final float x;
        final float y;

        Scale(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    enum ColorRole {
        OnSurfaceVariant
    }

    static final class ComposeDefaults {
        ComposeDefaults(Object marker) {
        }
    }

    static final class SharedConfig {
    }

    static final class LocalsCache {
    }

    static final class DefaultCallbacks {
        /**
         * Returns Unit for any value. TextFieldSlots passes it as the release callback after an
         * executed pass.
         */
        static final ActionCallback noOp = value -> kotlin.Unit.INSTANCE;
    }

    /** Composable slots: content(composer, changed) and a slot with a modifier. */
    interface SlotContent extends kotlin.jvm.functions.Function2<Composer, Integer, kotlin.Unit> {
    }

    interface ComposableSlot extends kotlin.jvm.functions.Function2<Composer, Integer, kotlin.Unit> {
    }

    interface HintSlot extends kotlin.jvm.functions.Function3<Modifier, Composer, Integer, kotlin.Unit> {
    }

    static final class FieldInteraction {
    }

    static final class VisualTransform {
    }

    /** PaddingValues of the field, in dp, start and end by layout direction. */
    static final class TextFieldPadding {
        /**
         * start and end are fixed. The calculate methods swap them by direction.
         */
        final float start;
        final float end;

        TextFieldPadding(float start, float end) {
            this.start = start;
            this.end = end;
        }

        float calculateStart(LayoutDirection direction) {
            // Right-to-left swaps the sides. With start 16 and end 8, Rtl gives calculateStart 8
            // and calculateEnd 16.
            return direction == LayoutDirection.Ltr ? start : end;
        }

        float calculateEnd(LayoutDirection direction) {
            return direction == LayoutDirection.Ltr ? end : start;
        }
    }

    /** Material3's TextFieldMeasurePolicy, internal to the library. */
    static final class DecorationState {
        /**
         * The six inputs that TextFieldLayout's invalid check watches, in constructor order. A
         * rebuilt instance replaces the remembered one.
         */
        final Object[] inputs;

        DecorationState(ActionCallback measureCallback, boolean hasFocus, FieldInteraction interaction, VisualTransform transform, TextFieldPadding padding, float space) {
            this.inputs = new Object[]{measureCallback, hasFocus, interaction, transform, padding, space};
        }
    }

    static final class SelectionHandler implements Action {
        final int kind;
        final VisualTransform transform;

        SelectionHandler(int kind, VisualTransform transform) {
            this.kind = kind;
            this.transform = transform;
        }

        @Override
        public Object invoke() {
            return transform;
        }
    }

    /** Modifier elements of the library that it keeps internal: they join the chain as plain elements. */
    static final class ActionElement implements Modifier.Element {
        final ActionCallback callback;

        ActionElement(ActionCallback callback) {
            this.callback = callback;
        }
    }

    static final class ActionInput implements Modifier.Element {
        final ActionCallback callback;

        ActionInput(ActionCallback callback) {
            this.callback = callback;
        }
    }

    static final class WrapperConfig {
        final int kind;

        WrapperConfig(int kind) {
            this.kind = kind;
        }
    }

    static final class ModifierWrapper implements Modifier.Element {
        final WrapperConfig config;

        ModifierWrapper(WrapperConfig config) {
            this.config = config;
        }
    }

    static final class PaddingModifier implements Modifier.Element {
        final Object[] values;

        PaddingModifier(float top, float start, float end, float maxElevation, float corner, long targetTone, Target shape, boolean clipped, long clip, long radius) {
            this.values = new Object[]{top, start, end, maxElevation, corner, targetTone, shape, clipped, clip, radius};
        }
    }

    static final class IconSlotModifier implements Modifier.Element {
        static final IconSlotModifier INSTANCE = new IconSlotModifier();
    }

    static final class InteropGroupModifier implements Modifier.Element {
        static final InteropGroupModifier INSTANCE = new InteropGroupModifier();
    }

    static final class InteropFocusModifier implements Modifier.Element {
        static final InteropFocusModifier INSTANCE = new InteropFocusModifier();
    }

    static final class InteropKeyModifier implements Modifier.Element {
        static final InteropKeyModifier INSTANCE = new InteropKeyModifier();
    }

    static final class InteropRestoreModifier implements Modifier.Element {
        static final InteropRestoreModifier INSTANCE = new InteropRestoreModifier();
    }

    static final class TransformDefaults {
        static final long origin = 0x3F0000003F000000L;
    }

    static final class ShadowDefaults {
        static final long color = 0xFF000000L << 32;
    }

    /** The restart blocks of the three composables: compose again with the same arguments. */
    static final class RecomposeBody implements kotlin.jvm.functions.Function2<Composer, Integer, kotlin.Unit> {
        /**
         * Held in the order TextFieldSlots takes them; d is the release callback chosen by the
         * last pass.
         */
        final ActionCallback a;
        final Modifier b;
        final ActionCallback c;
        final ActionCallback d;
        final ActionCallback e;
        final int changed;

        RecomposeBody(ActionCallback a, Modifier b, ActionCallback c, ActionCallback d, ActionCallback e, int changed) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
            this.e = e;
            this.changed = changed;
        }

        @Override
        public kotlin.Unit invoke(Composer composer, Integer ignored) {
            // Bit 0 is set before updateChangedFlags. In TextFieldSlots that bit lies inside the
            // skip mask.
            TextFieldSlots(a, b, c, d, e, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return kotlin.Unit.INSTANCE;
        }
    }

    static final class ItemContentBody implements kotlin.jvm.functions.Function2<Composer, Integer, kotlin.Unit> {
        final Object[] args;

        ItemContentBody(String str, ActionCallback onValueChange, Modifier modifier, boolean enabled, TextStyleValue style, SlotContent leading, SlotContent trailing, TypeDefaults typeDefaults, ShapeDefaults shapeDefaults, PaddingDefaults paddingDefaults, boolean singleLine, int keyboardOptions, int minLines, Target target, TextFieldTheme theme, int changed) {
            this.args = new Object[]{str, onValueChange, modifier, enabled, style, leading, trailing, typeDefaults, shapeDefaults, paddingDefaults, singleLine, keyboardOptions, minLines, target, theme, changed};
        }

        @Override
        public kotlin.Unit invoke(Composer composer, Integer ignored) {
            Object[] a = args;
            // Unboxes in constructor order, so indexes 0 to 15 must match the array above. With
            // bit 0 set and the composer not skipping, ItemContent keeps these stored values
            // instead of recomputing defaults.
            ItemContent((String) a[0], (ActionCallback) a[1], (Modifier) a[2], (Boolean) a[3], (TextStyleValue) a[4], (SlotContent) a[5], (SlotContent) a[6], (TypeDefaults) a[7], (ShapeDefaults) a[8], (PaddingDefaults) a[9], (Boolean) a[10], (Integer) a[11], (Integer) a[12], (Target) a[13], (TextFieldTheme) a[14],
                    composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((Integer) a[15] | 1));
            return kotlin.Unit.INSTANCE;
        }
    }

    static final class TextFieldLayoutBody implements kotlin.jvm.functions.Function2<Composer, Integer, kotlin.Unit> {
        final Object[] args;

        TextFieldLayoutBody(SlotContent textField, HintSlot strip, SlotContent liveText, SlotContent leading, SlotContent trailing, SlotContent prefix, SlotContent suffix, boolean hasFocus, FieldInteraction interaction, VisualTransform transform, ActionCallback measureCallback, ComposableSlot container, SlotContent supporting, TextFieldPadding paddingValue, int changed, int changed1) {
            this.args = new Object[]{textField, strip, liveText, leading, trailing, prefix, suffix, hasFocus, interaction, transform, measureCallback, container, supporting, paddingValue, changed, changed1};
        }

        @Override
        public kotlin.Unit invoke(Composer composer, Integer ignored) {
            Object[] a = args;
            // Only the first change word gets bit 0; the second passes through updateChangedFlags
            // alone.
            TextFieldLayout((SlotContent) a[0], (HintSlot) a[1], (SlotContent) a[2], (SlotContent) a[3], (SlotContent) a[4], (SlotContent) a[5], (SlotContent) a[6], (Boolean) a[7], (FieldInteraction) a[8], (VisualTransform) a[9], (ActionCallback) a[10], (ComposableSlot) a[11], (SlotContent) a[12], (TextFieldPadding) a[13],
                    composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((Integer) a[14] | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((Integer) a[15]));
            return kotlin.Unit.INSTANCE;
        }
    }

    /** Material3 TextField's decoration body, internal to the library. */
    static final class ItemContentCallback implements kotlin.jvm.functions.Function2<Composer, Integer, kotlin.Unit> {
        /**
         * The order differs from ItemContent's parameters. Index 10 holds the line limit that
         * ItemContent computed into keyboardOptions.
         */
        final Object[] args;

        ItemContentCallback(Modifier modifier, SlotContent leading, TextFieldTheme theme, String str, ActionCallback onValueChange, boolean enabled, TextStyleValue style, ShapeDefaults shape, PaddingDefaults padding, boolean singleLine, int maxLines, int minLines, TypeDefaults typeDefaults, InteractionTracker interactionSource, SlotContent trailing, Target target) {
            this.args = new Object[]{modifier, leading, theme, str, onValueChange, enabled, style, shape, padding, singleLine, maxLines, minLines, typeDefaults, interactionSource, trailing, target};
        }

        @Override
        public kotlin.Unit invoke(Composer composer, Integer changed) {
            // Always throws, so providing selection colours around this content fails once the
            // content runs.
            throw new UnsupportedOperationException("material3 TextField's decoration box is internal to the library");
        }
    }

    /** createAndroidViewNodeFactory's factory: builds AndroidView's ViewFactoryHolder, internal to Compose. */
    static final class ContextActionProvider implements Action {
        /**
         * Stored in constructor order and never read by invoke, which only throws.
         */
        final Object[] args;

        ContextActionProvider(Context context, ActionCallback factory, CompositionContext parent, ClipboardHolder registry, int compositeKeyHash, View owner) {
            this.args = new Object[]{context, factory, parent, registry, compositeKeyHash, owner};
        }

        @Override
        public Object invoke() {
            throw new UnsupportedOperationException("AndroidView's ViewFactoryHolder is internal to Compose");
        }
    }

    /** SaveableStateRegistry as the AndroidView reads it. */
    static final class ClipboardHolder {
    }

    /** requireValue's holder; findRootNode's layout node (parent, lookahead root, node chain). */
    static final class Value {
    }

    static final class Holder {
        /**
         * Set only by code outside these methods. requireValue reads it and throws when it is
         * unset.
         */
        Value value;
        /**
         * The link findRootNode follows at each step; parentNode is reached only through parent().
         */
        Holder root;
        Holder parentNode;
        NodeChain nodes;

        Holder parent() {
            return parentNode;
        }
    }

    static final class NodeChain {
        Object outer;
    }

    static final class NodeHost {
        LayoutDelegate layoutDelegate;
    }

    static final class LayoutDelegate {
        Holder layoutNode;
    }

    interface NodeOwner {
        NodeHost host();
    }

    /** Compose's Rect. */
    static final class FloatRect {
        final float left;
        final float top;
        final float right;
        final float bottom;

        FloatRect(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    /** The translation pieces of AndroidComposeViewAccessibilityDelegate. */
    interface TranslationHost {
        java.util.Map<Integer, Object> nodes();
    }

    static final class TranslationRecord {
        ViewNode view;
    }

    static final class ViewNode {
        TranslationData translation;
    }

    static final class TranslationData {
        final java.util.Map<Object, Object> values = new java.util.HashMap<>();
    }

    static final class TranslationKey {
        final String name;

        TranslationKey(String name) {
            this.name = name;
        }
    }

    static final class TranslationKeys {
        /**
         * A single shared instance. TranslationKey does not override equals, so the HashMap lookup
         * in applyTranslations matches only this object.
         */
        static final TranslationKey translatedTextKey = new TranslationKey("SetTextSubstitution");
    }

    static final class TranslationAction {
        Object action;
    }

    static final class ViewTranslationHelper {
        static TranslationResponseValue valueOf(ViewTranslationResponse response) {
            // Reads the response value stored under the "android:text" key.
            return response.getValue("android:text");
        }
    }

    /** The text given to the translation callback (AnnotatedString). */
    static final class CoroutineResult {
        final String text;

        CoroutineResult(String text) {
            this.text = text;
        }
    }

    /** emoji2's DefaultEmojiCompatConfig: signatures, the font request and the config it builds. */
    static class SignatureResolver {
        /**
         * Stored from the constructor; resolveSignatures does not depend on it.
         */
        final int flags;

        SignatureResolver(int flags) {
            this.flags = flags;
        }

        @SuppressWarnings("deprecation")
        Signature[] resolveSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
            // GET_SIGNATURES is deprecated, hence the suppression. An unknown package throws
            // NameNotFoundException, which findEmojiFontProvider catches.
            return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        }
    }

    static final class ApiSignatureResolver extends SignatureResolver {
        ApiSignatureResolver(int flags) {
            super(flags);
        }
    }

    static final class FontRequest {
        final Object[] fields;

        FontRequest(String authority, String packageName, String query, List certificates, Object resId, Object identifier) {
            this.fields = new Object[]{authority, packageName, query, certificates, resId, identifier};
        }

        androidx.core.provider.FontRequest toLibrary() {
            // Passes the authority, package, query and certificates to the library's FontRequest
            // and drops the resource id and identifier.
            return new androidx.core.provider.FontRequest((String) fields[0], (String) fields[1], (String) fields[2], (List) fields[3]);
        }
    }

    static final class EmojiConfigLoader {
        final Context context;
        final FontRequest request;

        EmojiConfigLoader(Context context, FontRequest request) {
            this.context = context;
            this.request = request;
        }
    }

    static final class EmojiConfig extends androidx.emoji2.text.FontRequestEmojiCompatConfig {
        EmojiConfig(EmojiConfigLoader loader) {
            // Builds the library's FontRequestEmojiCompatConfig from the loader's context and
            // converted request.
            super(loader.context, loader.request.toLibrary());
        }
    }

    static final class FontLoadingParams {
        final int fontWeightAdjustment;

        FontLoadingParams(int fontWeightAdjustment) {
            this.fontWeightAdjustment = fontWeightAdjustment;
        }
    }

    /** AndroidFontResolveInterceptor's font weight adjustment (API 31). */
    static final class ApiHelper {
        static final ApiHelper instance = new ApiHelper();

        int sdkVersion(Context context) {
            // Configuration.fontWeightAdjustment exists from API 31, which is why
            // createEmojiConfig calls this only at that level or above.
            return context.getResources().getConfiguration().fontWeightAdjustment;
        }
    }
}

/** The file's own marker interface. */
interface UtilityContract {
}
