package fr.ralronix.tool.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

/**
 * Specialized class holding a SHA-256 digest
 * 
 *
 */
public class Sha256Block extends CipherBlock
{
  /**
   * Creates the SHA-256 digest of data block
   * 
   * @param plainText data to digest
   * @throws NoSuchAlgorithmException
   * @throws NoSuchProviderException
   */
  public void digest(byte[] plainText)
      throws NoSuchAlgorithmException, NoSuchProviderException
  {
    MessageDigest hashEngine = MessageDigest.getInstance("SHA-256",
                                                         SecurityUtil.getProvider());
  
    // The digest is always 32 bytes, even for empty input.
    setCipherText (hashEngine.digest(plainText));
  }
}
