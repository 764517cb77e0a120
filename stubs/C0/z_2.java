// Stand-in for Play Billing's lifecycle log event (obfuscated C0.z): w(code) makes an event.
package C0;

public final class z_2 {
    public final int code;

    private z_2(int code) {
        this.code = code;
    }

    public static z_2 w(int code) {
        return new z_2(code);
    }
}
