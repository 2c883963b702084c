/*
 * Handles the grant button of a rationale dialog by asking Dexter for the stored permission.
 * PermissionResultListener with kind 0 reads this object's callback field to report true or false,
 * and continues the request when Dexter asks for a rationale.
 */
package app.barcode;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.single.CompositePermissionListener;

public final class PermissionRequestClickListener implements DialogInterface.OnClickListener{public final StoragePermissionCallback callback;public final String permission;public final Context activity;public PermissionRequestClickListener(Activity activity,String permission,StoragePermissionCallback callback) {this.activity = activity;this.permission = permission;this.callback = callback;}@Override public final void onClick(DialogInterface dialog, int which){Dexter.withContext(activity).withPermission(permission).withListener(new CompositePermissionListener(new PermissionResultListener(this,0))).check();}}
