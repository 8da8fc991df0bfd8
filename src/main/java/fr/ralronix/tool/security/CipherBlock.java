package fr.ralronix.tool.security;

import fr.ralronix.tool.exception.CryptoException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bouncycastle.util.encoders.Base64;

/**
 * Base class for all encrypted, digested or signed data blocks.
 * The advantage of this class is that its instances containing ciphered data 
 * can easily be serialized, transferred and parsed to retrieve clear data.
 * 
 * This class does not support encryption or decryption, that is done by 
 * derivates.
 * 
 * 
 */
@SuppressWarnings("unchecked")
public abstract class CipherBlock
{

  /**
   * Adds a class and the associated cipher block
   * 
   * @param clazz
   */
  public static void registerCipherBlockClass (Class<? extends CipherBlock> clazz )
  {
    // The id is the hash of the canonical class name; registering the same class again just
    // overwrites its entry.
    int hashCode = CipherBlock.getHashCode(clazz);
    cipherBlockClasses.put(hashCode, clazz);
    if (staticLogger.isInfoEnabled()) {
      staticLogger.info ("registerCipherBlockClass: " + hashCode + "->" + clazz);
    }
  }


 /**
  * Returns an initialized instance of the class having the indicated hasCode
  * 
  * @param classHashCode
  * @return
  * @throws CryptoException 
  * @throws IllegalAccessException 
  * @throws InstantiationException 
  */
 public static CipherBlock getCipherBlockInstance (int classHashCode) 
     throws CryptoException, InstantiationException, IllegalAccessException
 {
   // The id is the int written first by write; a class not registered in this JVM fails with
   // CryptoException.
   Class<?> clazz = cipherBlockClasses.get(classHashCode);
   if (clazz == null) {
     throw new CryptoException ("Class having " + classHashCode
                                + " hash code not found");
   }
   // The registered class needs an accessible no-argument constructor.
   return (CipherBlock) clazz.newInstance();
 }


  // cipher block classes mapped with theirs hasCodes
  private static Map<Integer, Class<? extends CipherBlock>> cipherBlockClasses = 
      new HashMap<Integer,Class<? extends CipherBlock>> ();
  private static Log staticLogger = LogFactory.getLog(CipherBlock.class);

  /**
   * Registers all base cipher classes (declared in this package)
   */
  static {
    // Static initializers run in source order, so this block sees the map and staticLogger already
    // set; moving it above them would hit null fields.
    registerCipherBlockClass (AesCipherBlock.class);
    registerCipherBlockClass (AesKeyWrapBlock.class);
    registerCipherBlockClass (RsaCipherBlock.class);
    registerCipherBlockClass (Sha256Block.class);
  }

  /**
   * Logger for debug output
   */
  protected final Log logger = LogFactory.getLog(getClass());

  private byte[] cipherText;

  /**
   * Writes block to data output stream for external storage
   * 
   * @param dos output stream
   * @throws IOException 
   */
  public void write (DataOutputStream dos) throws IOException
  {
    // The layout is a class id, then a length, then the raw bytes; read consumes them in exactly
    // this order.
    dos.writeInt(getClassHashCode());
    // Throws NullPointerException if no cipher text has been set.
    dos.writeInt(cipherText.length);
    dos.write(cipherText);
    if (logger.isDebugEnabled()) {
      logger.debug ("write: cipherText.length=" + cipherText.length);
      logger.debug ("write: cipherText=" + new String(Base64.encode(cipherText)));
    }
  }

  /**
   * Reads block from data input stream and parses cipher data
   *
   * @param dis input stream
   * @return an instance of {@link CipherBlock} reads from the input stream
   * @throws CryptoException
   * @throws IllegalAccessException
   * @throws InstantiationException
   * @throws IOException
   */
  public static <T extends CipherBlock> T read (DataInputStream dis) 
      throws CryptoException, InstantiationException, IllegalAccessException,
      IOException
  {
    CipherBlock block = 
        CipherBlock.getCipherBlockInstance (dis.readInt());
    // The length comes from the stream; readFully throws EOFException if fewer bytes remain.
    block.cipherText = new byte[dis.readInt()];
    dis.readFully(block.cipherText);

    if (staticLogger.isDebugEnabled()) {
      staticLogger.debug("read: block.class="+block.getClass().getCanonicalName());
      staticLogger.debug("read: block.length=" + block.cipherText.length);
      staticLogger.debug("read: block=" + new String(Base64.encode(block.cipherText)));
      staticLogger.debug("read: available= " + dis.available());
    }

    return (T)block;
  }



  //////////////// getters and setters //////////////////////////////////////

  /**
   * @param cipherText the cipher or digest
   */
  protected void setCipherText(byte[] cipherText)
  {
    this.cipherText = cipherText;
  }

  /**
   * @return the cipher or digest
   */
  public byte[] getCipherText()
  {
    return cipherText;
  }

  /**
   * Returns uniq class hash code
   * 
   * @return
   */
  public int getClassHashCode ()
  {
    // Uses the runtime class, so each subclass gets its own id.
    return CipherBlock.getHashCode(getClass());
  }

  /**
   * Returns uniq class hash code
   * 
   * @return
   */
  public static int getHashCode (Class<?> clazz)
  {
    // Anonymous and local classes have no canonical name, so they cannot be given an id.
    return getHashCode (clazz.getCanonicalName());
  }

  /**
   * Returns a polynomial hash (base 31) of the given string
   * 
   * @return
   */
  public static int getHashCode (String value)
  {
    // This matches String.hashCode: "ab" gives 'b'*1 + 'a'*31 = 98 + 3007 = 3105.
    int h = 0;
    int multiplier = 1;
    
    char val[] = value.toCharArray();

    for (int i = val.length - 1; i >= 0; i--) {
      h += val[i] * multiplier;
      // (m << 5) - m equals m*31; overflow wraps as int arithmetic does, just as in
      // String.hashCode.
      multiplier = (multiplier << 5) - multiplier;
    }
    return h;
  }


}
