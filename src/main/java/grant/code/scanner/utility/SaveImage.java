package grant.code.scanner.utility;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a bitmap as PNG on a background thread, then passes the path to the listener on the main
 * thread.
 */
public class SaveImage extends AsyncTask<Void, Void, String> {
    private Bitmap bitmap;
    private String name;
    private SaveListener saveListener;

    public SaveImage(String name, Bitmap bitmap) {
        this.name = name;
        this.bitmap = bitmap;
    }

    public void setSaveListener(SaveListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    public String doInBackground(Void... voids) {
        return saveImageFile(bitmap, this.name);

    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
        // The listener is optional; without one, the result is dropped.
        if (saveListener != null) {
            saveListener.onSaved(s);
        }
    }

    /**
     * The path is returned even when writing failed, so the caller cannot tell that the save
     * failed. The stream is never closed.
     */
    private String saveImageFile(Bitmap finalBitmap, String name) {
        String path = getFilename(name);
        FileOutputStream out;
        try {
            out = new FileOutputStream(path);
            // PNG is lossless, so the quality value 100 has no effect.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    private String getFilename(String name) {
        // Files go into the external storage root under the SAVE_TO folder name. Creation of the
        // folder is attempted when it is missing.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().toString(), Constants.SAVE_TO);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        // Slashes are turned into backslashes so the name cannot create subdirectories, e.g.
        // "a/b.png" becomes "a\b.png".
        if (name.contains("/")) {
            name = name.replace("/", "\\");
        }
        String mImageName = name;
        return mediaStorageDir.getAbsolutePath() + "/" + mImageName;

    }

    public interface SaveListener {
        void onSaved(String path);
    }
}
