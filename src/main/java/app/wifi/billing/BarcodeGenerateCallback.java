/*
 * Receives a generated barcode bitmap and, depending on kind, either opens the result screen for a
 * newly created code or saves the bitmap with a white border into the cache and shares it through
 * a send intent. A kind-5 singleton from getInstance instead wraps the app's preferences, where
 * clearKey blanks a stored string. The constructor used fixes what primary, secondary and tertiary
 * hold, and onBitmapReady casts them to match.
 */
package app.wifi.billing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.core.content.FileProvider;

import app.barcode.BitmapListener;
import app.prefs.PreferenceHelper;
import app.state.ScanState;
import grant.code.scanner.manager.DateManager;
import grant.code.scanner.CreateBarcodeActivity;
import grant.code.scanner.ScannedResultActivity;
import grant.code.scanner.manager.BarcodeImageManager;
import grant.code.scanner.manager.DialogManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;

/**
 * Several roles picked by kind. What primary, secondary and tertiary hold depends on the
 * constructor. Kind 2 holds an activity, the content and the format. Kind 5 holds preferences.
 * The four-argument form serves image sharing (extension, context, base name).
 */
public final class BarcodeGenerateCallback implements BitmapListener {
    /**
     * Set by the first getInstance call and read by the kind-5 constructor.
     */
    public static Context appContext;
    public static BarcodeGenerateCallback instance;
    public int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public BarcodeGenerateCallback(int kind) {
        this.kind = kind;
        // Kinds other than 5 leave all three slots null.
        if (kind != 5) {
            return;
        }
        // kind 5: default preferences, the "qr_bar" preferences and an editor for the latter
        this.secondary = PreferenceManager.getDefaultSharedPreferences(appContext);
        this.tertiary = appContext.getSharedPreferences("qr_bar", Context.MODE_PRIVATE);
        this.primary = ((SharedPreferences) this.tertiary).edit();
    }

    /**
     * Lazily creates the kind-5 singleton; appContext is assigned before construction because that
     * constructor reads it. Later calls ignore their context and return the first instance.
     */
    public static BarcodeGenerateCallback getInstance(Context context) {
        if (instance == null) {
            appContext = context;
            instance = new BarcodeGenerateCallback(5);
        }
        return instance;
    }

    public BarcodeGenerateCallback(Object context, String extension, Serializable baseName, int kind) {
        this.kind = kind;
        this.secondary = context;
        this.primary = extension;
        this.tertiary = baseName;
    }

    public BarcodeGenerateCallback(CreateBarcodeActivity activity, String result, String format) {
        this.kind = 2;
        this.tertiary = activity;
        this.primary = result;
        this.secondary = format;
    }

    /**
     * Needs the kind-5 instance, whose primary is the editor; commit writes synchronously, and the
     * key then holds an empty string rather than being removed.
     */
    public final void clearKey(String key) {
        ((SharedPreferences.Editor) this.primary).putString(key, "");
        ((SharedPreferences.Editor) this.primary).commit();
    }

    @Override
    public void onBitmapReady(final Bitmap bitmap) {
        final int kind = this.kind;
        switch (kind) {
            case 2:
                // A null bitmap ends the call with no effect.
                if (bitmap != null) {
                    // Flags a new generated code and switches the shared scan state to the
                    // generated tab before the result screen opens.
                    PreferenceHelper.putBooleanPref(((CreateBarcodeActivity) this.tertiary).activity, "generate_update", true);
                    ScanState.getInstance().showGeneratedTab = true;
                    ScanState.getInstance().showScannedTab = false;
                    Intent intent = new Intent(((CreateBarcodeActivity) this.tertiary).activity, ScannedResultActivity.class);
                    intent.putExtra("result", (String) this.primary);
                    intent.putExtra("format", (String) this.secondary);
                    intent.putExtra("date", DateManager.getCurrentDate());
                    intent.putExtra("label", ((CreateBarcodeActivity) this.tertiary).labelInput.getText().toString());
                    intent.putExtra("generated", true);
                    intent.putExtra("disable_save", false);
                    // CLEAR_TOP clears any activities above an existing result screen instead of
                    // stacking another; the creating activity then finishes.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ((CreateBarcodeActivity) this.tertiary).startActivity(intent);
                    ((CreateBarcodeActivity) this.tertiary).finish();
                    return;
                }
                return;
            default:
                // Any kind other than 2 reads the four-argument layout: secondary is the context,
                // primary the extension, tertiary the base name.
                Context context = (Context) this.secondary;
                String extension = (String) this.primary;
                Bitmap bordered = BarcodeImageManager.addWhiteBorder(bitmap, DialogManager.size, DialogManager.bck_color);
                String baseName = (String) this.tertiary;
                File imagesDir = new File(context.getCacheDir(), "images");
                // For example, base name "code" and ".png" give cache/images/code.png; an existing
                // file of that name is deleted and replaced.
                File imageFile = new File(imagesDir, baseName + extension);
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                try {
                    // The directory is created first so createNewFile has somewhere to put the
                    // file.
                    imagesDir.mkdirs();
                    imageFile.createNewFile();
                    FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                    // 65535 stays when the extension matches none of the cases; such an extension,
                    // for example ".jpg", is written as PNG under the given name.
                    char formatIndex = 65535;
                    switch (extension) {
                        case ".png":
                            formatIndex = 0;
                            break;
                        case ".jpeg":
                            formatIndex = 1;
                            break;
                        case ".webp":
                            formatIndex = 2;
                            break;
                    }
                    if (formatIndex == 0) {
                        bordered.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } else if (formatIndex == 1) {
                        bordered.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    } else if (formatIndex != 2) {
                        bordered.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } else {
                        bordered.compress(Bitmap.CompressFormat.WEBP, 100, fileOutputStream);
                    }
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The authority string has to match a FileProvider declared for the app, otherwise
                // getUriForFile throws.
                Uri uriForFile = FileProvider.getUriForFile(context, "grant.code.scanner.file.provider", imageFile);
                if (uriForFile != null) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    // The receiving app is allowed to read the file.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type is looked up through the content resolver from the file URI.
                    intent.setDataAndType(uriForFile, context.getContentResolver().getType(uriForFile));
                    intent.putExtra("android.intent.extra.STREAM", uriForFile);
                    context.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
