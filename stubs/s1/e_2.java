// Stand-in for the transport runtime's Transformer (obfuscated s1.e).
package s1;

public interface e_2 {
    Object apply(Object value);
}
