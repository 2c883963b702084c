/*
 * Routes Dexter's single-permission results to the right callback, with kind choosing both the
 * expected type of target and the behaviour. Kind 0 expects a PermissionRequestClickListener, kind
 * 1 a CameraPermissionClickListener, and any other kind a MediaPermissionCallback. A mismatched
 * target throws ClassCastException on the first result.
 */
package app.barcode;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public final class PermissionResultListener implements PermissionListener{
    private final Object target;
    private final int kind;

    public PermissionResultListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse response) {
        switch (kind) {
            case 0: ((PermissionRequestClickListener)target).callback.onPermissionResult(false);break;
            // Kind 1 reports denial elsewhere: CameraPermissionClickListener pairs it with a
            // snackbar listener whose dismissal sends false.
            case 1:break;
            default:((MediaPermissionCallback)target).onMediaPermissionResult(false);
        }
    }
    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        switch (kind) {
            // Kind 0 follows the app's own explanation dialog, so the request goes on to the
            // system prompt.
            case 0: token.continuePermissionRequest();break;
            case 1:break;
            // Other kinds continue to the system prompt, as kind 0 does.
            default:token.continuePermissionRequest();
        }
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse response) {
        switch (kind) {
            case 0: ((PermissionRequestClickListener)target).callback.onPermissionResult(true);break;
            // The camera callback is reached directly only on a grant.
            case 1:((CameraPermissionClickListener)target).callback.onPermissionResult(true);break;
            default:((MediaPermissionCallback)target).onMediaPermissionResult(true);
        }
    }
}
