/*
 * Static helpers for a scanner app. Parsers turn scanned text in calendar-event, geo, MECARD and
 * WIFI formats into result objects, and each returns null when the text lacks its expected prefix.
 * Smaller helpers parse dates and hex colors, keep flags and strings in one private
 * SharedPreferences file named after the package, post work to the main thread, open a store page
 * and copy text to the clipboard. The methods share no state beyond that preferences file.
 */
package app.prefs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.result.calendar.CalendarResult;
import app.result.contact.ContactResult;
import app.result.geo.GeoResult;
import app.wifi.billing.BarcodeGenerateCallback;

import grant.code.scanner.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PreferenceHelper
{
  /**
   * Drops the "BEGIN:VEVENT" prefix, splits the rest at each ';' and reads every part as lines of
   * KEY:VALUE. A key found in a later part overwrites the value from an earlier one.
   */
  public static CalendarResult parseCalendarEvent (String text)
  {
    CalendarResult calendarResult = new CalendarResult(0);
    if (!text.startsWith ("BEGIN:VEVENT"))
    {
      return null;
    }
    StringTokenizer tk = new StringTokenizer (text.substring (12), ";");
    while (tk.hasMoreTokens ())
    {
      String compound = tk.nextToken ();

      Map<String, String> map = new HashMap<> ();

      //Parse compound key/value
      String[] lines = compound.split ("\r?\n");
      for (String line : lines)
      {
        // A line with no colon, or with nothing after it such as "SUMMARY:", splits into one piece
        // because split drops trailing empty strings, so it is skipped; "SUMMARY:Team" gives the
        // pair SUMMARY and "Team".
        String[] pair = line.split (":");
        if (pair.length == 2)
        {
          map.put (pair[0], pair[1]);
        }
        // A value holding colons of its own, such as a summary "Sync: Q1" or a URL with a
        // port, is kept whole.
        if (pair.length > 2)
        {
          map.put (pair[0], line.substring (pair[0].length () + 1));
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

      // Start and end stay as raw text; parseDateMillis can turn the yyyyMMdd'T'HHmmss form into
      // milliseconds.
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
    // Drops "geo:". Text without a comma, or with a coordinate that is not a number, yields null
    // instead of a partly filled result.
    text = text.substring (4);
    if (text.contains (","))
    {
      // Only the first two comma parts are read, e.g. "geo:1.5,2.5" gives latitude 1.5 and
      // longitude 2.5; a query or parameters after the longitude ("?z=10", ";u=35") are skipped.
      String[] geoPoints = text.split (",");

      try
      {
        geoResult.latitude = Double.parseDouble (geoPoints[0]);
        geoResult.longitude = Double.parseDouble (geoPoints[1].split ("[?;]")[0]);
      } catch (NumberFormatException e)
      {
        e.printStackTrace ();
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
    // Splits the text after "MECARD:" at each ';' and matches every field by its prefix. A
    // repeated field overwrites the earlier value, except TEL, where each number is appended to
    // phones.
    StringTokenizer tk = new StringTokenizer (text.substring (7, text.length ()), ";");
    while (tk.hasMoreTokens ())
    {
      String field = tk.nextToken ();
      if (field.startsWith ("N:"))
      {
        String value = field.substring (field.indexOf ("N:") + 2,
                                        field.length ());
        // "N:Doe,John" sets name to "John", the second comma part; a value with no comma is used
        // whole.
        if (value.contains (","))
        {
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

  /**
   * Builds the link by appending this app's package name to the rate_us_play_store string and
   * opens it with an ACTION_VIEW intent.
   */
  public static void openStoreListing (Context context)
  {
    String url = context.getString (R.string.rate_us_play_store) + context.getPackageName ();
    Intent intent = new Intent (Intent.ACTION_VIEW);
    intent.setData (Uri.parse (url));
    context.startActivity (intent);
  }

  /**
   * Posts r to the main thread
   *
   * @param r callback
   */
  public static void postToMainThread (Runnable r)
  {
    // A zero delay still queues r on the main looper, so r runs after the current message even
    // when this is called from the main thread.
    new Handler (Looper.getMainLooper ()).postDelayed (r, 0);
  }

  public static void putBooleanPref (Context context, String key, boolean val)
  {
    // All preference helpers use this one private file named after the package. apply() writes to
    // disk in the background, while reads through the same preferences see the new value at once.
    SharedPreferences prefs = context.getSharedPreferences (context.getPackageName (), Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit ();
    editor.putBoolean (key, val);
    editor.apply ();
  }

  public static boolean getBooleanPref (Context context, String key)
  {
    SharedPreferences prefs = context.getSharedPreferences (context.getPackageName (), Context.MODE_PRIVATE);
    // A key that was never stored reads as false.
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
    // A key that was never stored reads as an empty string.
    return prefs.getString (key, "");
  }

  public static void saveRemoveAdsFlag (Activity activity, int flag)
  {
    // Stores the int in the same package-named file as the other helpers, under a fixed key.
    SharedPreferences prefs = activity.getSharedPreferences (activity.getPackageName (), Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit ();
    editor.putInt ("grant.code.scanner.remove_ads", flag);
    editor.apply ();
  }

  public static long parseDateMillis (String text)
  {
    long millis = 0;
    String dateFormat = "yyyyMMdd'T'HHmmss";
    // Parsing uses the device's default time zone and locale. Text whose start does not fit the
    // pattern is logged, and 0 is returned.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat (dateFormat);

    try
    {
      Date date = simpleDateFormat.parse (text);
      millis = date.getTime ();
    } catch (ParseException e)
    {
      e.printStackTrace ();
    }
    return millis;
  }

  public static int parseHexColor (String text)
  {
    // Every '#' is removed before trimming, so "#FF8000" becomes "FF8000" and gives rgb(255, 128,
    // 0).
    text = text.replace ("#", "").trim ();
    int color = Color.WHITE;
    try
    {
      // Reads only the first six hex digits, so the color is always opaque. Shorter text or
      // non-hex digits give white.
      color = Color.rgb (
          Integer.parseInt (text.substring (0, 2), 16),
          Integer.parseInt (text.substring (2, 4), 16),
          Integer.parseInt (text.substring (4, 6), 16));
    } catch (StringIndexOutOfBoundsException | NumberFormatException e)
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
    // Skips "WIFI:". Fields end at a ';' that no backslash escapes, and escaped characters
    // ("\;", "\:", "\\") are read back plain. S goes to secondary, P to primary and T to
    // tertiary, and a repeated key overwrites the earlier one.
    Matcher tk = Pattern.compile ("(?:\\\\.|[^;])+").matcher (text.substring (5, text.length ()));
    // For example, "WIFI:S:My\;Net;P:pw;;" yields the matches "S:My\;Net" and "P:pw"; the empty
    // part between the last semicolons is not matched. This sets secondary to "My;Net" and primary
    // to "pw", and keys other than S, P and T are ignored.
    while (tk.find ())
    {
      String next = tk.group ();
      if (next.startsWith ("S:"))
      {
        wifiConfig.secondary = next.substring (next.indexOf ("S:") + 2, next.length ()).replaceAll ("\\\\(.)", "$1");
      }
      if (next.startsWith ("P:"))
      {
        wifiConfig.primary = next.substring (next.indexOf ("P:") + 2, next.length ()).replaceAll ("\\\\(.)", "$1");
      }
      if (next.startsWith ("T:"))
      {
        wifiConfig.tertiary = next.substring (next.indexOf ("T:") + 2, next.length ()).replaceAll ("\\\\(.)", "$1");
      }
    }
    return wifiConfig;
  }

  public static void copyToClipboard (AppCompatActivity activity, String text)
  {
    ClipboardManager manager =
        (ClipboardManager) activity.getSystemService (Context.CLIPBOARD_SERVICE);
    // The clip is given the fixed label "label". After the clip is set, a short toast shows the
    // copied string resource.
    ClipData clip = ClipData.newPlainText ("label", text);
    manager.setPrimaryClip (clip);
    Toast.makeText (activity, activity.getString (R.string.copied), Toast.LENGTH_SHORT).show ();
  }
}
