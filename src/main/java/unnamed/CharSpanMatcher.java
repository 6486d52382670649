package unnamed;

public interface CharSpanMatcher {

    /**
     * Reports whether the input between the two indices matches.
     */
    boolean matches(CharSequence input, int startIndex, int endIndex, ac3 span);

    Object getValue();

}
