package app.ui.listeners;

import android.view.View;

import app.prefs.PreferenceHelper;

import grant.code.scanner.CreateBarcodeActivity;
import grant.code.scanner.R;
import grant.code.scanner.ScannedResultActivity;
import grant.code.scanner.manager.DialogManager;

import java.util.regex.Pattern;

/**
 * Mode 0 is the create screen's generate button: it checks the typed text against the chosen type
 * and renders only valid text, showing a message otherwise. Mode 1 copies the result screen's
 * text.
 */
public final class GenerateButtonListener implements View.OnClickListener {
    public final int mode;
    public final Object activity;

    public GenerateButtonListener(Object activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                CreateBarcodeActivity activity = (CreateBarcodeActivity) this.activity;
                String value = activity.messageInput.getText().toString();
                // Blank text is refused; otherwise leading and trailing spaces are dropped before
                // the checks and the encoding.
                if (value.trim().equals("") || activity.barcodeType.equals("")) {
                    DialogManager.showMessage(activity, activity.getString(R.string.generate), activity.getString(R.string.error_message));
                } else {
                    validate(activity, value.trim(), activity.barcodeType);
                }
                break;
            default:
                ScannedResultActivity resultActivity = (ScannedResultActivity) this.activity;
                PreferenceHelper.copyToClipboard(resultActivity, resultActivity.result);
                break;
        }
    }

    private static void validate(CreateBarcodeActivity activity, String text, String type) {
        // Whitelist for the non-alphanumeric characters of the text: word characters, whitespace,
        // and the ASCII punctuation quoted between \Q and \E.
        final Pattern pattern = Pattern.compile("^[\\w\\s\\Q!\"#$%&'()*+,-.\\/:;<=>?@[]^_`{|}~\\E]+$");
        String special = CreateBarcodeActivity.stripNonAlphanumeric(text);
        switch (type) {
            case "EAN_8":
            case "UPC_E":
                withCheckDigit(activity, text, type, 7);
                break;
            case "EAN_13":
                withCheckDigit(activity, text, type, 12);
                break;
            case "UPC_A":
                withCheckDigit(activity, text, type, 11);
                break;
            case "ITF":
                if (text.length() % 2 == 0) {
                    activity.generateBarcodeImage(text, type);
                } else {
                    DialogManager.showMessage(activity, activity.getString(R.string.invalid_input), activity.getString(R.string.itf_msg));
                }
                break;
            case "CODE_39":
            case "CODE_93":
            case "CODE_128":
            case "DATA_MATRIX":
            case "AZTEC":
                // Text without special characters needs no pattern check.
                if (special.length() > 0 && !pattern.matcher(special).matches()) {
                    DialogManager.showMessage(activity, activity.getString(R.string.invalid_input), activity.getString(R.string.special_character));
                } else {
                    activity.generateBarcodeImage(text, type);
                }
                break;
            case "PDF_417":
            case "QR_Code":
                activity.generateBarcodeImage(text, type);
                break;
        }
    }

    /**
     * Text of exactly the data length gets its check digit appended; longer text is taken to
     * carry one already; shorter text is refused.
     */
    private static void withCheckDigit(CreateBarcodeActivity activity, String text, String type, int length) {
        if (text.length() < length) {
            DialogManager.showMessage(activity, activity.getString(R.string.invalid_input), activity.getString(R.string.invalid_input_length) + " " + (length - 1));
        } else if (text.length() > length) {
            activity.generateBarcodeImage(text, type);
        } else if (type.startsWith("EAN")) {
            activity.generateBarcodeImage(CreateBarcodeActivity.appendEan8CheckDigit(text), type);
        } else {
            activity.generateBarcodeImage(CreateBarcodeActivity.appendUpcCheckDigit(text), type);
        }
    }
}
