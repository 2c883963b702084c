package grant.code.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;

import app.prefs.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Issue 8: save a code image to a chosen folder, and share it, from the result screens' menus. */
@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
    private static final Uri FIRST_IMAGE = Uri.parse("content://media/external_primary/images/media/1");

    @Before
    public void renderOnTheCallingThread() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the menu's export or share dialog and fills name, format and size positions. */
    private static Dialog fill(Activity activity, int menuItem, String name, int format, int size) {
        shadowOf(activity).clickMenuItem(menuItem);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.file_name)).setText(name);
        ((Spinner) dialog.findViewById(R.id.output_format)).setSelection(format);
        ((Spinner) dialog.findViewById(R.id.image_size)).setSelection(size);
        return dialog;
    }

    /** Taps a colour field of the dialog and picks the swatch of that colour. */
    private static void pickColour(Dialog dialog, int field, int colour) {
        dialog.findViewById(field).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getWindow().getDecorView().findViewWithTag(colour).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void pressPositive() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void qrScreenSavesJpegAtChosenSizeAndColoursAfterPickingAFolder() {
        ScannedResultQrCodeActivity activity = QrResultTest.open("https://example.com/save", false);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(FIRST_IMAGE, saved);

        Dialog export = fill(activity, R.id.save, "", 1, 1);
        export.findViewById(R.id.export).performClick();
        assertEquals(activity.getString(R.string.name_required),
                ((EditText) export.findViewById(R.id.file_name)).getError().toString());
        assertTrue(export.isShowing());

        ((EditText) export.findViewById(R.id.file_name)).setText("myqr");
        pickColour(export, R.id.font_color, Color.RED);
        pickColour(export, R.id.back_color, Color.BLUE);
        export.findViewById(R.id.export).performClick();
        idle();
        pressPositive(); // "select folder": no folder is stored yet
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Codes");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        idle();

        assertEquals(tree.toString(), PreferenceHelper.getStringPref(activity, "selected_output_path"));
        assertEquals(activity.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());
        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals("myqr.jpeg", insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        byte[] bytes = saved.toByteArray();
        assertEquals(0xFF, bytes[0] & 0xFF);
        assertEquals(0xD8, bytes[1] & 0xFF);
        Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(278, image.getWidth());
        assertEquals(278, image.getHeight());
        int corner = image.getPixel(1, 1);
        assertTrue(Integer.toHexString(corner), Color.blue(corner) > 200 && Color.red(corner) < 60);
        boolean red = false;
        for (int x = 0; x < 278 && !red; x++) {
            int pixel = image.getPixel(x, 139);
            red = Color.red(pixel) > 200 && Color.blue(pixel) < 60;
        }
        assertTrue(red);
    }

    @Test
    public void barcodeScreenSavesIntoTheStoredFolderAndSharesAsPng() throws Exception {
        Activity activity = Robolectric.buildActivity(ScannedResultActivity.class,
                ResultTest.resultIntent(ScannedResultActivity.class, "CODE-128-XY", "CODE_128", false)).setup().get();
        idle();
        PreferenceHelper.putStringPref(activity, "selected_output_path",
                DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Codes").toString());
        fill(activity, R.id.save, "bar", 0, 3).findViewById(R.id.export).performClick();
        idle();
        pressPositive(); // OK: save into the stored folder
        assertEquals(activity.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());
        assertEquals("bar.png", shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));

        fill(activity, R.id.share, "shared", 0, 2).findViewById(R.id.share).performClick();
        idle();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("grant.code.scanner.file.provider", stream.getAuthority());
        assertTrue(stream.getPath(), stream.getPath().endsWith("/shared.png"));
        byte[] png = Files.readAllBytes(new File(new File(activity.getCacheDir(), "images"), "shared.png").toPath());
        assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
        assertEquals(556, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
    }
}
