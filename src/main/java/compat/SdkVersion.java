package compat;

/**
 * Reads Build.VERSION.SDK_INT reflectively; null when it cannot be read or is not positive.
 */
public abstract class SdkVersion {

    public static final Integer SDK_INT;

    static {
        Integer resolved = null;
        try {
            Object value = Class.forName("android.os.Build$VERSION")
                    .getField("SDK_INT")
                    .get(null);
            if (value instanceof Integer) {
                resolved = (Integer) value;
            }
        } catch (Throwable ignored) {
            // reflection failed; the value stays unresolved
        }
        // Values of zero or below are treated as unreadable, so callers only ever see null or a
        // positive level.
        if (resolved == null || resolved <= 0) {
            resolved = null;
        }
        SDK_INT = resolved;
    }
}
