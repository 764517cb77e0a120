// Stand-in for the transport runtime's Encoding (obfuscated s1.b): an encoding name.
package s1;

public final class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}
