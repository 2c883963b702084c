/*
 * Writes a bitmap as a PNG into a folder on external storage, off the main thread, and reports the
 * result. execute runs doInBackground on a worker thread, which builds the path and writes the
 * file. onPostExecute then hands the path, or null on failure, to the listener on the main thread.
 * setSaveListener must be called before the task finishes, or the result is dropped.
 */
package grant.code.scanner.utility;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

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
    public void onPostExecute(String path) {
        super.onPostExecute(path);
        if (saveListener != null) {
            saveListener.onSaved(path);
        }
    }

    /**
     * Returns the path of the written file, or null when writing failed. The stream is closed
     * once the image is written.
     */
    private String saveImageFile(Bitmap finalBitmap, String name) {
        String path = getFilename(name);
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return path;
    }

    private String getFilename(String name) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().toString(), Constants.SAVE_TO);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        // Turning each slash into a backslash keeps the name a single path segment inside the
        // folder, so "a/b.png" becomes the file "a\b.png" rather than b.png in a subfolder named
        // a.
        if (name.contains("/")) {
            name = name.replace("/", "\\");
        }
        return mediaStorageDir.getAbsolutePath() + "/" + name;

    }

    public interface SaveListener {
        // path is null when the image could not be written
        void onSaved(String path);
    }
}
