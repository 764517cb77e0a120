/*
 * A small mapper whose kind picks what apply does. Kind 1 tells whether a cursor has a row, kind 2
 * joins the column-0 blobs, and other kinds pass a byte array through. b negates a Boolean, and a
 * ignores its argument.
 */
package app.premium;

import android.database.Cursor;

import java.util.ArrayList;

public final class CursorMapper implements v3.f_2, C1.v_2.a, X4.d_2, s1.e_2 {
    public final int kind;
    public CursorMapper(int kind) {        this.kind = kind;
    }
    @Override
    public final void a(v3.e_2 error) { }

    @Override
    public final Object apply(Object cursor) {
        switch (kind) {
            case 1: return Boolean.valueOf(((Cursor) cursor).moveToNext());
            case 2: {
                // joins the blobs of all rows into one array
                Cursor blobCursor = (Cursor) cursor;
                s1.b_2 encoding = C1.v_2.w;
                ArrayList arrayList = new ArrayList();
                int i = 0;
                // A first pass sums the lengths so the output is allocated once. Rows of 3 and 5
                // bytes give an 8-byte array in row order, and an empty cursor gives a zero-length
                // array.
                while (blobCursor.moveToNext()) {
                    byte[] blob = blobCursor.getBlob(0);
                    arrayList.add(blob);
                    i += blob.length;
                }
                byte[] bv = new byte[i];
                int i3 = 0;
                for (int i5 = 0; i5 < arrayList.size(); i5++) {
                    byte[] bv2 = (byte[]) arrayList.get(i5);
                    System.arraycopy(bv2, 0, bv, i3, bv2.length);
                    i3 += bv2.length;
                }
                return bv;
            }
            default: return (byte[]) cursor;
        }
    }

    @Override
    public final boolean b(Object obj) {
        // A null argument throws when it is unboxed.
        return !((Boolean) obj).booleanValue();
    }
}
