/*
 * Holds a text and a fixed type; getText returns the text for every type, and the copy constructor
 * sets type 5.
 */
package app.wifi.billing;

public final class TypedText {
    public String text;
    public final int type;

    public TypedText(int v) {
        this.type = v;
    }

    public final String getText() {
        switch (this.type) {
            case 1: 
            default: 
                return this.text;
        }
    }

    public TypedText(TypedText other) {
        this.type = 5;
        this.text = other.text;
    }
}
