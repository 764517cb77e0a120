// Stand-in for the UMP SDK's internal error (obfuscated v2.g0): a() turns it into a FormError.
package v2;

public final class g0_2 {
    public final int code;
    public final String message;

    public g0_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public v3.e_2 a() {
        return new v3.e_2(code, message);
    }
}
