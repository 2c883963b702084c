package app.barcode;

import android.graphics.Bitmap;

/**
 * A callback interface for being notified when a background bitmap
 * generation task has finished.
 */
public interface BitmapListener {
    
    /**
     * Called when the bitmap generation is complete.
     *
     * @param bitmap The newly created bitmap, or null if an error occurred.
     */
    void onBitmapReady(Bitmap bitmap);
}
