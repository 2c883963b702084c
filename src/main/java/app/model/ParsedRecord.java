/*
 * Immutable holder for a record's name, icon path, description, background color and display time.
 */
package app.model;

public final class ParsedRecord {
    public final String name;
    public final String iconPath;
    public final String description;
    public final String bgColor;
    /**
     * Boxed Integer, so unlike a primitive it may be null.
     */
    public final Integer displayTime;

    public ParsedRecord(
            String name,
            String iconPath,
            String description,
            String bgColor,
            Integer displayTime) {
        this.name = name;
        this.iconPath = iconPath;
        this.description = description;
        this.bgColor = bgColor;
        this.displayTime = displayTime;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getDescription() {
        return description;
    }

}
