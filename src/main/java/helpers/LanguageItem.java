/*
 * One row of the hub's language picker: the locale code it stands for.
 */
package helpers;

public final class LanguageItem {
    public final String code;

    public LanguageItem(String code) {
        this.code = code;
    }
}
