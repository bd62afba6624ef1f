/*
 * Collects stateless helpers for Gson JSON, color math, number and regex parsing, theme-aware
 * resource lookup, URI cleanup and device ABI checks, next to an abstract base whose instance
 * methods drive subclass hooks. The JSON readers share one tolerant path: getTrimmedString,
 * toJsonObject and toStringMap turn missing or malformed input into empty results instead of
 * throwing. The only shared mutable state is static: reflection handles and once-only flags for
 * flushThemedCache, the canUseThemeCache switch for loadDrawable, and the nativeArch result of
 * detectNativeArch. Instance methods rely on subclasses: writeToConnection and writeIterable call
 * createQuery then bind, and buildRequest feeds createRequest, which calls isUrlAccepted, getPath
 * and resolveUrl (by default getUrl) in that order.
 */
package util;

import support.SupportUtils;

import parser.RegexException;
import parser.UrlUtils;

import dialog.DialogHost;

import graphics.SharedHostAdapter;

import async.TaskRunner;

import task.SuspendBlock;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.room.util.SQLiteConnectionUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import compat.ContextDrawables;

import content.ContextColors;

import exceptions.ParsingException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import json.JsonNode;
import json.JsonStringWriter;

import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function2;

import linkhandler.LinkHandler;

import edit.EditRequest;

import media.ByteReader;

import primitives.AsciiDigits;
import primitives.IntArrayAsList;

import res.DrawableLoader;

import check.NullChecks;

import sqlite.SQLiteConnection;
import sqlite.SQLiteStatement;

import theme.ThemedContext;

import writer.JsonWriterException;

import org.json.JSONObject;

public abstract class AppUtils {
   /**
    * Cached by flushThemedCache on its first call; stays null if the reflective lookup failed,
    * which turns later flushes into no-ops.
    */
   public static Field unthemedEntriesField;
   public static Class themedResourceCacheClass;
   public static Field themedCacheField;
   public static Field lookupField;
   /**
    * Starts true and is cleared for good by loadDrawable after a NoClassDefFoundError, so every
    * later call goes straight to the plain resources lookup.
    */
   public static volatile boolean canUseThemeCache = true;
   public static boolean resourceFieldChecked = false;
   public static boolean classLookupDone = false;
   public static boolean themedCacheChecked = false;
   /**
    * Stays 1 until detectNativeArch recognises the machine code in the system libc header; it then
    * holds 2, 3, 4 or 5.
    */
   public static int nativeArch = 1;
   public static boolean themedClassChecked = false;

   public static final Object runOnBackground(Function2 block) {
      // clears the interrupt flag before blocking
      Thread.interrupted();
      // Wraps the block and blocks the calling thread until TaskRunner.runBlocking returns, under
      // the EditRequest.DEFAULT context, handing back the block's result.
      SuspendBlock task = new SuspendBlock(block, null);
      Object result = TaskRunner.runBlocking(EditRequest.DEFAULT, task);
      return result;
   }

   public static int applyAlpha(int background, float alphaFactor, int color) {
      // Scales the colour's own alpha and rounds before compositing over the background; alpha 200
      // with factor 0.5 gives 100.
      int alpha = Math.round(Color.alpha(color) * alphaFactor);
      return SharedHostAdapter.compositeColors(SharedHostAdapter.setAlphaComponent(color, alpha), background);
   }

   public static ArrayList<String> getStringOrArray(JsonObject object, String key) {
      ArrayList list = new ArrayList();
      // A missing key gives an empty list, a primitive gives one trimmed string, and any other
      // value is read as an array whose elements are added untrimmed.
      if(!object.has(key)) {
         return list;
      } else {
         if(object.get(key).isJsonPrimitive()) {
            list.add(getTrimmedString(object, key));
         } else {
            Iterator iterator = object.getAsJsonArray(key).iterator();

            while(iterator.hasNext()) {
               JsonElement element = (JsonElement)iterator.next();
               list.add(element.getAsString());
            }
         }

         return list;
      }
   }

   public static boolean isFlagAllowed(int flags) {
      boolean allowed = true;
      // Traced case by case: 15, 255, 0 and 33023 return true; 32768 returns true only from SDK R
      // upward; 32783 returns false on P and Q and true elsewhere; any other value returns false.
      if(flags != 15 && flags != 255) {
         if(flags != 32768) {
            if(flags == 32783) {
               int sdk = Build.VERSION.SDK_INT;
               if(sdk >= Build.VERSION_CODES.P && sdk <= Build.VERSION_CODES.Q) {
                  return false;
               }
            } else {
               if(flags == 33023) {
                  return true;
               }

               if(flags == 0) {
                  return true;
               }

               return false;
            }
         } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false;
         }
      }

      return allowed;
   }

   public static JsonObject mapToJsonObject(Map<String, String> map) {
      JsonObject object = new JsonObject();
      Iterator iterator = map.keySet().iterator();

      while(iterator.hasNext()) {
         String key = (String)iterator.next();
         // A null map value goes through addProperty as a JSON null rather than being skipped.
         object.addProperty(key, map.get(key));
      }

      return object;
   }

   public static JsonElement parseJson(String json) {
      try {
         return JsonParser.parseString(json);
      } catch (Throwable e) {
         // older Gson versions only offer the instance parser
         return new JsonParser().parse(json);
      }
   }

   public static String getTrimmedString(JsonObject object, String key) {
      String value;
      try {
         // A missing key makes getAsJsonPrimitive return null, and a non-primitive value fails the
         // cast; both land in the catch and yield an empty string.
         value = object.getAsJsonPrimitive(key).getAsString().trim();
      } catch (Exception e) {
         value = "";
      }

      return value;
   }

   public static boolean isDarkColor(int color) {
      // A colour of exactly 0 returns false at once; for all other colours alpha is ignored and
      // only the RGB channels count.
      if(color != 0) {
         // The scratch array is per thread, so concurrent callers never share the XYZ buffer.
         ThreadLocal tempArray = SharedHostAdapter.TEMP_ARRAY;
         double[] xyz = (double[])tempArray.get();
         if(xyz == null) {
            xyz = new double[3];
            tempArray.set(xyz);
         }

         int red = Color.red(color);
         int green = Color.green(color);
         int blue = Color.blue(color);
         if(xyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
         }

         // sRGB to linear components
         double redSrgb = red / 255.0;
         double redLinear;
         if(redSrgb < 0.04045) {
            redLinear = redSrgb / 12.92;
         } else {
            redLinear = Math.pow((redSrgb + 0.055) / 1.055, 2.4);
         }

         double greenSrgb = green / 255.0;
         double greenLinear;
         if(greenSrgb < 0.04045) {
            greenLinear = greenSrgb / 12.92;
         } else {
            greenLinear = Math.pow((greenSrgb + 0.055) / 1.055, 2.4);
         }

         double blueSrgb = blue / 255.0;
         double blueLinear;
         if(blueSrgb < 0.04045) {
            blueLinear = blueSrgb / 12.92;
         } else {
            blueLinear = Math.pow((blueSrgb + 0.055) / 1.055, 2.4);
         }

         xyz[0] = (0.1805 * blueLinear + (0.3576 * greenLinear + 0.4124 * redLinear)) * 100.0;
         // Only the Y (relative luminance) component decides the result; the X and Z writes merely
         // fill the shared buffer.
         double luminance = xyz[1] = (0.0722 * blueLinear + (0.7152 * greenLinear + 0.2126 * redLinear)) * 100.0;
         xyz[2] = (blueLinear * 0.9505 + (greenLinear * 0.1192 + redLinear * 0.0193)) * 100.0;
         // Returns true only when luminance exceeds half: white gives Y 100 and true, mid grey 128
         // gives linear 0.216 and Y near 21.6, so false, and opaque black gives false.
         if(luminance / 100.0 > 0.5) {
            return true;
         }
      }

      return false;
   }

   public static Integer parseInteger(String text) {
      Long value;
      // An empty string, a lone "-", a non-digit anywhere, or a value beyond the long range all
      // reach the final null; a long outside the int range also returns null.
      if(!text.isEmpty()) {
         int index = 0;
         if(text.charAt(0) == '-') {
            index = 1;
         }

         if(index != text.length()) {
            int next = index + 1;
            char first = text.charAt(index);
            byte digit;
            if(first < '\u0080') {
               // The table maps ASCII characters to digit values; anything outside 0 to 9, and any
               // non-ASCII character, rejects the input.
               digit = AsciiDigits.DIGITS[first];
            } else {
               digit = -1;
            }

            if(digit >= 0 && digit < 10) {
               // accumulated negatively so that Long.MIN_VALUE fits
               long accumulator = -digit;
               long radix = 10;
               long limit = Long.MIN_VALUE / radix;
               while(true) {
                  if(next >= text.length()) {
                     // With a sign the negative accumulator is already the result, so "-12"
                     // accumulates to -12 and returns -12.
                     if(index != 0) {
                        value = accumulator;
                        return value != null && value.longValue() == value.intValue() ? Integer.valueOf(value.intValue()) : null;
                     }

                     // An unsigned value equal to Long.MIN_VALUE cannot be negated into a positive
                     // long, so it is rejected.
                     if(accumulator == Long.MIN_VALUE) {
                        break;
                     }

                     value = -accumulator;
                     return value != null && value.longValue() == value.intValue() ? Integer.valueOf(value.intValue()) : null;
                  }

                  int following = next + 1;
                  char current = text.charAt(next);
                  byte currentDigit;
                  if(current < '\u0080') {
                     currentDigit = AsciiDigits.DIGITS[current];
                  } else {
                     currentDigit = -1;
                  }

                  // Stopping once the accumulator is below limit keeps the next multiplication by
                  // ten from overflowing.
                  if(currentDigit < 0 || currentDigit >= 10 || accumulator < limit) {
                     break;
                  }

                  long scaled = accumulator * radix;
                  long digitValue = currentDigit;
                  // Rejects the digit when subtracting it would go below Long.MIN_VALUE.
                  if(scaled < digitValue + Long.MIN_VALUE) {
                     break;
                  }

                  accumulator = scaled - digitValue;
                  next = following;
               }
            }
         }
      }

      value = null;
      return value != null && value.longValue() == value.intValue() ? Integer.valueOf(value.intValue()) : null;
   }

   public static Drawable loadDrawable(Context context, Context resourceContext, int resId, Resources.Theme theme) {
      try {
         // The themed path is tried only while the switch is on; a NotFoundException from it falls
         // through to the theme-based lookup below.
         if(canUseThemeCache) {
            return loadThemedDrawable(resourceContext, resId, theme);
         }
      } catch (NoClassDefFoundError e) {
         canUseThemeCache = false;
      } catch (IllegalStateException e) {
         // Rethrown when both contexts share a package; a foreign resource context falls back to a
         // themeless lookup instead.
         if(context.getPackageName().equals(resourceContext.getPackageName())) {
            throw e;
         }

         return ContextDrawables.getDrawable(resourceContext, resId);
      } catch (Resources.NotFoundException e) {
         // fall through to the plain resources lookup
      }

      Resources.Theme resolvedTheme = theme;
      // A null theme is replaced by the resource context's own theme before the final lookup.
      if(theme == null) {
         resolvedTheme = resourceContext.getTheme();
      }

      Resources resources = resourceContext.getResources();
      return DrawableLoader.getDrawable(resources, resId, resolvedTheme);
   }

   public static void flushThemedCache(Object cache) {
      // The class lookup and the field lookup each run once; their flags are set even on failure,
      // so a missing class or field is never retried.
      if(!classLookupDone) {
         try {
            themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
         } catch (ClassNotFoundException e) {
            Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
         }

         classLookupDone = true;
      }

      Class cacheClass = themedResourceCacheClass;
      if(cacheClass != null) {
         if(!resourceFieldChecked) {
            try {
               unthemedEntriesField = cacheClass.getDeclaredField("mUnthemedEntries");
               unthemedEntriesField.setAccessible(true);
            } catch (NoSuchFieldException e) {
               Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e);
            }

            resourceFieldChecked = true;
         }

         Field entriesField = unthemedEntriesField;
         if(entriesField != null) {
            LongSparseArray entries;

            try {
               entries = (LongSparseArray)entriesField.get(cache);
            } catch (IllegalAccessException e) {
               Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e);
               entries = null;
            }

            if(entries != null) {
               // Empties the unthemed entries of the given cache in place; the cached Field is
               // reused for every call.
               entries.clear();
            }
         }
      }

   }

   public static int saturatedCast(long value) {
      // Clamps instead of wrapping, so 3000000000L gives Integer.MAX_VALUE where a plain cast
      // would give a negative number.
      if(value > Integer.MAX_VALUE) {
         return Integer.MAX_VALUE;
      }

      if(value < Integer.MIN_VALUE) {
         return Integer.MIN_VALUE;
      }

      return (int)value;
   }

   public static int indexOf(int[] array, int target, int start, int end) {
      // Searches the half-open range from start up to end, returning the first matching index or
      // -1.
      for(; start < end; start++) {
         if(array[start] == target) {
            return start;
         }
      }

      return -1;
   }

   public static int resolveDimension(Context context, int attr, String owner) {
      TypedValue value = SupportUtils.resolveTypedValueOrThrow(context, attr, owner);
      int resourceId = value.resourceId;
      int result;
      // A resource reference is resolved as a colour through ContextColors; otherwise the
      // attribute's raw data word is returned.
      if(resourceId != 0) {
         result = ContextColors.getColor(context, resourceId);
      } else {
         result = value.data;
      }

      return result;
   }

   public static Drawable loadThemedDrawable(Context context, int resId, Resources.Theme theme) {
      Context themedContext = context;
      // Only a non-null theme gets a wrapper carrying that theme and its resources' configuration;
      // otherwise the context is used as is.
      if(theme != null) {
         ThemedContext wrapper = new ThemedContext(context);
         wrapper.theme = theme;
         wrapper.applyOverrideConfiguration(theme.getResources().getConfiguration());
         themedContext = wrapper;
      }

      return ContextCompat.getDrawable(themedContext, resId);
   }

   public static int[] toIntArray(Collection<? extends Number> values) {
      // The list view copies just its own window of the backing array rather than boxing each
      // element.
      if(values instanceof IntArrayAsList) {
         IntArrayAsList list = (IntArrayAsList)values;
         return Arrays.copyOfRange(list.array, list.start, list.end);
      } else {
         Object[] items = values.toArray();
         int length = items.length;
         int[] result = new int[length];

         for(int index = 0; index < length; ++index) {
            Object item = items[index];
            // Dereferencing the element makes a null entry fail with NullPointerException before
            // it is unboxed.
            item.getClass();
            // intValue narrows, so 3.9 becomes 3 and a long outside the int range wraps.
            int number = ((Number)item).intValue();
            result[index] = number;
         }

         return result;
      }
   }

   public static int resolveIntOrDefault(Context context, int attr, int defaultValue) {
      TypedValue value = SupportUtils.resolveAttribute(context, attr);
      Integer resolved;
      // A null TypedValue, meaning the attribute did not resolve, leaves the default in place.
      if(value != null) {
         int resourceId = value.resourceId;
         resolved = resourceId != 0 ? ContextColors.getColor(context, resourceId) : value.data;
      } else {
         resolved = null;
      }

      if(resolved != null) {
         defaultValue = resolved.intValue();
      }

      return defaultValue;
   }

   public static Uri stripCmcdQuery(Uri uri) {
      Uri result = uri;
      // Opaque URIs and URIs without a CMCD parameter are returned unchanged; a CMCD parameter
      // with an empty value counts as present.
      if(!uri.isHierarchical()) {
         result = uri;
      } else if(uri.getQueryParameter("CMCD") == null) {
         result = uri;
      } else {
         Uri.Builder builder = uri.buildUpon();
         // The query is cleared and rebuilt so every other parameter keeps all of its values while
         // CMCD is dropped.
         builder.clearQuery();

         Iterator names = uri.getQueryParameterNames().iterator();

         while(names.hasNext()) {
            String name = (String)names.next();
            if(!name.equals("CMCD")) {
               Iterator values = uri.getQueryParameters(name).iterator();

               while(values.hasNext()) {
                  String value = (String)values.next();
                  builder.appendQueryParameter(name, value);
               }
            }
         }

         result = builder.build();
      }

      return result;
   }

   public static HashMap<String, String> toStringMap(JsonElement element) {
      HashMap map = new HashMap();
      // Any non-object input turns into an empty map, and nested arrays or objects become empty
      // strings through getTrimmedString.
      JsonObject object = toJsonObject(element);
      Iterator iterator = object.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         String key = (String)entry.getKey();
         map.put(key, getTrimmedString(object, key));
      }

      return map;
   }

   public static int bytesToInt(byte first, byte second, byte third, byte fourth) {
      // Big-endian packing: 0x01, 0x02, 0x03, 0x04 gives 0x01020304; only the lower three bytes
      // are masked because the first byte's sign bits are shifted out.
      return first << 24 | (second & 255) << 16 | (third & 255) << 8 | fourth & 255;
   }

   public static String toLowerEnglish(String text) {
      // A fixed locale keeps case mapping independent of the device language; null turns into an
      // empty string.
      return text != null?text.toLowerCase(Locale.ENGLISH):"";
   }

   public static List<Integer> asIntList(int... values) {
      // An empty input gets the shared empty list; otherwise the list is backed by values over its
      // whole range.
      return (List)(values.length == 0?Collections.emptyList():new IntArrayAsList(0, values.length, values));
   }

   public static ArrayList<JsonObject> getJsonObjectList(JsonObject object, String key) {
      ArrayList result;
      if(!object.has(key)) {
         result = new ArrayList();
      } else {
         ArrayList list = new ArrayList();
         // A single object becomes a one-element list; any other value is read as an array whose
         // elements must all be objects.
         if(object.get(key).isJsonObject()) {
            list.add(object.get(key).getAsJsonObject());
         } else {
            Iterator iterator = object.getAsJsonArray(key).iterator();

            while(iterator.hasNext()) {
               JsonElement element = (JsonElement)iterator.next();
               list.add(element.getAsJsonObject());
            }
         }

         result = list;
      }

      return result;
   }

   public static JsonObject toJsonObject(JsonElement element) {
      try {
         if(element.isJsonPrimitive()) {
            // A string primitive is taken as JSON text and parsed, so "{\"a\":1}" stored as a
            // string yields that object; any failure gives an empty object.
            element = parseJson(element.getAsJsonPrimitive().getAsString());
         }
         return element.getAsJsonObject();
      } catch (Exception e) {
         return new JsonObject();
      }
   }

   public static void checkMainThread() {
      if(Looper.getMainLooper() != Looper.myLooper()) {
         throw new IllegalStateException("Must be called from the main thread.");
      }
   }

   public static int applyAlphaScale(int color, int alphaScale) {
      // Integer arithmetic scales the existing alpha by alphaScale out of 255; alpha 255 with
      // scale 128 gives 128.
      return SharedHostAdapter.setAlphaComponent(color, Color.alpha(color) * alphaScale / 255);
   }

   public static boolean isBit15Set(int value) {
      return (value & '耀') != 0;
   }

   public static String findGroup(Pattern pattern, String input, int group) throws RegexException {
      Matcher matcher = pattern.matcher(input);
      if(matcher.find()) {
         return matcher.group(group);
      } else {
         // Inputs over 1024 characters are left out of the message to keep it short.
         if(input.length() > 1024) {
            throw new RegexException(DialogHost.concat("Failed to find pattern \"", pattern.pattern(), "\""));
         } else {
            throw new RegexException("Failed to find pattern \"" + pattern.pattern() + "\" inside of \"" + input + "\"");
         }
      }
   }

   public static int resolveViewDimension(View view, int attr) {
      Context context = view.getContext();
      // The view's canonical class name only labels the error raised when the attribute cannot be
      // resolved.
      TypedValue value = SupportUtils.resolveTypedValueOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
      int resourceId = value.resourceId;
      int result;
      if(resourceId != 0) {
         result = ContextColors.getColor(context, resourceId);
      } else {
         result = value.data;
      }

      return result;
   }

   public static View findChildView(View view, int id) {
      View found;
      // Only descendants are searched, child by child, and the first match in child order wins;
      // the view itself is never compared and a non-group gives null.
      if(!(view instanceof ViewGroup)) {
         found = null;
      } else {
         ViewGroup group = (ViewGroup)view;
         int childCount = group.getChildCount();

         for(int index = 0; index < childCount; ++index) {
            found = group.getChildAt(index).findViewById(id);
            if(found != null) {
               return found;
            }
         }

         found = null;
      }

      return found;
   }

   public static long parseMetadataValue(ByteReader reader, int position, int pid) {
      reader.setPosition(position);
      // Every rejection returns the same value, Long.MIN_VALUE plus one: too few bytes, bit
      // 0x800000 set, a different 13-bit id, or a missing or failed check of the optional section.
      if(reader.bytesLeft() < 5) {
         return -9223372036854775807L;
      } else {
         int header = reader.readInt();
         if((8388608 & header) != 0) {
            return -9223372036854775807L;
         } else {
            int packetPid = (header & 2096896) >> 8;
            if(packetPid != pid) {
               return -9223372036854775807L;
            } else if((header & 32) != 0 && reader.readUnsignedByte() >= 7 && reader.bytesLeft() >= 7 && (reader.readUnsignedByte() & 16) == 16) {
               // 33-bit clock value spread over the first five bytes
               byte[] clockBytes = new byte[6];
               reader.readBytes(0, clockBytes, 6);
               // Shifts total 8+8+8+8+1; bytes 00 00 00 00 80 give 1 and 00 00 00 01 00 give 2.
               return (clockBytes[0] & 255L) << 25 | (clockBytes[1] & 255L) << 17 | (clockBytes[2] & 255L) << 9 | (clockBytes[3] & 255L) << 1 | (clockBytes[4] & 255L) >> 7;
            } else {
               return -9223372036854775807L;
            }
         }
      }
   }

   public static boolean matchesRegex(String regex, String input) {
      // Compiles the pattern on every call and accepts a match anywhere in the input.
      return Pattern.compile(regex).matcher(input).find();
   }

   public static Matcher matchAny(Pattern[] patterns, String input) {
      try {
         RegexException failure = null;
         // The first pattern that finds a match wins; only the first pattern's failure is kept for
         // the error.
         for(Pattern pattern : patterns) {
            Matcher matcher = pattern.matcher(input);
            if(matcher.find()) {
               return matcher;
            }

            if(failure == null) {
               if(input.length() > 1024) {
                  failure = new RegexException(DialogHost.concat("Failed to find pattern \"", pattern.pattern(), "\""));
               } else {
                  failure = new RegexException("Failed to find pattern \"" + pattern.pattern() + "\" inside of \"" + input + "\"");
               }
            }
         }

         if(failure == null) {
            throw new RegexException("Empty patterns array passed to matchMultiplePatterns");
         } else {
            throw failure;
         }
      } catch (Throwable e) {
         // The RegexException thrown inside the try is caught here too and rethrown unchanged
         // through sneakyThrow, so callers see it without a throws clause.
         throw sneakyThrow(e);
      }
   }

   public static String writeJson(JsonNode node) {
      JsonStringWriter writer = new JsonStringWriter();
      writer.value(node);
      // Both checks run before flushing, so an unbalanced or empty writer fails without producing
      // text.
      if(writer.depth > 0) {
         throw new JsonWriterException("Unclosed JSON objects and/or arrays when closing writer");
      } else if(writer.empty) {
         throw new JsonWriterException("Nothing was written to the JSON writer");
      } else {
         writer.flush();
         return writer.buffer.toString();
      }
   }

   public static String findGroupOrThrow(int group, String regex, String input) throws RegexException {
      Pattern pattern = Pattern.compile(regex);
      return findGroup(pattern, input, group);
   }

   /**
    * The JSONObject constructor accepts only an object, so array text such as "[1]" returns false,
    * as do null and empty text.
    */
   public static boolean isValidJson(String text) {
      try {
         if(TextUtils.isEmpty(text)) {
            return false;
         }

         new JSONObject(text);
      } catch (Exception e) {
         return false;
      }

      return true;
   }

   // Last element of the progression from start towards end with the given step.
   public static final int clampToRange(int start, int end, int step) {
      // Aligns end down onto the progression: start 0, end 10, step 3 gives 9, while start 1, end
      // 10 already lies on it. When start is not before end, end is returned unchanged.
      if(step > 0) {
         if(start < end) {
            int endMod = end % step;
            int endRemainder = endMod < 0 ? endMod + step : endMod;
            int startMod = start % step;
            int difference = (endRemainder - (startMod < 0 ? startMod + step : startMod)) % step;
            end -= difference < 0 ? difference + step : difference;
         }
      } else {
         if(step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
         }

         // Mirrors the positive case with the stride: start 10, end 0, step -3 gives 1.
         if(start > end) {
            int stride = -step;
            int startMod = start % stride;
            int startRemainder = startMod < 0 ? startMod + stride : startMod;
            int endMod = end % stride;
            int difference = (startRemainder - (endMod < 0 ? endMod + stride : endMod)) % stride;
            end += difference < 0 ? difference + stride : difference;
         }
      }

      return end;
   }

   public static String trimLower(String text) {
      return toLowerEnglish(text).trim();
   }

   /**
    * Synchronized because it writes the shared static; it re-reads the file on every call and
    * keeps the previous value when the file is unreadable or the code is unknown.
    */
   public static synchronized int detectNativeArch() {
      byte[] header = new byte[20];
      File libc = new File(Environment.getRootDirectory(), "lib/libc.so");
      if(libc.canRead()) {
         RandomAccessFile input = null;
         try {
            input = new RandomAccessFile(libc, "r");
            input.readFully(header);
            // e_machine field of the ELF header
            int machine = (header[18] & 0xff) | header[19] << 8;
            if(machine == 3) {
               nativeArch = 3;
            } else if(machine == 8) {
               nativeArch = 4;
            } else if(machine == 40) {
               nativeArch = 2;
            } else if(machine == 183) {
               nativeArch = 5;
            } else {
               Log.e("NativeBitmapFactory", "libc.so is unknown arch: " + Integer.toHexString(machine));
            }
         } catch (FileNotFoundException e) {
            e.printStackTrace();
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            if(input != null) {
               try {
                  input.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }
      }

      return nativeArch;
   }

   public static boolean isAbiMatch(String abi) {
      String primaryAbi = Build.CPU_ABI;
      boolean empty = TextUtils.isEmpty(primaryAbi);
      boolean matches = true;
      // A case-insensitive primary match wins; otherwise the secondary ABI is read reflectively,
      // and if it cannot be read or is empty the result is false.
      if(!empty && primaryAbi.equalsIgnoreCase(abi)) {
         return true;
      } else {
         String secondaryAbi = null;
         try {
            Field field = Build.class.getDeclaredField("CPU_ABI2");
            if(field != null) {
               Object value = field.get((Object)null);
               if(value instanceof String) {
                  secondaryAbi = (String)value;
               }
            }
         } catch (Exception e) {
            // CPU_ABI2 is not available on this platform
         }

         if(TextUtils.isEmpty(secondaryAbi)) {
            matches = false;
         } else if(!secondaryAbi.equalsIgnoreCase(abi)) {
            matches = false;
         }

         return matches;
      }
   }

   public static int toIntExact(long value) {
      int result = (int)value;
      boolean fits;
      // For 4294967296L the cast gives 0, which differs, so fits is false when passed to
      // checkArgument.
      if(result == value) {
         fits = true;
      } else {
         fits = false;
      }

      SupportUtils.checkArgument(value, "Out of range: %s", fits);
      return result;
   }

   public boolean supportsFeature() {
      return false;
   }

   /**
    * A null entity is ignored; otherwise one statement from createQuery is bound and stepped once.
    */
   public void writeToConnection(SQLiteConnection connection, Object entity) {
      NullChecks.checkNotNullParameter(connection, "connection");
      if(entity != null) {
         SQLiteStatement statement = connection.prepare(this.createQuery());
         try {
            this.bind(statement, entity);
            statement.step();
         } catch (Throwable e) {
            try {
               throw e;
            } finally {
               // Closes the statement while keeping the original error as the one that propagates.
               AutoCloseableKt.closeFinally(statement, e);
            }
         }

         AutoCloseableKt.closeFinally(statement, null);
         SQLiteConnectionUtil.getLastInsertedRowId(connection);
      }

   }

   public void setEnabled(boolean enabled) {}

   public void setSelected(boolean selected) {}

   public String resolveUrl(String id, String baseUrl) throws ParsingException {
      // Default ignores baseUrl and resolves through getUrl alone.
      return this.getUrl(id);
   }

   public LinkHandler buildRequest(String url) throws ParsingException {
      if(UrlUtils.isNullOrEmpty(url)) {
         throw new IllegalArgumentException("The url is null or empty");
      } else {
         // The cleaned URL both feeds createRequest and supplies the base URL passed along to it.
         url = UrlUtils.cleanUrl(url);
         return this.createRequest(url, UrlUtils.getBaseUrl(url));
      }
   }

   public LinkHandler createRequest(String url, String baseUrl) throws ParsingException {
      Objects.requireNonNull(url, "URL cannot be null");
      if(!this.isUrlAccepted(url)) {
         throw new ParsingException("URL not accepted: " + url);
      } else {
         String path = this.getPath(url);
         String resolved = this.resolveUrl(path, baseUrl);
         // Holds the URL as given, the resolved URL and the extracted path.
         return new LinkHandler(url, resolved, path);
      }
   }

   public void writeIterable(SQLiteConnection connection, Iterable<?> entities) {
      NullChecks.checkNotNullParameter(connection, "connection");
      if(entities != null) {
         // One prepared statement serves every entity; reset after each step clears it for the
         // next binding, and null entries are skipped.
         SQLiteStatement statement = connection.prepare(this.createQuery());
         try {
            for(Object entity : entities) {
               if(entity != null) {
                  this.bind(statement, entity);
                  statement.step();
                  statement.reset();
                  SQLiteConnectionUtil.getLastInsertedRowId(connection);
               }
            }
         } catch (Throwable e) {
            // A failure closes the statement and stops the loop, leaving entities before the
            // failing one already stepped.
            try {
               throw e;
            } finally {
               AutoCloseableKt.closeFinally(statement, e);
            }
         }

         AutoCloseableKt.closeFinally(statement, null);
      }

   }

   public abstract boolean isUrlAccepted(String url) throws ParsingException;

   public abstract View findViewById(int id);

   public abstract void install();

   /**
    * Gives the SQL that both write methods prepare before calling bind.
    */
   public abstract String createQuery();

   public abstract String getUrl(String id) throws ParsingException;

   public abstract void release();

   public abstract boolean isAttached();

   public abstract void setTypeface(Typeface typeface, boolean bold);

   public abstract String getPath(String url) throws ParsingException;

   public abstract void setContentLayout(int layoutId);

   public abstract void setStyle(int styleId);

   /**
    * Must bind every parameter of the createQuery statement for one entity.
    */
   public abstract void bind(SQLiteStatement statement, Object entity);

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The declared return value is never produced; returning RuntimeException only lets callers
      // write throw sneakyThrow(e) so the compiler accepts the path.
      throw (T) thrown;
   }
}
