// Stand-in for the UMP SDK's ConsentForm (obfuscated v3.a) and its OnConsentFormDismissedListener (a_2).
package v3;

public interface a {
    interface a_2 {
        void a();
    }
}
