// Stand-in for an Rx Maybe operator (obfuscated f5.h), a switch-if-empty: its source (a) and argument (b).
package f5;

public final class h_2 {
    public final Object a;
    public final Object b;

    public h_2(Object source, Object argument) {
        a = source;
        b = argument;
    }
}
