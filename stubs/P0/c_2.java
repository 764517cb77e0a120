// Stand-in for Play Billing's QueryPurchasesParams under its obfuscated name (P0.c): the product type (a).
package P0;

public class c_2 {
    public final String a;

    public c_2(ParamsBuilder builder) {
        this.a = builder.a;
    }

    public static ParamsBuilder a() {
        return new ParamsBuilder();
    }

    public static class ParamsBuilder {
        public String a;
    }
}
