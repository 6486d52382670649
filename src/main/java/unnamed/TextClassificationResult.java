/*
 * Value holder pairing a text, a selection range packed into a long and the classifier's
 * TextClassification, with equals, hashCode and toString over all three.
 */
package unnamed;

import android.view.textclassifier.TextClassification;
import kotlin.jvm.internal.Intrinsics;

public final class TextClassificationResult {
    public final CharSequence text;
    public final long selection;
    public final TextClassification textClassification;

    public TextClassificationResult(CharSequence text, long selection, TextClassification textClassification) {
        this.text = text;
        this.selection = selection;
        this.textClassification = textClassification;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextClassificationResult)) {
            return false;
        }
        TextClassificationResult textClassificationResult = (TextClassificationResult) obj;
        // Text and classification use null-tolerant equality, while the packed selection is
        // compared with rangesEqual.
        if (!Intrinsics.areEqual(this.text, textClassificationResult.text)) {
            return false;
        }
        if (!CaptureStateUtils.rangesEqual(this.selection, textClassificationResult.selection)) {
            return false;
        }
        return Intrinsics.areEqual(this.textClassification, textClassificationResult.textClassification);
    }

    public final int hashCode() {
        // hashCode is called directly on text and textClassification, so both must be non-null
        // here even though equals accepts nulls.
        int i = this.text.hashCode() * 31;
        int seed = CaptureStateUtils.hashSeed;
        int b = IntUtils.hashWithLong(i, 31, this.selection);
        TextClassification textClassification = this.textClassification;
        return b + textClassification.hashCode();
    }

    public final String toString() {
        // The packed selection is shown through rangeToString instead of being printed as a raw
        // long.
        String h = CaptureStateUtils.rangeToString(this.selection);
        StringBuilder sb = new StringBuilder("TextClassificationResult(text=");
        sb.append(this.text);
        sb.append(", selection=");
        sb.append(h);
        sb.append(", textClassification=");
        sb.append(this.textClassification);
        sb.append(")");
        return sb.toString();
    }
}
