// Stand-in for an in-app messaging client (obfuscated i4.V): its name (b()) and its stored value (c).
package i4;

public final class V_2 {
    public static final T_2 d = new T_2();
    public S4.i c;
    private final String name;

    public V_2(String name) {
        this.name = name;
    }

    public String b() {
        return name;
    }
}
