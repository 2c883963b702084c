package grant.code.scanner.model;

/**
 * One tile of the QR category grid on the create screens: the category name (which picks the
 * form it opens) and its icon drawable.
 */
public class Categories {
    private final String categoryName;
    private final int icon;

    public Categories(String categoryName, int icon) {
        this.categoryName = categoryName;
        this.icon = icon;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getIcon() {
        return icon;
    }
}
