/*
 * Holds a barcode's name and its input description as two public, mutable fields.
 */
package grant.code.scanner.model;

public class Barcode {
    public String name;
    public String input_desc;

    public Barcode(String name, String input_desc) {
        this.name = name;
        this.input_desc = input_desc;
    }
}
