package unnamed;

/** Compose's getSelectedText: the part of a text field value's text that its selection covers. */
public final class CaptureInfoFactory {
    private CaptureInfoFactory() {
    }

    public static CoroutineResult create(CaptureEvent value) {
        CharSequence text = String.valueOf(value.payload);
        int start = CaptureStateUtils.rangeStart(value.state);
        int end = CaptureStateUtils.rangeEnd(value.state);
        return new CoroutineResult(text.subSequence(Math.min(start, end), Math.max(start, end)));
    }
}
