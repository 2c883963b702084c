/*
 * Collects one line of input for the category named by the "title" extra, such as Website, Phone
 * or Clipboard, with the screen's label, icon, hint and starting text taken from Intent extras.
 * onCreate builds the full-screen layout, prefills the field and hands text changes and the clear,
 * done and back buttons to listener objects that receive this activity. For the Clipboard
 * category, onWindowFocusChanged fills the field from a passed string or from the clipboard. The
 * lifecycle callbacks forward to the ad helper.
 */
package grant.code.scanner.qr_code_activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdsManager;

import app.qrcode.listeners.DetailsClickListener;

import app.input.InputTextWatcher;

import grant.code.scanner.R;

public class EnterDetailsForQRCodeAndBarcodeActivity extends AppCompatActivity {

    public EditText inputText;
    public ImageView clearButton, backButton, doneButton;
    public AdsManager adHelper;
    public ClipboardManager clipboardManager;
    /**
     * Set from the "isEdit" extra and raised after a clipboard fill; while it is true,
     * onWindowFocusChanged leaves the field alone. The separate "edit" extra controls prefilling
     * in onCreate.
     */
    public boolean isEdit = false;
    public Context context;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar feature must be requested before setContentView or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_enter_details_for_qr_and_barcode);
        getSupportActionBar().hide();
        context = this.getApplicationContext();
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        isEdit = getIntent().getBooleanExtra("isEdit", false);
        inputText = findViewById(R.id.inputText);
        clearButton = findViewById(R.id.ivClear);
        backButton = findViewById(R.id.ivBack);
        TextView titleLabel = findViewById(R.id.tvTitle);
        TextView categoryNameLabel = findViewById(R.id.tvCategoryName);
        categoryNameLabel.setText(getIntent().getStringExtra("title"));
        ImageView categoryIcon = findViewById(R.id.tvCategoryIcon);
        categoryIcon.setImageResource(getIntent().getExtras().getInt("icon"));
        doneButton = findViewById(R.id.ivDone);
        // Done starts disabled for an empty field; the branches below enable it when they put text
        // in.
        doneButton.setEnabled(false);

        if (getIntent().getStringExtra("title").equals("Website")) {
            inputText.setText("http://");
            doneButton.setEnabled(true);
        } else if (getIntent().getStringExtra("title").equals("Phone")) {
            inputText.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        inputText.setHint(getIntent().getStringExtra("title"));

        // Edit mode enables Done and resets the input type to plain text, replacing any phone
        // keypad chosen above. The title is compared exactly and case-sensitively to pick which
        // extra to show. When no branch matches, the field keeps what was set above.
        if (getIntent().getBooleanExtra("edit", false)) {
            doneButton.setEnabled(true);
            inputText.setInputType(InputType.TYPE_CLASS_TEXT);
            try {
                if (getIntent().getStringExtra("title").equals("phone")) {
                    inputText.setText(getIntent().getStringExtra("phone"));
                } else if (getIntent().getStringExtra("title").equals("text")) {
                    inputText.setText(getIntent().getStringExtra("text"));
                } else if (getIntent().getStringExtra("title").equals("web")) {
                    inputText.setText(getIntent().getStringExtra("web"));
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
        // Attached after every setText in onCreate, so the prefilled text never reaches the
        // watcher.
        inputText.addTextChangedListener(new InputTextWatcher(this, 3));
        // Clear, done and back each get an instance of one listener class, given this activity and
        // the integers 0, 1 and 2.
        clearButton.setOnClickListener(new DetailsClickListener(this, 0));
        doneButton.setOnClickListener(new DetailsClickListener(this, 1));
        backButton.setOnClickListener(new DetailsClickListener(this, 2));

        // adHelper is assigned only here, at the end of onCreate, which is why each lifecycle
        // override null-checks it.
        adHelper = new AdsManager(this, findViewById(R.id.ad_layout));
        adHelper.adPlaceholder = findViewById(R.id.ad_space);
        adHelper.attachMenuListener(getSupportActionBar());
        adHelper.enabled = false;
        adHelper.requestConsent();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adHelper != null) {
            adHelper.onDestroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adHelper != null) {
            adHelper.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.onResume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (adHelper != null) {
            adHelper.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (adHelper != null) {
            adHelper.onStop();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain; the isEdit guard limits the clipboard fill to the first
        // success.
        if (hasFocus) {
            try {
                // fills the field with the passed text or the clipboard text, then empties the clipboard
                if (getIntent().getStringExtra("title").equals("Clipboard") && !isEdit)
                try {
                    // A non-empty "CopyIntent" extra is used instead of the clipboard. With no
                    // clip, the field gets an empty string. Otherwise the first item's text is
                    // used whatever its MIME type, since both remaining branches read it the same
                    // way.
                    String data = getIntent().getStringExtra("CopyIntent");
                    if (TextUtils.isEmpty(data)) {
                        if (!clipboardManager.hasPrimaryClip()) {
                            data = "";
                        }
                        else if (clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                            data = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                        }
                        else {
                            // getText() is null for a non-text item, so toString throws. The inner
                            // catch then skips setText, the clipboard clear and the isEdit update,
                            // and the next focus gain tries again.
                            data = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                        }
                    }
                    inputText.setText(data);
                    // Once the content is in the field, the clipboard is replaced with an empty
                    // plain-text clip labelled "text".
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("text", ""));
                    // Filled once: a later focus gain keeps what the user has typed since.
                    isEdit = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
