// Stand-in for an Rx Maybe operator (obfuscated f5.k), a flat map: its source (a) and argument (b).
package f5;

public final class k_2 {
    public final Object a;
    public final Object b;

    public k_2(Object source, Object argument) {
        a = source;
        b = argument;
    }
}
