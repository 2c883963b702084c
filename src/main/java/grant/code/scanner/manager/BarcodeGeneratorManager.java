/*
 * Renders a message as a barcode bitmap with ZXing and hands it to a callback after the work runs
 * off the main thread. A caller stores the inputs with CreateImage, registers a ResultBitmap with
 * setBitmapResultListener, then calls execute(). doInBackground passes the stored fields to the
 * static CreateCodeBitmap, and onPostExecute gives the result, which may be null, to the listener
 * on the main thread. CreateCodeBitmap can also be called directly and synchronously. Square
 * matrix formats get a code_size square, while linear and stacked formats get a wider, lower area.
 */
package grant.code.scanner.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class BarcodeGeneratorManager extends AsyncTask<String, Integer,Bitmap> {
    /**
     * Format keys are matched as exact, case-sensitive strings in formatSupported and
     * CreateCodeBitmap; AZTEC and CODABAR are matched there as literals and have no constant here.
     */
    public static final String QR_CODE = "QR_CODE";
    public static final String DATA_MATRIX = "DATA_MATRIX";
    public static final String PDF_417 = "PDF_417";
    public static final String CODE_39 = "CODE_39";
    public static final String CODE_93 = "CODE_93";
    public static final String UPC_A = "UPC_A";
    public static final String UPC_E = "UPC_E";
    public static final String EAN_8 = "EAN_8";
    public static final String EAN_13 = "EAN_13";
    public static final String CODE_128 = "CODE_128";
    public static final String ITF = "ITF";
    public static final String RSS_14 = "RSS_14";
    public static final String RSS_EXPANDED = "RSS_EXPANDED";

    public static int default_size = 660;

    /**
     * Inputs copied in by CreateImage and read by doInBackground; they stay unset until
     * CreateImage runs, so it must be called before execute().
     */
    Context context;
    String message;
    String type;
    int font_color;
    int back_color;
    int code_size;

    /**
     * Receives the rendered bitmap on the main thread; the value is null when encoding failed.
     */
    public interface ResultBitmap{
        void bitmap(Bitmap bitmap);
    }

    /**
     * Reports whether a key is one that CreateCodeBitmap renders in its own format. RSS_14,
     * RSS_EXPANDED and any unknown key return false, and a null key throws NullPointerException
     * from the string switch.
     */
    public static boolean formatSupported(String format){

        switch (format){
            case QR_CODE:
            case DATA_MATRIX:
            case PDF_417:
            case CODE_39:
            case CODE_93:
            case "AZTEC":
            case UPC_A:
            case UPC_E:
            case EAN_8:
            case EAN_13:
            case "CODABAR":
            case CODE_128:
            case ITF:
                return true;
        }

        return false;
    }

    //Barcode rectangle properties
    static int size_width = 660;
    static int size_height = 264;

    private ResultBitmap resultBitmap;

    public void setBitmapResultListener(ResultBitmap resultBitmap){
        this.resultBitmap = resultBitmap;
    }

    /**
     * Encodes message in the given format and paints each set module font_color and every other
     * pixel back_color, returning an ARGB_8888 bitmap. It returns null when ZXing rejects the
     * content with an IllegalArgumentException, and passes a WriterException on to the caller.
     */
    public static Bitmap CreateCodeBitmap(Context context, String message, String type,
                                          int font_color, int back_color, int code_size) throws WriterException {
        // Linear codes use a wide, low area; matrix codes use a square of code_size
        int code_width = code_size - (code_size/20);
        // code_size/1.5 is a double, so the height comes out at about a third of code_size after
        // truncation: 556 - 370.67 = 185.33, stored as 185.
        int code_height = (int)(code_size - code_size/1.5);

        try {

            BitMatrix bitMatrix;
            switch (type){

                case QR_CODE:
                    bitMatrix = new MultiFormatWriter().encode(message, BarcodeFormat.QR_CODE, code_size, code_size);
                    break;
                case DATA_MATRIX:
                    bitMatrix = new MultiFormatWriter().encode(message, BarcodeFormat.DATA_MATRIX, code_size, code_size);
                    break;
                case "AZTEC":
                    bitMatrix = new MultiFormatWriter().encode(message, BarcodeFormat.AZTEC, code_size, code_size);
                    break;
                case PDF_417:
                    bitMatrix = new MultiFormatWriter().encode(message, BarcodeFormat.PDF_417, code_width, code_height);
                    break;
                case CODE_39:
                    bitMatrix = new MultiFormatWriter().encode(message, BarcodeFormat.CODE_39, code_width, code_height);
                    break;
                case CODE_93:
                    bitMatrix = new MultiFormatWriter().encode(message, BarcodeFormat.CODE_93, code_width, code_height);
                    break;
                case UPC_A:
                    bitMatrix = new MultiFormatWriter().encode(message, BarcodeFormat.UPC_A, code_width, code_height);
                    break;
                case UPC_E:
                    bitMatrix = new MultiFormatWriter().encode(message, BarcodeFormat.UPC_E, code_width, code_height);
                    break;
                case EAN_8:
                    bitMatrix = new MultiFormatWriter().encode(message, BarcodeFormat.EAN_8, code_width, code_height);
                    break;
                case EAN_13:
                    bitMatrix = new MultiFormatWriter().encode(message, BarcodeFormat.EAN_13, code_width, code_height);
                    break;
                case "CODABAR":
                    bitMatrix = new MultiFormatWriter().encode(message, BarcodeFormat.CODABAR, code_width, code_height);
                    break;
                case CODE_128:
                    bitMatrix = new MultiFormatWriter().encode(message, BarcodeFormat.CODE_128, code_width, code_height);
                    break;
                case ITF:
                    bitMatrix = new MultiFormatWriter().encode(message, BarcodeFormat.ITF, code_width, code_height);
                    break;

                // Any key not listed above, including RSS_14 and RSS_EXPANDED, is drawn as a QR
                // code rather than rejected.
                default:
                    bitMatrix = new MultiFormatWriter().encode(message, BarcodeFormat.QR_CODE, code_size, code_size);
                    break;
            }

            // The bitmap takes its dimensions from the returned matrix rather than from the
            // requested ones, so callers cannot assume it is code_width by code_height.
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {

                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row-major at index y*width+x, which matches the stride
                        // width passed to setPixels below.
                        pixels[y * width + x] = font_color;

                    } else {
                        pixels[y * width + x] = back_color;
                    }

                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        }catch (IllegalArgumentException e){
            Log.e("eeee", e.getMessage());
        }
        return null;
    }

    /**
     * Only stores the arguments for the later background run; nothing is encoded here even though
     * WriterException is declared.
     */
    public void CreateImage(Context context, String message, String type,
                            int font_color, int back_color, int code_size) throws WriterException {

        this.context = context;
        this.message = message;
        this.type = type;
        this.font_color = font_color;
        this.back_color = back_color;
        this.code_size = code_size;
    }

    /**
     * The varargs are ignored, and all input comes from the fields set by CreateImage. A
     * WriterException is printed and becomes a null result.
     */
    @Override
    protected Bitmap doInBackground(String... strings) {
        try {
            return CreateCodeBitmap(context, message, type, font_color, back_color,code_size);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the main thread after doInBackground and calls the listener registered through
     * setBitmapResultListener, so that listener must be set before execute().
     */
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        resultBitmap.bitmap(bitmap);
        super.onPostExecute(bitmap);
    }
}
