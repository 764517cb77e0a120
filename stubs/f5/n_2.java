// Stand-in for an Rx Maybe operator (obfuscated f5.n), a fallback: its source (a) and argument (b).
package f5;

public final class n_2 {
    public final Object a;
    public final Object b;

    public n_2(Object source, Object argument) {
        a = source;
        b = argument;
    }
}
