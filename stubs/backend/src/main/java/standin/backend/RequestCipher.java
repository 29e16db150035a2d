// Stand-in for the app backend's side of the body encryption: the reverse of the app's
// com.ma.common.core.decrypt.base.EncryptionUseCase (AES/CBC/PKCS5Padding, zero IV, key = the 32
// SHA-256 bytes of the passphrase, Base64).
package standin.backend;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class RequestCipher {
    static final String PASSPHRASE = "YOUR_ENCRYPTION_KEY";

    private final SecretKeySpec key;

    RequestCipher(String passphrase) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(passphrase.getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(digest, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 text (line breaks allowed) to plain text; null when it is not our cipher text. */
    String decrypt(String base64) {
        try {
            byte[] data = Base64.getMimeDecoder().decode(base64.trim());
            if (data.length == 0 || data.length % 16 != 0) {
                return null;
            }
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return null;
        }
    }

    private Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, new IvParameterSpec(new byte[16]));
        return cipher;
    }
}
