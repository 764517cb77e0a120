// Stand-in for an in-app messaging error step (obfuscated R.e): a kind and the client.
package R;

public final class e_2 {
    public final int a;
    public final Object b;

    public e_2(int kind, Object client) {
        a = kind;
        b = client;
    }
}
