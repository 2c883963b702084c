/*
 * Process-wide holder for a Context, which stays null until some code assigns it.
 */
package lifecycle;

import android.content.Context;

public final class AppContext {

    public Context context;
    public static final AppContext INSTANCE = new AppContext();

}
