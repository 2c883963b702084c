/*
 * Asks for the camera permission through Dexter when a dialog button is pressed, and reports the
 * outcome to a StoragePermissionCallback, here the DispatchListener passed in. A grant reaches
 * PermissionResultListener with kind 1, which calls the callback with true. A denial shows a
 * snackbar with a settings button, and dismissing that snackbar calls the callback with false
 * through SnackbarPermissionCallback.
 */
package app.barcode;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import app.wifi.billing.DispatchListener;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.SnackbarOnDeniedPermissionListener;

import grant.code.scanner.HistoryActivity;
import grant.code.scanner.R;

/**
 * The permission is always CAMERA, and which button fired is ignored.
 */
public final class CameraPermissionClickListener implements DialogInterface.OnClickListener{public final StoragePermissionCallback callback;public final String permission,message;public final Context activity;public final View view;public CameraPermissionClickListener(final HistoryActivity activity, final DispatchListener listener, final RelativeLayout view, final String message) {this.activity = activity;this.permission = "android.permission.CAMERA";this.callback = listener;this.view = view;this.message = message;}@Override public final void onClick(DialogInterface dialog, final int which){Dexter.withContext(activity).withPermission(permission).withListener(new CompositePermissionListener(new PermissionResultListener(this,1),new CompositePermissionListener(SnackbarOnDeniedPermissionListener.Builder.with(view, message).withOpenSettingsButton(R.string.settings).withCallback(new SnackbarPermissionCallback(callback)).build()))).check();}}
