/*
 * prepare turns SQL text into a statement that can be bound, stepped and closed.
 */
package sqlite;

/** A database connection; its caller implements it. */
public interface SQLiteConnection {

    SQLiteStatement prepare(String sql);
}
