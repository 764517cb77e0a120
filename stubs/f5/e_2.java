// Stand-in for an Rx Maybe operator (obfuscated f5.e), a peek: its source (a) and argument (b).
package f5;

public final class e_2 {
    public final Object a;
    public final Object b;

    public e_2(Object source, Object argument) {
        a = source;
        b = argument;
    }
}
