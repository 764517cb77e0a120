// Stand-in for the Maps SDK's OnMapReadyCallback (obfuscated A2.e): g(map) runs when the map is ready.
package A2;

public interface e_2 {
    void g(b_2 googleMap);
}
