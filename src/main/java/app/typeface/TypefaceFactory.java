/*
 * Makes the typeface for a style from a fetched font file.
 */
package app.typeface;

import android.content.Context;
import android.graphics.Typeface;

import app.font.FontEntry;

/** Builds a typeface in the given style from the first fetched font's file. */
public class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory();

    public Typeface create(Context context, FontEntry[] fonts, int style) {
        // Reads only fonts[0], by its uri path; an empty array throws.
        return Typeface.create(Typeface.createFromFile(fonts[0].uri.getPath()), style);
    }
}
