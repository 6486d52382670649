package unnamed;

/** Compose's AnnotatedString as StopCaptureJob copies it: the text; toCaptureResult gives what the clipboard takes (toClipEntry; here the text). */
public final class CoroutineResult {
    public final CharSequence text;

    public CoroutineResult(CharSequence text) {
        this.text = text;
    }

    public Object toCaptureResult() {
        return text.toString();
    }
}
