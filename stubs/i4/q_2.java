// Stand-in for an in-app messaging step (obfuscated i4.q): a cache, a kind and a request.
package i4;

public final class q_2 {
    public final T_2 a;
    public final int b;
    public final Object c;

    public q_2(T_2 cache, int kind, Object request) {
        a = cache;
        b = kind;
        c = request;
    }
}
