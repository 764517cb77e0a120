/*
 * One object implements several callback interfaces, and each method casts data and extra to the
 * types it expects. The constructor pair must therefore match the method that will be called, or a
 * ClassCastException follows. Only apply switches on kind: kind 2 checks a database for events of
 * a context, and any other kind builds a chained result for a client. onProductDetailsResponse
 * copies the reply list and hands it to sortProducts, which fills the shared slot list and
 * rebuilds the activity's productDetailsList from it.
 */
package app.premium;

import android.database.sqlite.SQLiteDatabase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.d_2;

import i4.S_2;
import i4.T_2;
import i4.V_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CompositeCallback implements D1.b_2.a, C1.v_2.a, X4.c_2, X4.a, ProductDetailsResponseListener {
    public final int kind;
    public final Object data;
    public final Object extra;
    public CompositeCallback(Object data, int kind, Object extra) {                this.kind = kind;
                this.data = data;
        this.extra = extra;
    }

    @Override public final Object d() {
        B1.n_2 source = (B1.n_2) data;
        v1.s_2 context = (v1.s_2) extra;
        return source.c.A(context);
    }

    @Override
    public final void run() {
        V_2 client = (V_2) data;
        T_2 value = (T_2) extra;
        T_2 initialValue = V_2.d;
        client.getClass();
        client.c = S4.i.c(value);
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        // The copy gives sortProducts the ArrayList it takes; a null list throws here.
        sortProducts(billingResult, new ArrayList(list));
    }

    public final void sortProducts(BillingResult billingResult, ArrayList list) {
        // The shared list must already hold at least 20 slots, because set and the rebuild loop
        // below index into it directly.
        Ref.ObjectRef<ArrayList<d_2>> objectRef = (Ref.ObjectRef<ArrayList<d_2>>) this.data;
        PremiumActivity activity = (PremiumActivity) this.extra;
        Intrinsics.checkNotNullParameter(objectRef, "$productSortedList");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Slots are filled only when a_4 is 0, but the rebuild below runs either way, using
        // whatever slots are already set.
        if (billingResult.a_4 == 0) {
            Iterator<d_2> it = list.iterator();
            while (it.hasNext()) {
                d_2 mList = it.next();

                // products are placed by the leading digit of their name
                if (mList.f.toString().length() >= 2) {
                    char firstChar = mList.f.toString().charAt(0);
                    if (firstChar >= '0') {
                        // Entries shorter than two characters or not starting with a digit are
                        // skipped. A first character '3' (code 51) gives 51 - 48 = 3, so the entry
                        // lands in slot 3. A later entry with the same digit overwrites the
                        // earlier one.
                        if (mList.f.charAt(0) >= '9') {
                            if(mList.f.charAt(0) != '9') {
                                continue;
                            }
                        }

                        int index = mList.f.charAt(0) - 48;
                        objectRef.element.set(index, mList);
                    }
                }
            }
        }
        ArrayList arrayList = activity.productDetailsList;
        arrayList.clear();
        // Non-null slots are copied in index order, so slot 0 comes first and empty slots leave no
        // gap.
        for (int index = 0; index < 20; index++) {
            if (objectRef.element.get(index) != null) {
                arrayList.add(objectRef.element.get(index));
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        Object arg = this.extra;
        Object data = this.data;
        switch (kind) {
            case 2: {
                C1.v_2 store = (C1.v_2) data;
                v1.s_2 context = (v1.s_2) arg;
                SQLiteDatabase db = (SQLiteDatabase) obj;
                s1.b_2 encoding = C1.v_2.w;
                store.getClass();
                // A context with no id gives FALSE without a query. Otherwise the answer is what V
                // returns for the events query and CursorMapper(1), whose kind-1 apply reports
                // whether the cursor has a row.
                Long idChache = C1.v_2.z(db, context);
                return idChache == null ? Boolean.FALSE : (Boolean) C1.v_2.V(store.v().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{idChache.toString()}), new CursorMapper(1));
            }
            default: {
                V_2 client = (V_2) data;
                m4.m_2 request = (m4.m_2) arg;
                T_2 value = (T_2) obj;
                T_2 initialValue = V_2.d;
                client.getClass();
                S_2 result = value.C(request.b(), client.b());
                // A null result from C is rejected before any of the chained objects are built.
                if (result == null) {
                    throw new NullPointerException("The item is null");
                }
                return new f5.h_2(new f5.k_2(new f5.n_2(new f5.e_2(new f5.j_2(result), new B1.j_2(client, request)), new f5.j_2(client.b())), new i4.q_2(value, 2, request)), new R.e_2(2, client));
            }
        }
    }
}
