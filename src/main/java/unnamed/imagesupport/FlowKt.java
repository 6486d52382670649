package unnamed.imagesupport;

import android.graphics.Typeface;

import unnamed.BaseHolder;
import unnamed.FontWeightValue;
import unnamed.TreeNode;

/**
 * Two helpers ImageSupport calls under this name in the merged program (not kotlinx's FlowKt, which
 * the other files of package unnamed import): Compose text's Android typeface style, and
 * requireLayoutNode.
 */
public final class FlowKt {
    private FlowKt() {
    }

    /** getAndroidTypefaceStyle: bold from weight 600 up, italic for style 1. */
    public static int toTypefaceStyle(FontWeightValue weight, int style) {
        boolean bold = weight.weight >= 600;
        boolean italic = style == 1;
        if (bold && italic) {
            return Typeface.BOLD_ITALIC;
        }
        if (bold) {
            return Typeface.BOLD;
        }
        return italic ? Typeface.ITALIC : Typeface.NORMAL;
    }

    /** Compose's requireLayoutNode: the layout node of a modifier node, which is not in the program. */
    public static TreeNode requireNode(BaseHolder node) {
        throw new IllegalStateException("requireLayoutNode is not in the program");
    }
}
