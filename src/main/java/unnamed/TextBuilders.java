package unnamed;

/** A data-class toString ending: appends the last int and the closing character. */
public final class TextBuilders {
    private TextBuilders() {
    }

    public static String finish(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
