// Stand-in for an Rx Function (obfuscated X4.c).
package X4;

public interface c_2 {
    Object apply(Object value);
}
