package v1;

import e1.z_2;

/**
 * Adds no members; it exists only as a layer between z_2 and g_2.
 */
public abstract class f_2 extends z_2 {
}
