/*
 * Stores the result of StringUtil.join with "UnityScar" and the given token.
 */
package app.token;

import app.util.StringUtil;

public final class UnityScarToken {
    public final String token;

    public UnityScarToken(String token) {
        this.token = StringUtil.join("UnityScar", token);
    }

}
