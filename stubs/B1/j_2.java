// Stand-in for an in-app messaging step (obfuscated B1.j): the client and request it acts for.
package B1;

public final class j_2 {
    public final Object a;
    public final Object b;

    public j_2(Object client, Object request) {
        a = client;
        b = request;
    }
}
