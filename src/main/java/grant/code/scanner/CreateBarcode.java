/*
 * Lets the user build a barcode by choosing a format and typing its content, or, for QR codes, by
 * choosing a content category from a grid that opens a details screen. onCreate connects the
 * views, fills the format spinner from the type_string and type_description arrays, and fills the
 * category grid from loadData. In edit mode it also prefills format, text and label from the
 * launching intent. Choosing a format sets the shared type field, the input type, the length
 * filters and the character counter, and switches which of the other_code and qr_barcode panels is
 * shown. The generate button sends the trimmed text to validateMessage, which checks it per
 * format, appends EAN or UPC check digits where needed and calls generateBitmap; that method hands
 * the result to ScannedResult and closes this screen.
 */
package grant.code.scanner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.WriterException;
import com.google.zxing.oned.UPCEReader;

import grant.app.revenue.Revenue;
import grant.code.scanner.adapter.CategoriesListAdapter;
import grant.code.scanner.adapter.SpinnerAdapter;
import grant.code.scanner.manager.BarcodeGeneratorManager;
import grant.code.scanner.manager.BarcodeImageManager;
import grant.code.scanner.manager.DateManager;
import grant.code.scanner.manager.DialogManager;
import grant.code.scanner.model.Barcode;
import grant.code.scanner.model.Categories;
import grant.code.scanner.qr_code_activity.EnterCalendarDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterContactDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterEmailDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterGeoDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterMyCardDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterSMSDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterSocialMediaDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterWifiDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.utility.Constants;
import grant.code.scanner.utility.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * The fields carry state between onCreate's listeners and the helper methods. type, total_length
 * and edit_mode link the spinner, the text watcher and the generate button.
 */
public class CreateBarcode extends AppCompatActivity {

    Button generate_barcode, save_barcode;
    Spinner barcode_type;
    private int size = 660;
    private int size_width = 660;
    private int size_height = 264;
    EditText message,label;
    Bitmap bitmap = null;
    Context context;
    /**
     * True only from an edit launch until the first prepareMessagebox call. While it is set, the
     * prefilled message and label are not cleared.
     */
    boolean edit_mode;
    TextView max_message_size, hint;
    RelativeLayout parent_layout;
    public static Bitmap barcode_bitmap;

    /**
     * The limit last passed to setCurrentInputSize. The text watcher reads it to redraw the
     * counter as the user types.
     */
    int total_length;
    /**
     * The format name that the generate button validates and encodes. It is written only by the
     * spinner listener and the default below.
     */
    String type;
    String prefillResult;
    String prefillFormat;
    String prefillLabel;

    private ArrayList<Categories> listCategories = new ArrayList<>();
    RecyclerView rv_qrcode;
    LinearLayout other_code, qr_barcode;
    BarcodeImageManager barcodeImageManager;
    public CategoriesListAdapter categoryAdapter;
    Revenue revenue;
    /**
     * Order matters here. Window flags come before setContentView. loadData fills listCategories
     * before initView builds the adapter over it. The edit prefill runs before the selection
     * listener is attached, so the spinner's first selection callback still finds edit_mode true
     * and keeps the prefilled text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_create_barcode);

        // The up arrow this enables is handled in onOptionsItemSelected, which shows an
        // interstitial before finishing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.Create_Barcode));



        context = this;
        // These extras may be null for a new barcode. They are read only when the edit extra is
        // true.
        prefillResult=getIntent().getStringExtra("result");
        prefillFormat=getIntent().getStringExtra("format");
        prefillLabel=getIntent().getStringExtra("label");
        barcodeImageManager = new BarcodeImageManager();

        parent_layout = findViewById(R.id.parent_layout);
        generate_barcode = findViewById(R.id.generate);
        barcode_type = findViewById(R.id.barcode_type);
        message = findViewById(R.id.message);
        hint = findViewById(R.id.hint);
        max_message_size = findViewById(R.id.size);
        label=findViewById(R.id.label);
        other_code = findViewById(R.id.other_codes);
        qr_barcode = findViewById(R.id.show_qr_code);
        rv_qrcode = findViewById(R.id.rvCategories);
        // Must run before initView so the adapter starts with a filled list.
        loadData();
        initView();

        // Spinner entries follow the order of the type_string array. The position switch in the
        // selection listener depends on that order.
        SpinnerAdapter adapter = new SpinnerAdapter(context, getBarcode());
        barcode_type.setAdapter(adapter);

        // Prefill the fields when editing an existing barcode
        edit_mode=getIntent().getBooleanExtra("edit",false);
        // getFormatPosition turns the stored format name into a spinner index. An unknown or null
        // format selects position 0.
        if(edit_mode)
        {
            barcode_type.setSelection(getFormatPosition(prefillFormat));
            message.setText(prefillResult);
            label.setText(prefillLabel);
        }

        // Default used until the spinner reports a selection. The generate handler reads this
        // field, not the spinner.
        type="QR_CODE";
        barcode_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cases are tied to type_string order: 0 AZTEC through 8 PDF_417, then 9
                // QR_CODE, 10 UPC_A and 11 UPC_E. Reordering that array would pair entries with
                // the wrong format and limits.
                switch (position) {
                    case 0:
                        type = "AZTEC";

                        // A counter total of 0 hides the counter for the free-length 2D formats,
                        // while prepareMessagebox still sets a 1000-character filter.
                        prepareMessagebox(InputType.TYPE_TEXT_FLAG_MULTI_LINE, 5, 1000, "");
                        setCurrentInputSize(0, 0);
                        other_code.setVisibility(View.VISIBLE);
                        qr_barcode.setVisibility(View.INVISIBLE);
                        break;

                    case 1:
                        type = "CODE_39";
                        // CODE_39 installs its filters after prepareMessagebox, whose switch skips
                        // the length filter for this format. AllCaps uppercases typed letters and
                        // LengthFilter caps the text at 43. Choosing another format later replaces
                        // both through setMaxinputLength.
                        prepareMessagebox(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, 5, 43, "");
                        setCurrentInputSize(43, 0);
                        message.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(43)});
                        other_code.setVisibility(View.VISIBLE);
                        qr_barcode.setVisibility(View.INVISIBLE);
                        break;

                    case 2:
                        type = "CODE_93";
                        // Same handling as CODE_39, with an 80-character limit.
                        prepareMessagebox(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, 5, 80, "");
                        other_code.setVisibility(View.VISIBLE);
                        qr_barcode.setVisibility(View.INVISIBLE);
                        setCurrentInputSize(80, 0);
                        message.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(80)});
                        break;

                    case 3:
                        type = "CODE_128";
                        prepareMessagebox(InputType.TYPE_TEXT_FLAG_MULTI_LINE, 5, 80, "");
                        setCurrentInputSize(80, 0);
                        other_code.setVisibility(View.VISIBLE);
                        qr_barcode.setVisibility(View.INVISIBLE);
                        break;

                    case 4:
                        type = "DATA_MATRIX";
                        prepareMessagebox(InputType.TYPE_TEXT_FLAG_MULTI_LINE, 5, 1000, "");
                        setCurrentInputSize(0, 0);
                        other_code.setVisibility(View.VISIBLE);
                        qr_barcode.setVisibility(View.INVISIBLE);
                        break;

                    case 5:
                        type = "EAN_8";

                        // Seven digits are allowed because validateMessage computes and appends
                        // the eighth, a check digit. EAN_13 uses 12, UPC_A 11 and UPC_E 7 on the
                        // same basis.
                        prepareMessagebox(InputType.TYPE_CLASS_NUMBER, 5, 7, "");
                        setCurrentInputSize(7, 0);
                        other_code.setVisibility(View.VISIBLE);
                        qr_barcode.setVisibility(View.INVISIBLE);
                        break;

                    case 6:
                        type = "EAN_13";

                        prepareMessagebox(InputType.TYPE_CLASS_NUMBER, 5, 12, "");
                        setCurrentInputSize(12, 0);
                        other_code.setVisibility(View.VISIBLE);
                        qr_barcode.setVisibility(View.INVISIBLE);
                        break;

                    case 7:
                        type = "ITF";

                        // Up to 40 digits are allowed. validateMessage also requires an even
                        // count.
                        prepareMessagebox(InputType.TYPE_CLASS_NUMBER, 5, 40, "");
                        setCurrentInputSize(40, 0);

                        other_code.setVisibility(View.VISIBLE);
                        qr_barcode.setVisibility(View.INVISIBLE);
                        break;

                    case 8:
                        type = "PDF_417";

                        prepareMessagebox(InputType.TYPE_TEXT_FLAG_MULTI_LINE, 5, 1000, "");
                        setCurrentInputSize(0, 0);
                        other_code.setVisibility(View.VISIBLE);
                        qr_barcode.setVisibility(View.INVISIBLE);
                        break;

                    case 11:
                        type = "UPC_E";

                        message.setInputType(InputType.TYPE_CLASS_NUMBER);

                        prepareMessagebox(InputType.TYPE_CLASS_NUMBER, 5, 7, "");
                        setCurrentInputSize(7, 0);
                        other_code.setVisibility(View.VISIBLE);
                        qr_barcode.setVisibility(View.INVISIBLE);
                        break;

                    case 10:
                        type = "UPC_A";

                        prepareMessagebox(InputType.TYPE_CLASS_NUMBER, 5, 11, "");
                        setCurrentInputSize(11, 0);
                        other_code.setVisibility(View.VISIBLE);
                        qr_barcode.setVisibility(View.INVISIBLE);
                        break;

                    case 9:
                        type = "QR_CODE";

                        prepareMessagebox(InputType.TYPE_TEXT_FLAG_MULTI_LINE, 5, 1000, "");
                        setCurrentInputSize(0, 0);

                        // Only QR_CODE uses GONE, so other_code takes no layout space, and only
                        // QR_CODE shows the qr_barcode panel.
                        other_code.setVisibility(View.GONE);
                        qr_barcode.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Text of only whitespace counts as empty. Otherwise the trimmed text is validated, so
        // leading and trailing spaces never reach the encoder.
        generate_barcode.setOnClickListener(view -> {
            String value = message.getText().toString();
            if(value.trim().equals("")||type.equals("")){
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getResources().getString(R.string.generate));
                builder.setMessage(getResources().getString(R.string.error_message));
                builder.setCancelable(false);
                // The empty handler still lets the button close this non-cancelable dialog.
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
            else
                validateMessage(value.trim(), type);

        });

        message.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter example: with total_length 43 and 5 characters typed, it shows "5/43".
                // Because the limit is read from the field, the counter follows whichever format
                // is selected.
                setCurrentInputSize(total_length, message.getText().toString().length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // revenue is given the ad_layout and ad_space containers here. The lifecycle methods at
        // the end forward to it.
        revenue = new Revenue(this,(LinearLayout) findViewById(R.id.ad_layout));
        revenue.setAdSpace((LinearLayout) findViewById(R.id.ad_space));
        revenue.initializeAdMobSDK(true);
        revenue.initialize();
    }

    /**
     * Every accepted path ends in generateBitmap. Every rejected path shows a field error or a
     * dialog and generates nothing. The type field, not format, is passed on; the click handler
     * supplies type as format, so the two agree.
     */
    public void validateMessage(String inputtext, String format) {

        // Matches one or more word characters, whitespace characters or ASCII punctuation quoted
        // between \Q and \E. It is applied only to the output of getSpecialCharacters. For
        // example, "AB-12 X" yields "- ", which matches, while a symbol such as the euro sign is
        // outside both \w and the quoted set and fails.
        final Pattern pattern = Pattern.compile("^[\\w\\s\\Q!\"#$%&'()*+,-.\\/:;<=>?@[]^_`{|}~\\E]+$");

        switch (format) {
            case "EAN_8":
                // Seven digits get a check digit appended: "9638507" becomes "96385074". A longer
                // value is sent unchanged. A shorter one sets an error on the field.
                if (inputtext.length() >= 7) {
                    if (inputtext.length() == 7) {

                        generateBitmap(getCheckSumEAN(inputtext), type);
                    } else {
                        generateBitmap(inputtext, type);
                    }
                } else {

                    message.setError(getResources().getString(R.string.invalid_input_length) + " 6");

                }
                break;


            case "EAN_13":
                // Twelve digits get a check digit appended: "400638133393" becomes
                // "4006381333931". A longer value passes through unchanged.
                if (inputtext.length() >= 12) {
                    if (inputtext.length() == 12) {

                        generateBitmap(getCheckSumEAN(inputtext), type);
                    } else {
                        generateBitmap(inputtext, type);
                    }
                } else {

                    message.setError(getResources().getString(R.string.invalid_input_length) + " 11");

                }
                break;

            case "UPC_A":
                // Eleven digits get a check digit appended: "03600029145" becomes "036000291452".
                if (inputtext.length() >= 11) {
                    if (inputtext.length() == 11) {

                        generateBitmap(getCheckSumUPC(inputtext), type);
                    } else {
                        generateBitmap(inputtext, type);
                    }
                } else {

                    message.setError(getResources().getString(R.string.invalid_input_length) + " 10");

                }
                break;

            case "UPC_E":
                // Seven characters are completed through the UPC-A expansion: "0654321" becomes
                // "06543217".
                if (inputtext.length() >= 7) {
                    if (inputtext.length() == 7) {

                        generateBitmap(getCheckSumUPC(inputtext), type);
                    } else {
                        generateBitmap(inputtext, type);
                    }
                } else {

                    message.setError(getResources().getString(R.string.invalid_input_length) + " 6");

                }
                break;


            case "ITF": {
                // ITF encodes digits in pairs, so an odd count is rejected with a dialog. For
                // example, 4 digits pass and 5 do not.
                if (inputtext.length() % 2 == 0)
                    generateBitmap(inputtext, type);
                else
                    DialogManager.showMessage(context, getString(R.string.invalid_input), getString(R.string.itf_msg));

            }
            break;

            case "CODE_39": {
                // Text with no special characters goes straight to generateBitmap. Otherwise all
                // its special characters together must match pattern. CODE_93, CODE_128,
                // DATA_MATRIX and AZTEC below follow the same rule.
                if (getSpecialCharacters(inputtext).length() > 0) {
                    if (pattern.matcher(getSpecialCharacters(inputtext)).matches())
                        generateBitmap(inputtext, type);

                    else
                        DialogManager.showMessage(context, getString(R.string.invalid_input), getString(R.string.special_character));
                } else
                    generateBitmap(inputtext, type);


            }
            break;

            case "CODE_93": {
                if (getSpecialCharacters(inputtext).length() > 0) {
                    if (pattern.matcher(getSpecialCharacters(inputtext)).matches())
                        generateBitmap(inputtext, type);

                    else
                        DialogManager.showMessage(context, getString(R.string.invalid_input), getString(R.string.special_character));
                } else
                    generateBitmap(inputtext, type);


            }
            break;

            case "CODE_128": {


                if (getSpecialCharacters(inputtext).length() > 0) {
                    if (pattern.matcher(getSpecialCharacters(inputtext)).matches())
                        generateBitmap(inputtext, type);

                    else
                        DialogManager.showMessage(context, getString(R.string.invalid_input), getString(R.string.special_character));
                } else
                    generateBitmap(inputtext, type);


            }
            break;

            case "DATA_MATRIX":
                if (getSpecialCharacters(inputtext).length() > 0) {
                    if (pattern.matcher(getSpecialCharacters(inputtext)).matches())
                        generateBitmap(inputtext, type);

                    else
                        DialogManager.showMessage(context, getString(R.string.invalid_input), getString(R.string.special_character));
                } else
                    generateBitmap(inputtext, type);
                break;


            case "AZTEC": {


                if (getSpecialCharacters(inputtext).length() > 0) {
                    if (pattern.matcher(getSpecialCharacters(inputtext)).matches())
                        generateBitmap(inputtext, type);

                    else
                        DialogManager.showMessage(context, getString(R.string.invalid_input), getString(R.string.special_character));
                } else
                    generateBitmap(inputtext, type);


            }
            break;

            // PDF_417 and QR_CODE skip character checks. Content the encoder cannot handle ends in
            // the invalid-input toast from generateBitmap.
            case "PDF_417":
                generateBitmap(inputtext, type);
                break;

            case "QR_CODE":
                generateBitmap(inputtext, type);
                break;


        }
    }

    /**
     * Returns the characters of text that are neither letters nor digits, in their original order,
     * for example "ab-c d!" gives "- !". Lowercasing first does not change which characters are
     * kept.
     */
    public String getSpecialCharacters(String text) {
        char[] chars = text.toLowerCase().toCharArray();
        String specialChar = "";

        for (int i = 0; i < chars.length; i++) {

            // An empty input returns an empty string, which the callers in validateMessage treat
            // as having no special characters.
            if (!Character.isLetterOrDigit(chars[i]))
                specialChar = specialChar + chars[i];

        }

        return specialChar;

    }


    /**
     * Stores the limit for the text watcher. A positive total shows "current/total"; 0, used for
     * the free-length formats, hides the counter.
     */
    void setCurrentInputSize(int total_length, int current_length) {
        this.total_length=total_length;
        if(total_length>0) {
            String str_total = current_length + "/" + total_length;
            max_message_size.setVisibility(View.VISIBLE);
            max_message_size.setText(str_total);
        }
        else
            max_message_size.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears message and label unless edit_mode is set, then sets the input type and line count.
     * edit_mode is reset afterwards, so only the first call after an edit launch keeps the
     * prefilled text; later format changes clear both fields.
     */
    void prepareMessagebox(int input_type, int maxln, int max_length, String messageHint) {
        if(!edit_mode) {
            message.setText("");
            label.setText("");
        }
        message.setInputType(input_type);
        message.setLines(maxln);
        // When the selected item reads CODE_93 or CODE_39, the length filter is not set here.
        // Those spinner cases install their own AllCaps and length filters after this call.
        switch(barcode_type.getSelectedItem().toString())
        {
            case "CODE_93":
            case "CODE_39":
                break;

            default:
                setMaxinputLength(max_length);
        }
        edit_mode=false;

        // Every caller in the spinner listener passes an empty hint, so the hint view ends up
        // invisible.
        if (!messageHint.equals("")) {
            hint.setText(messageHint);
            hint.setVisibility(View.VISIBLE);
        } else
            hint.setVisibility(View.INVISIBLE);

    }

    /**
     * Installs a single LengthFilter, replacing every filter on the field, AllCaps included. A
     * length of 0 removes all filters, leaving the input unlimited.
     */
    public void setMaxinputLength(int length) {
        if(length!=0) {
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(length);
            message.setFilters(FilterArray);
        }
        else
            message.setFilters(new InputFilter[] {});
    }

    /**
     * Renders the barcode off the UI thread and, once a bitmap arrives, opens ScannedResult with
     * the text, format, current date and label, then closes this screen. A null bitmap, content the
     * encoder rejects, shows the invalid-input toast. A WriterException is only printed.
     */
    public void generateBitmap(String msg,String type)
    {
        try {
            BarcodeGeneratorManager manager = new BarcodeGeneratorManager();
            manager.CreateImage(context,msg,type, BarcodeImageManager.DEFAULT_FONT_COLOUR,BarcodeImageManager.DEFAULT_BACK_COLOUR,100);
            // The listener is registered before execute, so the rendered result has a receiver
            // when it arrives.
            manager.setBitmapResultListener(new BarcodeGeneratorManager.ResultBitmap() {
                @Override
                public void bitmap(Bitmap result) {
                    if(result!=null) {
                        // The label is read when the bitmap arrives, not when generation starts.
                        // ScannedResult gets the text, format and extras, not the bitmap.
                        Intent intent = new Intent(context, ScannedResult.class);
                        intent.putExtra("result", msg);
                        intent.putExtra("format", type);
                        intent.putExtra("date", DateManager.getCurrentDate());
                        intent.putExtra("label", label.getText().toString());
                        intent.putExtra("generated", true);
                        intent.putExtra("disable_save", false);
                        // If ScannedResult is already in the back stack, CLEAR_TOP removes the
                        // activities above it and brings it forward. finish then makes sure back
                        // does not return to this form.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                    else
                        Toast.makeText(context, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
                }
            });
            manager.execute();
        }
        catch (WriterException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A linear, case-sensitive search over type_string. It returns the index of the first exact
     * match, or 0 when nothing matches, including a null format, since equals(null) is false.
     */
    public int getFormatPosition(String format)
    {
        String[] typ_string = getResources().getStringArray(R.array.type_string);
        for(int i=0;i<typ_string.length;i++)
        {
            if(typ_string[i].equals(format))
            {
                return i;
            }
        }

        return 0;
    }

    /**
     * Pairs each type name with the description at the same index. type_description needs at least
     * as many entries as type_string, or the indexing throws. The list order is the spinner order
     * that the selection switch depends on.
     */
    public ArrayList<Barcode> getBarcode()
    {
        ArrayList<Barcode> codes = new ArrayList<>();
        String[] typ_string = getResources().getStringArray(R.array.type_string);
        String[] desc_string = getResources().getStringArray(R.array.type_description);

        for(int i=0;i<typ_string.length;i++)
        {
            Barcode code = new Barcode(typ_string[i],desc_string[i]);
            codes.add(code);
        }

        return  codes;
    }

    /**
     * Sends a tapped category to a details activity chosen by its display name, passing the title
     * and icon. The names must match the loadData labels exactly; any other name opens
     * EnterDetailsForQRCodeAndBarcodeActivity.
     */
    private void initView() {
        categoryAdapter = new CategoriesListAdapter(context, listCategories, new CategoriesListAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The name is read from the adapter's categoryList at the tapped position, so
                // routing follows the adapter's own list.
                String title = categoryAdapter.categoryList.get(position).getCategoryName();


                switch (title) {

                    case "Contact": {
                        Intent intent = new Intent(context, EnterContactDetailsForQRCodeAndBarcodeActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("icon", categoryAdapter.categoryList.get(position).getIcon());
                        startActivity(intent);
                    }
                    break;

                    case "My Card": {
                        Intent intent = new Intent(context, EnterMyCardDetailsForQRCodeAndBarcodeActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("icon", categoryAdapter.categoryList.get(position).getIcon());

                        startActivity(intent);
                    }
                    break;

                    case "Geo": {
                        Intent intent = new Intent(context, EnterGeoDetailsForQRCodeAndBarcodeActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("icon", categoryAdapter.categoryList.get(position).getIcon());
                        startActivity(intent);
                    }
                    break;

                    // The three social names share one screen, which can tell them apart by the
                    // title extra.
                    case "Facebook":
                    case "Youtube":
                    case "Instagram": {
                        Intent intent = new Intent(context, EnterSocialMediaDetailsForQRCodeAndBarcodeActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("icon", categoryAdapter.categoryList.get(position).getIcon());

                        startActivity(intent);
                    }
                    break;

                    case "SMS": {
                        Intent intent = new Intent(context, EnterSMSDetailsForQRCodeAndBarcodeActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("icon", categoryAdapter.categoryList.get(position).getIcon());

                        startActivity(intent);
                    }
                    break;

                    case "Calendar": {
                        Intent intent = new Intent(context, EnterCalendarDetailsForQRCodeAndBarcodeActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("icon", categoryAdapter.categoryList.get(position).getIcon());

                        startActivity(intent);
                    }
                    break;

                    case "Wifi": {
                        Intent intent = new Intent(context, EnterWifiDetailsForQRCodeAndBarcodeActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("icon", categoryAdapter.categoryList.get(position).getIcon());

                        startActivity(intent);
                    }
                    break;

                    case "Email": {
                        Intent intent = new Intent(context, EnterEmailDetailsForQRCodeAndBarcodeActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("icon", categoryAdapter.categoryList.get(position).getIcon());

                        startActivity(intent);
                    }
                    break;

                    default: {
                        Intent intent = new Intent(context, EnterDetailsForQRCodeAndBarcodeActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("icon", categoryAdapter.categoryList.get(position).getIcon());
                        startActivity(intent);
                    }
                    break;
                }
            }
        });


        // Shows four categories per row, with an offset taken from dim_5 around each item.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 4);
        rv_qrcode.setItemAnimator(new DefaultItemAnimator());
        rv_qrcode.setLayoutManager(mLayoutManager);
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(context, R.dimen.dim_5);
        rv_qrcode.addItemDecoration(itemOffsetDecoration);
        rv_qrcode.setAdapter(categoryAdapter);

    }

    /**
     * Clears first so a repeated call does not duplicate entries. Insertion order is grid order,
     * and the literal names double as routing keys in initView.
     */
    private void loadData() {
        listCategories.clear();
        listCategories.add(new Categories("Instagram", R.drawable.ic_instagram));
        listCategories.add(new Categories("Facebook", R.drawable.ic_facebook));
        listCategories.add(new Categories("Youtube", R.drawable.ic_youtube));
        listCategories.add(new Categories(Constants.CATEGORY_CLIPBOARD, R.drawable.ic_clipboard));
        listCategories.add(new Categories(Constants.CATEGORY_TEXT, R.drawable.ic_text));
        listCategories.add(new Categories(Constants.CATEGORY_WEBSITE, R.drawable.ic_web));
        listCategories.add(new Categories(Constants.CATEGORY_PHONE, R.drawable.ic_phone));
        listCategories.add(new Categories("Email", R.drawable.ic_email));
        listCategories.add(new Categories("Contact", R.drawable.ic_contact));
        listCategories.add(new Categories("SMS", R.drawable.ic_sms));
        listCategories.add(new Categories("Wifi", R.drawable.ic_wifi));
        listCategories.add(new Categories("Geo", R.drawable.ic_geo));
        listCategories.add(new Categories("Calendar", R.drawable.ic_calendar));
        listCategories.add(new Categories("My Card", R.drawable.ic_my_card));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow shows an interstitial when revenue exists, then finishes. super is still
        // called, and its result is returned.
        if(item.getItemId()==android.R.id.home){
            if(revenue!=null)
                revenue.onShowInterstitial();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Expects exactly 7 or 12 digits, the only lengths validateMessage passes. Every character
     * must be a digit, since each is parsed with Integer.parseInt. In both branches the digit just
     * before the check position gets weight 3.
     */
    public String getCheckSumEAN(String val) {

        if (val.length() == 7) {
            int EvenPositionSum, oddPositionSum, weightedSum, calc_CheckDigit;
            // Odd indices 1, 3 and 5 carry weight 1, and even indices 0, 2, 4 and 6 carry weight
            // 3. For "9638507" that is 3*(9+3+5+7)+(6+8+0)=86. The check digit is 10-6=4, giving
            // "96385074".
            oddPositionSum = Integer.parseInt(val.substring(1, 2)) + Integer.parseInt(val.substring(3, 4)) + Integer.parseInt(val.substring(5, 6));
            EvenPositionSum = Integer.parseInt(val.substring(0, 1)) + Integer.parseInt(val.substring(2, 3)) + Integer.parseInt(val.substring(4, 5)) + Integer.parseInt(val.substring(6, 7));
            weightedSum = (EvenPositionSum * 3) + (oddPositionSum);
            calc_CheckDigit = 10 - (weightedSum % 10);
            // A sum that is already a multiple of ten gives 10 - 0 = 10, which must become 0 to
            // stay one digit.
            calc_CheckDigit = (calc_CheckDigit != 10) ? calc_CheckDigit : 0;
            return val + calc_CheckDigit;
        } else {
            int EvenPositionSum = 0;
            int oddPositionSum = 0;
            int count = 0;
            // Walks the 12 digits in pairs: each even index adds at weight 1 and the following odd
            // index at weight 3. A 12-digit input ends the loop at count 12 with every digit read.
            while (count < val.length() - 1) {
                oddPositionSum += Integer.parseInt(val.substring(count, count + 1));
                count++;
                EvenPositionSum += Integer.parseInt(val.substring(count, count + 1));
                count++;
            }

            int weightedSum = (EvenPositionSum * 3) + (oddPositionSum);

            // Round up to the next multiple of ten
            int next_val = weightedSum + 9;
            // Integer division rounds up to the next multiple of ten. For "400638133393":
            // 1*(4+0+3+1+3+9)=20 and 3*(0+6+8+3+3+3)=69 give 89, then 98/10*10=90, check 1. A sum
            // of 90 stays 90, giving 0.
            next_val = (next_val / 10) * 10;

            // next_val is already an int, so Math.round leaves it unchanged.
            int calc_CheckDigit = Math.round(next_val) - weightedSum;

            return val + calc_CheckDigit;
        }


    }

    /**
     * Check digit for UPC. Eleven digits (UPC-A) use even indices 0-10 at weight 3 and odd indices
     * at weight 1. Any other length is read as seven digits of UPC-E, whose check digit is that of
     * its UPC-A expansion.
     */
    public String getCheckSumUPC(String val) {

        if (val.length() == 11) {
            int EvenPositionSum, oddPositionSum, weightedSum, calc_CheckDigit;
            // For "03600029145": odd indices sum to 3+0+0+9+4=16 and even indices to
            // 3*(0+6+0+2+1+5)=42. The total is 58, so the check digit is 2, giving "036000291452".
            oddPositionSum = Integer.parseInt(val.substring(1, 2)) + Integer.parseInt(val.substring(3, 4)) + Integer.parseInt(val.substring(5, 6)) + Integer.parseInt(val.substring(7, 8)) + Integer.parseInt(val.substring(9, 10));
            EvenPositionSum = Integer.parseInt(val.substring(0, 1)) + Integer.parseInt(val.substring(2, 3)) + Integer.parseInt(val.substring(4, 5)) + Integer.parseInt(val.substring(6, 7)) + Integer.parseInt(val.substring(8, 9)) + Integer.parseInt(val.substring(10, 11));
            weightedSum = (EvenPositionSum * 3) + (oddPositionSum);
            calc_CheckDigit = 10 - (weightedSum % 10);
            calc_CheckDigit = (calc_CheckDigit != 10) ? calc_CheckDigit : 0;
            return val + calc_CheckDigit;
        } else {
            // Adds a placeholder eighth character in the check position, because ZXing's converter
            // takes an 8-character UPC-E. Only the first 11 digits of the expansion are checked
            // recursively, and that check digit is appended to the original seven. For "0654321",
            // the expansion starts "06510000432", the check is 7, and the result is "06543217".
            String upcA = UPCEReader.convertUPCEtoUPCA(val.substring(0, 7) + "0");
            return val + getCheckSumUPC(upcA.substring(0, 11)).substring(11);

        }
    }

    /**
     * Each lifecycle callback calls the superclass first, then forwards to revenue when it has
     * been assigned.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(revenue!=null)
            revenue.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(revenue!=null)
            revenue.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(revenue!=null)
            revenue.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(revenue!=null)
            revenue.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(revenue!=null)
            revenue.onDestroy();
    }

}
