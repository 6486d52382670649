package unnamed;

/** Compose UI's autofill ContentType for one hint (the hint it stands for). */
public final class HintType {
    public final String hint;

    public HintType(String hint) {
        this.hint = hint;
    }

    @Override
    public String toString() {
        return "ContentType(" + hint + ")";
    }
}
