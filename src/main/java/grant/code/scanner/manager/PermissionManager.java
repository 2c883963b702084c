/*
 * Wraps runtime permission requests made through the Dexter library behind a confirm dialog. A
 * static request method first shows a non-cancelable dialog with the caller's explanation. Only
 * its OK button starts the Dexter check, and the outcome reaches the caller through the
 * hasPermission callback. A second variant also attaches a snackbar listener, so a denial shows an
 * error with a button that opens the app settings. CheckPermission answers without prompting, and
 * an instance built with a Context can produce a multi-permission listener that shows a dialog
 * when any permission is denied.
 */
package grant.code.scanner.manager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.DialogOnAnyDeniedMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.karumi.dexter.listener.single.SnackbarOnDeniedPermissionListener;

import grant.code.scanner.R;

import java.util.List;

public class PermissionManager {

    /**
     * Used only by createMultiplePermissionListenerWithDialog. The static methods take their own
     * context.
     */
    Context context;

    public PermissionManager(Context context) {
        this.context = context;
    }

    /**
     * Receives request results. In requestPermission it gets true on grant and false on denial,
     * while the snackbar variant only ever passes true.
     */
    public interface hasPermission{
        void permissionGranted(boolean status);
    }

    public static void requestPermission(final Context context, String permission_string, String message, final hasPermission hasPermission){

        // setCancelable(false) stops back presses and outside taps from closing the dialog, so the
        // user must pick a button. Cancel closes it without calling hasPermission, so the caller
        // gets no result in that case.
        new AlertDialog.Builder(context)
                .setTitle(R.string.permission)
                .setCancelable(false)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dexter asks the system for this one permission and reports to the
                        // listener. If the permission is already held, the grant callback runs
                        // without a system prompt.
                        Dexter.withContext(context)
                                .withPermission(permission_string)
                                .withListener(new CompositePermissionListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                                hasPermission.permissionGranted(true);
                                            }

                                            @Override
                                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                                hasPermission.permissionGranted(false);
                                            }

                                            // The dialog above was the rationale, so the request
                                            // goes on to the system prompt.
                                            @Override
                                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                                token.continuePermissionRequest();
                                            }
                                        })
                                )
                                .check();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .show();

    }

    /**
     * Follows the same dialog flow as requestPermission. The listener, however, is a composite of
     * the caller's grant handler and a snackbar listener built from view and error_message.
     */
    public static void requestPermissionWithOnDeniedSnackbar(final Context context, String permission_string, String message,
                                                             final String error_message, final View view, final hasPermission hasPermission){

        new AlertDialog.Builder(context)
                .setTitle(R.string.permission)
                .setCancelable(false)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Dexter.withContext(context)
                                .withPermission(permission_string)
                                .withListener(new CompositePermissionListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                                hasPermission.permissionGranted(true);
                                            }

                                            // Denial is left to the snackbar listener below, so
                                            // hasPermission is never called with false here.
                                            @Override
                                            public void onPermissionDenied(PermissionDeniedResponse response) {

                                            }

                                            @Override
                                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                                            }
                                        },
                                        createSinglePermissionListenerWithSnackbar(context , view , error_message))
                                )
                                .check();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .show();

    }

    /**
     * Runtime permissions exist only from Android M (API 23). Below that, every permission
     * declared in the manifest is granted at install, so the method returns true.
     */
    public static boolean CheckPermission(Context context , String permission) {
        // this method is used to check permission
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            // checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED, and anything
            // but granted yields false. This check never prompts the user.
            int result = ContextCompat.checkSelfPermission(context, permission);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * The snackbar is anchored to view and shows error_message when the permission is denied. Its
     * settings button opens this app's system settings page, where the user can grant the
     * permission by hand.
     */
    public static PermissionListener createSinglePermissionListenerWithSnackbar(Context context, View view, String error_message) {

        return new CompositePermissionListener(SnackbarOnDeniedPermissionListener.Builder.with(view, error_message)
                .withOpenSettingsButton(R.string.settings)
                .withCallback(new Snackbar.Callback() {
                    @Override
                    public void onShown(Snackbar sb) {
                        super.onShown(sb);
                    }

                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        super.onDismissed(transientBottomBar, event);
                    }
                })
                .build());
    }

    /**
     * Builds a listener that shows an alert with the launcher icon and an OK button when any
     * requested permission is denied. The alert uses the context field from the constructor, not
     * the activity argument.
     */
    public MultiplePermissionsListener createMultiplePermissionListenerWithDialog(Activity activity) {
        MultiPermissionListener multiPermissionListener = new MultiPermissionListener(activity);

        return new CompositeMultiplePermissionsListener(DialogOnAnyDeniedMultiplePermissionsListener.Builder
                .withContext(context)
                .withTitle("permission")
                .withMessage("Camera permission is needed to take pictures of your cat")
                .withButtonText(android.R.string.ok)
                .withIcon(R.mipmap.ic_launcher)
                .build());
    }

    /**
     * As an inner class, it needs an enclosing PermissionManager instance to be created.
     */
    public class MultiPermissionListener implements MultiplePermissionsListener{

        Activity activity;

        public MultiPermissionListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            for (PermissionGrantedResponse permission : report.getGrantedPermissionResponses()){
                if (permission.getPermissionName().equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                }
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            // Continuing the token lets the system prompt appear without a rationale step first.
            token.continuePermissionRequest();
        }
    }

}
