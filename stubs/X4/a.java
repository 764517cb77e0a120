// Stand-in for an Rx Action (obfuscated X4.a).
package X4;

public interface a {
    void run();
}
