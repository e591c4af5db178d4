package jp.co.eldeto.foundation.security.cryption;

/**
 * Encrypts text with a key of one's own (the cipher of {@link StandardCryption}).
 */
public final class CryptionUtil {

    private CryptionUtil() {
    }

    public static String encrypt(final String key, String plain) {
        return new StandardCryption() {
            @Override
            protected String getKey() {
                return key;
            }
        }.encrypt(plain);
    }
}
