// Stand-in for the UMP SDK's OnConsentInfoUpdateFailureListener (obfuscated v3.f).
package v3;

public interface f_2 {
    void a(e_2 error);
}
