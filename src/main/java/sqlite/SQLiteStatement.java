/*
 * Use a statement in this order: bind values, call step until it returns false while reading the
 * columns of each row, then reset it to reuse it or close it to finish.
 */
package sqlite;

/** A prepared statement of a SQLiteConnection; its caller implements it. */
public interface SQLiteStatement extends AutoCloseable {

    void bindText(int index, String value);

    /** Runs the statement; true while it gives a row. */
    boolean step();

    long getLong(int column);

    /** Makes the statement ready to be bound and stepped again. */
    void reset();

    @Override
    void close();
}
