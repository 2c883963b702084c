package v1;

public abstract class g_2 extends f_2 {
    /**
     * Returns null instead of throwing when str does not fully match the shared pattern or cannot
     * be parsed.
     */
    public static final Double H(String str) {
        try {
            d_2 numberRegex = e_2.a;
            numberRegex.getClass();
            // matches() needs the whole string to match, so "1.5x" is rejected before parsing.
            if (numberRegex.a.matcher(str).matches()) {
                return Double.parseDouble(str);
            }
            return null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }
}
