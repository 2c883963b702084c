package v1;

public abstract class e_2 {

    /**
     * Shared single instance, reused by every caller of g_2.H.
     */
    public static final d_2 a = new d_2();
}
