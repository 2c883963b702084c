package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.IOException;
import java.io.OutputStream;

import app.prefs.PreferenceHelper;
import grant.code.scanner.manager.BarcodeImageManager;

/**
 * Writes the result screens' code images into the folder the user picked, the document tree
 * stored under selected_output_path.
 */
public class ImageUtils {

    /**
     * Creates the document name+format in the picked folder and compresses the bitmap into it in
     * that format (".jpeg" gives image/jpeg). Returns false when the folder refuses the document.
     */
    public static boolean saveImage(Context context, Bitmap bitmap, String format, String name) throws IOException {
        DocumentFile folder = DocumentFile.fromTreeUri(context, Uri.parse(PreferenceHelper.getStringPref(context, "selected_output_path")));
        DocumentFile file = folder.createFile("image/" + format.substring(1), name + format);
        if (file == null) {
            return false;
        }
        try (OutputStream outputStream = context.getContentResolver().openOutputStream(file.getUri())) {
            return bitmap.compress(BarcodeImageManager.imageFormat(format), 100, outputStream);
        }
    }
}
