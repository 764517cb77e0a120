// Stand-in for an Rx Maybe of one value (obfuscated f5.j).
package f5;

public final class j_2 {
    public final Object a;

    public j_2(Object value) {
        a = value;
    }
}
