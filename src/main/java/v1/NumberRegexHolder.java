package v1;

public abstract class NumberRegexHolder {

    /**
     * Shared single instance, reused by every caller of NumberParsing.toDoubleOrNull.
     */
    public static final d_2 regex = new d_2();
}
