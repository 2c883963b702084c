/*
 * Defines default slot index zero and builds four ThreadLocal instances at class load.
 */
package app.core;

public abstract class ThreadLocalSlots
{
    public final static int DEFAULT_SLOT = 0;

    static {
        ThreadLocal<?>[] slots = {new ThreadLocal<>(), new ThreadLocal<>(), new ThreadLocal<>(), new ThreadLocal<>()};
    }

}
