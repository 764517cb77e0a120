// Stand-in for an in-app messaging request (obfuscated m4.m): its key (b()).
package m4;

public final class m_2 {
    private final String key;

    public m_2(String key) {
        this.key = key;
    }

    public String b() {
        return key;
    }
}
