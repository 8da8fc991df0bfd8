package fr.ralronix.tool.security;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Specialized AES encryption/decryption
 * 
 * 
 */
public class AesCipherBlock extends CipherBlock
{
  /**
   * Encrypt data block with AES
   * 
   * @param key AES initialized key
   * @param plainText data to encrypt
   * @throws NoSuchAlgorithmException
   * @throws NoSuchProviderException
   * @throws NoSuchPaddingException
   * @throws InvalidKeyException
   * @throws IOException
   */

  public void encrypt(byte[] plainText, SecretKey key)
      throws NoSuchAlgorithmException, NoSuchProviderException,
      NoSuchPaddingException, InvalidKeyException, IOException
  {
    
    // PKCS7 padding always adds at least one byte and rounds up to the 16-byte AES block, so 20
    // bytes become 32 and 16 bytes become 32.
    Cipher aesCipher = Cipher.getInstance("AES/ECB/PKCS7Padding", 
                                          SecurityUtil.getProvider());
    aesCipher.init (Cipher.ENCRYPT_MODE, key);
    // Replaces any cipher text this block held before.
    setCipherText (SecurityUtil.processInStreamMode (plainText, aesCipher));
  }

  /**
   * Decrypt data with AES
   * 
   * @param key initialized key that matches encrypted data
   * @return clear data
   * @throws NoSuchAlgorithmException
   * @throws NoSuchProviderException
   * @throws NoSuchPaddingException
   * @throws InvalidKeyException
   * @throws IOException 
   */

  public byte[] decrypt(SecretKey key)
      throws NoSuchAlgorithmException, NoSuchProviderException,
      NoSuchPaddingException, InvalidKeyException, IOException
  {
    
    Cipher aesCipher = Cipher.getInstance("AES/ECB/PKCS7Padding", 
                                          SecurityUtil.getProvider());
    // The key must be the same AES key given to encrypt, and the mode and padding must match those
    // used there.
    aesCipher.init (Cipher.DECRYPT_MODE, key);
    // The cipher text is null until encrypt or read has filled it.
    return SecurityUtil.processInStreamMode (getCipherText(), aesCipher);
  }

}
