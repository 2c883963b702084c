/*
 * Renders a barcode bitmap once a storage-permission answer arrives, and does nothing if the
 * answer is a refusal. The constructor captures the content, format, colours, size, extension and
 * file name. A BarcodeBitmapTask is configured from those values and started in the background,
 * and its result goes to a DispatchListener that wraps this object. Several of the captured values
 * sit in public fields, so code holding this callback can read them back later. The action value
 * only changes the tag handed to DispatchListener: 25 for action 0 and 27 for any other value.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.zxing.WriterException;

import app.barcode.BarcodeBitmapTask;
import app.barcode.StoragePermissionCallback;
import app.wifi.billing.DispatchListener;

public final class BarcodeGenerateCallback implements StoragePermissionCallback {
    /**
     * Action 0 selects tag 25; any other value selects tag 27.
     */
    private final int action;
    public final Context context;
    private final String content;
    private final String format;
    private final int foregroundColor;
    public final int backgroundColor;
    public final int size;
    public final String extension;
    public final String fileName;

    public BarcodeGenerateCallback(Activity context, String content, String format, int foregroundColor, int backgroundColor, int size, String extension, String fileName, int action) {
        this.action = action;
        this.context = context;
        this.content = content;
        this.format = format;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.size = size;
        this.extension = extension;
        this.fileName = fileName;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        // Nothing is rendered without the permission.
        if (!granted) {
            return;
        }
        // The two branches build and configure the task the same way and differ only in the
        // DispatchListener tag. If configure throws WriterException, the stack trace is printed
        // and no task is started.
        switch (action) {
            case 0:
                try {
                    BarcodeBitmapTask barcodeBitmapTask = new BarcodeBitmapTask();
                    // configure runs before the listener is attached and before execute. A
                    // configure failure therefore jumps to the catch, and no listener or task is
                    // left half set up.
                    barcodeBitmapTask.configure(context, this.content, this.format, this.foregroundColor, this.backgroundColor, this.size);
                    // The listener is attached before execute, so it is already in place by the
                    // time the task can deliver its result.
                    barcodeBitmapTask.listener = new DispatchListener(this, 25);
                    barcodeBitmapTask.execute(new String[0]);
                    return;
                } catch (WriterException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    BarcodeBitmapTask barcodeBitmapTask = new BarcodeBitmapTask();
                    barcodeBitmapTask.configure(this.context, this.content, this.format, this.foregroundColor, this.backgroundColor, this.size);
                    Log.e("eeee", "cbcb" + this.format);
                    barcodeBitmapTask.listener = new DispatchListener(this, 27);
                    barcodeBitmapTask.execute(new String[0]);
                    return;
                } catch (WriterException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
