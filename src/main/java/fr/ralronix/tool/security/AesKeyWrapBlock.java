package fr.ralronix.tool.security;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Specialized class to wrap AES keys
 * 
 * 
 */
public class AesKeyWrapBlock extends CipherBlock
{
  /**
   * Unwrap an AES key
   * 
   * @param unwrappingKey key used to unwrap
   * @return unwrapped key
   * @throws NoSuchAlgorithmException
   * @throws NoSuchProviderException
   * @throws NoSuchPaddingException
   * @throws InvalidKeyException
   */

  public SecretKey unwrap(Key unwrappingKey) 
      throws NoSuchAlgorithmException, NoSuchProviderException,
      NoSuchPaddingException, InvalidKeyException
  {
    // The transformation takes the unwrapping key's own algorithm, so an RSA key gives
    // "RSA/NONE/PKCS1Padding"; the mode and padding must match those in wrap.
    Cipher cipher = Cipher.getInstance(unwrappingKey.getAlgorithm() + 
                                       "/NONE/PKCS1Padding",
                                       SecurityUtil.getProvider()); 

    cipher.init(Cipher.UNWRAP_MODE, unwrappingKey);

    // The bytes are rebuilt as an AES key; the cast holds because SECRET_KEY is requested.
    return (SecretKey) cipher.unwrap(getCipherText(),
                                     "AES",
                                     Cipher.SECRET_KEY);
  }

  /**
   * Wrap an AES key
   * 
   * @param keyToWrap key to wrap
   * @param wrappingKey key to wrap with
   * @throws NoSuchAlgorithmException
   * @throws NoSuchProviderException
   * @throws NoSuchPaddingException
   * @throws InvalidKeyException
   * @throws IllegalBlockSizeException
   */

  public void wrap (SecretKey keyToWrap, Key wrappingKey) 
      throws NoSuchAlgorithmException, NoSuchProviderException,
      NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException
  {
    Cipher cipher = Cipher.getInstance(wrappingKey.getAlgorithm() + 
                                       "/NONE/PKCS1Padding",
                                       SecurityUtil.getProvider()); 

    // The wrapping key and the later unwrapping key must be of the same algorithm for the built
    // transformation to match.
    cipher.init(Cipher.WRAP_MODE, wrappingKey);

    // The wrapped key bytes become this block's cipher text, so write and read can carry it like
    // any other block.
    setCipherText(cipher.wrap(keyToWrap));
  }
}
