/*
 * Immutable description of a transition made of four optional specs (fade, slide, size change and
 * scale), a hold flag and a map of extra effects. The six-argument constructor stores its values
 * directly. The mask constructor lets callers leave out arguments by bit, putting null, false or
 * an empty map in their place. equals, hashCode and toString cover all six fields.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TransitionData {
    public final FadeSpec fade;
    public final SlideSpec slide;
    public final ChangeSizeSpec changeSize;
    public final ScaleSpec scale;
    public final boolean hold;
    public final Map effectsMap;

    public TransitionData(FadeSpec fade, SlideSpec slide, ChangeSizeSpec changeSize, ScaleSpec scale, LinkedHashMap effectsMap, int mask) {
        // Bits 1, 2, 4 and 8 null out fade, slide, changeSize and scale. Bit 0x20 sets hold to
        // false, and bit 0x40 swaps in EmptyMaps.EMPTY. For example, mask 0x61 keeps slide,
        // changeSize and scale but gives a null fade, hold false and an empty map.
        this((mask & 1) != 0 ? null : fade, (mask & 2) != 0 ? null : slide, (mask & 4) != 0 ? null : changeSize, (mask & 8) != 0 ? null : scale, (mask & 0x20) == 0, (mask & 0x40) != 0 ? EmptyMaps.EMPTY : effectsMap);
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TransitionData)) {
            return false;
        }
        TransitionData transitionData = (TransitionData)object;
        if (!NullSafe.areEqual(this.fade, transitionData.fade)) {
            return false;
        }
        if (!NullSafe.areEqual(this.slide, transitionData.slide)) {
            return false;
        }
        if (!NullSafe.areEqual(this.changeSize, transitionData.changeSize)) {
            return false;
        }
        if (!NullSafe.areEqual(this.scale, transitionData.scale)) {
            return false;
        }
        if (this.hold != transitionData.hold) {
            return false;
        }
        return NullSafe.areEqual(this.effectsMap, transitionData.effectsMap);
    }

    public final int hashCode() {
        FadeSpec fade = this.fade;
        int fadeHash = fade == null ? 0 : fade.hashCode();
        SlideSpec slide = this.slide;
        int slideHash = slide == null ? 0 : slide.hashCode();
        ChangeSizeSpec changeSize = this.changeSize;
        int changeSizeHash = changeSize == null ? 0 : changeSize.hashCode();
        ScaleSpec scale = this.scale;
        int scaleHash = scale != null ? scale.hashCode() : 0;
        // The always-null veil slot adds nothing but one more factor of 31.
        int combined = HashUtils.hashWithBoolean((((fadeHash * 31 + slideHash) * 31 + changeSizeHash) * 31 + scaleHash) * 961, 31, this.hold);
        return this.effectsMap.hashCode() + combined;
    }

    public final String toString() {
        return "TransitionData(fade=" + this.fade + ", slide=" + this.slide + ", changeSize=" + this.changeSize + ", scale=" + this.scale + ", veil=" + null + ", hold=" + this.hold + ", effectsMap=" + this.effectsMap + ')';
    }

    /**
     * Spec fields may be null, but effectsMap must not be, because hashCode calls
     * effectsMap.hashCode() directly.
     */
    public TransitionData(FadeSpec fade, SlideSpec slide, ChangeSizeSpec changeSize, ScaleSpec scale, boolean hold, Map effectsMap) {
        this.fade = fade;
        this.slide = slide;
        this.changeSize = changeSize;
        this.scale = scale;
        this.hold = hold;
        this.effectsMap = effectsMap;
    }
}
