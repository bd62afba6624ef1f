// Stand-in for an obfuscated helper (Room's SQLiteConnection last-insert-id query): only the members this app calls.
package com.bumptech.glide;

import sqlite.SQLiteConnection;
import sqlite.SQLiteStatement;

public final class OoOoOo0O0o0oO0o0_2 {

    /** The row id of the last insert, read through the same connection. */
    public static long OoOo0O0oOo0Oo0o0(SQLiteConnection connection) {
        try (SQLiteStatement statement = connection.prepare("SELECT last_insert_rowid()")) {
            statement.step();
            return statement.getLong(0);
        }
    }
}
