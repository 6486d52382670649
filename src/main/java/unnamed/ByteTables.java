package unnamed;

import okio.ByteString;

/** Base64 alphabet as bytes; the URL-safe alphabet is encoded as well but not kept. */
public abstract class ByteTables {
    public static final byte[] alphabetBytes;

    static {
        // Index i holds the character for the 6-bit value i; for example, 0 is 'A' and 63 is '/'.
        alphabetBytes = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
        ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
