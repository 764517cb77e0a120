// Stand-in for an Rx Maybe holding one value (obfuscated S4.i); c(value) wraps it.
package S4;

public final class i {
    public final Object a;

    private i(Object value) {
        a = value;
    }

    public static i c(Object value) {
        return new i(value);
    }
}
