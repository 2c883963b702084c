/*
 * Lazily creates one shared Temporary instance holding a flag, request_rating_for_this_session,
 * that starts true.
 */
package grant.app.temporary;

public class Temporary
{
    static Temporary singleton;
    public boolean request_rating_for_this_session = true;

    private Temporary() { }

    public static Temporary instance()
    {
        if (singleton == null)
        {
            singleton = new Temporary();
        }
        return singleton;
    }
}
