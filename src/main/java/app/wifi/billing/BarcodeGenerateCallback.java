package app.wifi.billing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.core.content.FileProvider;

import app.barcode.BitmapListener;
import app.prefs.PreferenceHelper;
import app.state.ScanState;
import dates.DateFormatter;
import grant.code.scanner.CreateBarcodeActivity;
import grant.code.scanner.ScannedResultActivity;
import imaging.BitmapUtils;
import util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Several roles picked by kind. What primary, secondary and tertiary hold depends on the
 * constructor. Kind 1 holds an awaiter, a listener and a result callback. Kind 2 holds an
 * activity, the content and the format. Kind 5 holds preferences. The four-argument form serves
 * reflection (name, return type, parameter types) and image sharing (extension, context, base
 * name).
 */
public final class BarcodeGenerateCallback implements BitmapListener {
    public static Context appContext;
    public static BarcodeGenerateCallback instance;
    public int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public BarcodeGenerateCallback(int kind) {
        this.kind = kind;
        if (kind != 5) {
            return;
        }
        // kind 5: default preferences, the "qr_bar" preferences and an editor for the latter
        this.secondary = PreferenceManager.getDefaultSharedPreferences(appContext);
        this.tertiary = appContext.getSharedPreferences("qr_bar", 0);
        this.primary = ((SharedPreferences) this.tertiary).edit();
    }

    /**
     * Created on first use. Only the first context passed is kept; later ones are ignored.
     */
    public static BarcodeGenerateCallback getInstance(Context context) {
        if (instance == null) {
            appContext = context;
            instance = new BarcodeGenerateCallback(5);
        }
        return instance;
    }

    // Public method named by primary with the parameter types in tertiary, if its return type fits secondary
    public final Method findMethod(Class cls) {
        String str = (String) this.primary;
        if (str == null) {
            return null;
        }
        Class[] parameterTypes = (Class[]) this.tertiary;
        Method method = null;
        try {
            Method candidate = cls.getMethod(str, parameterTypes);
            // 1 is Modifier.PUBLIC.
            if ((candidate.getModifiers() & 1) == 0) {
                candidate = null;
            }
            method = candidate;
        } catch (NoSuchMethodException e) {
            // no such method: method stays null
        }
        Class returnType = (Class) this.secondary;
        if (method == null) {
            return null;
        }
        // A null secondary accepts any return type.
        if (returnType == null || returnType.isAssignableFrom(method.getReturnType())) {
            return method;
        }
        return null;
    }

    public BarcodeGenerateCallback(Object obj, String str, Serializable serializable, int i) {
        this.kind = i;
        this.secondary = obj;
        this.primary = str;
        this.tertiary = serializable;
    }

    public BarcodeGenerateCallback(BillingResultBuilder billingAwaiter, BarcodeResultCallback callback) {
        this(billingAwaiter, null, callback);
    }

    public BarcodeGenerateCallback(BillingResultBuilder billingAwaiter, DispatchListener obj, BarcodeResultCallback callback) {
        this.kind = 1;
        this.primary = billingAwaiter;
        this.secondary = obj;
        this.tertiary = callback;
    }

    public BarcodeGenerateCallback(CreateBarcodeActivity activity, String str, String str2) {
        this.kind = 2;
        this.tertiary = activity;
        this.primary = str;
        this.secondary = str2;
    }

    /**
     * Stores an empty string rather than removing the key. commit writes before returning.
     */
    public final void clearKey(String key) {
        ((SharedPreferences.Editor) this.primary).putString(key, "");
        ((SharedPreferences.Editor) this.primary).commit();
    }

    public final Object invokeMethod(Object obj, Object... args) {
        Method findMethod = findMethod(obj.getClass());
        if (findMethod == null) {
            // Here a missing method is an error, whereas invokeVoid just returns.
            throw new AssertionError("Method " + ((String) this.primary) + " not supported for object " + obj);
        }
        try {
            return findMethod.invoke(obj, args);
        } catch (IllegalAccessException e) {
            AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + findMethod);
            assertionError.initCause(e);
            throw assertionError;
        } catch (InvocationTargetException e) {
            // passed on unchanged without being declared
            throw sneakyThrow(e);
        }
    }

    public final void invokeVoid(Object obj, Object... args) {
        Method findMethod = findMethod(obj.getClass());
        if (findMethod == null) {
            return;
        }
        // Access failures are ignored like a missing method. Unchecked exceptions from the method
        // are rethrown as they are; checked ones are wrapped in AssertionError.
        try {
            findMethod.invoke(obj, args);
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e2) {
            Throwable targetException = e2.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    /**
     * Records one result and counts down the awaiter. The call that brings pending to zero or
     * below runs onComplete while still holding the awaiter's lock. With pending 2, the first call
     * leaves 1 and the second runs onComplete.
     */
    public final void putValue(String str, String str2, Object obj) {
        ((Map) ((BarcodeResultCallback) this.tertiary).data).put(str, str2);
        DispatchListener listener = (DispatchListener) this.secondary;
        if (listener != null) {
            ((Map) listener.target).put(str, obj);
        }
        BillingResultBuilder awaiter = (BillingResultBuilder) this.primary;
        synchronized (awaiter) {
            int remaining = awaiter.pending - 1;
            awaiter.pending = remaining;
            if (remaining > 0) {
            } else {
                if (awaiter.onComplete != null) {
                    Runnable runnable = awaiter.onComplete;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }
        }
    }

    /**
     * Same countdown as putValue, but stores str as the result value.
     */
    public final void complete(String str) {
        ((BarcodeResultCallback) this.tertiary).value = str;
        BillingResultBuilder awaiter = (BillingResultBuilder) this.primary;

        synchronized (awaiter) {
            int remaining = awaiter.pending - 1;
            awaiter.pending = remaining;
            if (remaining > 0) {
            } else {
                if (awaiter.onComplete != null) {
                    Runnable runnable = awaiter.onComplete;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }
        }
    }

    @Override
    public void onBitmapReady(final Bitmap bitmap) {
        final int kind = this.kind;
        switch (kind) {
            // Only a non-null bitmap leads to the result screen; null does nothing.
            case 2:
                if (bitmap != null) {
                    PreferenceHelper.putBooleanPref(((CreateBarcodeActivity) this.tertiary).activity, "generate_update", true);
                    ScanState.getInstance().itemCount = true;
                    ScanState.getInstance().firstLaunch = false;
                    Intent intent = new Intent(((CreateBarcodeActivity) this.tertiary).activity, ScannedResultActivity.class);
                    intent.putExtra("result", (String) this.primary);
                    intent.putExtra("format", (String) this.secondary);
                    intent.putExtra("date", DateFormatter.now());
                    intent.putExtra("label", ((CreateBarcodeActivity) this.tertiary).labelInput.getText().toString());
                    intent.putExtra("generated", true);
                    intent.putExtra("disable_save", false);
                    // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
                    intent.setFlags(67108864);
                    ((CreateBarcodeActivity) this.tertiary).startActivity(intent);
                    ((CreateBarcodeActivity) this.tertiary).finish();
                    return;
                }
                return;
            // Share path: secondary is a Context, primary the file extension, tertiary the base
            // name.
            default:
                Context context = (Context) this.secondary;
                String str = (String) this.primary;
                Bitmap scale = BitmapUtils.scale(bitmap, ImageConfig.targetWidth, ImageConfig.targetHeight);
                String str2 = (String) this.tertiary;
                File file = new File(context.getCacheDir(), "images");
                File file2 = new File(file, StringUtil.buildFileName(str2, str));
                // An existing file of that name is removed so the new image replaces it.
                if (file2.exists()) {
                    file2.delete();
                }
                try {
                    file.mkdirs();
                    file2.createNewFile();
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    char c = 65535;
                    // The extension picks the format. Anything other than .png, .jpeg or .webp
                    // falls back to PNG.
                    switch (str) {
                        case ".png":
                            c = 0;
                            break;
                        case ".jpeg":
                            c = 1;
                            break;
                        case ".webp":
                            c = 2;
                            break;
                    }
                    if (c == 0) {
                        scale.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } else if (c == 1) {
                        scale.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    } else if (c != 2) {
                        scale.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } else {
                        scale.compress(Bitmap.CompressFormat.WEBP, 100, fileOutputStream);
                    }
                    fileOutputStream.close();
                } catch (Exception e) {
                    // Write errors are only logged; sharing still goes ahead with whatever file
                    // exists.
                    e.printStackTrace();
                }
                // The authority must match the FileProvider declared for the app, or this call
                // throws.
                Uri uriForFile = FileProvider.getUriForFile(context, "grant.code.scanner.file.provider", file2);
                if (uriForFile != null) {
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read
                    // the file.
                    intent2.addFlags(1);
                    intent2.setDataAndType(uriForFile, context.getContentResolver().getType(uriForFile));
                    intent2.putExtra("android.intent.extra.STREAM", uriForFile);
                    context.startActivity(intent2);
                    return;
                }
                return;
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked exceptions pass without a
     * throws clause. The erased cast never fails at run time. The return type only lets callers
     * write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
