package fr.ralronix.tool.security;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Specialized class to store keys as {@link ClearData}
 *
 * 
 */
public class KeyClearData extends ClearData
{

  protected final Log logger = LogFactory.getLog(getClass());

  /**
   * Constructor for deserialization of stored clear data
   */
  public KeyClearData()
  {
  }

  /**
   * Constructor for serialization of the given key
   * 
   * @param key the key to store
   */
  public KeyClearData(Key key)
  {
    // The only IOException here is from writeUTF, for a format or algorithm name over 65535
    // encoded bytes.
    try {
      setKey (key);
    }
    catch (IOException e) {
      // "this could never happen"
      throw new RuntimeException ("KeyClearData could not be instantiated", e);
    }
  }

  /**
   * Sets the key to store as byte[]
   * 
   * @param key to store
   */
  public void setKey (Key key) throws IOException
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream ();
    DataOutputStream dos = new DataOutputStream(baos);
    // Key.getEncoded returns null for keys that do not support encoding, which then fails at the
    // length write.
    byte[] encodedKey = key.getEncoded();
    // The tag is 0 for private, 1 for public and 2 for any other key; the switch in getKey relies
    // on these values.
    if (key instanceof PrivateKey) {
      dos.write(0);
    } 
    else if (key instanceof PublicKey) {
      dos.write(1);
    }
    else {
      dos.write(2);
    }
    // Format and algorithm are stored as length-prefixed modified UTF-8 strings.
    dos.writeUTF(key.getFormat());
    dos.writeUTF(key.getAlgorithm());
    dos.writeInt(encodedKey.length);
    dos.write(encodedKey);
    // Closing flushes the stream before the buffer is copied out.
    dos.close();
    setData(baos.toByteArray());
  }

  /**
   * Gets key stored as byte array
   * 
   * @return the key stored as byte array
   * @throws IOException 
   * @throws InvalidKeySpecException 
   * @throws NoSuchAlgorithmException 
   * @throws NoSuchProviderException 
   */
  public Key getKey() throws IOException, InvalidKeySpecException, 
  NoSuchAlgorithmException, NoSuchProviderException
  {
    byte[] data = getData();
    // When no data has been stored, this returns null rather than throwing.
    if (data == null) {
      return null;
    }
    DataInputStream dis = new DataInputStream(new ByteArrayInputStream (data));
    // On an empty array read gives -1, and readUTF then throws EOFException.
    int type = dis.read();
    String format = dis.readUTF();
    String algorithm = dis.readUTF ();
    byte [] encodedKey = new byte[dis.readInt()];
    dis.readFully(encodedKey);
    KeySpec keySpec = null;
    dis.close();

    // Both spellings of each format name are accepted.
    if (format.equals("PKCS#8") || format.equals("PKCS8")) {
      keySpec = new PKCS8EncodedKeySpec(encodedKey);
    }
    else if (format.equals("X.509") || format.equals("X509")) {
      keySpec = new X509EncodedKeySpec(encodedKey);
    }
    else if (format.equals("RAW")) {
      // RAW keys return here before the type switch, so they never go through SecretKeyFactory.
      return new SecretKeySpec (encodedKey, algorithm);
    }
    else {
      throw new IOException ("Key format " + format + " not recognised!");
    }
    // type values match those written by setKey
    switch (type) {
    case 0:
      return KeyFactory.getInstance(algorithm, SecurityUtil.getProvider())
          .generatePrivate(keySpec);
    case 1:
      return KeyFactory.getInstance(algorithm, SecurityUtil.getProvider())
          .generatePublic(keySpec);
    case 2:
      return SecretKeyFactory.getInstance(algorithm, SecurityUtil.getProvider())
          .generateSecret(keySpec);
    default:
      throw new IOException ("Key type " + type + " not recognised!");
    }
  }
}
