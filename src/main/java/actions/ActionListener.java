/*
 * The shared negative/confirm button listener of several dialogs, chosen by mode: 0 the rating
 * prompt's "No thanks", 2 and 3 the delete confirmation of the barcode and QR result screens, 4 the
 * output folder confirmed, 5 the media permission refused.
 */
package actions;

import android.content.DialogInterface;

import app.barcode.MediaPermissionCallback;
import app.wifi.billing.DispatchListener;
import grant.code.scanner.ScannedResultActivity;
import grant.code.scanner.ScannedResultQrCodeActivity;
import helpers.AppRater;

public final class ActionListener implements DialogInterface.OnClickListener {
    private final Object target;
    private final int mode;

    public ActionListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                ((AppRater) target).dialog.dismiss();
                return;
            case 2:
                ScannedResultActivity barcodeScreen = (ScannedResultActivity) target;
                barcodeScreen.historyHelper.deleteHistory(barcodeScreen, barcodeScreen.format, barcodeScreen.result, barcodeScreen.label, barcodeScreen.date);
                barcodeScreen.finish();
                return;
            case 3:
                ScannedResultQrCodeActivity qrScreen = (ScannedResultQrCodeActivity) target;
                qrScreen.history.deleteHistory(qrScreen, qrScreen.format, qrScreen.result, qrScreen.label, qrScreen.date);
                qrScreen.finish();
                return;
            case 4:
                ((DispatchListener) target).onPermissionResult(true);
                return;
            default:
                dialog.dismiss();
                ((MediaPermissionCallback) target).onMediaPermissionResult(false);
        }
    }
}
