// Stand-in for an in-app messaging cache (obfuscated i4.T): records by two keys; C looks one up (null if none).
package i4;

import java.util.HashMap;

public final class T_2 {
    private final HashMap<String, S_2> records = new HashMap<>();

    public void put(Object first, Object second, S_2 record) {
        records.put(first + "/" + second, record);
    }

    public S_2 C(Object first, Object second) {
        return records.get(first + "/" + second);
    }
}
