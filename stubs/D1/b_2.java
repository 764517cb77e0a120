// Stand-in for the transport runtime's SynchronizationGuard (obfuscated D1.b): a critical section (a).
package D1;

public final class b_2 {
    public interface a {
        Object d();
    }
}
