package app.barcode;

/**
 * Holds a file path together with its selection state.
 */
public final class SelectedFile {
    /**
     * The path of the file.
     */
    public final String path;
    
    /**
     * Flag indicating whether this file is selected.
     */
    public final boolean selected;
    
    /**
     * Creates a new SelectedFile instance.
     *
     * @param filePath The path of the file.
     * @param isSelected The selection state of the file.
     */
    public SelectedFile(String filePath, boolean isSelected) {
        // Both fields are final, so a change of selection needs a new instance.
        this.path = filePath;
        this.selected = isSelected;
    }
}
