/*
 * Encrypts and decrypts byte arrays with AES/CBC/PKCS5Padding under 16-byte keys, carries the text
 * form through TextCodec, and recovers such a key from a 32-byte encoded value. One static Cipher
 * is shared by every instance. getCipher creates it lazily under initLock, and encrypt and decrypt
 * hold cipherLock across init and doFinal, so another thread cannot re-initialise it mid-call.
 * Encrypted output is the cipher's IV followed by the ciphertext, which is the layout decrypt
 * splits apart. Every checked crypto failure, and bad input, surfaces as CryptoException.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesKeyWrapper {
    public static final Object cipherLock = new Object();
    public static final Object initLock = new Object();

    /**
     * Any input whose decoded length is not exactly 32 is rejected. Only bytes 4 through 19 reach
     * the result, each XORed with the same constant, so the other 16 bytes have no effect.
     * Decoding errors reported as IllegalArgumentException are rethrown as CryptoException.
     */
    public final byte[] unwrapKey(String wrappedKey) throws CryptoException {
        try {
            byte[] decoded = TextCodec.decode(wrappedKey, false);
            if (decoded.length != 32) {
                throw new CryptoException(this);
            }

            // the 16 key bytes start at offset 4 and are stored XOR-masked
            ByteBuffer buffer = ByteBuffer.wrap(decoded, 4, 16);
            byte[] xKey = new byte[16];
            buffer.get(xKey);
            for (int i = 0; i < 16; i++) {
                xKey[i] ^= 0x44;
            }
            return xKey;
        } catch (IllegalArgumentException e) {
            throw new CryptoException(this, e);
        }
    }

    /**
     * Created by getCipher and shared by all instances. It carries per-call state, so every init
     * and doFinal on it runs under cipherLock.
     */
    public static Cipher cipher;

    public final String encrypt(byte[] key, byte[] data) throws CryptoException {
        // Only 16-byte keys are accepted, which gives AES-128.
        if (key.length != 16) {
            throw new CryptoException(this);
        }
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");

            byte[] encrypted;
            byte[] iv;
            synchronized (cipherLock) {
                // No IV is supplied, so in encrypt mode the cipher generates one. getIV reads it
                // back while the lock is still held, before another call can replace it.
                getCipher().init(Cipher.ENCRYPT_MODE, secretKey, (SecureRandom) null);
                encrypted = getCipher().doFinal(data);
                iv = getCipher().getIV();
            }

            // Example: 20 bytes of data pad to 32 bytes of ciphertext, so together with the
            // 16-byte IV the buffer holds 48 bytes before encoding.
            int size = iv.length + encrypted.length;
            ByteBuffer buffer = ByteBuffer.allocate(size);
            buffer.put(iv).put(encrypted);
            buffer.flip();
            byte[] result = new byte[size];
            buffer.get(result);
            return TextCodec.encode(result, false);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(this, e);
        } catch (InvalidKeyException e) {
            throw new CryptoException(this, e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException(this, e);
        } catch (NoSuchPaddingException e) {
            throw new CryptoException(this, e);
        } catch (BadPaddingException e) {
            throw new CryptoException(this, e);
        }
    }

    /**
     * Expects the layout that encrypt produces: the first 16 decoded bytes are the IV and the rest
     * is ciphertext. Input of 16 bytes or fewer is rejected because no ciphertext would remain. A
     * wrong key or altered data usually shows up as BadPaddingException, which is rethrown as
     * CryptoException.
     */
    public final byte[] decrypt(byte[] key, String data) throws CryptoException {
        if (key.length != 16) {
            throw new CryptoException(this);
        }
        try {
            byte[] decoded = TextCodec.decode(data, false);
            if (decoded.length <= 16) {
                throw new CryptoException(this);
            }
            ByteBuffer buffer = ByteBuffer.allocate(decoded.length);
            buffer.put(decoded);
            buffer.flip();

            byte[] iv = new byte[16];
            byte[] input = new byte[decoded.length - 16];
            buffer.get(iv);
            buffer.get(input);

            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            synchronized (cipherLock) {
                getCipher().init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
                return getCipher().doFinal(input);
            }
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(this, e);
        } catch (InvalidKeyException e) {
            throw new CryptoException(this, e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException(this, e);
        } catch (NoSuchPaddingException e) {
            throw new CryptoException(this, e);
        } catch (BadPaddingException e) {
            throw new CryptoException(this, e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException(this, e);
        } catch (IllegalArgumentException e) {
            throw new CryptoException(this, e);
        }
    }

    /**
     * initLock only stops two threads from creating the cipher at once. The instance it returns is
     * not guarded by this method, so callers keep cipherLock around each use.
     */
    public static Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        synchronized (initLock) {
            if (cipher == null) {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            }
            return cipher;
        }
    }

    public AesKeyWrapper(SecureRandom random) {
    }
}
