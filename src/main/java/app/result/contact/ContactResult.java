package app.result.contact;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact read from a MECARD payload by PreferenceHelper.parseMeCard.
 */
public class ContactResult {
    public String name;
    public String organization;
    public String address;
    public String email;
    public String note;
    public final List<String> phones = new ArrayList<>();
}
