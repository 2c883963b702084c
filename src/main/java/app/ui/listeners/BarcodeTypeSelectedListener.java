/*
 * Maps each spinner position to a format name, an input type, a length limit and a counter value,
 * and select() applies them to the create screen. select() stores the format in the activity's
 * barcodeType, which GenerateButtonListener later checks the typed text against. A position
 * outside 0 to 11 changes nothing, so the last selected type stays in force.
 */
package app.ui.listeners;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;

import grant.code.scanner.CreateBarcodeActivity;

/**
 * The create screen's type spinner: each type sets the input type, the length limit and the
 * counter. QR_CODE shows the category grid instead of the text form.
 */
public final class BarcodeTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final CreateBarcodeActivity activity;

    public BarcodeTypeSelectedListener(CreateBarcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of R.array.type_string. A counter of 0 hides it.
        switch (position) {
            case 0:
                // Formats without a fixed length get a 1000-character limit and a counter of 0, so
                // no counter is shown.
                select("AZTEC", InputType.TYPE_TEXT_FLAG_MULTI_LINE, 1000, 0);
                break;
            case 1:
                select("CODE_39", InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, 43, 43);
                // AllCaps on top of the caps flag uppercases text from any keyboard or paste.
                activity.messageInput.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(43)});
                break;
            case 2:
                select("CODE_93", InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, 80, 80);
                activity.messageInput.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(80)});
                break;
            case 3:
                select("CODE_128", InputType.TYPE_TEXT_FLAG_MULTI_LINE, 80, 80);
                break;
            case 4:
                select("DATA_MATRIX", InputType.TYPE_TEXT_FLAG_MULTI_LINE, 1000, 0);
                break;
            case 5:
                // Numeric formats are limited to the data digits without the check digit. For
                // EAN_8 that is 7, and GenerateButtonListener appends the eighth digit when
                // exactly 7 are typed.
                select("EAN_8", InputType.TYPE_CLASS_NUMBER, 7, 7);
                break;
            case 6:
                select("EAN_13", InputType.TYPE_CLASS_NUMBER, 12, 12);
                break;
            case 7:
                // The 40-digit limit is even, which matches GenerateButtonListener accepting only
                // ITF text of even length.
                select("ITF", InputType.TYPE_CLASS_NUMBER, 40, 40);
                break;
            case 8:
                select("PDF_417", InputType.TYPE_TEXT_FLAG_MULTI_LINE, 1000, 0);
                break;
            case 9:
                select("QR_CODE", InputType.TYPE_TEXT_FLAG_MULTI_LINE, 1000, 0);
                break;
            case 10:
                select("UPC_A", InputType.TYPE_CLASS_NUMBER, 11, 11);
                break;
            case 11:
                select("UPC_E", InputType.TYPE_CLASS_NUMBER, 7, 7);
                break;
        }
    }

    /**
     * The format is stored first, then the input is reconfigured, and then the layouts are
     * switched.
     */
    private void select(String type, int inputType, int maxLength, int counter) {
        activity.barcodeType = type;
        activity.updateInputForType(inputType, maxLength);
        // The count restarts at 0 for the new limit; InputTextWatcher mode 1 shows the real length
        // on the next edit.
        activity.updateCounter(counter, 0);
        boolean qrCode = type.equals("QR_CODE");
        // INVISIBLE keeps the QR layout's space in the layout when it is hidden, while GONE
        // removes the text form entirely.
        activity.otherCodesLayout.setVisibility(qrCode ? View.GONE : View.VISIBLE);
        activity.showQrLayout.setVisibility(qrCode ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Leaves the previously selected type and limits in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
