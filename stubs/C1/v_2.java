// Stand-in for the transport runtime's SQLite event store (obfuscated C1.v). It owns an in-memory SQLite
// database with the tables transport_contexts (_id, backend_name) and events (_id, context_id, payload).
package C1;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.premium.CompositeCallback;

public final class v_2 extends SQLiteOpenHelper {
    public static final s1.b_2 w = new s1.b_2("proto");

    public v_2(Context context) {
        super(context, null, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, payload BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The database. */
    public SQLiteDatabase v() {
        return getWritableDatabase();
    }

    /** hasPendingEventsFor. */
    public Object A(v1.s_2 context) {
        return new CompositeCallback(this, 2, context).apply(v());
    }

    /** The id of the context's row, or null when it has none. */
    public static Long z(SQLiteDatabase db, v1.s_2 context) {
        return (Long) V(db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ?",
                new String[] {context.backendName}), cursor -> ((Cursor) cursor).moveToNext() ? ((Cursor) cursor).getLong(0) : null);
    }

    /** Applies the function to the cursor and closes it. */
    public static Object V(Cursor cursor, a function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public interface a {
        Object apply(Object value);
    }
}
