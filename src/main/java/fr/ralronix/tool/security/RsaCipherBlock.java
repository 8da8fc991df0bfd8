package fr.ralronix.tool.security;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Specialized class for RSA encryption/decryption
 * 
 *
 */
public class RsaCipherBlock extends CipherBlock
{
  /**
   * Encrypt data with RSA
   * 
   * @param key initialized RSA public or private key
   * @param plainText data to encrypt
   * @throws NoSuchAlgorithmException
   * @throws NoSuchProviderException
   * @throws NoSuchPaddingException
   * @throws InvalidKeyException
   * @throws IllegalBlockSizeException
   * @throws BadPaddingException
   */
  public void encrypt(byte[] plainText, Key key)
      throws NoSuchAlgorithmException, NoSuchProviderException,
      NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, 
      BadPaddingException
  {
    // PKCS1 padding limits input to the modulus length minus 11 bytes: a 2048-bit key takes at
    // most 256 - 11 = 245 bytes, and longer input raises IllegalBlockSizeException.
    Cipher rsaCipher = Cipher.getInstance("RSA/NONE/PKCS1Padding", 
                                          SecurityUtil.getProvider());
    // Decrypt must be given the matching key of the pair used here.
    rsaCipher.init (Cipher.ENCRYPT_MODE, key);
    
    // The output is always the modulus length, for example 256 bytes for a 2048-bit key, whatever
    // the input size.
    setCipherText (rsaCipher.doFinal (plainText));
  }

  /**
   * Decrypt data with RSA
   * 
   * @param key initialized RSA public or private key that matches encrypted data
   * @return clear data
   * @throws NoSuchAlgorithmException
   * @throws NoSuchProviderException
   * @throws NoSuchPaddingException
   * @throws InvalidKeyException
   * @throws IllegalBlockSizeException
   * @throws BadPaddingException
   */
  public byte[] decrypt(Key key )
      throws NoSuchAlgorithmException, NoSuchProviderException,
      NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, 
      BadPaddingException
  {
    Cipher rsaCipher = Cipher.getInstance("RSA/NONE/PKCS1Padding", 
                                          SecurityUtil.getProvider());
    rsaCipher.init (Cipher.DECRYPT_MODE, key);

    // A wrong key or altered cipher text shows up as BadPaddingException.
    return rsaCipher.doFinal (getCipherText());
  }
}
