// Stand-in for the transport runtime's TransportContext (obfuscated v1.s): the backend it sends to.
package v1;

public final class s_2 {
    public final String backendName;

    public s_2(String backendName) {
        this.backendName = backendName;
    }
}
