// Stand-in for an Rx Predicate (obfuscated X4.d).
package X4;

public interface d_2 {
    boolean b(Object value);
}
