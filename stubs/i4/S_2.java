// Stand-in for an in-app messaging cached record (obfuscated i4.S).
package i4;

public final class S_2 {
    public final Object value;

    public S_2(Object value) {
        this.value = value;
    }
}
