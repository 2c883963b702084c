package app.wifi.billing;

import android.net.Uri;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

import app.barcode.MediaPermissionCallback;
import grant.code.scanner.SingleScanningActivity;

/**
 * Two roles picked by mode. Mode 6 is the scanner's wrapped decode callback (as
 * DecoratedBarcodeView wraps one): view holds the DecoratedBarcodeView and target the
 * BarcodeCallback that gets every result. Mode 10 decodes an image shared into the single
 * scanner once the media permission is answered: view holds the SingleScanningActivity and
 * target the image Uri, which may be null.
 */
public final class BarcodeResultCallback implements BarcodeCallback, MediaPermissionCallback {
    public final Object view;
    public final Object target;
    public final int mode;

    public BarcodeResultCallback(Object view, Object target, int mode) {
        this.view = view;
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void barcodeResult(BarcodeResult result) {
        ((BarcodeCallback) target).barcodeResult(result);
    }

    @Override
    public final void possibleResultPoints(List<ResultPoint> resultPoints) {
        for (ResultPoint point : resultPoints) {
            ((DecoratedBarcodeView) view).getViewFinder().addPossibleResultPoint(point);
        }
        ((BarcodeCallback) target).possibleResultPoints(resultPoints);
    }

    @Override
    public final void onMediaPermissionResult(boolean granted) {
        // A launch without an image (the hub's camera scan) has nothing to decode.
        if (granted && target != null) {
            SingleScanningActivity activity = (SingleScanningActivity) view;
            activity.decodeFromUri(activity.activityRef, (Uri) target, true);
        }
    }
}
