package v1;

import e1.z_2;

/**
 * Adds no members; it exists only as a layer between z_2 and NumberParsing.
 */
public abstract class NumberParsingBase extends z_2 {
}
