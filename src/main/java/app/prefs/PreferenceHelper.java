package app.prefs;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.wifi.billing.BarcodeGenerateCallback;
import app.wifi.billing.DispatchListener;

import calendar.CalendarResult;

import compat.SdkVersion;

import contact.ContactResult;

import core.Failure;
import core.Lazy;
import core.LazyThreadSafetyMode;
import core.SynchronizedLazy;
import core.UnsafeLazy;

import geo.GeoResult;

import grant.code.scanner.R;

import http.UrlParts;

import omid.HtmlPatterns;
import omid.OmidDebug;

import purchases.PurchaseHistory;

import reflection.SuppressedAccessor;

import runtime.Checks;
import runtime.EmptyList;

import session.AdSession;
import session.AdSessionType;

import wheel.GridWheel;
import wheel.ListWheel;
import wheel.Wheel;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public abstract class PreferenceHelper
{
  public static UiModeManager uiModeManager;

  public static CalendarResult parseCalendarEvent (String text)
  {
    CalendarResult calendarResult = new CalendarResult(0);
    // Returns null for other input. A null text throws.
    if (!text.startsWith ("BEGIN:VEVENT"))
    {
      return null;
    }
    // Skips the 12 characters of "BEGIN:VEVENT". The rest is split on ';' and then on line breaks.
    StringTokenizer tk = new StringTokenizer (text.substring (12), ";");
    while (tk.hasMoreTokens ())
    {
      String compound = tk.nextToken ();

      Map<String, String> map = new HashMap<> ();

      //Parse compound key/value
      String[] lines = compound.split ("\r?\n");
      for (String l : lines)
      {
        String[] pair = l.split (":");
        if (pair.length == 2)
        {
          map.put (pair[0], pair[1]);
        }
        if (pair.length > 2 && pair[0].equals ("URL"))
        {
          map.put (pair[0], pair[1] + ":" + pair[2]);
        }
      }

      //Apply to event
      if (map.containsKey ("SUMMARY"))
      {
        calendarResult.summary = map.get ("SUMMARY");
      }

      if (map.containsKey ("URL"))
      {
        calendarResult.url = map.get ("URL");
      }

      if (map.containsKey ("LOCATION"))
      {
        calendarResult.location = map.get ("LOCATION");
      }

      if (map.containsKey ("DTSTART"))
      {
        calendarResult.start = map.get ("DTSTART");
      }
      if (map.containsKey ("DTEND"))
      {
        calendarResult.end = map.get ("DTEND");
      }
    }
    return calendarResult;
  }

  public static GeoResult parseGeoUri (String text)
  {
    GeoResult geoResult = new GeoResult();
    if (!text.startsWith ("geo:"))
    {
      return null;
    }
    text = text.substring (4);
    if (text.contains (","))
    {
      // Only the first two comma parts are read, e.g. "geo:1.5,2.5" gives latitude 1.5 and
      // longitude 2.5.
      String[] geoPoints = text.split (",");

      try
      {
        geoResult.latitude = Double.parseDouble (geoPoints[0]);
        geoResult.longitude = Double.parseDouble (geoPoints[1]);
      } catch (NumberFormatException e)
      {
        e.printStackTrace ();
        // Unparseable coordinates give null, the same as a missing comma.
        return null;
      }
    } else
    {
      return null;
    }
    return geoResult;
  }

  public static ContactResult parseMeCard (String text)
  {
    ContactResult contact = new ContactResult();
    if (!text.startsWith ("MECARD:"))
    {
      return null;
    }
    // Skips the 7 characters of "MECARD:". Fields are separated by ';'.
    StringTokenizer tk = new StringTokenizer (text.substring (7, text.length ()), ";");
    while (tk.hasMoreTokens ())
    {
      String field = tk.nextToken ();
      if (field.startsWith ("N:"))
      {
        String value = field.substring (field.indexOf ("N:") + 2,
                                        field.length ());
        if (value.contains (","))
        {
          // "N:Doe,John" stores only "John" as the name.
          String[] names = value.split (",");
          String surname = names[0];
          contact.name = names[1];
        } else
        {
          contact.name = value;
        }
      }
      if (field.startsWith ("ADR:"))
      {
        String address = field.substring (field.indexOf ("ADR:") + 4,
                                          field.length ());
        contact.address = address;
      }
      if (field.startsWith ("TEL:"))
      {
        String phoneNo = field.substring (field.indexOf ("TEL:") + 4,
                                          field.length ());
        // Each TEL field is appended, so several phones are kept. Other fields keep the last value
        // seen.
        contact.phones.add (phoneNo);
      }
      if (field.startsWith ("URL:"))
      {
        String site = field.substring (field.indexOf ("URL:") + 4,
                                       field.length ());
      }
      if (field.startsWith ("NOTE:"))
      {
        String note = field.substring (field.indexOf ("NOTE:") + 5,
                                       field.length ());
        contact.note = note;
      }
      if (field.startsWith ("EMAIL:"))
      {
        String email = field.substring (field.indexOf ("EMAIL:") + 6,
                                        field.length ());
        contact.email = email;
      }
      if (field.startsWith ("DAY:"))
      {
        String birthday = field.substring (field.indexOf ("DAY:") + 4,
                                           field.length ());
      }
      if (field.startsWith ("ORG:"))
      {
        String company = field.substring (field.indexOf ("ORG:") + 4,
                                          field.length ());
        contact.organization = company;
      }
    }
    return contact;
  }

  public static boolean isUnsafeHttpMethod (String method)
  {
    // The comparison is case-sensitive, so "get" counts as unsafe.
    return !method.equals ("GET") && !method.equals ("HEAD");
  }

  public static void openStoreListing (Context context)
  {
    String url = context.getString (R.string.rate_us_play_store) + context.getPackageName ();
    Intent i = new Intent (Intent.ACTION_VIEW);
    i.setData (Uri.parse (url));
    context.startActivity (i);
  }

  /**
   * @return path or path + query
   */
  public static String buildFullUrl (UrlParts parts)
  {
    String path = parts.path ();
    String query = parts.query ();
    return query == null ? path : path + "?" + query;
  }

  /**
   * Posts r to the main thread
   *
   * @param r callback
   */
  public static void postToMainThread (Runnable r)
  {
    // A zero delay still queues r, so it never runs inline, even on the main thread.
    new Handler (Looper.getMainLooper ()).postDelayed (r, 0);
  }

  public static void putBooleanPref (Context context, String key, boolean val)
  {
    // All preferences share one private file named after the package. apply writes asynchronously.
    SharedPreferences prefs = context.getSharedPreferences (context.getPackageName (), Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit ();
    editor.putBoolean (key, val);
    editor.apply ();
  }

  public static boolean getBooleanPref (Context context, String key)
  {
    SharedPreferences prefs = context.getSharedPreferences (context.getPackageName (), Context.MODE_PRIVATE);
    // An absent key reads as false.
    return prefs.getBoolean (key, false);
  }

  public static void putStringPref (Context context, String key,
                                    String val)
  {
    SharedPreferences prefs = context.getSharedPreferences (context.getPackageName (), Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit ();
    editor.putString (key, val);
    editor.apply ();
  }

  public static String getStringPref (Context context, String key)
  {
    SharedPreferences prefs = context.getSharedPreferences (context.getPackageName (), Context.MODE_PRIVATE);
    // An absent key reads as "".
    return prefs.getString (key, "");
  }

  public static void saveRemoveAdsFlag (Activity activity, int flag)
  {
    SharedPreferences prefs = activity.getSharedPreferences (activity.getPackageName (), Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit ();
    editor.putInt ("grant.code.scanner.remove_ads", flag);
    editor.apply ();
  }

  public static long parseDateMillis (String text)
  {
    long millis = 0;
    String dateFormat = "yyyyMMdd'T'HHmmss";
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat (dateFormat);

    try
    {
      // Uses the default time zone. parse reads from the start of the text and ignores any
      // trailing characters.
      Date date = simpleDateFormat.parse (text);
      millis = date.getTime ();
    } catch (ParseException e)
    {
      e.printStackTrace ();
    }
    // A parse failure returns 0, which cannot be told apart from the epoch.
    return millis;
  }

  public static Wheel createWheelByType (int code)
  {
    // A code of 0 throws NullPointerException. Unknown codes throw IllegalArgumentException.
    switch (code)
    {
      // 0 stands for a missing type
      case 0:
        throw new NullPointerException ();
      case 1:
        return new ListWheel();
      case 2:
        return new GridWheel();
      default:
        throw new IllegalArgumentException ("wrong WHEEL_TYPE");
    }
  }

  public static int parseHexColor (String text)
  {
    // Removes every '#', not only a leading one.
    text = text.replace ("#", "").trim ();
    int color = Color.WHITE;
    try
    {
      // Reads only the first six hex digits, so the color is always opaque. Shorter text gives
      // white. Non-hex digits throw NumberFormatException.
      color = Color.rgb (
          Integer.parseInt (text.substring (0, 2), 16),
          Integer.parseInt (text.substring (2, 4), 16),
          Integer.parseInt (text.substring (4, 6), 16));
    } catch (StringIndexOutOfBoundsException e)
    {
      e.printStackTrace ();
    }
    return color;
  }

  public static BarcodeGenerateCallback parseWifiConfig (String text)
  {
    BarcodeGenerateCallback wifiConfig = new BarcodeGenerateCallback(3);
    if (!text.startsWith ("WIFI:"))
    {
      return null;
    }
    // Skips "WIFI:". S goes to secondary, P to primary and T to tertiary, and a repeated key
    // overwrites the earlier one.
    StringTokenizer tk = new StringTokenizer (text.substring (5, text.length ()), ";");
    while (tk.hasMoreTokens ())
    {
      String next = tk.nextToken ();
      if (next.startsWith ("S:"))
      {
        wifiConfig.secondary = next.substring (next.indexOf ("S:") + 2, next.length ());
      }
      if (next.startsWith ("P:"))
      {
        wifiConfig.primary = next.substring (next.indexOf ("P:") + 2, next.length ());
      }
      if (next.startsWith ("T:"))
      {
        wifiConfig.tertiary = next.substring (next.indexOf ("T:") + 2, next.length ());
      }
    }
    return wifiConfig;
  }

  public static void checkMainThread ()
  {
    if (Looper.getMainLooper () != Looper.myLooper ())
    {
      throw new IllegalStateException ("Must be called from the main thread.");
    }
  }

  public static void requireNonNull (Object object, String message)
  {
    if (object == null)
    {
      throw new IllegalArgumentException (message);
    }
  }

  public static String injectScript (String scriptUrl, String html)
  {
    Pattern scriptPattern = HtmlPatterns.scriptPattern;

    String scriptTag = "<script type=\"text/javascript\">" + scriptUrl + "</script>";

    // This throws IllegalArgumentException for null or empty html.
    checkNotEmpty (html, "HTML is null or empty");

    // Collect the ranges of HTML comments
    ArrayList<int[]> comments = new ArrayList<int[]> ();
    int currentIndex = 0;

    while (currentIndex < html.length ())
    {
      int commentStart = html.indexOf ("<!--", currentIndex);
      if (commentStart < 0)
      {
        break;
      }

      // The stored end is the index where "-->" starts, not the index after it.
      int commentEnd = html.indexOf ("-->", commentStart);
      if (commentEnd < 0)
      {
        // An unclosed comment is treated as running to the end of the html.
        comments.add (new int[]{ commentStart, html.length () });
        break;
      }

      comments.add (new int[]{commentStart, commentEnd});
      // Skips the three characters of "-->" before searching again.
      currentIndex = commentEnd + 3;
    }

    int[][] commentArray = comments.toArray (new int[][]{});
    StringBuilder resultHtml = new StringBuilder (html.length () + scriptTag.length () + 16);
    // The chain stops at the first pattern that reports an insertion, so this order decides where
    // the script lands.
    String insertedHtml =
        tryReplaceWithScript (html, resultHtml, HtmlPatterns.headPattern, scriptTag, commentArray)
            || HtmlPatterns.tryReplaceAll (html, resultHtml, HtmlPatterns.scriptPattern, scriptTag, commentArray)
            || tryReplaceWithScript (html, resultHtml, HtmlPatterns.bodyPattern, scriptTag, commentArray)
            || HtmlPatterns.tryReplaceAll (html, resultHtml, HtmlPatterns.commentPattern, scriptTag, commentArray)
            || tryReplaceWithScript (html, resultHtml, HtmlPatterns.tagPattern, scriptTag, commentArray)
            || HtmlPatterns.tryReplaceAll (html, resultHtml, HtmlPatterns.attrPattern, scriptTag, commentArray)
            || HtmlPatterns.tryReplaceAll (html, resultHtml, HtmlPatterns.entityPattern, scriptTag, commentArray)
            ? resultHtml.toString ()
            : "";

    // Return new html
    if (insertedHtml.length () > 0)
    {
      return insertedHtml;
    }
    // If no pattern matched, the script tag is prepended to the whole document.
    return scriptTag + html;
  }

  private static boolean tryReplaceWithScript (String html, StringBuilder resultHtml, Pattern pattern,
                                               String scriptTag, int[][] commentArray)
  {
    return HtmlPatterns.tryReplaceWithScript (html, resultHtml, pattern, scriptTag, commentArray);
  }

  public static void checkNotEmpty (String s, String errorMessage)
  {
    if (TextUtils.isEmpty (s))
    {
      throw new IllegalArgumentException (errorMessage);
    }
  }

  public static void checkSessionStarted (AdSession adSession)
  {
    if (!adSession.started)
    {
      throw new IllegalStateException ("AdSession is not started");
    }
    // A started session must also be unfinished, so both states are checked.
    checkSessionNotFinished (adSession);
  }

  public static void checkSessionNotFinished (AdSession adSession)
  {
    if (adSession.finished)
    {
      throw new IllegalStateException ("AdSession is finished");
    }
  }

  public static void logError (String message, Exception e)
  {
    if (OmidDebug.enabled)
    {
      TextUtils.isEmpty (message);
    }
    Log.e ("OMIDLIB", message, e);
  }

  public static void checkNativeImpression (AdSession adSession)
  {
    AdSessionType adSessionType = (AdSessionType) adSession.configuration.sessionType;
    if (AdSessionType.NATIVE != adSessionType)
    {
      throw new IllegalStateException ("Impression event is not expected from the Native AdSession");
    }
  }

  public static String getNotVisibleReason (View view)
  {
    // The checks run in order, so the first failing one names the reason. A visible view returns
    // null.
    if (!view.isAttachedToWindow ())
    {
      return "notAttached";
    }
    int visibility = view.getVisibility ();
    if (visibility == View.GONE)
    {
      return "viewGone";
    }
    if (visibility == View.INVISIBLE)
    {
      return "viewInvisible";
    }
    if (visibility != View.VISIBLE)
    {
      return "viewNotVisible";
    }
    if (view.getAlpha () == 0.0F)
    {
      return "viewAlphaZero";
    }
    return null;
  }

  public static void copyToClipboard (AppCompatActivity activity, String text)
  {
    ClipboardManager manager =
        (ClipboardManager) activity.getSystemService (Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText ("label", text);
    manager.setPrimaryClip (clip);
    Toast.makeText (activity, activity.getString (R.string.copied), Toast.LENGTH_SHORT).show ();
  }

  public static BitmapShader createCheckerboardShader (final int squareSize)
  {
    // squareSize should be even
    int resolvedSquareSize = Math.max (8, (squareSize / 2) * 2);
    Paint squarePaint = new Paint (Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = Bitmap.createBitmap (
        resolvedSquareSize,
        resolvedSquareSize,
        Bitmap.Config.ARGB_8888
    );
    Canvas canvas = new Canvas (bitmap);
    // The size is even, so the half is exact: 12 gives four 6-pixel squares. REPEAT tiling then
    // continues the pattern.
    int paintSquareSize = Math.round (resolvedSquareSize / 2f);

    for (int x = 0; x < 2; ++x)
    {
      for (int y = 0; y < 2; ++y)
      {
        // White squares sit on the diagonal and grey squares off it, so neighbouring tiles
        // alternate.
        if ((x + y) % 2 == 0)
        {
          squarePaint.setColor (Color.WHITE);
        } else
        {
          squarePaint.setColor (0xffD0D0D0);
        }
        canvas.drawRect (
            x * paintSquareSize,
            y * paintSquareSize,
            (x + 1) * paintSquareSize,
            (y + 1) * paintSquareSize,
            squarePaint
        );
      }
    }
    return new BitmapShader (
        bitmap,
        Shader.TileMode.REPEAT,
        Shader.TileMode.REPEAT);
  }

  public static DispatchListener createDefault ()
  {
    return new DispatchListener();
  }

  /**
   * Rethrows the stored exception when the result is a failure.
   */
  public static final void throwOnFailure (Object result)
  {
    if (result instanceof Failure)
    {
      // sneakyThrow never returns; the throw only satisfies the compiler. Checked exceptions are
      // rethrown without wrapping.
      throw sneakyThrow (((Failure) result).exception);
    }
  }

  public static final Failure createFailure (Throwable exception)
  {
    Checks.checkParameterNotNull (exception, "exception");
    return new Failure (exception);
  }

  /**
   * Attaches exception to e as a suppressed one, through reflection on old platforms.
   */
  public static final void addSuppressed (Throwable e, Throwable exception)
  {
    Checks.checkParameterNotNull (e, "<this>");
    Checks.checkParameterNotNull (exception, "exception");
    // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so that case
    // is skipped.
    if (e != exception)
    {
      Integer apiLevel = SdkVersion.apiLevel;
      // A null API level is treated as a platform that has addSuppressed, which arrived in API 19.
      if (apiLevel == null || apiLevel.intValue () >= 19)
      {
        e.addSuppressed (exception);
      } else
      {
        Method method = SuppressedAccessor.addSuppressedMethod;
        // Without the reflective method, the suppressed exception is dropped.
        if (method != null)
        {
          try
          {
            method.invoke (e, exception);
          } catch (Throwable t)
          {
            throw sneakyThrow (t);
          }
        }
      }
    }
  }

  public static final Map toSingletonMap (Map map)
  {
    // An empty map throws NoSuchElementException. Only the first entry in iteration order is kept.
    Map.Entry entry = (Map.Entry) map.entrySet ().iterator ().next ();
    Map result = Collections.singletonMap (entry.getKey (), entry.getValue ());
    Checks.checkExpressionNotNull (result, "with(...)");
    return result;
  }

  public static final Lazy createUnsafeLazy (PurchaseHistory initializer)
  {
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
    // This uses no locking and does not null-check the initializer, unlike createSynchronizedLazy.
    return new UnsafeLazy (initializer);
  }

  public static final SynchronizedLazy createSynchronizedLazy (PurchaseHistory initializer)
  {
    Checks.checkParameterNotNull (initializer, "initializer");
    return new SynchronizedLazy (initializer);
  }

  public static final List singletonListOf (Object element)
  {
    List list = Collections.singletonList (element);
    Checks.checkExpressionNotNull (list, "singletonList(...)");
    return list;
  }

  public static final List listOf (Object... elements)
  {
    List list;
    if (elements.length > 0)
    {
      // Arrays.asList is fixed-size and writes through to the elements array.
      list = Arrays.asList (elements);
      Checks.checkExpressionNotNull (list, "asList(...)");
    } else
    {
      // Zero elements return the shared empty instance.
      list = EmptyList.INSTANCE;
    }
    return list;
  }

  /**
   * Hash map capacity that holds expectedSize entries without resizing.
   */
  public static final int mapCapacity (int expectedSize)
  {
    if (expectedSize >= 0)
    {
      // Sizes below 3 only get one extra slot (0 becomes 1, 2 becomes 3). Negative input is
      // returned unchanged.
      if (expectedSize < 3)
      {
        expectedSize++;
      } else if (expectedSize < 1073741824)
      {
        // Sizes the map so the default 0.75 load factor is never exceeded, e.g. 12 becomes 12 /
        // 0.75 + 1 = 17.
        expectedSize = (int) (expectedSize / 0.75F + 1.0F);
      } else
      {
        // At 2^30 or more the computed value would overflow an int, so it is capped.
        expectedSize = Integer.MAX_VALUE;
      }
    }
    return expectedSize;
  }

  @SuppressWarnings ("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T
  {
    // The cast to T is erased, so any Throwable escapes without a throws clause.
    throw (T) thrown;
  }
}
