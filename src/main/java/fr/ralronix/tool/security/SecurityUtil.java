package fr.ralronix.tool.security;

import fr.ralronix.tool.exception.CryptoException;
import fr.ralronix.tool.util.ScimProperties;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.util.encoders.Base64;

/**
 * Keystores, certificates and blobs of the SCIM home.
 * 
 * A blob is the Base64 form of consecutive {@link CipherBlock} records: the AES key wrapped with
 * the recipient's public key ({@link AesKeyWrapBlock}), the message encrypted with that key
 * ({@link AesCipherBlock}), then the message's SHA-256 digest, encrypted with the sender's private
 * key ({@link RsaCipherBlock}) or plain ({@link Sha256Block}) when there is no sender key.
 * 
 * 
 */
public class SecurityUtil
{
  /**
   * One shared instance passed to every getInstance call, so it need not be registered with
   * Security.
   */
  private static final Provider PROVIDER = new BouncyCastleProvider();

  /**
   * Ten years in milliseconds, leap days ignored: 315,360,000,000. The 10L keeps the product in
   * long arithmetic, where an int product would overflow.
   */
  private static final long CERTIFICATE_VALIDITY = 10L * 365 * 24 * 3600 * 1000;

  protected final Log logger = LogFactory.getLog(getClass());

  private final File scimHome;

  private final File certificateDir;

  /**
   * Loaded on first use by getProperties; later changes to the file are seen only after
   * initSecurityProperties.
   */
  private ScimProperties properties;

  /**
   * Security utilities of the SCIM home in the current directory
   */
  public SecurityUtil()
  {
    this(".");
  }

  /**
   * Security utilities of a SCIM home, with the certificates in its cert folder
   * 
   * @param scimHome the SCIM installation directory
   */
  public SecurityUtil(String scimHome)
  {
    this(scimHome, new File(scimHome, "cert").getPath());
  }

  /**
   * Security utilities of a SCIM home
   * 
   * @param scimHome the SCIM installation directory
   * @param certificateDir the directory of the RalroNix certificates
   */
  public SecurityUtil(String scimHome, String certificateDir)
  {
    this.scimHome = new File(scimHome);
    this.certificateDir = new File(certificateDir);
  }

  /**
   * @return the settings of the SCIM home
   * @throws IOException the settings file cannot be read
   */
  public ScimProperties getProperties() throws IOException
  {
    // First call reads the settings file; later calls return the same object.
    if (properties == null) {
      properties = new ScimProperties(scimHome.getPath());
    }
    return properties;
  }

  /**
   * Reads the settings of the SCIM home again, so that keystores are looked up with the
   * saved settings
   * 
   * @throws IOException the settings file cannot be read
   */
  public void initSecurityProperties() throws IOException
  {
    getProperties().load();
  }

  /**
   * @return the security provider used for every cipher (BouncyCastle)
   */
  public static Provider getProvider()
  {
    return PROVIDER;
  }

  /**
   * Runs data through an initialized cipher as a stream
   * 
   * @param data data to process
   * @param cipher initialized cipher
   * @return processed data
   * @throws IOException
   */
  public static byte[] processInStreamMode(byte[] data, Cipher cipher) throws IOException
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    OutputStream cos = new CipherOutputStream(baos, cipher);
    cos.write(data);
    // close must come before toByteArray: it finishes the cipher, writing the last block and its
    // padding. Without it the output is cut short.
    cos.close();
    return baos.toByteArray();
  }

  /**
   * @return a new random 256-bit AES key
   * @throws NoSuchAlgorithmException
   */
  public SecretKey createKeyForAES() throws NoSuchAlgorithmException
  {
    KeyGenerator generator = KeyGenerator.getInstance("AES", PROVIDER);
    generator.init(256);
    return generator.generateKey();
  }

  private File resolve(String fileName)
  {
    File file = new File(fileName);
    // A relative name is resolved against the SCIM home, not the working directory.
    return file.isAbsolute() ? file : new File(scimHome, fileName);
  }

  private KeyStore loadKeyStore(String fileName, char[] password, boolean create)
      throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
  {
    KeyStore keyStore = KeyStore.getInstance("JKS");
    File file = resolve(fileName);
    // Only create mode accepts a missing file: the empty keystore exists in memory until
    // storeKeyStore writes it. Otherwise FileInputStream throws FileNotFoundException.
    if (create && !file.exists()) {
      keyStore.load(null, password);
      return keyStore;
    }
    InputStream in = new FileInputStream(file);
    try {
      // A wrong keystore password fails here with an IOException.
      keyStore.load(in, password);
    }
    finally {
      in.close();
    }
    return keyStore;
  }

  private void storeKeyStore(KeyStore keyStore, String fileName, char[] password)
      throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
  {
    File file = resolve(fileName);
    // getAbsoluteFile so that getParentFile is not null for a bare relative name.
    file.getAbsoluteFile().getParentFile().mkdirs();
    OutputStream out = new FileOutputStream(file);
    try {
      keyStore.store(out, password);
    }
    finally {
      out.close();
    }
  }

  /**
   * @param fileName keystore file, relative to the SCIM home
   * @param password keystore password
   * @param alias entry alias
   * @return whether the keystore exists and holds the alias
   * @throws KeyStoreException
   * @throws NoSuchAlgorithmException
   * @throws CertificateException
   * @throws IOException
   */
  public boolean aliasExists(String fileName, char[] password, String alias)
      throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
  {
    // A missing file gives false rather than FileNotFoundException; a wrong password still throws.
    if (!resolve(fileName).exists()) {
      return false;
    }
    return loadKeyStore(fileName, password, false).containsAlias(alias);
  }

  /**
   * Creates an RSA 2048 key pair and a self-signed certificate, and stores them under the alias,
   * creating the keystore when it is missing
   * 
   * @param fileName keystore file, relative to the SCIM home
   * @param keyStorePassword keystore password
   * @param privateKeyPassword private key password
   * @param alias entry alias
   * @throws KeyStoreException
   * @throws NoSuchAlgorithmException
   * @throws CertificateException
   * @throws SignatureException the certificate cannot be signed
   * @throws IOException
   */
  public void createCredentials(String fileName, char[] keyStorePassword,
      char[] privateKeyPassword, String alias)
      throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
      SignatureException, IOException
  {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", PROVIDER);
    generator.initialize(2048);
    KeyPair keyPair = generator.generateKeyPair();

    // Subject and issuer are the same name, and the certificate is signed with its own key, which
    // makes it self-signed.
    X500Name name = new X500Name("CN=" + alias);
    Date notBefore = new Date();
    Date notAfter = new Date(notBefore.getTime() + CERTIFICATE_VALIDITY);
    X509Certificate certificate;
    try {
      // The serial is a random non-negative number below 2^64.
      certificate = new JcaX509CertificateConverter().setProvider(PROVIDER).getCertificate(
          new JcaX509v3CertificateBuilder(name, new BigInteger(64, new SecureRandom()),
              notBefore, notAfter, name, keyPair.getPublic())
          .build(new JcaContentSignerBuilder("SHA256withRSA").setProvider(PROVIDER)
              .build(keyPair.getPrivate())));
    }
    catch (OperatorCreationException e) {
      // Rethrown as SignatureException so the declared exceptions stay free of BouncyCastle types.
      throw new SignatureException("Failed to sign the certificate", e);
    }

    // Loaded only after the certificate is built, so a signing failure leaves the keystore file
    // untouched.
    KeyStore keyStore = loadKeyStore(fileName, keyStorePassword, true);
    // Replaces any existing entry under this alias.
    keyStore.setKeyEntry(alias, keyPair.getPrivate(), privateKeyPassword,
                         new Certificate[] { certificate });
    storeKeyStore(keyStore, fileName, keyStorePassword);
    if (logger.isInfoEnabled()) {
      logger.info("createCredentials: " + alias + " stored in " + fileName);
    }
  }

  /**
   * Stores the RalroNix certificate of an environment (ralronix-production.crt or
   * ralronix-development.crt of the certificate folder, PEM or DER) into that environment's
   * RalroNix keystore, creating the keystore when it is missing
   * 
   * @param productionFlag production or development environment
   * @throws KeyStoreException
   * @throws NoSuchAlgorithmException
   * @throws CertificateException
   * @throws FileNotFoundException the certificate file is missing
   * @throws IOException
   */
  public void storeRalronixCertToKeyStore(boolean productionFlag)
      throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
      FileNotFoundException, IOException
  {
    File certificateFile = new File(certificateDir, productionFlag
        ? "ralronix-production.crt" : "ralronix-development.crt");
    Certificate certificate;
    InputStream in = new FileInputStream(certificateFile);
    try {
      // Reads only the first certificate of the file.
      certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
    }
    finally {
      in.close();
    }

    ScimProperties p = getProperties();
    String fileName = p.getRalroNixKeyStoreFileName(productionFlag);
    char[] password = p.getRalroNixKeyStorePassword(productionFlag).toCharArray();
    KeyStore keyStore = loadKeyStore(fileName, password, true);
    // Replaces any certificate already stored under the alias.
    keyStore.setCertificateEntry(p.getRalroNixKeyAlias(productionFlag), certificate);
    storeKeyStore(keyStore, fileName, password);
  }

  private KeyStore loadMyKeyStore()
      throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
  {
    ScimProperties p = getProperties();
    // The environment follows the saved production flag on each call.
    boolean productionFlag = p.getProductionFlag();
    return loadKeyStore(p.getClientKeyStoreFileName(productionFlag),
        p.getClientKeyStorePassword(productionFlag).toCharArray(), false);
  }

  /**
   * @return the client private key of the current environment
   * @throws UnrecoverableKeyException
   * @throws KeyStoreException
   * @throws NoSuchProviderException
   * @throws NoSuchAlgorithmException
   * @throws CertificateException
   * @throws IOException
   */
  public PrivateKey loadMyPrivateKey()
      throws UnrecoverableKeyException, KeyStoreException, NoSuchProviderException,
      NoSuchAlgorithmException, CertificateException, IOException
  {
    ScimProperties p = getProperties();
    boolean productionFlag = p.getProductionFlag();
    // getKey returns null when the alias is missing; a wrong key password throws
    // UnrecoverableKeyException.
    return (PrivateKey) loadMyKeyStore().getKey(p.getClientKeyAlias(productionFlag),
        p.getClientPrivateKeyPassword(productionFlag).toCharArray());
  }

  /**
   * @return the client certificate of the current environment
   * @throws KeyStoreException
   * @throws NoSuchAlgorithmException
   * @throws CertificateException
   * @throws IOException
   */
  public X509Certificate loadMyCertificate()
      throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
  {
    ScimProperties p = getProperties();
    // Null when the alias is missing from the keystore.
    return (X509Certificate) loadMyKeyStore().getCertificate(
        p.getClientKeyAlias(p.getProductionFlag()));
  }

  /**
   * @return the RalroNix public key of the current environment
   * @throws KeyStoreException
   * @throws NoSuchAlgorithmException
   * @throws CertificateException
   * @throws IOException
   */
  public PublicKey loadServerPublicKey()
      throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
  {
    ScimProperties p = getProperties();
    boolean productionFlag = p.getProductionFlag();
    KeyStore keyStore = loadKeyStore(p.getRalroNixKeyStoreFileName(productionFlag),
        p.getRalroNixKeyStorePassword(productionFlag).toCharArray(), false);
    // A missing alias makes getCertificate return null, and the getPublicKey call then throws
    // NullPointerException.
    return keyStore.getCertificate(p.getRalroNixKeyAlias(productionFlag)).getPublicKey();
  }

  /**
   * Uses the same Sha256Block as the plain digest record, so a signed digest and a recomputed one
   * always compare byte for byte.
   */
  private static byte[] digest(byte[] data) throws GeneralSecurityException
  {
    Sha256Block block = new Sha256Block();
    block.digest(data);
    return block.getCipherText();
  }

  /**
   * Encodes a message signed with the sender's private key (pki mode)
   * 
   * @param message message to send
   * @param senderKey sender private key
   * @param recipientKey recipient public key
   * @param aesKey AES key encrypting the message
   * @return the blob
   * @throws GeneralSecurityException
   * @throws IOException
   */
  public String encodeBlob(String message, PrivateKey senderKey, PublicKey recipientKey,
      SecretKey aesKey) throws GeneralSecurityException, IOException
  {
    // UTF-8 on both sides: checkBlobHash encodes the decoded message the same way, or the digests
    // would differ.
    byte[] clearText = message.getBytes("UTF-8");
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);

    // Record order is key, message, integrity; decodeBlob and checkBlobHash read them in this
    // order.
    AesKeyWrapBlock keyBlock = new AesKeyWrapBlock();
    keyBlock.wrap(aesKey, recipientKey);
    keyBlock.write(dos);

    AesCipherBlock messageBlock = new AesCipherBlock();
    messageBlock.encrypt(clearText, aesKey);
    messageBlock.write(dos);

    // Without a sender key the plain digest is written, and checkBlobHash rejects that blob as not
    // signed.
    if (senderKey != null) {
      RsaCipherBlock signatureBlock = new RsaCipherBlock();
      // The signature covers the digest of the clear text, not of the ciphertext.
      signatureBlock.encrypt(digest(clearText), senderKey);
      signatureBlock.write(dos);
    }
    else {
      Sha256Block digestBlock = new Sha256Block();
      digestBlock.digest(clearText);
      digestBlock.write(dos);
    }
    // Flushes the data stream before its bytes are taken.
    dos.close();
    return Base64.toBase64String(baos.toByteArray());
  }

  /**
   * Encodes a message with a plain digest (login and init modes)
   * 
   * @param message message to send
   * @param recipientKey recipient public key
   * @param aesKey AES key encrypting the message
   * @return the blob
   * @throws GeneralSecurityException
   * @throws IOException
   */
  public String encodeBlob(String message, PublicKey recipientKey, SecretKey aesKey)
      throws GeneralSecurityException, IOException
  {
    return encodeBlob(message, null, recipientKey, aesKey);
  }

  /**
   * @param blob Base64 blob
   * @return a stream over the blob's records
   */
  public DataInputStream openBlobInputStream(String blob)
  {
    return new DataInputStream(new ByteArrayInputStream(Base64.decode(blob)));
  }

  /**
   * Reads the key and message records of a blob with the recipient's private key
   * 
   * @param dis blob stream
   * @param privateKey recipient private key
   * @return the AES key as {@link KeyClearData} and the message as {@link StringClearData}
   * @throws CryptoException
   * @throws GeneralSecurityException
   * @throws InstantiationException
   * @throws IllegalAccessException
   * @throws IOException
   */
  public List<ClearData> decodeBlob(DataInputStream dis, PrivateKey privateKey)
      throws CryptoException, GeneralSecurityException, InstantiationException,
      IllegalAccessException, IOException
  {
    AesKeyWrapBlock keyBlock = CipherBlock.read(dis);
    // The key goes first in the result, at index 0, with the message at index 1.
    SecretKey aesKey = keyBlock.unwrap(privateKey);
    AesCipherBlock messageBlock = CipherBlock.read(dis);

    List<ClearData> result = new ArrayList<ClearData>();
    result.add(new KeyClearData(aesKey));
    result.add(new StringClearData(messageBlock.decrypt(aesKey)));
    return result;
  }

  /**
   * Reads the message record of a blob with an AES key known beforehand; the key record is
   * skipped
   * 
   * @param dis blob stream
   * @param aesKey AES key of the message
   * @return the message as {@link StringClearData}
   * @throws CryptoException
   * @throws GeneralSecurityException
   * @throws InstantiationException
   * @throws IllegalAccessException
   * @throws IOException
   */
  public List<ClearData> decodeBlob(DataInputStream dis, SecretKey aesKey)
      throws CryptoException, GeneralSecurityException, InstantiationException,
      IllegalAccessException, IOException
  {
    // The key record is still read so the stream moves on to the message record.
    CipherBlock.<AesKeyWrapBlock>read(dis);
    AesCipherBlock messageBlock = CipherBlock.read(dis);

    List<ClearData> result = new ArrayList<ClearData>();
    result.add(new StringClearData(messageBlock.decrypt(aesKey)));
    return result;
  }

  /**
   * Reads the integrity record of a blob and checks that it is the message's digest signed
   * with the sender's private key
   * 
   * @param dis blob stream, after the message record
   * @param message decoded message
   * @param publicKey sender public key
   * @throws CryptoException the blob is not signed, or not with this key, or not for this message
   * @throws GeneralSecurityException
   * @throws InstantiationException
   * @throws IllegalAccessException
   * @throws IOException
   */
  public void checkBlobHash(DataInputStream dis, String message, PublicKey publicKey)
      throws CryptoException, GeneralSecurityException, InstantiationException,
      IllegalAccessException, IOException
  {
    // Expects the stream just past the message record, that is after one of the decodeBlob calls.
    CipherBlock block = CipherBlock.read(dis);
    if (!(block instanceof RsaCipherBlock)) {
      throw new CryptoException("Blob is not signed");
    }
    byte[] signedDigest;
    try {
      // Decrypting with the sender public key recovers the digest that was encrypted with the
      // sender private key.
      signedDigest = ((RsaCipherBlock) block).decrypt(publicKey);
    }
    catch (GeneralSecurityException | DataLengthException e) {
      // DataLengthException: a signature made with a larger key does not fit this one
      throw new CryptoException("Blob is not signed by the expected key", e);
    }
    // isEqual compares the whole arrays instead of stopping at the first differing byte.
    if (!MessageDigest.isEqual(signedDigest, digest(message.getBytes("UTF-8")))) {
      throw new CryptoException("Blob signature does not match its message");
    }
  }
}
