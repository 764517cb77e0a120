// Stand-in for the UMP SDK's OnConsentFormLoadSuccessListener (obfuscated v3.g).
package v3;

public interface g_2 {
    void d(v2.o_2 form);
}
