/*
 * Tests the static helpers of AppUtils and the flows a subclass inherits from it: JSON reading and
 * writing, regex matching with exact failure messages, integer parsing and range helpers, colour
 * alpha arithmetic, theme attribute and drawable lookup, URL cleanup and request building, a
 * metadata parser with a reject value, platform and thread checks, background running, row writing
 * through a connection, and view search and text helpers. Site is the subclass under test: it
 * supplies URL rules and an INSERT query with a binder that throws on "bad". Connection wraps an
 * in-memory SQLite database and records every statement it closes, so tests can check statements
 * are closed even when a write fails.
 */
package util;

import static org.junit.Assert.*;
import static util.AppUtils.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.LongSparseArray;
import android.view.*;
import android.widget.FrameLayout;

import com.fongmi.android.tv.App;
import com.google.gson.*;

import exceptions.ParsingException;
import json.JsonNode;
import linkhandler.LinkHandler;
import media.ByteReader;
import parser.RegexException;
import primitives.IntArrayAsList;
import sqlite.SQLiteConnection;
import sqlite.SQLiteStatement;
import writer.JsonWriterException;

import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /** A caller's subclass: accepts urls holding "ok", inserts entities as rows. */
    static class Site extends AppUtils {
        public boolean isUrlAccepted(String url) { return url.contains("ok"); }
        public String getPath(String url) { return Uri.parse(url).getLastPathSegment(); }
        public String getUrl(String id) { return "/e/" + id; }
        public String resolveUrl(String id, String base) throws ParsingException { return base + super.resolveUrl(id, base); }
        public String createQuery() { return "INSERT INTO t VALUES (?)"; }
        public void bind(SQLiteStatement statement, Object entity) {
            if (entity.equals("bad")) throw new IllegalStateException("bad");
            statement.bindText(1, (String) entity);
        }
        public View findViewById(int id) { return null; }
        public boolean isAttached() { return false; }
        public void install() {}
        public void release() {}
        public void setTypeface(Typeface typeface, boolean bold) {}
        public void setContentLayout(int id) {}
        public void setStyle(int id) {}
    }

    /** A caller's connection over android.database.sqlite, noting closed statements. */
    static class Connection implements SQLiteConnection {
        /**
         * Passing null to create gives an in-memory database that lives only as long as this
         * object.
         */
        final SQLiteDatabase db = SQLiteDatabase.create(null);
        final List<String> closed = new ArrayList<>();

        public SQLiteStatement prepare(String sql) {
            // Each prepare compiles a fresh platform statement, and closing it records the SQL
            // text, so each prepare/close pair can be counted.
            android.database.sqlite.SQLiteStatement s = db.compileStatement(sql);
            return new SQLiteStatement() {
                public void bindText(int index, String value) { s.bindString(index, value); }
                public boolean step() {
                    // Queries are not stepped through here; they are read only by getLong through
                    // simpleQueryForLong.
                    if (sql.startsWith("SELECT")) return true;
                    s.execute();
                    return false;
                }
                public long getLong(int column) { return s.simpleQueryForLong(); }
                // Clearing the bindings lets the same statement be bound again for the next
                // entity.
                public void reset() { s.clearBindings(); }
                public void close() { closed.add(sql); s.close(); }
            };
        }
    }

    static void fails(Class<? extends Throwable> type, String message, ThrowingRunnable run) {
        // Checks both the exception type and its exact message.
        assertEquals(message, assertThrows(type, run).getMessage());
    }

    @Test
    public void jsonReading() {
        JsonObject o = JsonParser.parseString("{'s':' v ','a':['x','y'],'l':[{}],'j':'{\"q\":\"w\"}'}").getAsJsonObject();
        // A plain string is trimmed and wrapped in a one-element list; an array gives its elements
        // in order.
        assertEquals(Arrays.asList("v"), getStringOrArray(o, "s"));
        assertEquals(Arrays.asList("x", "y"), getStringOrArray(o, "a"));
        assertEquals(0, getStringOrArray(o, "none").size() + getJsonObjectList(o, "none").size());
        assertEquals(Arrays.asList(new JsonObject()), getJsonObjectList(o, "l"));
        assertEquals("{\"k\":\"v\"}", mapToJsonObject(Collections.singletonMap("k", "v")).toString());
        Map<String, String> map = toStringMap(o);
        // The sum equals "v" only if the array entry in the map and the missing key both come back
        // as empty strings, not null, since null would concatenate as "null".
        assertEquals("v", map.get("s") + map.get("a") + getTrimmedString(o, "none"));
        assertEquals("w", toJsonObject(o.get("j")).get("q").getAsString());
        // A string that holds no JSON object gives an empty object instead of an error.
        assertEquals(new JsonObject(), toJsonObject(new JsonPrimitive("[1]")));
        assertTrue(isValidJson("{}"));
        // Only an object counts as valid, so an array and an empty string both fail.
        assertFalse(isValidJson("[1]") || isValidJson(""));
    }

    @Test
    public void writesJson() {
        assertEquals("{\"a\":[1,true]}", writeJson(new JsonNode(JsonParser.parseString("{a:[1,true]}"))));
        // A node wrapping null writes nothing, and that is reported as an error rather than as
        // empty output.
        fails(JsonWriterException.class, "Nothing was written to the JSON writer", () -> writeJson(new JsonNode(null)));
    }

    @Test
    public void regex() throws Exception {
        assertEquals("42", findGroupOrThrow(1, "id=(\\d+)", "x id=42"));
        fails(RegexException.class, "Failed to find pattern \"z\" inside of \"abc\"", () -> findGroupOrThrow(0, "z", "abc"));
        // With a 1025-character input the message leaves out the "inside of" part, so very long
        // inputs are not copied into the text.
        fails(RegexException.class, "Failed to find pattern \"z\"", () -> findGroupOrThrow(0, "z", new String(new char[1025])));
        Pattern[] patterns = {Pattern.compile("x"), Pattern.compile("b"), Pattern.compile("c")};
        // Patterns are tried in array order, so "x" misses and the match comes from "b".
        assertEquals("b", matchAny(patterns, "abc").group());
        // When no pattern matches, the message names the first pattern.
        fails(RegexException.class, "Failed to find pattern \"x\" inside of \"z\"", () -> matchAny(patterns, "z"));
        fails(RegexException.class, "Empty patterns array passed to matchMultiplePatterns", () -> matchAny(new Pattern[0], "z"));
        assertTrue(matchesRegex("b+", "abbc"));
    }

    @Test
    public void numbers() {
        // Integer.MIN_VALUE parses, even though its magnitude is one more than MAX_VALUE.
        assertEquals(Integer.valueOf(Integer.MIN_VALUE), parseInteger("-2147483648"));
        assertEquals(Integer.valueOf(123), parseInteger("123"));
        // A lone sign, one past MAX_VALUE, a value beyond long range and trailing letters each
        // give null, not an exception.
        for (String bad : new String[]{"-", "2147483648", "99999999999999999999", "1a"}) {
            assertNull(bad, parseInteger(bad));
        }
        // -(1L << 40) is below int range, so it saturates to MIN_VALUE; toIntExact on 1L << 31
        // (2147483648) throws instead.
        assertEquals(Integer.MIN_VALUE, saturatedCast(-(1L << 40)));
        fails(IllegalArgumentException.class, "Out of range: 2147483648", () -> toIntExact(1L << 31));
        // The expected 9 and 1 are the last values reached when stepping from start toward end: 0,
        // 3, 6, 9 and 10, 7, 4, 1.
        assertEquals(9, clampToRange(0, 10, 3));
        assertEquals(1, clampToRange(10, 0, -3));
        fails(IllegalArgumentException.class, "Step is zero.", () -> clampToRange(0, 10, 0));
        // The bytes are combined high byte first, and the two -1 bytes count as 0xff without sign
        // bits spilling into the higher bytes.
        assertEquals(0x7f80ffff, bytesToInt((byte) 0x7f, (byte) 0x80, (byte) -1, (byte) -1));
        int[] values = {5, 6, 7, 6};
        // The search covers indices 2 up to 4, so the 6 at index 1 is passed over and the one at
        // index 3 is found.
        assertEquals(3, indexOf(values, 6, 2, 4));
        assertEquals(Arrays.asList(5, 6, 7, 6), asIntList(values));
        // The view spans indices 1 to 3 of the array, end excluded, so it copies out {6, 7}.
        assertArrayEquals(new int[]{6, 7}, toIntArray(new IntArrayAsList(1, 3, values)));
        // 0x8000 is 1 << 15.
        assertTrue(isBit15Set(0x8000));
    }

    @Test
    public void colours() {
        assertEquals(0xC0545454, applyAlpha(0x80FFFFFF, 0.5f, 0xFF000000));
        assertThrows(IllegalArgumentException.class, () -> applyAlpha(0, 2f, 0xFF000000));
        // Only the alpha byte changes: 0xC8 is 200, and 200 × 128 / 256 = 100, which is 0x64; the
        // RGB part stays 0x123456.
        assertEquals(0x64123456, applyAlphaScale(0xC8123456, 128));
        assertTrue(isDarkColor(0xFFFFFFFF));
        assertFalse(isDarkColor(0xFF808080) || isDarkColor(0));
    }

    @Test
    public void themeAndResources() throws Exception {
        Context context = new ContextThemeWrapper(App.instance, android.R.style.Theme_Material_Light);
        int accent = android.R.attr.colorAccent, missing = 0x7f7f0000, image = android.R.drawable.btn_default;
        assertEquals(0xFF008577, resolveDimension(context, accent, "Owner"));
        assertEquals(0xFF008577, resolveViewDimension(new View(context), accent));
        // A float attribute comes back as its raw bit pattern, so 0.6f is compared through
        // floatToIntBits.
        assertEquals(Float.floatToIntBits(0.6f), resolveIntOrDefault(context, android.R.attr.backgroundDimAmount, 5));
        // An attribute the theme cannot resolve gives the default 5, while resolveDimension on the
        // same attribute throws.
        assertEquals(5, resolveIntOrDefault(context, missing, 5));
        assertThrows(IllegalArgumentException.class, () -> resolveDimension(context, missing, "Owner"));
        assertNotNull(loadThemedDrawable(context, image, context.getTheme()));
        assertNotNull(loadDrawable(context, context, image, null));
        // Builds the platform DrawableCache by reflection and plants one unthemed entry, so the
        // flush can be seen to empty that array.
        Object cache = ReflectionHelpers.callConstructor(Class.forName("android.content.res.DrawableCache"));
        LongSparseArray<Object> entries = new LongSparseArray<>();
        entries.put(1L, "entry");
        ReflectionHelpers.setField(cache, "mUnthemedEntries", entries);
        flushThemedCache(cache);
        assertEquals(0, entries.size());
    }

    @Test
    public void urls() throws Exception {
        // The CMCD parameter is removed, and the remaining parameters come back grouped by name:
        // both a values first, then b.
        assertEquals("http://h/p?a=1&a=3&b=2", stripCmcdQuery(Uri.parse("http://h/p?a=1&CMCD=x&b=2&a=3")).toString());
        Uri plain = Uri.parse("http://h/p?a=1");
        // A Uri without CMCD is returned as the same instance.
        assertSame(plain, stripCmcdQuery(plain));
        Site site = new Site();
        LinkHandler link = site.buildRequest(" https://ok.com:8080/v/42 ");
        // The input is trimmed; the id is the last path segment; the resolved URL is the scheme,
        // host and port of the input followed by Site's "/e/" path for that id.
        assertEquals("https://ok.com:8080/v/42 https://ok.com:8080/e/42 42", link.url + " " + link.resolvedUrl + " " + link.id);
        fails(ParsingException.class, "URL not accepted: https://no.com/v/1", () -> site.buildRequest("https://no.com/v/1"));
        // "ok" passes Site's acceptance check but still fails parsing.
        assertThrows(ParsingException.class, () -> site.buildRequest("ok"));
        fails(IllegalArgumentException.class, "The url is null or empty", () -> site.buildRequest(""));
        fails(NullPointerException.class, "URL cannot be null", () -> site.createRequest(null, "b"));
    }

    @Test
    public void metadata() {
        byte[] p = {0x47, 0x41, 0x00, 0x30, 7, 0x10, 1, 0, 0, 0, (byte) 0x80, 0};
        // Each call gets a new reader over the same bytes, starting at the given offset, with 256
        // as the limit.
        assertEquals(33554433L, parseMetadataValue(new ByteReader(p), 0, 256));
        // Long.MIN_VALUE + 1 is the value the parser returns when it rejects input.
        long reject = Long.MIN_VALUE + 1;
        // A different start offset, a limit of 257 or input cut to 11 bytes each gives the reject
        // value.
        assertEquals(reject, parseMetadataValue(new ByteReader(p), 8, 256));
        assertEquals(reject, parseMetadataValue(new ByteReader(p), 0, 257));
        assertEquals(reject, parseMetadataValue(new ByteReader(Arrays.copyOf(p, 11)), 0, 256));
        // Each pair is an index and a new value; changing any one of these four bytes makes the
        // parse reject.
        for (int[] edit : new int[][]{{1, 0xC1}, {3, 0x10}, {4, 6}, {5, 0}}) {
            byte[] q = p.clone();
            q[edit[0]] = (byte) edit[1];
            assertEquals(reject, parseMetadataValue(new ByteReader(q), 0, 256));
        }
    }

    @Test
    public void platform() throws Exception {
        nativeArch = 1;
        assertEquals(1, detectNativeArch()); // no lib/libc.so under this host's root
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI2", "arm");
        // With CPU_ABI2 set to "arm", both the upper-cased primary ABI and "ARM" match, so the
        // comparison ignores case.
        assertTrue(isAbiMatch(Build.CPU_ABI.toUpperCase()) && isAbiMatch("ARM"));
        assertFalse(isAbiMatch("mips"));
        assertTrue(isFlagAllowed(0) && isFlagAllowed(32768) && isFlagAllowed(32783));
        assertFalse(isFlagAllowed(1));
        // The test body runs on Robolectric's main thread, so this passes, while the same call on
        // an executor thread throws IllegalStateException wrapped in ExecutionException by the
        // Future.
        checkMainThread();
        Future<?> off = Executors.newSingleThreadExecutor().submit(AppUtils::checkMainThread);
        assertTrue(assertThrows(ExecutionException.class, off::get).getCause() instanceof IllegalStateException);
    }

    @Test
    public void runsOnBackground() {
        Thread caller = Thread.currentThread();
        // The result is returned to the caller, so the call waits for the work, which has run on a
        // thread other than the caller's.
        assertEquals("elsewhere", runOnBackground((scope, c) -> Thread.currentThread() != caller ? "elsewhere" : "here"));
    }

    @Test
    public void writeRows() {
        Connection c = new Connection();
        c.db.execSQL("CREATE TABLE t(v TEXT)");
        Site site = new Site();
        site.writeToConnection(c, "a");
        // A null entity writes no row, and neither does a null iterable or a null element inside
        // one.
        site.writeToConnection(c, null);
        site.writeIterable(c, Arrays.asList("b", null, "c"));
        site.writeIterable(c, null);
        // Clears the closes recorded so far, so the count below covers only the two failing
        // writes.
        c.closed.clear();
        fails(IllegalStateException.class, "bad", () -> site.writeToConnection(c, "bad"));
        // "d" is bound before "bad" throws, and it stays in the table: earlier rows of a failed
        // batch are not rolled back.
        fails(IllegalStateException.class, "bad", () -> site.writeIterable(c, Arrays.asList("d", "bad")));
        // Each failing write still closes its statement, giving two closes for the INSERT.
        assertEquals(2, Collections.frequency(c.closed, site.createQuery()));
        // The four rows are a, b, c and d, in insert order; the nulls and both "bad" entities
        // added nothing.
        assertEquals("a,b,c,d", c.db.compileStatement("SELECT group_concat(v) FROM t").simpleQueryForString());
        assertThrows(NullPointerException.class, () -> site.writeToConnection(null, null));
    }

    @Test
    public void viewsAndText() {
        FrameLayout root = new FrameLayout(App.instance), first = new FrameLayout(App.instance);
        View a = new View(App.instance), b = new View(App.instance);
        a.setId(2);
        b.setId(2);
        first.addView(a);
        root.addView(first);
        root.addView(b);
        root.setId(1);
        // The search goes depth first in child order, so a inside first is found before its
        // sibling b with the same id.
        assertSame(a, findChildView(root, 2));
        // The root's own id is not matched; only its descendants are searched.
        assertNull(findChildView(root, 1));
        // A view with no children gives null even when its own id matches.
        assertNull(findChildView(a, 2));
        // A null input gives an empty string, since "null" would otherwise be appended to "title".
        assertEquals("title", toLowerEnglish("TITLE") + toLowerEnglish(null));
        // Surrounding spaces are trimmed before the text is lower-cased.
        assertEquals("ix", trimLower(" IX "));
    }
}
