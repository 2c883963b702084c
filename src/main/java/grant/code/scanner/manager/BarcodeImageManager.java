/*
 * Writes bitmaps into the shared Pictures area and provides helpers for image format, colour text
 * and padding. saveBarcode chooses a path by API level. From Android Q it inserts a MediaStore
 * entry through imageFile and streams the compressed image into it. Older versions write a file
 * directly under the public Pictures directory. imageFormat turns the extension, which is also the
 * file name suffix, into a compression format, and addWhiteBorder centres a code on a square
 * canvas before it is saved or shared.
 */
package grant.code.scanner.manager;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import grant.code.scanner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public class BarcodeImageManager {

    public static int DEFAULT_BACK_COLOUR = Color.WHITE;
    public static int DEFAULT_FONT_COLOUR = Color.BLACK;
    /**
     * Subfolder of Pictures used only by the pre-Q branch of saveBarcode.
     */
    public static String folder_name = "Code128scanner";

    /**
     * Extensions keep their leading dot because they are appended directly to the file name and
     * matched as they are by imageFormat.
     */
    public static final String DEFAULT_FORMAT = ".png";

    public static String saveLocation(){
        return  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    /**
     * Creates a MediaStore image row named name+format in a subfolder of Pictures and returns its
     * Uri, or null if the insert fails. RELATIVE_PATH exists only from Android Q, and this method
     * is called only from the Q branch of saveBarcode.
     */
    public static Uri imageFile(Context context, String format, String name){
        ContentResolver resolver = context.getContentResolver();
        Uri uri;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        }else{
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name+format);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES+"/"+"Code128Scanner");
        // The type of the extension (".jpeg" gives image/jpeg): MediaStore refuses "image/*".
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/" + format.substring(1));

        return resolver.insert(uri, contentValues);
    }

    /**
     * Compresses the bitmap into storage and reports the outcome; a null bitmap shows a toast and
     * returns false. The Q branch writes at quality 100 and returns the result of compress. The
     * pre-Q branch writes at quality 90 and returns true once compress returns. PNG ignores the
     * quality value.
     */
    public static boolean saveBarcode(Context context, Bitmap bitmap, String format, String name) throws IOException{

        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
            boolean save = false;
            if (bitmap!=null){
                // requireNonNull turns a failed MediaStore insert into a NullPointerException at
                // this point rather than an IOException.
                OutputStream outputStream = context.getContentResolver().openOutputStream(Objects.requireNonNull(imageFile(context, format, name)));
                save = bitmap.compress(imageFormat(format), 100, outputStream);
                outputStream.flush();
                outputStream.close();
            }else{
                Toast.makeText(context, "save failed", Toast.LENGTH_SHORT).show();
            }
            return save;
        }else{
            if (bitmap!=null){
                String location = saveLocation()+File.separator+folder_name;
                File file = new File(location);
                // mkdir creates only the last folder, so the Pictures directory itself must
                // already exist.
                if (!file.exists()){
                    file.mkdir();
                }

                File path = new File(file.getAbsolutePath()+File.separator+name+format);
                try(FileOutputStream fileOutputStream = new FileOutputStream(path)){
                    bitmap.compress(imageFormat(format), 90, fileOutputStream);
                    return true;
                }catch (IOException e){
                    e.printStackTrace();
                    return false;
                }
            }else{
                Toast.makeText(context,context.getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
            }
        }

        return false;
    }

    /**
     * Matches the extension exactly, in lower case and with its dot; anything else, including
     * ".jpg", falls back to PNG.
     */
    public static Bitmap.CompressFormat imageFormat(String format){
        switch (format){
            case ".jpeg":
                return Bitmap.CompressFormat.JPEG;
            case ".webp":
                return  Bitmap.CompressFormat.WEBP;
            case ".png":
                return Bitmap.CompressFormat.PNG;
        }
        return Bitmap.CompressFormat.PNG;
    }

    /**
     * Produces lower-case hex with no zero padding, so Color.BLACK gives "0xff000000" and a value
     * of 0x10 gives "0x10".
     */
    public static String IntColorToHex(int color){
        return "0x"+Integer.toHexString(color);
    }

    /**
     * Draws bmp centred on a new size-by-size square filled with color, so the padding matches
     * whatever colour is passed in. The offsets use integer division: a 529 by 185 code on a 556
     * square is placed at (13, 185). A bitmap larger than size gets negative offsets and is
     * cropped. bmp must not be null.
     */
    public static Bitmap addWhiteBorder(Bitmap bmp, int size, int color) {
        Bitmap bmp_new = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp_new);
        canvas.drawColor(color);
        canvas.drawBitmap(bmp, (canvas.getWidth() - bmp.getWidth()) / 2,
                (canvas.getHeight() - bmp.getHeight()) / 2, null);
        Log.e("eeee", "height: "+bmp_new.getHeight()+" Width: "+bmp_new.getWidth());
        return bmp_new;
    }
}
