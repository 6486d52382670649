/*
 * Edit command that selects a range in an EditingBuffer, clamping both ends to the text length and
 * putting them in order first. Equality and hashing keep start and end in order, so (2, 5) and (5,
 * 2) are different commands even though they select the same text.
 */
package unnamed;

public final class SetSelectionCommand implements EditCommand {
    public final int end;
    public final int start;

    public SetSelectionCommand(int i, int i2) {
        this.start = i;
        this.end = i2;
    }

    @Override
    public final void apply(EditingBuffer buffer) {
        int iCoerceIn = ContinuationUtils.coerceIn(this.start, 0, ((TextContent) buffer.text).length());
        int iCoerceIn2 = ContinuationUtils.coerceIn(this.end, 0, ((TextContent) buffer.text).length());
        // Reversed bounds are swapped: in a 10-char text, start 8 and end 3 select 3 to 8, and
        // start -4 with end 20 clamp to 0 and 10.
        if (iCoerceIn < iCoerceIn2) {
            buffer.select(iCoerceIn, iCoerceIn2);
        } else {
            buffer.select(iCoerceIn2, iCoerceIn);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetSelectionCommand)) {
            return false;
        }
        SetSelectionCommand setSelectionCommand = (SetSelectionCommand) other;
        return this.start == setSelectionCommand.start && this.end == setSelectionCommand.end;
    }

    @Override
    public final int hashCode() {
        return (this.start * 31) + this.end;
    }

    @Override
    public final String toString() {
        return "SetSelectionCommand(start=" + this.start + ", end=" + this.end + ')';
    }
}
