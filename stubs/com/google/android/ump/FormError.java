// Stand-in for the UMP SDK's FormError: only the type the listeners are given. The stand-in never
// reports one (the form is dismissed with null), so none is ever created.
package com.google.android.ump;

public final class FormError {

    private FormError() {}
}
