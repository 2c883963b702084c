package androidx.constraintlayout.core.state;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import ads.AdsManager;

import grant.code.scanner.ScannedResultQrCodeActivity;
import grant.code.scanner.manager.DialogManager;

/**
 * Shared callback object; mode selects the variant. Mode 12: the QR result screen's folder-picker
 * result (the counterpart of the barcode screen's DialogManager.handleUri call). Mode 9 holds the
 * AdsManager whose ads load once consent is gathered (ConsentFormListener reads it); mode 8, the
 * consent update's failure listener, loads them through its mode 9 holder.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult>,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int mode;
    public final Object target;

    public ResultCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (mode) {
            case 12:
                DialogManager.handleUri((ScannedResultQrCodeActivity) target, result, 1, 0);
                break;
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        ((AdsManager) ((ResultCallback) target).target).loadAds();
    }
}
