package dorrorix.xoosh.cn.xoosh.utils;

/**
 * Base64 text of binary data (standard alphabet, padded, on one line), as used for the
 * "data:image/jpeg;base64," picture fields sent to the server.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
