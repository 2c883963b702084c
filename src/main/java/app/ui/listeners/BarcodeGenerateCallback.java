package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.zxing.WriterException;

import app.barcode.BarcodeBitmapTask;
import app.barcode.StoragePermissionCallback;
import app.wifi.billing.DispatchListener;

/**
 * After permission, renders the barcode in the background and hands the bitmap to the dispatcher.
 * Action 0 reports under code 25, and any other action under 27.
 */
public final class BarcodeGenerateCallback implements StoragePermissionCallback {
    private final int action;
    public final Context context;
    private final String content;
    private final String format;
    private final int width;
    public final int height;
    public final int margin;
    public final String tag;
    public final String label;

    public BarcodeGenerateCallback(Activity context, String content, String format, int width, int height, int margin, String tag, String label, int action) {
        this.action = action;
        this.context = context;
        this.content = content;
        this.format = format;
        this.width = width;
        this.height = height;
        this.margin = margin;
        this.tag = tag;
        this.label = label;
    }

    @Override
    public void onPermissionResult(boolean result) {
        // Nothing is rendered without the permission.
        if (!result) {
            return;
        }
        switch (action) {
            case 0:
                // configure can throw WriterException, so a failed encode only prints a stack
                // trace and nothing is dispatched.
                try {
                    // keeps the WriterException handler reachable for the compiler
                    if (false) {
                        throw (WriterException) null;
                    }
                    BarcodeBitmapTask barcodeBitmapTask = new BarcodeBitmapTask();
                    barcodeBitmapTask.configure(context, this.content, this.format, this.width, this.height, this.margin);
                    barcodeBitmapTask.listener = new DispatchListener(this, 25);
                    // Pass an empty argument array because the task takes all its input from
                    // configure.
                    barcodeBitmapTask.execute(new String[0]);
                    return;
                } catch (WriterException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    if (false) {
                        throw (WriterException) null;
                    }
                    BarcodeBitmapTask barcodeBitmapTask2 = new BarcodeBitmapTask();
                    barcodeBitmapTask2.configure(this.context, this.content, this.format, this.width, this.height, this.margin);
                    Log.e("eeee", "cbcb" + this.format);
                    barcodeBitmapTask2.listener = new DispatchListener(this, 27);
                    barcodeBitmapTask2.execute(new String[0]);
                    return;
                } catch (WriterException e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
