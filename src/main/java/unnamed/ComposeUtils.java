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

import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers for composition, quad selection, packed durations and text layout. The only
 * mutable state is the two public static fields.
 */
public final class ComposeUtils implements UtilityContract {

    public static final ComposeDefaults Companion = new ComposeDefaults(null);
    public static final Scale DefaultScale = new Scale(1.0F, 1.0F);
    public static final Tween DefaultTween = new Tween(1);
    public static final float DisabledAlpha = 0.38F;
    public static final ColorRole contentColor = ColorRole.OnSurfaceVariant;
    public static SharedConfig sharedConfig;
    public static LocalsCache cachedLocals;



    public static final Modifier wrapModifier(Modifier modifier, ActionCallback callback) {
        return modifier.then(new ActionElement(callback));
    }


    public static final boolean allowsBody(String s) {
        // The match is exact and case-sensitive, so "get" is treated as allowing a body. A null
        // method throws.
        return !s.equals("GET") && !s.equals("HEAD");
    }


    /**
     * Keeps one ChildContext per call site across recompositions; only its locals are refreshed
     * each time.
     */
    public static final ChildContext rememberTextFieldLayout(Composer composer) {
        composer.startGroupWithKey(206, GroupKeys.reference);
        if(composer.inserting) {
            SlotWriters.markGroup(composer.writer);
        }

        // The slot content is reused only if it is a RememberSlot. Anything else, including an
        // empty slot, leads to a new holder being written.
        Object previous = composer.nextSlot();
        RememberSlot holder;
        if (previous instanceof RememberSlot) {
            holder = (RememberSlot)previous;
        }else{
            holder = null;
        }
        if (holder == null) {
            holder = new RememberHolder(new StateNode(new ChildContext(composer, composer.key, composer.applier, composer.compositionContext, composer.parent.localsMap)), -1);
            composer.updateSlot(holder);
        }
        RetainedObject retainedObject = holder.value;
        ChildContext retained = ((StateNode)retainedObject).state;
        LocalsMap parentLocals = composer.currentCompositionKey();
        // This is set on every composition, so the retained context always sees the current
        // composition locals.
        retained.locals.setValue(parentLocals);
        composer.endGroup(false);
        return retained;
    }


    /**
     * Treats each long as two floats, with x in the high 32 bits and y in the low 32. The product
     * is taken per component, e.g. (2, 3) times (4, 0.5) gives (8, 1.5).
     */
    public static final long multiplyPacked(long v1, long v2) {
        float x1 = Float.intBitsToFloat((int)(v1 >> 32));
        float x2 = Float.intBitsToFloat((int)(v2 >> 32));
        float y1 = Float.intBitsToFloat((int)(v1 & 4294967295L));
        float y2 = Float.intBitsToFloat((int)(v2 & 4294967295L));
        float xMul = x1 * x2;
        float yMul = y1 * y2;
        long xBits = Float.floatToRawIntBits(xMul);
        // y's bits must be masked to 32: a negative y would otherwise sign-extend and overwrite x
        // in the high word. Raw bits keep any NaN result exactly as produced.
        return Float.floatToRawIntBits(yMul) & 4294967295L | xBits << 32;
    }

    public static final IntRect toIntRect(FloatRect f) {
        // Math.round rounds halves up: 2.5 becomes 3 and -2.5 becomes -2.
        return new IntRect(Math.round(f.left), Math.round(f.top), Math.round(f.right), Math.round(f.bottom));
    }

    /**
     * Converts a count in the given unit to the packed duration form that encodeMillis also
     * produces. A clear low bit means nanoseconds and a set low bit means milliseconds. Values
     * inside the nanosecond range keep full precision. Larger values fall back to milliseconds and
     * saturate at ±4611686018427387903 ms.
     */
    public static final long timesDuration(long v1, DurationUnit unit) {
        TimeUnit internalUnit = unit.timeUnit;
        TimeUnit nanosecondsUnit = TimeUnit.NANOSECONDS;
        // This is the nanosecond limit expressed in the caller's unit, so the range test compares
        // like with like and cannot overflow. For SECONDS it truncates to 4611686018.
        long maxNsDuration = internalUnit.convert(4611686018426999999L, nanosecondsUnit);
        if (-maxNsDuration <= v1 && v1 <= maxNsDuration) {
            // Example: 5 seconds becomes 5000000000 ns and is returned as 10000000000.
            long nsDuration = nanosecondsUnit.convert(v1, internalUnit);
            // nanosecond values are stored shifted left with a clear low bit
            return nsDuration << 1;
        } else if (unit.compareTo(DurationUnit.MILLISECONDS) >= 0) {
            // Sign and magnitude are handled separately, so the saturating multiply below only
            // sees non-negative values.
            long sign = Long.signum(v1);
            // Long.MIN_VALUE is first pulled to -Long.MAX_VALUE, because Math.abs(Long.MIN_VALUE)
            // stays negative.
            long v1Millis = Math.abs(v1 < -9223372036854775807L ? -9223372036854775807L : v1);
            long millisMultiplier;
            // This relies on the ordinal order of DurationUnit. Ordinals 2 to 6 carry the
            // multipliers for milliseconds, seconds, minutes, hours and days. Any other unit at or
            // above MILLISECONDS fails here.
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
            // The sign is reapplied after saturation, so large negative inputs cap symmetrically
            // at -4611686018427387903.
            return encodeMillis(sign * millisResult);
        } else {
            // Only units finer than milliseconds reach this branch. Truncating to milliseconds and
            // clamping keeps the result inside the same ±(2^62 - 1) bound.
            long value = ContinuationUtils.coerceInLong(TimeUnit.MILLISECONDS.convert(v1, internalUnit), -4611686018427387903L, 4611686018427387903L);
            return encodeMillis(value);
        }
    }

    // hex representation without leading zeros
    public static final String toHexString(int value) {
        // Zero is handled up front, because the zero-stripping loop would otherwise leave an empty
        // string.
        if (value == 0) {
            return "0";
        } else {
            char[] hexDigits = TextHelpers.HEX_DIGITS;
            // The arithmetic shift sign-extends, but & 15 keeps a single nibble. Negative values
            // therefore print all eight digits; -1 gives eight copies of the digit at index 15.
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

            // For nonzero input at least one digit is nonzero, so startIndex stays below 8.
            // Example: 255 keeps only the last two digits.
            while(startIndex < 8 && digits[startIndex] == '0') {
                ++startIndex;
            }

            ScanUtils.checkRangeIndexes(startIndex, 8, 8);
            return new String(digits, startIndex, 8 - startIndex);
        }
    }

    public static final void setProviders(Composer composer, Modifier modifier, int compositeKeyHash, DensityValue density, InputState localEvent, WindowState windowMetrics, LayoutDirection layoutDirection, LocalsMap compositionLocalMap) {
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
     * Adds two values on a scale where ±4611686018427387903 act as saturated extremes. An extreme
     * operand wins over any finite one. Two extremes of the same sign return that extreme.
     */
    public static final long addDuration(long v1, long v2) {
        if (v1 != 4611686018427387903L && v1 != -4611686018427387903L) {
            if (v2 != 4611686018427387903L && v2 != -4611686018427387903L) {
                // Both operands are strictly inside ±(2^62 - 1), so the raw sum stays within
                // ±(2^63 - 2) and cannot overflow before clamping. Example: 4000000000000000000 +
                // 4000000000000000000 clamps to 4611686018427387903.
                return ContinuationUtils.coerceInLong(v1 + v2, -4611686018427387903L, 4611686018427387903L);
            } else {
                return v2;
            }
        } else if (-4611686018427387903L < v2 && v2 < 4611686018427387903L || (v2 ^ v1) >= 0L) {
            return v1;
        } else {
            // Only two extremes of opposite sign reach this line.
            return 9223372036854759646L;
        }
    }

    /**
     * Never returns null; a missing value raises the error built by IntUtils.createError.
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
        // The residual is how far the input lay outside [0, 1], and up to 1.05e-6 counts as
        // rounding noise. Example: 1.0000005 stores 1.0 and returns 1, while 1.01 stores NaN and
        // returns 0.
        float residual = Math.abs(clamped - value);
        clamped = residual > 1.05E-6F ? Float.NaN : clamped;
        target[index] = clamped;
        // A NaN input passes both comparisons unchanged and its residual is NaN, so NaN is stored
        // and 0 is returned.
        return Float.isNaN(clamped) ? 0 : 1;
    }

    public static final void TextFieldSlots(ActionCallback contentUiMode, Modifier modifier, ActionCallback textContentTypes, ActionCallback textAccessibilityFilter, ActionCallback clockSource, Composer composer, int $changed) {
        ActionCallback release = DefaultCallbacks.noOp;
        composer.startGroup(-180024211);
        // Each parameter owns a 3-bit field of $changed, starting at bit 1. Where the caller left
        // a field zero, the composer is asked, and 4 (changed) or 2 (same) is recorded at that
        // field's position.
        int $dirty = $changed;
        if(($changed & 6) == 0) {
            $dirty |= (composer.changed(contentUiMode) ? 4 : 2);
        }
        if(($changed & 48) == 0) {
            $dirty |= (composer.changedRef(modifier) ? 32 : 16);
        }
        if(($changed & 384) == 0) {
            $dirty |= (composer.changed(textContentTypes) ? 256 : 128);
        }
        // The fourth parameter's field is set to 3 without any comparison, so that parameter never
        // makes the body run.
        $dirty |= 3072;
        if(($changed & 24576) == 0) {
            $dirty |= (composer.changed(clockSource) ? 16384 : 8192);
        }
        // 9363 selects bit 0 plus the "same" bit of each of the five fields. The second argument
        // is false only when every field reads "same", which totals 9362.
        if(composer.shouldSkip($dirty & 1, ($dirty & 9363) != 9362)) {
            int compositeKeyHash = Long.hashCode(composer.key);
            Modifier materialized = ComposeHelpers.composeModifier(composer, modifier.then(InteropGroupModifier.INSTANCE).then(InteropFocusModifier.INSTANCE).then(InteropKeyModifier.INSTANCE).then(InteropRestoreModifier.INSTANCE));
            DensityValue localDensity = (DensityValue)composer.consume(LocalKeys.density);
            LayoutDirection localLayoutDirection = (LayoutDirection)composer.consume(LocalKeys.layoutDirection);
            LocalsMap localMap = composer.currentCompositionKey();
            InputState localInputState = (InputState)composer.consume(LocalProviders.inputState);
            WindowState localWindowState = (WindowState)composer.consume(LocalWindowState.current);
            // A non-null and a null textContentTypes use different group keys and setters.
            // Switching between them therefore replaces the node instead of updating it.
            if (textContentTypes != null) {
                composer.startReplaceableGroup(1313917368);
                Action factory = rememberInterceptor(contentUiMode, composer, $dirty & 14);
                composer.endReplaceableGroup();
                if(composer.inserting) {
                    composer.createNode(factory);
                }else{
                    composer.skipCurrentGroup();
                }
                setProviders(composer, materialized, compositeKeyHash, localDensity, localInputState, localWindowState, localLayoutDirection, localMap);
                Updater.set(SetterKeys.resetSetter, composer, textContentTypes);
                Updater.set(SetterKeys.updateSetter, composer, clockSource);
                Updater.set(SetterKeys.releaseSetter, composer, release);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(1314774735);
                Action factory = rememberInterceptor(contentUiMode, composer, $dirty & 14);
                composer.startGroupWithData(125, 1, null, null);
                composer.isDirty = true;
                if(composer.inserting) {
                    composer.createNode(factory);
                }else{
                    composer.skipCurrentGroup();
                }
                setProviders(composer, materialized, compositeKeyHash, localDensity, localInputState, localWindowState, localLayoutDirection, localMap);
                Updater.set(SetterKeys.reusableUpdateSetter, composer, clockSource);
                Updater.set(SetterKeys.reusableReleaseSetter, composer, release);
                composer.endGroup(true);
                composer.endGroup(false);
            }
        }else{
            composer.skipToGroupEnd();
            release = textAccessibilityFilter;
        }

        RecomposeScope nf = composer.endRestartGroup();
        if (nf != null) {
            RecomposeBody block = new RecomposeBody(contentUiMode, modifier, textContentTypes, release, clockSource, $changed);
            nf.block = block;
        }

    }


    public static final void ItemContent(String str, ActionCallback onValueChange, Modifier modifier, boolean enabled, TextStyleValue style, SlotContent leading, SlotContent trailing, TypeDefaults typeDefaults, ShapeDefaults shapeDefaults, PaddingDefaults paddingDefaults, boolean singleLine, int keyboardOptions, int minLines, Target target, TextFieldTheme theme, Composer composer, int $changed) {
        Composer $composer = composer;
        $composer.startGroup(1901501544);
        int $dirty = $changed | ($composer.changedRef(str) ? 4 : 2) | 0x30c16c00;
        TextStyleValue textStyle;
        TextFieldTheme ourTheme;
        PaddingDefaults padding;
        Target showSearchField;
        ShapeDefaults shape;
        TypeDefaults textAlign2;
        if($composer.shouldSkip($dirty & 1, (0x12492493 & $dirty) != 306783378)) {
            $composer.startDefaults();
            // When bit 0 of $changed is set and the composer is not skipping, defaults were
            // already resolved, so the passed values are kept.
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
                // The defaults branch overrides the passed keyboardOptions, minLines and enabled.
                // keyboardOptions becomes 1 for a single line and Integer.MAX_VALUE otherwise.
                keyboardOptions = singleLine ? 1 : Integer.MAX_VALUE;
                showSearchField = ColorAnimation.animateColor(ComposeHelpers.defaultSpec, $composer);
                ourTheme = ThemeStyle.current($composer);
                shape = ShapeDefaults.DEFAULT;
                padding = PaddingDefaults.DEFAULT;
                minLines = 1;
                enabled = true;
            }

            $composer.endDefaults();
            $composer.startReplaceableGroup(1310051731);
            Object remembered = $composer.rememberedValue();
            if(remembered == ComposerEmpty.EMPTY) {
                remembered = new InteractionTracker();
                $composer.updateRememberedValue(remembered);
            }
            InteractionTracker interactionSource = (InteractionTracker) remembered;
            $composer.endGroup(false);
            $composer.startReplaceableGroup(1981927842);
            long colorValue = textStyle.color();
            // 16 marks an unspecified color; fall back to the theme's state color
            if(colorValue == 16L) {
                // Focus is only read when the style has no color, which is why this sits in its
                // own replaceable group.
                boolean focused = (Boolean) TextHelpers.rememberMutableState(interactionSource, $composer, 0).getValue();
                if (!enabled) {
                    colorValue = ourTheme.disabledTextColor;
                } else if (focused) {
                    colorValue = ourTheme.focusedTextColor;
                } else {
                    colorValue = ourTheme.unfocusedTextColor;
                }
            }
            $composer.endGroup(false);
            TextStyleValue mergedStyle = textStyle.merge(new TextStyleValue(colorValue, 0L, null, 0L, 0, 0L, 16777214));
            LocalProvider.provide(SelectionColorLocals.local.provides(ourTheme.selectionColors),
                    DocCameraUtils.rememberCachedState(1874034984, new ItemContentCallback(modifier, leading, ourTheme, str, onValueChange, enabled, mergedStyle, shape, padding, singleLine, keyboardOptions, minLines, textAlign2, interactionSource, trailing, showSearchField), $composer), $composer,
                    56);
        }else{
            $composer.skipToGroupEnd();
            textStyle = style;
            textAlign2 = typeDefaults;
            shape = shapeDefaults;
            padding = paddingDefaults;
            showSearchField = target;
            ourTheme = theme;
        }
        RecomposeScope nf = $composer.endRestartGroup();
        if (nf != null) {
            nf.block = new ItemContentBody(str, onValueChange, modifier, enabled, textStyle, leading, trailing, textAlign2, shape, padding, singleLine, keyboardOptions, minLines, showSearchField, ourTheme, $changed);
        }
    }



    public static final void TextFieldLayout(SlotContent textField, HintSlot strip, SlotContent liveText, SlotContent leading, SlotContent trailing, SlotContent prefix, SlotContent suffix, boolean hasFocus, FieldInteraction interaction, VisualTransform transform, ActionCallback measureCallback, ComposableSlot container, SlotContent supporting, TextFieldPadding paddingValue, Composer composer, int $changed, int $changed1) {
        BoxAlignment iconAlignment = Alignments.iconAlignment;
        BoxAlignment contentAlignment = Alignments.contentAlignment;
        Composer $composer = composer;
        $composer.startGroup(753699262);
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        int $dirty;
        if(($changed & 6) == 0) {
            $dirty = $changed | ($composer.changedRef(emptyModifier) ? 4 : 2);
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
            $dirty |= ($composer.changedBool(hasFocus) ? 67108864 : 33554432);
        }
        if(($changed & 805306368) == 0) {
            $dirty |= ($composer.changedRef(interaction) ? 536870912 : 268435456);
        }
        int $dirty1;
        if(($changed1 & 6) == 0) {
            $dirty1 = $changed1 | ((($changed1 & 8) == 0 ? $composer.changedRef(transform) : $composer.changed(transform)) ? 4 : 2);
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
            $dirty1 |= ($composer.changedRef(paddingValue) ? 16384 : 8192);
        }
        // This uses the same field scheme over two masks: $dirty holds ten fields and $dirty1 five
        // more. 0x12492493 and 0x2493 pick out their "same" bits.
        if($composer.shouldSkip($dirty & 1, ($dirty & 0x12492493) != 306783378 || ($dirty1 & 0x2493) != 9362)) {
            float minSize = ((Dimensions)$composer.consume(PreviewDefaults.defaultSpec)).scale;
            // Half the space left after the icon within the minimum size, never negative; a NaN
            // size counts as 0. Example: 48 and 24 give 12.
            float verticalPadding = ((Float.isNaN(minSize) ? 0.0F : minSize) - TextFieldConstants.iconSize) / 2.0F;
            if (verticalPadding < 0.0F) {
                verticalPadding = 0.0F;
            }
            int transformBits = $dirty1 & 14;
            // The remembered DecorationState is rebuilt when hasFocus, measureCallback,
            // interaction, transform, paddingValue or this padding changes.
            boolean invalid = ($dirty & 0xe000000) == 67108864 | ($dirty1 & 0x70) == 32 | ($dirty & 0x70000000) == 536870912
                    | (transformBits == 4 || ($dirty1 & 8) != 0 && $composer.changedRef(transform)) | ($dirty1 & 0xe000) == 16384 | $composer.changedFloat(verticalPadding);
            Object remembered = $composer.rememberedValue();
            SharedDefaults empty = ComposerEmpty.EMPTY;
            float leadingSpace;
            if(!invalid && remembered != empty) {
                // leadingSpace equals verticalPadding on both paths. It is the amount each icon
                // takes off the side padding below.
                leadingSpace = verticalPadding;
            } else {
                DecorationState created = new DecorationState(measureCallback, hasFocus, interaction, transform, paddingValue, leadingSpace = verticalPadding);
                $composer.updateRememberedValue(created);
                remembered = created;
            }

            DecorationState scope = (DecorationState) remembered;
            LayoutDirection layoutDir = (LayoutDirection)$composer.consume(LocalKeys.layoutDirection);
            int compositeKeyHash = hashCodeOf($composer);
            LocalsMap localMap = $composer.currentCompositionKey();
            Modifier materialized = ComposeHelpers.composeModifier($composer, emptyModifier);
            NodeConstructor factory = NodeFactory.constructor;
            $composer.endReplaceableGroup();
            if($composer.inserting) {
                $composer.createNode(factory);
            }else{
                $composer.skipCurrentGroup();
            }
            SetterKeys setMeasurePolicy = NodeFactory.setMeasurePolicy;
            Updater.set(setMeasurePolicy, $composer, scope);
            SetterKeys setLocalMap = NodeFactory.setCompositionLocalMap;
            Updater.set(setLocalMap, $composer, localMap);
            SetterKeys setKeyHash = NodeFactory.setCompositeKeyHash;
            // The key hash is written only on insertion or when it differs from the stored value.
            if($composer.inserting || !ComposeHelpers.areEqual($composer.rememberedValue(), compositeKeyHash)) {
                ComposerHelpers.updateGroupHash(compositeKeyHash, $composer, compositeKeyHash, setKeyHash);
            }
            SetterKeys setModifier = NodeFactory.setModifier;
            Updater.set(setModifier, $composer, materialized);
            // $dirty1 >> 6 & 14 moves container's field down to the position of a first parameter,
            // the form the slot expects. Each slot call below follows the same pattern.
            container.invoke($composer, $dirty1 >> 6 & 14);
            IconSlotModifier iconSlot = IconSlotModifier.INSTANCE;
            if(leading != null) {
                $composer.startReplaceableGroup(2145628269);
                Modifier slotModifier = LayoutIds.layoutId(emptyModifier, "Leading").then(iconSlot);
                BoxMeasurePolicy slotPolicy = Boxes.boxMeasure(iconAlignment, false);
                int slotHash = hashCodeOf($composer);
                LocalsMap slotLocals = $composer.currentCompositionKey();
                Modifier slotMaterialized = ComposeHelpers.composeModifier($composer, slotModifier);
                $composer.endReplaceableGroup();
                if($composer.inserting) {
                    $composer.createNode(factory);
                }else{
                    $composer.skipCurrentGroup();
                }
                Updater.set(setMeasurePolicy, $composer, slotPolicy);
                Updater.set(setLocalMap, $composer, slotLocals);
                if($composer.inserting || !ComposeHelpers.areEqual($composer.rememberedValue(), slotHash)) {
                    ComposerHelpers.updateGroupHash(slotHash, $composer, slotHash, setKeyHash);
                }
                Updater.set(setModifier, $composer, slotMaterialized);
                leading.invoke($composer, $dirty >> 12 & 14);
                $composer.endGroup(true);
                $composer.endGroup(false);
            }else {
                // An absent slot still opens and closes its own keyed group, so the group sequence
                // stays stable when slots appear or disappear.
                $composer.startReplaceableGroup(2145874285);
                $composer.endGroup(false);
            }

            if(trailing != null) {
                $composer.startReplaceableGroup(2145917003);
                Modifier slotModifier = LayoutIds.layoutId(emptyModifier, "Trailing").then(iconSlot);
                BoxMeasurePolicy slotPolicy = Boxes.boxMeasure(iconAlignment, false);
                int slotHash = hashCodeOf($composer);
                LocalsMap slotLocals = $composer.currentCompositionKey();
                Modifier slotMaterialized = ComposeHelpers.composeModifier($composer, slotModifier);
                $composer.endReplaceableGroup();
                if($composer.inserting) {
                    $composer.createNode(factory);
                }else{
                    $composer.skipCurrentGroup();
                }
                Updater.set(setMeasurePolicy, $composer, slotPolicy);
                Updater.set(setLocalMap, $composer, slotLocals);
                if($composer.inserting || !ComposeHelpers.areEqual($composer.rememberedValue(), slotHash)) {
                    ComposerHelpers.updateGroupHash(slotHash, $composer, slotHash, setKeyHash);
                }
                Updater.set(setModifier, $composer, slotMaterialized);
                trailing.invoke($composer, $dirty >> 15 & 14);
                $composer.endGroup(true);
                $composer.endGroup(false);
            } else {
                $composer.startReplaceableGroup(2146164941);
                $composer.endGroup(false);
            }

            LayoutDirection ltr = LayoutDirection.Ltr;
            float userProvidedStart;
            // Outside LTR, start and end are taken from the opposite sides of paddingValue.
            if(layoutDir == ltr) {
                userProvidedStart = paddingValue.calculateStart(layoutDir);
            } else {
                userProvidedStart = paddingValue.calculateEnd(layoutDir);
            }
            float userProvidedEnd;
            if(layoutDir == ltr) {
                userProvidedEnd = paddingValue.calculateEnd(layoutDir);
            } else {
                userProvidedEnd = paddingValue.calculateStart(layoutDir);
            }
            // icons already take part of the horizontal padding
            if(leading != null) {
                userProvidedStart -= leadingSpace;
                if(userProvidedStart < 0.0F) {
                    userProvidedStart = 0.0F;
                }
            }
            if(trailing != null) {
                userProvidedEnd -= leadingSpace;
                if(userProvidedEnd < 0.0F) {
                    userProvidedEnd = 0.0F;
                }
            }
            if(prefix != null) {
                $composer.startReplaceableGroup(2146868920);
                Modifier slotModifier = CoroutineUtils.offsetModifier(SizeModifiers.wrapContent(SizeModifiers.minSize(LayoutIds.layoutId(emptyModifier, "Prefix"), 24.0F, 0.0F, 2)), userProvidedStart, 0.0F, 2.0F, 10);
                BoxMeasurePolicy slotPolicy = Boxes.boxMeasure(contentAlignment, false);
                int slotHash = hashCodeOf($composer);
                LocalsMap slotLocals = $composer.currentCompositionKey();
                Modifier slotMaterialized = ComposeHelpers.composeModifier($composer, slotModifier);
                $composer.endReplaceableGroup();
                if($composer.inserting) {
                    $composer.createNode(factory);
                }else{
                    $composer.skipCurrentGroup();
                }
                Updater.set(setMeasurePolicy, $composer, slotPolicy);
                Updater.set(setLocalMap, $composer, slotLocals);
                if($composer.inserting || !ComposeHelpers.areEqual($composer.rememberedValue(), slotHash)) {
                    ComposerHelpers.updateGroupHash(slotHash, $composer, slotHash, setKeyHash);
                }
                Updater.set(setModifier, $composer, slotMaterialized);
                prefix.invoke($composer, $dirty >> 18 & 14);
                $composer.endGroup(true);
                $composer.endGroup(false);
            } else {
                $composer.startReplaceableGroup(2147196621);
                $composer.endGroup(false);
            }

            if(suffix != null) {
                $composer.startReplaceableGroup(2147239866);
                Modifier slotModifier = CoroutineUtils.offsetModifier(SizeModifiers.wrapContent(SizeModifiers.minSize(LayoutIds.layoutId(emptyModifier, "Suffix"), 24.0F, 0.0F, 2)), 2.0F, 0.0F, userProvidedEnd, 10);
                BoxMeasurePolicy slotPolicy = Boxes.boxMeasure(contentAlignment, false);
                int slotHash = hashCodeOf($composer);
                LocalsMap slotLocals = $composer.currentCompositionKey();
                Modifier slotMaterialized = ComposeHelpers.composeModifier($composer, slotModifier);
                $composer.endReplaceableGroup();
                if($composer.inserting) {
                    $composer.createNode(factory);
                }else{
                    $composer.skipCurrentGroup();
                }
                Updater.set(setMeasurePolicy, $composer, slotPolicy);
                Updater.set(setLocalMap, $composer, slotLocals);
                if($composer.inserting || !ComposeHelpers.areEqual($composer.rememberedValue(), slotHash)) {
                    ComposerHelpers.updateGroupHash(slotHash, $composer, slotHash, setKeyHash);
                }
                Updater.set(setModifier, $composer, slotMaterialized);
                suffix.invoke($composer, $dirty >> 21 & 14);
                $composer.endGroup(true);
                $composer.endGroup(false);
            }else {
                $composer.startReplaceableGroup(-2147401651);
                $composer.endGroup(false);
            }

            // When a prefix or suffix is present, it carries that side's padding and the text gets
            // 0 there, so the padding is applied only once.
            Modifier textPadding = CoroutineUtils.offsetModifier(SizeModifiers.wrapContent(SizeModifiers.minSize(emptyModifier, 24.0F, 0.0F, 2)), prefix != null ? 0.0F : userProvidedStart, 0.0F, suffix == null ? userProvidedEnd : 0.0F, 10);
            if(strip != null) {
                $composer.startReplaceableGroup(-2147031666);
                strip.invoke(LayoutIds.layoutId(emptyModifier, "Hint").then(textPadding), $composer, $dirty >> 3 & 112);
                $composer.endGroup(false);
            }else {
                $composer.startReplaceableGroup(-2146940371);
                $composer.endGroup(false);
            }

            Modifier textModifier = LayoutIds.layoutId(emptyModifier, "TextField").then(textPadding);
            BoxMeasurePolicy textPolicy = Boxes.boxMeasure(contentAlignment, true);
            int textHash = hashCodeOf($composer);
            LocalsMap textLocals = $composer.currentCompositionKey();
            Modifier textMaterialized = ComposeHelpers.composeModifier($composer, textModifier);
            $composer.endReplaceableGroup();
            if($composer.inserting) {
                $composer.createNode(factory);
            }else{
                $composer.skipCurrentGroup();
            }
            Updater.set(setMeasurePolicy, $composer, textPolicy);
            Updater.set(setLocalMap, $composer, textLocals);
            if($composer.inserting || !ComposeHelpers.areEqual($composer.rememberedValue(), textHash)) {
                ComposerHelpers.updateGroupHash(textHash, $composer, textHash, setKeyHash);
            }
            Updater.set(setModifier, $composer, textMaterialized);
            textField.invoke($composer, $dirty >> 3 & 14);
            $composer.endGroup(true);
            if(liveText != null) {
                $composer.startReplaceableGroup(-2146287790);
                // The handler is rebuilt only when transform changes, judged the same way as for
                // the DecorationState above.
                boolean transformChanged = !(transformBits != 4 && (($dirty1 & 8) == 0 || !$composer.changed(transform)));
                Object handlerValue = $composer.rememberedValue();
                if(transformChanged || handlerValue == empty) {
                    handlerValue = new SelectionHandler(25, transform);
                    $composer.updateRememberedValue(handlerValue);
                }
                Action handler = (Action) handlerValue;
                Modifier slotModifier = LayoutIds.layoutId(SizeModifiers.wrapContent(CollectionUtils.onPositioned(emptyModifier, new ContentLambda(11, handler))), "Label").then(emptyModifier);
                BoxMeasurePolicy slotPolicy = Boxes.boxMeasure(contentAlignment, false);
                int slotHash = hashCodeOf($composer);
                LocalsMap slotLocals = $composer.currentCompositionKey();
                Modifier slotMaterialized = ComposeHelpers.composeModifier($composer, slotModifier);
                $composer.endReplaceableGroup();
                if($composer.inserting) {
                    $composer.createNode(factory);
                }else{
                    $composer.skipCurrentGroup();
                }
                Updater.set(setMeasurePolicy, $composer, slotPolicy);
                Updater.set(setLocalMap, $composer, slotLocals);
                if($composer.inserting || !ComposeHelpers.areEqual($composer.rememberedValue(), slotHash)) {
                    ComposerHelpers.updateGroupHash(slotHash, $composer, slotHash, setKeyHash);
                }
                Updater.set(setModifier, $composer, slotMaterialized);
                liveText.invoke($composer, $dirty >> 9 & 14);
                $composer.endGroup(true);
                $composer.endGroup(false);
            }else {
                $composer.startReplaceableGroup(-2145892819);
                $composer.endGroup(false);
            }

            if(supporting != null) {
                $composer.startReplaceableGroup(-2145844304);
                Modifier slotModifier = CoroutineUtils.paddingValues(SizeModifiers.wrapContent(SizeModifiers.minSize(LayoutIds.layoutId(emptyModifier, "Supporting"), 16.0F, 0.0F, 2)), new InsetsValues(16.0F, 4.0F, 16.0F, 0.0F));
                BoxMeasurePolicy slotPolicy = Boxes.boxMeasure(contentAlignment, false);
                int slotHash = hashCodeOf($composer);
                LocalsMap slotLocals = $composer.currentCompositionKey();
                Modifier slotMaterialized = ComposeHelpers.composeModifier($composer, slotModifier);
                $composer.endReplaceableGroup();
                if($composer.inserting) {
                    $composer.createNode(factory);
                }else{
                    $composer.skipCurrentGroup();
                }
                Updater.set(setMeasurePolicy, $composer, slotPolicy);
                Updater.set(setLocalMap, $composer, slotLocals);
                if($composer.inserting || !ComposeHelpers.areEqual($composer.rememberedValue(), slotHash)) {
                    ComposerHelpers.updateGroupHash(slotHash, $composer, slotHash, setKeyHash);
                }
                Updater.set(setModifier, $composer, slotMaterialized);
                supporting.invoke($composer, $dirty1 >> 9 & 14);
                $composer.endGroup(true);
                $composer.endGroup(false);
            }else{
                $composer.startReplaceableGroup(-2145508915);
                $composer.endGroup(false);
            }

            $composer.endGroup(true);
        }else{
            $composer.skipToGroupEnd();
        }

        RecomposeScope endRestartGroup = $composer.endRestartGroup();
        if(endRestartGroup != null) {
            TextFieldLayoutBody block = new TextFieldLayoutBody(textField, strip, liveText, leading, trailing, prefix, suffix, hasFocus, interaction, transform, measureCallback, container, supporting, paddingValue, $changed, $changed1);
            endRestartGroup.block = block;
        }
    }

    public static final long addToDuration(long unused) {
        return unused;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // ORing the two values tests both for negativity at once. size - offset < byteCount avoids
        // computing offset + byteCount, which could overflow. Example: size 10, offset 8 and
        // byteCount 3 throws, because only 2 remain.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(ComposerHelpers.builderOf("size=", size, " offset=").append(offset).append(" byteCount=")
                    .append(byteCount).toString());
        }
    }


    public static Modifier wrapWithSpacing(Modifier modifier) {
        WrapperConfig config = new WrapperConfig(5);
        return modifier.then(new ModifierWrapper(config));
    }

    public static EmojiConfig findEmojiFontProvider(Context context) {
        // API 28 and up use a different resolver for package signatures.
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
            // Flag bit 1 is ApplicationInfo.FLAG_SYSTEM, so non-system providers are passed over
            // even when they come first.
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
                // All of the provider's signatures go into the request as a single certificate
                // set.
                Signature[] packageSignatures = signatureResolver.resolveSignatures(packageManager, packageName);
                List signatures = new ArrayList();
                for (Signature signature : packageSignatures) {
                    signatures.add(signature.toByteArray());
                }
                request = new FontRequest(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(signatures), null, null);
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            }
        }
        // The result is null when no system provider exists or its signatures could not be read.
        if (request != null) {
            return new EmojiConfig(new EmojiConfigLoader(context, request));
        }
        return null;
    }


    public static final Action rememberInterceptor(ActionCallback callback, Composer composer, int $changed) {
        int sectionStack = Long.hashCode(composer.key);
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
        ChildContext state = rememberTextFieldLayout(composer);
        ClipboardHolder clipboardHolder = (ClipboardHolder) composer.consume(ClipboardKeys.clipboard);
        View view = (View) composer.consume(AndroidCompositionLocals_androidKt.LocalView);
        boolean contextChanged = composer.changed(context);
        // For the callback, its field in $changed decides. Marked changed (4) makes it invalid
        // outright; when the field is unknown (0) or bit 3 is set, the composer compares
        // references. The other inputs are always compared.
        boolean invalid = (((($changed & 14) ^ 6) > 4) && composer.changedRef(callback) || ($changed & 6) == 4)
                | contextChanged | composer.changed(state) | composer.changed(clipboardHolder) | composer.changedInt(sectionStack) | composer.changed(view);
        Object rememberedValue = composer.rememberedValue();
        // The provider is rebuilt whenever any of callback, context, text field state, clipboard,
        // key hash or view changes.
        if (invalid || rememberedValue == ComposerEmpty.EMPTY) {
            ContextActionProvider provider = new ContextActionProvider(context, callback, state, clipboardHolder, sectionStack, view);
            composer.updateRememberedValue(provider);
            rememberedValue = provider;
        }
        return (Action) rememberedValue;
    }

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
                        // The long autofill id is narrowed to int for the node lookup, so ids
                        // beyond the int range wrap.
                        TranslationRecord record = (TranslationRecord) host.nodes().get((int) autofillId);
                        if (record != null) {
                            ViewNode node = record.view;
                            if (node != null) {
                                TranslationData data = node.translation;
                                TranslationKey key = TranslationKeys.translatedTextKey;
                                // A missing response, value, text, record, node, action or
                                // callback quietly skips that entry.
                                Object value = data.values.get(key);
                                if (value == null) {
                                    value = null;
                                }
                                TranslationAction action = (TranslationAction) value;
                                if (action != null) {
                                    ActionCallback callback = (ActionCallback) action.action;
                                    if (callback != null) {
                                        // The callback's result is not used.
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

    public static final TypefaceLoader createEmojiConfig(Context context) {
        SignatureResolver signatureResolver = new SignatureResolver(8);
        context.getApplicationContext();
        // Devices below API 31 always use version 0.
        int emojiCompatVersion = Build.VERSION.SDK_INT >= 31 ? ApiHelper.instance.sdkVersion(context) : 0;
        FontLoadingParams params = new FontLoadingParams(emojiCompatVersion);
        return new TypefaceLoader(signatureResolver, params);
    }

    /**
     * Resumes the continuation with the failure and then rethrows the same throwable, so this
     * method never returns normally.
     */
    public static final void propagateError(Continuation continuation, Throwable e) {
        try {
            // Only one level of CoroutineTaskFailure is unwrapped, and the unwrapped throwable is
            // used both for the continuation and for the rethrow.
            if (e instanceof CoroutineTaskFailure) {
                e = ((CoroutineTaskFailure) e).original;
            }
            continuation.resumeWith(CoroutineUtils.toFailure(e));
            throw e;
        } catch (Throwable thrown) {
            // If resumeWith itself throws, that exception is the one rethrown.
            throw sneakyThrow(thrown);
        }
    }

    // millisecond values are stored shifted left with the low bit set
    public static final long encodeMillis(long millis) {
        // Callers keep millis within ±(2^62 - 1), so the shift cannot overflow. Example: 1500 ms
        // encodes as 3001, and -1 encodes as -1.
        return (millis << 1) + 1L;
    }

    public static final int hashCodeOf(Composer composer) {
        // Long.hashCode folds the key's two 32-bit halves together with XOR.
        return Long.hashCode(composer.key);
    }

    /**
     * Picks the line for an offset. An offset that sits exactly on a line boundary is resolved by
     * whether it starts or ends a range.
     */
    public static final int getLineForOffsetAdjusted(Layout layout, int offset, boolean isStart) {
        // Offsets at or before 0 map to the first line, and offsets at or past the text length map
        // to the last, without asking the layout.
        if (offset <= 0) {
            return 0;
        }
        if (offset >= layout.getText().length()) {
            return layout.getLineCount() - 1;
        }
        int line = layout.getLineForOffset(offset);
        int lineStart = layout.getLineStart(line);
        int lineEnd = layout.getLineEnd(line);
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
        Holder current = host.layoutDelegate.layoutNode;
        while (true) {
            // The walk continues while the parent has a root. That root becomes the next node, so
            // each step moves out to an enclosing root.
            Holder parent = current.parent();
            Holder node = null;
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
        NodeHost root = ((NodeOwner) current.nodes.outer).host();
        Objects.requireNonNull(root);
        return root;
    }

    public static final Modifier wrapInput(Modifier modifier, ActionCallback callback) {
        return modifier.then(new ActionInput(callback));
    }

    public static final Modifier withParams(Modifier modifier, float top, float start, float end, float maxElevation, float corner, long targetTone, Target shape, boolean clipped, long clip, long radius) {
        return modifier.then(new PaddingModifier(top, start, end, maxElevation, corner, targetTone, shape, clipped, clip, radius));
    }

    /**
     * Each mask bit picks a default over the argument. Bits 1, 2 and 4 set top, start and end to
     * 1; 256 sets corner to 0; 2048 uses DefaultTween as shape; 4096 turns clipped off. The shadow
     * color fills both of the last two arguments.
     */
    public static Modifier withDefaults(Modifier modifier, float top, float start, float end, float corner, Target shape, int mask) {
        long shadowColor;
        return withParams(modifier, (mask & 1) != 0 ? 1.0F : top, (mask & 2) != 0 ? 1.0F : start, (mask & 4) != 0 ? 1.0F : end, 0.0F,
                (mask & 256) != 0 ? 0.0F : corner, TransformDefaults.origin, (mask & 2048) != 0 ? DefaultTween : shape, (mask & 4096) == 0, shadowColor = ShadowDefaults.color, shadowColor);
    }

    public static final void invokeSlot(Composer composer, SlotContent content) {
        // Passing 1 sets only bit 0 of the changed mask, the bit the composables here pass first
        // to shouldSkip.
        content.invoke(composer, 1);
    }

    // false for hop-by-hop headers that must not be forwarded
    public static boolean isEndToEndHeader(String name) {
        // Matching ignores case. A null name equals none of these names and so returns true.
        return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name)
                && !"Proxy-Authenticate".equalsIgnoreCase(name) && !"Proxy-Authorization".equalsIgnoreCase(name)
                && !"TE".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name)
                && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(name);
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, escapes unchanged. The
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
