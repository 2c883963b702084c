/*
 * Holds an input character sequence, start and end ints, and a next object. It yields its elements
 * through a b iterator built from this instance. The input is passed to a0_2.j with the name
 * "input" before it is stored.
 */
package v1;

import e1.a0_2;

import java.util.Iterator;

import p1.p_2;

public final class RangeSequence implements u1.i_2 {
    public final CharSequence input;
    public final int start;
    public final int end;
    public final p_2 next;

    public RangeSequence(CharSequence input, int start, int end, h_2 next) {
        a0_2.j(input, "input");
        this.input = input;
        this.start = start;
        this.end = end;
        this.next = next;
    }

    @Override
    public final Iterator iterator() {
        return new b(this);
    }
}
