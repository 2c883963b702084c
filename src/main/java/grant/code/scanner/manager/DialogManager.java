/*
 * Builds the app's dialogs: export and share dialogs for a generated code, a colour picker, a
 * scan-mode chooser, a delete confirmation and a plain message. The export and share dialogs share
 * the static fnt_color, bck_color and size fields. Opening either dialog resets the colours to the
 * defaults, the colour picker callbacks overwrite them, and the button handler sets size from the
 * spinner through getSize. On confirmation a BarcodeGeneratorManager renders the code in the
 * background. Its callback pads the bitmap with addWhiteBorder, and then BarcodeImageManager saves
 * it or the share path of app.wifi.billing.BarcodeGenerateCallback (kind 4) shares it. The result
 * screens of the other version use saveCode and shareCode, which wire their own listeners.
 */
package grant.code.scanner.manager;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import app.barcode.ActionClickListener;
import app.barcode.DismissClickListener;
import app.barcode.GenerateClickListener;
import app.barcode.SaveClickListener;
import app.barcode.TextViewClickListener;
import app.prefs.PreferenceHelper;
import app.ui.listeners.BarcodeGenerateCallback;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.zxing.WriterException;

import grant.code.scanner.R;
import grant.code.scanner.ScannedResult;
import grant.code.scanner.ScannedResultActivity;
import grant.code.scanner.ScannedResultQrCodeActivity;
import grant.code.scanner.ScannedResult_qrcode;

import java.io.IOException;

public class DialogManager {

    /**
     * Current export colours and pixel size. They are static, so they hold whatever the last
     * dialog or picker wrote, and the share task's callback reads them again when it runs.
     */
    public static int fnt_color;
    public static int bck_color;
    static boolean saved = false;
    public static int size;

    /**
     * Lets a colour picker report the chosen colour back to whichever static field the caller
     * updates.
     */
    public interface individualColor{
        void getColor(int color);
    }
    /**
     * Shows the export dialog. Saving needs a non-blank file name and WRITE_EXTERNAL_STORAGE; when
     * the permission is missing, it is requested first.
     */
    public static void saveBarcode(Activity context, String message, String barcodeType){
        fnt_color = BarcodeImageManager.DEFAULT_FONT_COLOUR;
        bck_color = BarcodeImageManager.DEFAULT_BACK_COLOUR;
        final Dialog dialog = new Dialog(context);
        dialog.setTitle("Export code");
        dialog.setContentView(R.layout.export_dialog);
        TextView font_color = dialog.findViewById(R.id.font_color);
        TextView back_color = dialog.findViewById(R.id.back_color);
        EditText file_name = dialog.findViewById(R.id.file_name);
        Spinner format = dialog.findViewById(R.id.output_format);
        Spinner img_size = dialog.findViewById(R.id.image_size);
        Button export = dialog.findViewById(R.id.export);
        Button cancel = dialog.findViewById(R.id.cancel);

        // Position 2 maps to 556 pixels in getSize, which makes it the default export size.
        img_size.setSelection(2);

        font_color.setOnClickListener(v -> showColorPickerDialog(context, font_color, new individualColor() {
            @Override
            public void getColor(int color) {
                fnt_color = color;
            }
        }));
        back_color.setOnClickListener(v -> showColorPickerDialog(context, back_color, new individualColor() {
            @Override
            public void getColor(int color) {
                bck_color = color;
            }
        }));

        cancel.setOnClickListener(v -> dialog.dismiss());
        export.setOnClickListener(v -> {
            // size must be set before CreateImage below copies it; the callback draws the border
            // square with the size and colour kept here.
            getSize(img_size.getSelectedItemPosition());
            int border = size, background = bck_color;
            String choice = format.getSelectedItem().toString();
            String fileName = file_name.getText().toString();

            // A blank or whitespace-only name shows an error on the field and keeps the dialog
            // open.
            if (fileName.trim().length()>0){
                if (PermissionManager.CheckPermission(context,WRITE_EXTERNAL_STORAGE)){
                    try {
                        BarcodeGeneratorManager barcodeManager = new BarcodeGeneratorManager();
                        // CreateImage copies the current colours and size now, before execute()
                        // starts the task, and the listener must also be registered before
                        // execute().
                        barcodeManager.CreateImage(context, message, barcodeType, fnt_color, bck_color, size);
                        barcodeManager.setBitmapResultListener(new BarcodeGeneratorManager.ResultBitmap() {
                            @Override
                            public void bitmap(Bitmap bitmap) {
                                try {
                                    // The code is centred on a size-by-size square in the
                                    // background colour, so a 529 by 185 linear code is padded
                                    // above and below to fill 556 by 556.
                                    boolean saved = BarcodeImageManager.saveBarcode(context, BarcodeImageManager
                                            .addWhiteBorder(bitmap, border, background), choice, fileName);

                                    if (saved) {
                                        Toast.makeText(context, context.getResources().getString(R.string.saved_barcode_to_gallery), Toast.LENGTH_LONG).show();
                                        dialog.dismiss();
                                        // After a successful save, either of the two result
                                        // screens shows its full-screen ad; any other activity
                                        // skips it.
                                        if (context!=null && context instanceof ScannedResult){
                                            ((ScannedResult) context).showFullScreenAd();
                                        }
                                        if (context!=null && context instanceof ScannedResult_qrcode){
                                            ((ScannedResult_qrcode) context).showFullScreenAd();
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(context, context.getResources().getString(R.string.save_failed), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                        barcodeManager.execute();

                    } catch (WriterException ee) {
                        ee.printStackTrace();
                    }
                }else{
                    // Permission-request path: the same generate-and-save flow runs only if the
                    // callback reports that the permission was granted, and no ad follows the save
                    // here.
                    PermissionManager.requestPermission(context, WRITE_EXTERNAL_STORAGE,
                            context.getResources().getString(R.string.permission_rationale_message_storage),
                            new PermissionManager.hasPermission() {
                                @Override
                                public void permissionGranted(boolean isGranted) {
                                    if (isGranted) {
                                        try {
                                            BarcodeGeneratorManager barcodeManager = new BarcodeGeneratorManager();
                                            barcodeManager.CreateImage(context, message, barcodeType, fnt_color, bck_color, size);
                                            barcodeManager.setBitmapResultListener(new BarcodeGeneratorManager.ResultBitmap() {
                                                @Override
                                                public void bitmap(Bitmap bitmap) {
                                                    boolean saved = false;
                                                    try {
                                                        saved = BarcodeImageManager.saveBarcode(context, BarcodeImageManager.addWhiteBorder(bitmap, border, background),
                                                                choice, fileName);
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(context, context.getResources().getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
                                                    }
                                                    if (saved) {
                                                        Toast.makeText(context, context.getResources().getString(R.string.saved_barcode_to_gallery), Toast.LENGTH_SHORT).show();
                                                        dialog.dismiss();
                                                    }
                                                }
                                            });
                                            barcodeManager.execute();

                                        } catch (WriterException ee) {
                                            ee.printStackTrace();
                                        }
                                    }
                                }
                            });
                }
            }else{
                file_name.setError(context.getString(R.string.name_required));
            }
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Shows the share dialog. It offers the same colour and size choices as export, but the result
     * goes to the share path of app.wifi.billing.BarcodeGenerateCallback (kind 4) instead of
     * storage, and no storage permission is checked.
     */
    public static void shareDialog(Context context, String message, String type){
        fnt_color = BarcodeImageManager.DEFAULT_FONT_COLOUR;
        bck_color = BarcodeImageManager.DEFAULT_BACK_COLOUR;
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.share_dialog);
        TextView font_color = dialog.findViewById(R.id.font_color);
        TextView back_color = dialog.findViewById(R.id.back_color);
        EditText file_name = dialog.findViewById(R.id.file_name);
        Spinner format = dialog.findViewById(R.id.output_format);
        Spinner imageSize = dialog.findViewById(R.id.image_size);
        Button share = dialog.findViewById(R.id.share);
        Button cancel = dialog.findViewById(R.id.cancel);

        imageSize.setSelection(2);

        font_color.setOnClickListener(v -> showColorPickerDialog(context, font_color, new individualColor() {
            @Override
            public void getColor(int color) {
                fnt_color = color;
            }
        }));
        back_color.setOnClickListener(v -> showColorPickerDialog(context, back_color, new individualColor() {
            @Override
            public void getColor(int color) {
                bck_color = color;
            }
        }));

        cancel.setOnClickListener(v -> dialog.dismiss());
        // The name is validated first, and size is computed only when the name is valid.
        share.setOnClickListener(v -> {
            String name = file_name.getText().toString();
            if (name.trim().length()>0){
                getSize(imageSize.getSelectedItemPosition());
                String imageFormat = format.getSelectedItem().toString();
                try {
                    BarcodeGeneratorManager barcodeManager = new BarcodeGeneratorManager();
                    barcodeManager.CreateImage(context, message, type, fnt_color, bck_color, size);
                    barcodeManager.setBitmapResultListener(new BarcodeGeneratorManager.ResultBitmap() {
                        @Override
                        public void bitmap(Bitmap bitmap) {
                            // pads the code to size in bck_color, then shares it; null is content
                            // the encoder rejects
                            if (bitmap != null) new app.wifi.billing.BarcodeGenerateCallback(context, imageFormat, name, 4).onBitmapReady(bitmap);
                            else Toast.makeText(context, context.getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
                        }
                    });
                    barcodeManager.execute();

                } catch (WriterException ee) {
                    ee.printStackTrace();
                }
                // The dialog closes as soon as the task starts. The bitmap is shared later from
                // the callback, which still uses context and the static colour and size.
                dialog.dismiss();
            }else{
                file_name.setError(context.getString(R.string.name_required));
            }
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Opens a colour wheel where only the OK button has an effect. OK sets the TextView's text
     * colour, passes it to colorListener and shows it as unpadded hex. Selection changes and Cancel
     * leave the stored colour unchanged.
     */
    public static void showColorPickerDialog(Context ctx, TextView textView, individualColor colorListener){

        ColorPickerDialogBuilder.with(ctx)
                .setTitle(ctx.getString(R.string.choose_color))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton(ctx.getString(R.string.ok), new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        textView.setTextColor(selectedColor);
                        colorListener.getColor(selectedColor);
                        textView.setText(Integer.toHexString(selectedColor));
                    }
                })
                .setNegativeButton(ctx.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();
    }

    /**
     * Maps a size spinner position to a square size in pixels, for example 0 to 139 and 5 to 1600;
     * any other position leaves size at its last value.
     */
    public static void getSize(int spinnerItem){
        switch (spinnerItem){
            case 0:
                size = 139;
                break;
            case 1:
                size = 278;
                break;
            case 2:
                size = 556;
                break;
            case 3:
                size = 400;
                break;
            case 4:
                size = 800;
                break;
            case 5:
                size = 1600;
                break;
        }
    }

    /**
     * Shows a title and message only, with no buttons.
     */
    public static void showMessage(Context context, String title, String message){
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.show();
    }

    /**
     * Reports mode 0 for single scan and 1 for continuous scan, then closes the dialog; closing it
     * any other way reports nothing.
     */
    public static void showScanMode(Context context, modeSelected modeSelectedListener){
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.scanner_type);
        TextView single_scan = dialog.findViewById(R.id.single_scan);
        TextView continuous_scan = dialog.findViewById(R.id.continuous_scan);
        single_scan.setOnClickListener(v -> {
            modeSelectedListener.setMode(0);
            dialog.dismiss();
        });
        continuous_scan.setOnClickListener(v -> {
            modeSelectedListener.setMode(1);
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public interface modeSelected{void setMode(int mode);}

    /**
     * Yes runs the given listener, and No only dismisses the dialog.
     */
    public static void confirmDelete(Context context, DialogInterface.OnClickListener onYes){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(context.getString(R.string.yes), onYes);
        builder.setNegativeButton(context.getString(R.string.no), (dialog, which) -> dialog.dismiss());
        builder.setTitle(context.getString(R.string.delete_title));
        builder.setMessage(context.getString(R.string.delete_confirmation));
        builder.show();
    }

    /**
     * The stored type of a scanned code: the scanner's format name itself, e.g. "QR_CODE".
     */
    public static String getCodeType(String formatName){
        return formatName;
    }

    /**
     * The result screens' export dialog (mode 1 barcode screen, 2 QR screen): the colour fields
     * open the picker, and Save goes through SaveClickListener to the storage permission and the
     * output folder; launcher is the screen's folder picker.
     */
    public static void saveCode(Activity activity, String result, String format, int mode, ActivityResultLauncher launcher){
        fnt_color = BarcodeImageManager.DEFAULT_FONT_COLOUR;
        bck_color = BarcodeImageManager.DEFAULT_BACK_COLOUR;
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.export_dialog);
        TextView font_color = dialog.findViewById(R.id.font_color);
        TextView back_color = dialog.findViewById(R.id.back_color);
        Spinner img_size = dialog.findViewById(R.id.image_size);
        img_size.setSelection(2);
        font_color.setOnClickListener(new TextViewClickListener(activity, font_color, 0));
        back_color.setOnClickListener(new TextViewClickListener(activity, back_color, 1));
        dialog.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(dialog, 0));
        dialog.findViewById(R.id.export).setOnClickListener(new SaveClickListener(img_size, dialog.findViewById(R.id.output_format),
                dialog.findViewById(R.id.file_name), mode, activity, result, format, launcher, dialog));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * The result screens' share dialog: Share goes through GenerateClickListener, which renders the
     * code and sends it as a file.
     */
    public static void shareCode(AppCompatActivity activity, String result, String format){
        fnt_color = BarcodeImageManager.DEFAULT_FONT_COLOUR;
        bck_color = BarcodeImageManager.DEFAULT_BACK_COLOUR;
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.share_dialog);
        TextView font_color = dialog.findViewById(R.id.font_color);
        TextView back_color = dialog.findViewById(R.id.back_color);
        Spinner imageSize = dialog.findViewById(R.id.image_size);
        imageSize.setSelection(2);
        font_color.setOnClickListener(new ActionClickListener(activity, font_color, 0));
        back_color.setOnClickListener(new ActionClickListener(activity, back_color, 1));
        dialog.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(dialog, 1));
        dialog.findViewById(R.id.share).setOnClickListener(new GenerateClickListener(dialog.findViewById(R.id.file_name), imageSize,
                dialog.findViewById(R.id.output_format), activity, result, format, dialog));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * The folder picker's result on a result screen: the picked tree becomes
     * selected_output_path, and the image the export dialog stored on the screen is saved. type and
     * length are the callers' own values and are not read.
     */
    public static void handleUri(Activity activity, ActivityResult result, int type, int length){
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null){
            return;
        }
        Uri uri = result.getData().getData();
        activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        PreferenceHelper.putStringPref(activity, "selected_output_path", uri.toString());
        if (activity instanceof ScannedResultActivity){
            ScannedResultActivity screen = (ScannedResultActivity) activity;
            new BarcodeGenerateCallback(screen, screen.content, screen.exportFormat, screen.foregroundColor, screen.backgroundColor, screen.codeSize, screen.extension, screen.fileName, 0).onPermissionResult(true);
        } else if (activity instanceof ScannedResultQrCodeActivity){
            ScannedResultQrCodeActivity screen = (ScannedResultQrCodeActivity) activity;
            new BarcodeGenerateCallback(screen, screen.content, screen.exportFormat, screen.foregroundColor, screen.backgroundColor, screen.codeSize, screen.extension, screen.fileName, 1).onPermissionResult(true);
        }
    }

    /**
     * A dialog with a title, a message and up to two buttons; a null label leaves its button out.
     */
    public static void showChoiceDialog(Activity activity, String title, String message, String positive, String negative,
                                        DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative){
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positive, onPositive).setNegativeButton(negative, onNegative).show();
    }
}
