/*
 * Looks up six standard charsets by name once, when the class is first loaded, and passes each to
 * a0_2.i with the text "forName(...)". UTF-8 is the only one kept in a field.
 */
package v1;

import e1.a0_2;

import java.nio.charset.Charset;

public abstract class Charsets {
    public static final Charset UTF_8;

    static {
        // Every Java platform must support these six charset names, so forName does not throw
        // here.
        Charset charset = Charset.forName("UTF-8");
        a0_2.i(charset, "forName(...)");
        UTF_8 = charset;
        Charset utf16 = Charset.forName("UTF-16");
        a0_2.i(utf16, "forName(...)");
        Charset utf16be = Charset.forName("UTF-16BE");
        a0_2.i(utf16be, "forName(...)");
        Charset utf16le = Charset.forName("UTF-16LE");
        a0_2.i(utf16le, "forName(...)");
        Charset usAscii = Charset.forName("US-ASCII");
        a0_2.i(usAscii, "forName(...)");
        Charset iso88591 = Charset.forName("ISO-8859-1");
        a0_2.i(iso88591, "forName(...)");
    }
}
