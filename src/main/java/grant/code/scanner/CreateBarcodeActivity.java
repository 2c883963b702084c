/*
 * Builds the barcode-creation screen: a four-column grid of content categories, a spinner of
 * barcode types filled from two parallel string arrays, message and label inputs, a size counter
 * and an ad banner. When the intent carries edit=true, the spinner, message and label are
 * prefilled from its extras. The public methods updateInputForType, updateCounter and
 * generateBarcodeImage adjust the inputs and start image generation through BarcodeBitmapTask with
 * a BarcodeGenerateCallback. Static helpers compute EAN-8 and UPC-A style check digits and pick
 * out the non-alphanumeric characters of a string.
 */
package grant.code.scanner;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wifi.billing.BarcodeGenerateCallback;
import app.wifi.billing.DispatchListener;

import com.google.zxing.WriterException;
import com.google.zxing.oned.UPCEReader;

import java.util.ArrayList;

import ads.AdsManager;

import app.ui.listeners.GenerateButtonListener;

import grant.code.scanner.adapter.CategoriesListAdapter;
import app.scanner.ui.FormatSpinnerAdapter;

import app.barcode.BarcodeBitmapTask;

import app.ui.listeners.BarcodeTypeSelectedListener;

import grant.code.scanner.model.Barcode;
import grant.code.scanner.model.Categories;

import app.state.SpacingItemDecoration;

import app.input.InputTextWatcher;

public class CreateBarcodeActivity extends AppCompatActivity {

    public RelativeLayout parentLayout;
    public Button generateButton;
    public Spinner typeSpinner;
    public EditText messageInput;
    public EditText labelInput;
    public TextView hintText;
    public TextView sizeText;
    public CreateBarcodeActivity activity;
    public String barcodeType;
    /**
     * Holds the last limit passed to updateCounter; 0 or below means no counter is shown.
     */
    public int maxLength;
    public String prefillResult;
    public String prefillFormat;
    public String prefillLabel;
    /**
     * True only while the intent's edit extra holds and updateInputForType has not yet run; that
     * method clears it, so later type changes wipe the inputs.
     */
    public boolean editMode;
    public AdsManager adManager;

    public RecyclerView categoriesView;
    public LinearLayout otherCodesLayout;
    public LinearLayout showQrLayout;

    /**
     * The list order is the grid order, and clear() stops a repeated onCreate on the same instance
     * from adding duplicates.
     */
    public final ArrayList<Categories> categoryItems = new ArrayList<>();
    public CategoriesListAdapter categoryAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// hide the title bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_create_barcode);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.Create_Barcode));
        activity = CreateBarcodeActivity.this;
        // Any of these extras may be absent and then stays null; they are applied only when edit
        // is true.
        prefillResult = getIntent().getStringExtra("result");
        prefillFormat = getIntent().getStringExtra("format");
        prefillLabel = getIntent().getStringExtra("label");
        parentLayout = findViewById(R.id.parent_layout);
        generateButton = findViewById(R.id.generate);
        typeSpinner = findViewById(R.id.barcode_type);
        messageInput = findViewById(R.id.message);
        hintText = findViewById(R.id.hint);
        sizeText = findViewById(R.id.size);
        labelInput = findViewById(R.id.label);
        otherCodesLayout = findViewById(R.id.other_codes);
        showQrLayout = findViewById(R.id.show_qr_code);
        categoriesView = findViewById(R.id.rvCategories);

        categoryItems.clear();
        categoryItems.add(new Categories("Instagram", R.drawable.ic_instagram));
        categoryItems.add(new Categories("Facebook", R.drawable.ic_facebook));
        categoryItems.add(new Categories("Youtube", R.drawable.ic_youtube));
        categoryItems.add(new Categories("Clipboard", R.drawable.ic_clipboard));
        categoryItems.add(new Categories("Text", R.drawable.ic_text));
        categoryItems.add(new Categories("Website", R.drawable.ic_web));
        categoryItems.add(new Categories("Phone", R.drawable.ic_phone));
        categoryItems.add(new Categories("Email", R.drawable.ic_email));
        categoryItems.add(new Categories("Contact", R.drawable.ic_contact));
        categoryItems.add(new Categories("SMS", R.drawable.ic_sms));
        categoryItems.add(new Categories("Wifi", R.drawable.ic_wifi));
        categoryItems.add(new Categories("Geo", R.drawable.ic_geo));
        categoryItems.add(new Categories("Calendar", R.drawable.ic_calendar));
        categoryItems.add(new Categories("My Card", R.drawable.ic_my_card));

        // A single DispatchListener serves every category item in the grid.
        DispatchListener listener = new DispatchListener(this, 20);

        categoryAdapter = new CategoriesListAdapter(this, categoryItems, listener);

        // With four columns, the 14 categories fill three full rows and two cells of a fourth.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);

        categoriesView.setItemAnimator(new DefaultItemAnimator());
        categoriesView.setLayoutManager(layoutManager);
        categoriesView.addItemDecoration(new SpacingItemDecoration(activity));
        categoriesView.setAdapter(categoryAdapter);

        // Create spinner
        ArrayList<Barcode> list = new ArrayList<>();
        // The two arrays are read in parallel by index, so type_description needs at least as many
        // entries as type_string or the loop throws ArrayIndexOutOfBoundsException.
        String[] typeArray = getResources().getStringArray(R.array.type_string);
        String[] typeDescriptionArray = getResources().getStringArray(R.array.type_description);
        for (int i = 0; i < typeArray.length; i++) {
            String type = typeArray[i];
            String description = typeDescriptionArray[i];
            list.add(new Barcode(type, description));
        }
        FormatSpinnerAdapter adapter = new FormatSpinnerAdapter(activity, list);
        typeSpinner.setAdapter(adapter);

        // Set text and type of barcode from extras
        editMode = getIntent().getBooleanExtra("edit", false);
        // Finds the spinner position whose type string exactly equals the format extra, matching
        // case. If nothing matches or the format is null, position 0 is selected.
        if (editMode) {
            String[] formatArray = getResources().getStringArray(R.array.type_string);
            int index = 0;
            for (int i = 0; i < formatArray.length; i++) {
                if (formatArray[i].equals(prefillFormat)) {
                    index = i;
                    break;
                }
            }
            typeSpinner.setSelection(index);
            messageInput.setText(prefillResult);
            labelInput.setText(prefillLabel);
        }

        // Set up listeners
        barcodeType = "QR_Code";
        typeSpinner.setOnItemSelectedListener(new BarcodeTypeSelectedListener(this));

        generateButton.setOnClickListener(new GenerateButtonListener(this, 0));

        messageInput.addTextChangedListener(new InputTextWatcher(this, 1));
        LinearLayout adLayout = findViewById(R.id.ad_layout);
        adManager = new AdsManager(this, adLayout);
        adManager.adPlaceholder = findViewById(R.id.ad_space);
        adManager.attachMenuListener(getSupportActionBar());
        adManager.enabled = false;
        // Same order as the scanner screen: placeholder and enabled are set before
        // requestConsent runs.
        adManager.requestConsent();

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // On Up, showAd is requested before finish(). The case has no break, so control still
        // reaches the super call with the home item.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (adManager != null) {
                    adManager.showAd();
                }
                finish();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.onResume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (adManager != null) {
            adManager.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (adManager != null) {
            adManager.onStop();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.onPause();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            adManager.onDestroy();
        }
    }

    /**
     * Configures the task with black on white and 100 as its last argument, attaches the callback,
     * then executes. If configure throws WriterException, the exception is only printed, and
     * neither the listener nor execute is reached, so no image and no callback result.
     */
    public final void generateBarcodeImage(String type, String message) {
        try {
            BarcodeBitmapTask task = new BarcodeBitmapTask();
            task.configure(activity, type, message, Color.BLACK, Color.WHITE, 100);
            task.listener = new BarcodeGenerateCallback(this, type, message);

            task.execute();
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lowercases the input, then keeps only the characters that are neither letters nor digits, in
     * their original order. For example, "Ab-1 c!" becomes "- !". Empty input returns empty, and
     * null throws NullPointerException.
     */
    public static String stripNonAlphanumeric(String text) {
        String lowerCase = text.toLowerCase();
        char[] chars = lowerCase.toCharArray();
        String symbols = "";
        for (int i = 0; i < chars.length; i++) {
            if (!Character.isLetterOrDigit(chars[i])) {
                symbols += chars[i];
            }
        }
        return symbols;
    }

    // Appends the check digit: EAN-8 for 7 digits, otherwise a generic alternating-weight sum.
    public static String appendEan8CheckDigit(String sCode) {
        int iOddSum = 0, iEvenSum = 0, iLoop = 0, iTotal = 0, iCheckDigit = 0, iNextTen = 0;

        // Seven digits: positions 0, 2, 4 and 6 are weighted 3 and positions 1, 3 and 5 are
        // weighted 1, and the check digit brings the total up to a multiple of 10. Example
        // 1234567: odd 16, even 12, total 16*3+12=60, 10-0=10 becomes 0, result 12345670.
        if (sCode.length() == 7) {
            iEvenSum = Integer.parseInt(sCode.substring(1, 2)) + Integer.parseInt(sCode.substring(3, 4))
                    + Integer.parseInt(sCode.substring(5, 6));
            iOddSum = Integer.parseInt(sCode.substring(0, 1)) + Integer.parseInt(sCode.substring(2, 3))
                    + Integer.parseInt(sCode.substring(4, 5)) + Integer.parseInt(sCode.substring(6, 7));
            iTotal = (iOddSum * 3) + iEvenSum;
            iCheckDigit = 10 - (iTotal % 10);
            // 10 - (total % 10) gives 10 when the total is already a multiple of 10; mapping it to
            // 0 keeps the result one digit.
            iCheckDigit = (iCheckDigit == 10) ? 0 : (iCheckDigit);

            return sCode + iCheckDigit;
        } else {
            // Any other length is read in pairs: the first digit of each pair has weight 1 and the
            // second weight 3, so with an odd length the last digit is never read. Every character
            // read must be a digit or parseInt throws NumberFormatException. Example 123456: even
            // 1+3+5=9, odd 2+4+6=12, total 45, next ten 50, result 1234565.
            while (iLoop < sCode.length() - 1) {
                iEvenSum += Integer.parseInt(sCode.substring(iLoop, iLoop + 1));
                iLoop++;
                iOddSum += Integer.parseInt(sCode.substring(iLoop, iLoop + 1));
                iLoop++;
            }
            iTotal = (iOddSum * 3) + iEvenSum;
            // Rounding up to the next multiple of ten already gives 0 for totals like 40, so no
            // 10-to-0 mapping is needed in this branch.
            iNextTen = (int) (Math.ceil((iTotal / 10.0)) * 10);
            iCheckDigit = iNextTen - iTotal;
            return sCode + iCheckDigit;
        }

    }

    // Appends the check digit: UPC-A for 11 digits, otherwise for a 7-digit code.
    public static String appendUpcCheckDigit(String sCode) {
        int iOddSum = 0, iEvenSum = 0, iLoop = 0, iTotal = 0, iCheckDigit = 0, iNextTen = 0;
        // Eleven digits: even positions 0 to 10 are weighted 3 and odd positions 1 to 9 are
        // weighted 1. Example 03600029145: odd 0+6+0+2+1+5=14, even 3+0+0+9+4=16, total 58, check
        // 2, result 036000291452.
        if (sCode.length() == 11) {
            iEvenSum = Integer.parseInt(sCode.substring(1, 2)) + Integer.parseInt(sCode.substring(3, 4))
                    + Integer.parseInt(sCode.substring(5, 6)) + Integer.parseInt(sCode.substring(7, 8))
                    + Integer.parseInt(sCode.substring(9, 10));

            iOddSum = Integer.parseInt(sCode.substring(0, 1)) + Integer.parseInt(sCode.substring(2, 3))
                    + Integer.parseInt(sCode.substring(4, 5)) + Integer.parseInt(sCode.substring(6, 7))
                    + Integer.parseInt(sCode.substring(8, 9)) + Integer.parseInt(sCode.substring(10, 11));
            iTotal = (iOddSum * 3) + iEvenSum;

            iCheckDigit = 10 - (iTotal % 10);

            iCheckDigit = (iCheckDigit == 10) ? 0 : (iCheckDigit);
            return sCode + iCheckDigit;

        } else {

            // Any other length is read as a seven-digit UPC-E (number system and six digits): its
            // check digit is that of its UPC-A expansion. Shorter input throws
            // StringIndexOutOfBoundsException, and characters past index 6 are ignored, though the
            // whole input is returned with the digit appended.
            String upcA = UPCEReader.convertUPCEtoUPCA(sCode.substring(0, 7) + "0");
            return sCode + appendUpcCheckDigit(upcA.substring(0, 11)).substring(11);
        }

    }

    /**
     * Clears both inputs unless the screen was opened for editing, then applies the given input
     * type and a five-line height.
     */
    public final void updateInputForType(int inputType, int maxLength) {
        if (!editMode) {
            messageInput.setText("");
            labelInput.setText("");
        }
        messageInput.setInputType(inputType);
        messageInput.setLines(5);
        // Apply specific restrictions/filters for particular formats.
        String format = typeSpinner.getSelectedItem().toString();
        // The case labels are compared with the selected item's toString(). For CODE_39 and
        // CODE_93 the current filters stay, so a LengthFilter from an earlier type carries over.
        // Every other type gets a LengthFilter of maxLength, or no filters when maxLength is 0.
        switch (format) {
            case "CODE_39":
            case "CODE_93":
                // Filters are left unchanged for these formats.
                break;
            default:
                if (maxLength != 0) {
                    InputFilter[] filters = new InputFilter[1];
                    filters[0] = new InputFilter.LengthFilter(maxLength);
                    messageInput.setFilters(filters);

                } else {
                    InputFilter[] filters = new InputFilter[0];
                    messageInput.setFilters(filters);
                }
                break;
        }
        // Cleared after the first call, so the edit prefill survives only one pass, and every
        // later call wipes the inputs.
        editMode = false;
        if (!hintText.getText().toString().equals("")) {
            hintText.setText("");
            hintText.setVisibility(View.VISIBLE);
        } else {
            hintText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the limit in the field and shows "current/max"; for example, maxLength 80 and
     * currentLength 12 display "12/80". A limit of 0 or below hides the counter.
     */
    public final void updateCounter(int maxLength, int currentLength) {
        this.maxLength = maxLength;
        if (maxLength > 0) {
            String newText = currentLength + "/" + maxLength;
            sizeText.setVisibility(View.VISIBLE);
            sizeText.setText(newText);
        } else {
            sizeText.setVisibility(View.INVISIBLE);
        }
    }

}
