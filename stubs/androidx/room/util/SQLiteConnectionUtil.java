// Stand-in for Room's SQLiteConnectionUtil: only the member this app calls.
package androidx.room.util;

import sqlite.SQLiteConnection;
import sqlite.SQLiteStatement;

public final class SQLiteConnectionUtil {

    /** The row id of the last insert, read through the same connection. */
    public static long getLastInsertedRowId(SQLiteConnection connection) {
        try (SQLiteStatement statement = connection.prepare("SELECT last_insert_rowid()")) {
            statement.step();
            return statement.getLong(0);
        }
    }
}
