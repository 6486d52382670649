/*
 * Line-height span that resizes the font metrics of each line it covers to the stored height,
 * rounded up to whole pixels, scaling descent by the new-to-old ratio and giving the rest to
 * ascent.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class FixedLineHeightSpan implements LineHeightSpan {
    public final float lineHeight;
    public FixedLineHeightSpan(float lineHeight) {
        this.lineHeight = lineHeight;
    }
    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        int originalHeight = fm.descent - fm.ascent;
        // Empty or inverted metrics are left alone, which also keeps the ratio below from dividing
        // by zero.
        if (originalHeight <= 0){
            return;
        } else{
            // scale the descent to the target height and give the rest to the ascent
            int targetHeight = (int)(float)Math.ceil((double)this.lineHeight);
            // Example: ascent -20 and descent 5 give 25; lineHeight 30.2 rounds up to 31, the
            // ratio is 1.24, descent becomes ceil(6.2) = 7 and ascent becomes 7 - 31 = -24, so the
            // line is exactly 31 tall.
            float ratio = (float)targetHeight * 1.0F / (float)originalHeight;
            fm.descent = (int)Math.ceil((double)fm.descent * ratio);
            fm.ascent = fm.descent - targetHeight;
        }
    }
}
