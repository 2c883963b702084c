/*
 * Adapts two value sources to t7, whose a() returns an Object. Kind 0 boxes the current value of
 * an AtomicInteger. Every other kind returns a_2.b applied to a Context. The target must match its
 * kind, or the cast throws ClassCastException.
 */
package app.supplier;

import android.content.Context;

import com.startapp.sdk.internal.t7;

import java.util.concurrent.atomic.AtomicInteger;

public final class ValueSupplier implements t7 {
    public final int kind;

    public final Object target;

    public ValueSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return Integer.valueOf(((AtomicInteger) target).get());
            default:
                return com.startapp.sdk.components.a_2.b((Context) target);
        }
    }
}
