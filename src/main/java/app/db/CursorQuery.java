/*
 * Declares a single-method contract that turns four arguments into an Android SQLiteCursor.
 */
package app.db;

import android.database.sqlite.SQLiteCursor;

public interface CursorQuery<P1, P2, P3, P4, R> {
    SQLiteCursor query(Object p1, Object p2, Object p3, Object p4);
}
