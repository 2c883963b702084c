/*
 * Encodes a string into a barcode bitmap off the main thread and hands the result to a
 * BitmapListener. A caller sets the public fields through configure, assigns listener, then
 * executes the task. doInBackground passes those fields to the static encodeBarcode, and
 * onPostExecute delivers its return value to the listener on the main thread; that value is null
 * whenever encoding fails. encodeBarcode can also be called directly and returns the bitmap
 * synchronously, and isSupportedFormat is a separate name check that encodeBarcode does not
 * consult.
 */
package app.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * An AsyncTask that encodes a string as a barcode/QR code and renders it
 * into a bitmap with the configured size and colors.
 * </p><p>
 * Uses the ZXing library's {@link MultiFormatWriter} for the supported barcode formats and QR codes.
 */
public final class BarcodeBitmapTask extends AsyncTask {
    /**
     * Read by doInBackground on the worker thread, so they must hold their values before execute
     * is called; configure or direct assignment sets them.
     */
    public int foregroundColor,backgroundColor,size;
    public String content,format;
    /**
     * Must be assigned before execute, since onPostExecute calls it unconditionally, including
     * with a null bitmap.
     */
    public BitmapListener listener;

    /**
     * Encodes a barcode/QR code from a string.
     *
     * @param contents        The string representing the barcode/QR code.
     * @param format          The barcode format name.
     * @param foregroundColor The color of the set modules.
     * @param backgroundColor The color of the unset modules.
     * @param length          The base size used for the code dimensions.
     * @return The encoded barcode/QR code Bitmap, or null if encoding failed.
     */

    public static Bitmap encodeBarcode(String contents, String format,int foregroundColor, int backgroundColor, int length) throws WriterException {
        // One-dimensional and stacked formats get a wide, short box derived from length, using
        // integer division for the width. For length 500, codeWidth is 500 - 25 = 475 and
        // codeHeight is (int)(500 - 333.33) = 166.
        int codeWidth = length - length / 20;
        int codeHeight = (int) (length - length / 1.5);
        try {

                BitMatrix result;
                // A null format throws inside the try and ends in the generic catch, which returns
                // null. Any name not listed here, including the spelling QR_CODE, falls to the
                // default and encodes a square QR code of length by length.
                switch (format) {
                    case "QR_Code":
                        result = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, length, length);
                        break;
                    case "CODE_128":
                        result = new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, codeWidth, codeHeight);
                        break;
                    case "DATA_MATRIX":
                        result = new MultiFormatWriter().encode(contents, BarcodeFormat.DATA_MATRIX, length, length);
                        break;
                    case "PDF_417":
                        result = new MultiFormatWriter().encode(contents, BarcodeFormat.PDF_417, codeWidth, codeHeight);
                        break;
                    case "CODE_39":
                        result = new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_39, codeWidth, codeHeight);
                        break;
                    case "CODE_93":
                        result = new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_93, codeWidth, codeHeight);
                        break;
                    case "AZTEC":
                        result = new MultiFormatWriter().encode(contents, BarcodeFormat.AZTEC, length, length);
                        break;
                    case "UPC_A":
                        result = new MultiFormatWriter().encode(contents, BarcodeFormat.UPC_A, codeWidth, codeHeight);
                        break;
                    case "UPC_E":
                        result = new MultiFormatWriter().encode(contents, BarcodeFormat.UPC_E, codeWidth, codeHeight);
                        break;
                    case "EAN_8":
                        result = new MultiFormatWriter().encode(contents, BarcodeFormat.EAN_8, codeWidth, codeHeight);
                        break;
                    case "EAN_13":
                        result = new MultiFormatWriter().encode(contents, BarcodeFormat.EAN_13, codeWidth, codeHeight);
                        break;
                    case "CODABAR":
                        result = new MultiFormatWriter().encode(contents, BarcodeFormat.CODABAR, codeWidth, codeHeight);
                        break;
                    case "ITF":
                        result = new MultiFormatWriter().encode(contents, BarcodeFormat.ITF, codeWidth, codeHeight);
                        break;
                    default:
                        result = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, length, length);
                }
                // The bitmap takes the matrix's own dimensions, which the writer may make differ
                // from the requested width and height.
                int w = result.getWidth();
                int h = result.getHeight();
                int[] pixels = new int[w * h];
                for (int y = 0; y < h; y++) {
                    // Pixels are stored row-major, so module (x, y) lands at index y * w + x; this
                    // is the layout setPixels reads with stride w.
                    int offset = y * w;
                    for (int x = 0; x < w; x++) {
                        pixels[offset + x] = result.get(x, y) ? foregroundColor : backgroundColor ;
                    }
                }
                // ARGB_8888 keeps the alpha channel of both colours.
                Bitmap barcodeBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                barcodeBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
                return barcodeBitmap;
            
            

        } catch (IllegalArgumentException iae) {
            // Contents that the chosen format cannot hold, such as letters in an EAN_13, end up
            // here; the message is logged and the caller gets null.
            Log.e("eeee", iae.getMessage());
            return null;
        } catch (Exception e) {
            // Every other failure, including WriterException, is swallowed the same way, so
            // callers see only a null bitmap.
            return null;
        }
    }
    /**
     * Accepts exactly thirteen names. format must be non-null, because switching on null throws
     * NullPointerException here, outside any try.
     */
    public static boolean isSupportedFormat(String format) {
        switch (format) {
            case "EAN_8":
            case "EAN_13":
            case "UPC_A":
            case "UPC_E":
            case "CODABAR":
            case "CODE_39":
            case "CODE_93":
            case "CODE_128":
            case "ITF":
            case "PDF_417":
            case "QR_CODE":
            case "DATA_MATRIX":
            case "AZTEC":
                return true;
            default:
                return false;
        }
    }

    /**
     * Only copies the arguments into the fields; no encoding happens until the task is executed.
     */
    public void configure(Context context, String content, String format, int foregroundColor, int backgroundColor, int size) throws WriterException {
        this.content = content;this.format = format;this.foregroundColor = foregroundColor;this.backgroundColor = backgroundColor;this.size = size;
    }

    @Override
    public final Object doInBackground(Object[] objects) {

        try {
            // Runs on a worker thread; the returned Object is either the Bitmap or null.
            return encodeBarcode(content, format, this.foregroundColor,this.backgroundColor, this.size);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        // Runs on the main thread after doInBackground. The cast accepts null, so listeners must
        // handle a null bitmap.
        listener.onBitmapReady((Bitmap) result);
        super.onPostExecute(result);
    }
}
