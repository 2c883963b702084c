package v1;

public abstract class NumberParsing extends NumberParsingBase {
    /**
     * Returns null instead of throwing when text does not fully match the shared pattern or cannot
     * be parsed.
     */
    public static final Double toDoubleOrNull(String text) {
        try {
            d_2 numberRegex = NumberRegexHolder.regex;
            numberRegex.getClass();
            // matches() needs the whole string to match, so "1.5x" is rejected before parsing.
            if (numberRegex.a.matcher(text).matches()) {
                return Double.parseDouble(text);
            }
            return null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }
}
