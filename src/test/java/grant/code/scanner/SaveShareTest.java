/*
 * Robolectric tests for the export and share dialogs opened from both result screens' menus. A
 * DocumentsProvider subclass is registered under the external storage documents authority; it maps
 * document ids to paths under a temporary folder, so tree-URI writes land in real files the tests
 * can read. On first export no output folder is stored, so a dialog leads to the folder picker,
 * and the tree URI that comes back is stored under "selected_output_path" and reused for later
 * exports. The saved and shared images are checked by magic bytes, size, pixel colours and ZXing
 * decoding.
 */
package grant.code.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;
import android.widget.EditText;
import android.widget.Spinner;

import app.prefs.PreferenceHelper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Issue 8 and 17: save a code image into the picked folder, and share it, from the result screens' menus. */
@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
    /**
     * The picked tree URI names this authority, so the screens' writes through it reach
     * FolderProvider.
     */
    private static final String DOCUMENTS = "com.android.externalstorage.documents";
    /**
     * Static because Robolectric creates the provider and it has no reference to the test
     * instance; it is reset to the new temporary root before each test.
     */
    private static File root;

    /**
     * Host stand-in for the system's documents provider: document ids are paths under a
     * temporary folder.
     */
    public static class FolderProvider extends DocumentsProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor queryRoots(String[] projection) { return new MatrixCursor(projection); }
        @Override public Cursor queryChildDocuments(String parentId, String[] projection, String sortOrder) { return new MatrixCursor(projection); }
        /**
         * The "/" separator makes Codes/x a child of Codes but not of a folder named Cod.
         */
        @Override public boolean isChildDocument(String parentId, String documentId) { return documentId.startsWith(parentId + "/"); }

        @Override
        public Cursor queryDocument(String documentId, String[] projection) {
            // Returns one row for any id, even one with no file; the display name is the last path
            // segment.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.newRow().add(DocumentsContract.Document.COLUMN_DISPLAY_NAME, new File(root, documentId).getName())
                    .add(DocumentsContract.Document.COLUMN_DOCUMENT_ID, documentId);
            return cursor;
        }

        @Override
        public String createDocument(String parentId, String mimeType, String displayName) {
            try {
                // The new id is parent, "/" and name, so Codes plus myqr.jpeg gives
                // Codes/myqr.jpeg. If the file already exists, createNewFile returns false and the
                // same id is still returned.
                new File(root, parentId + "/" + displayName).createNewFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return parentId + "/" + displayName;
        }

        @Override
        public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws java.io.FileNotFoundException {
            // parseMode turns the mode string, for example "w", into the flags
            // ParcelFileDescriptor.open expects.
            return ParcelFileDescriptor.open(new File(root, documentId), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Rule
    public TemporaryFolder temporary = new TemporaryFolder();
    private File folder;

    @Before
    public void renderOnTheCallingThread() throws IOException {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // root must be set before the provider is registered and used; folder is the Codes
        // directory that pickFolder's tree URI names.
        root = temporary.getRoot();
        folder = temporary.newFolder("Codes");
        ProviderInfo info = new ProviderInfo();
        info.authority = DOCUMENTS;
        info.exported = true;
        // Lets URI permission grants reach this provider, as the picked tree URI needs.
        info.grantUriPermissions = true;
        info.readPermission = Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        // create registers the provider under the authority set in info.
        Robolectric.buildContentProvider(FolderProvider.class).create(info);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the menu's export or share dialog and fills name, format and size positions. */
    private static Dialog fill(Activity activity, int menuItem, String name, int format, int size) {
        // In these tests format position 0 saves .png and 1 saves .jpeg; size position 1 gives a
        // 278 px image and 2 gives 556 px.
        shadowOf(activity).clickMenuItem(menuItem);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.file_name)).setText(name);
        ((Spinner) dialog.findViewById(R.id.output_format)).setSelection(format);
        ((Spinner) dialog.findViewById(R.id.image_size)).setSelection(size);
        return dialog;
    }

    /** Taps a colour field of the dialog and picks the swatch of that colour. */
    private static void pickColour(Dialog dialog, int field, int colour) {
        // The field opens an AlertDialog of swatches; each swatch's tag is its colour int, which
        // findViewWithTag matches by equals.
        dialog.findViewById(field).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getWindow().getDecorView().findViewWithTag(colour).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void pressPositive() {
        // Confirms whichever alert the export opened: "select folder" when no folder is stored, or
        // OK when one is.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Answers the folder picker that "select folder" started, with the Codes folder or a cancel. */
    private static void pickFolder(Activity activity, boolean cancel) {
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The folder picker must be the document-tree picker. A cancel returns no data; OK returns
        // the tree URI of Codes.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        shadowOf(activity).receiveResult(picker, cancel ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                cancel ? null : new Intent().setData(DocumentsContract.buildTreeDocumentUri(DOCUMENTS, "Codes")));
        idle();
    }

    private static Bitmap read(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void qrScreenSavesJpegAtChosenSizeAndColoursAfterPickingAFolder() throws IOException {
        // generated is false; the save path here does not depend on which history list the screen
        // writes to.
        ScannedResultQrCodeActivity activity = QrResultTest.open("https://example.com/save", false);

        // An empty name must be rejected with an error on the name field while the dialog stays
        // open.
        Dialog export = fill(activity, R.id.save, "", 1, 1);
        export.findViewById(R.id.export).performClick();
        assertEquals(activity.getString(R.string.name_required),
                ((EditText) export.findViewById(R.id.file_name)).getError().toString());
        assertTrue(export.isShowing());

        ((EditText) export.findViewById(R.id.file_name)).setText("myqr");
        // Red modules on a blue background, checked in the decoded pixels below.
        pickColour(export, R.id.font_color, Color.RED);
        pickColour(export, R.id.back_color, Color.BLUE);
        export.findViewById(R.id.export).performClick();
        idle();
        pressPositive(); // "select folder": no folder is stored yet
        pickFolder(activity, false);

        // The picked tree is saved as a string pref, so later exports skip the picker.
        assertEquals(DocumentsContract.buildTreeDocumentUri(DOCUMENTS, "Codes").toString(),
                PreferenceHelper.getStringPref(activity, "selected_output_path"));
        assertEquals(activity.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());
        byte[] bytes = Files.readAllBytes(new File(folder, "myqr.jpeg").toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so format position 1 really wrote JPEG.
        assertEquals(0xFF, bytes[0] & 0xFF);
        assertEquals(0xD8, bytes[1] & 0xFF);
        Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Size position 1 gives a 278 by 278 image.
        assertEquals(278, image.getWidth());
        assertEquals(278, image.getHeight());
        int corner = image.getPixel(1, 1);
        // Pixel (1,1) is background and must be blue; the loose bounds allow for JPEG artifacts.
        assertTrue(Integer.toHexString(corner), Color.blue(corner) > 200 && Color.red(corner) < 60);
        boolean red = false;
        // Scans the middle row, y = 139 = 278 / 2, until any pixel is clearly red.
        for (int x = 0; x < 278 && !red; x++) {
            int pixel = image.getPixel(x, 139);
            red = Color.red(pixel) > 200 && Color.blue(pixel) < 60;
        }
        assertTrue(red);
    }

    @Test
    public void barcodeScreenSavesIntoThePickedFolderAndSharesAsPng() throws Exception {
        Activity activity = Robolectric.buildActivity(ScannedResultActivity.class,
                ResultTest.resultIntent(ScannedResultActivity.class, "CRATE-5521-K", "CODE_128", false)).setup().get();
        idle();
        // PNG at size position 3; the picker is then cancelled.
        fill(activity, R.id.save, "crate label", 0, 3).findViewById(R.id.export).performClick();
        idle();
        pressPositive(); // "select folder"
        pickFolder(activity, true);
        // A cancelled pick writes no file, shows no toast and stores no folder, so the next export
        // asks for one again.
        assertEquals(0, folder.list().length);
        assertEquals(0, ShadowToast.shownToastCount());

        fill(activity, R.id.save, "crate label", 0, 3).findViewById(R.id.export).performClick();
        idle();
        pressPositive();
        pickFolder(activity, false);
        assertEquals(activity.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());
        // The space in the name is kept, and ".png" is appended.
        Bitmap png = read(new File(folder, "crate label.png"));
        int[] pixels = new int[png.getWidth() * png.getHeight()];
        png.getPixels(pixels, 0, png.getWidth(), 0, 0, png.getWidth(), png.getHeight());
        // ZXing must decode the saved PNG back to the original text.
        assertEquals("CRATE-5521-K", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(png.getWidth(), png.getHeight(), pixels)))).getText());

        // A folder is now stored, so the alert after export is a plain confirmation that writes
        // straight into Codes.
        fill(activity, R.id.save, "harbour map", 1, 3).findViewById(R.id.export).performClick();
        idle();
        pressPositive(); // OK: save into the stored folder
        byte[] jpeg = Files.readAllBytes(new File(folder, "harbour map.jpeg").toPath());
        assertEquals(0xD8, jpeg[1] & 0xFF);
        // Two files in all; the cancelled attempt left nothing behind.
        assertEquals(2, folder.list().length);

        // Share writes the image into the cache's images directory and sends it as a content URI
        // from the app's file provider.
        fill(activity, R.id.share, "shared", 0, 2).findViewById(R.id.share).performClick();
        idle();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("grant.code.scanner.file.provider", stream.getAuthority());
        assertTrue(stream.getPath(), stream.getPath().endsWith("/shared.png"));
        byte[] shared = Files.readAllBytes(new File(new File(activity.getCacheDir(), "images"), "shared.png").toPath());
        // Bytes 1 to 3 of the PNG signature read "PNG".
        assertEquals("PNG", new String(shared, 1, 3, StandardCharsets.US_ASCII));
        // Size position 2 gives 556 px, twice the 278 px of position 1.
        assertEquals(556, read(new File(new File(activity.getCacheDir(), "images"), "shared.png")).getWidth());
    }
}
