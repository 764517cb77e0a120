// Stand-in for the transport runtime's uploader (obfuscated B1.n): its event store (c).
package B1;

public final class n_2 {
    public final C1.v_2 c;

    public n_2(C1.v_2 store) {
        c = store;
    }
}
