/*
 * Builds, encrypts and decrypts the messages exchanged with a remote server, and runs the same
 * steps as a command-line tool. main takes either its arguments or key=value lines from standard
 * input and hands them to processArguments. processArguments either decodes a response blob and
 * prints its fields through ResponseWriter, or dispatches on the request type to parseInit or
 * parseTransaction. Those fill a RequestDataObject from a command-line parser, encode it with
 * encodeBlob and print the blob on standard output. Every key, certificate and property access
 * goes through the single SecurityUtil held by the instance. Property writes in parseInit and
 * saveConfiguration run under the properties' writeLock and end with save.
 */
package fr.ralronix.tool;

import fr.ralronix.tool.data.v5.AccountDataObject;
import fr.ralronix.tool.data.v5.AddressDataObject;
import fr.ralronix.tool.data.v5.AuthenticationDataObject;
import fr.ralronix.tool.data.v5.CardPaymentDataObject;
import fr.ralronix.tool.data.v5.CardPaymentResultDataObject;
import fr.ralronix.tool.data.v5.CollectPaymentDataObject;
import fr.ralronix.tool.data.v5.CollectPaymentResultDataObject;
import fr.ralronix.tool.data.v5.ConfigurationDataObject;
import fr.ralronix.tool.data.v5.ContactDataObject;
import fr.ralronix.tool.data.v5.EntityDataObject;
import fr.ralronix.tool.data.v5.InitializationDataObject;
import fr.ralronix.tool.data.v5.KeyStoreConfigurationDataObject;
import fr.ralronix.tool.data.v5.LoginAuthenticationDataObject;
import fr.ralronix.tool.data.v5.MandateResultDataObject;
import fr.ralronix.tool.data.v5.PkiAuthenticationDataObject;
import fr.ralronix.tool.data.v5.PlatformConfigurationDataObject;
import fr.ralronix.tool.data.v5.RecurrentCardPaymentDataObject;
import fr.ralronix.tool.data.v5.RecurrentCollectPaymentDataObject;
import fr.ralronix.tool.data.v5.RequestDataObject;
import fr.ralronix.tool.data.v5.ResponseDataObject;
import fr.ralronix.tool.data.v5.SingleCardPaymentDataObject;
import fr.ralronix.tool.data.v5.SingleCollectPaymentDataObject;
import fr.ralronix.tool.data.v5.UnitReceivePaymentDataObject;
import fr.ralronix.tool.data.v5.UnitReceivePaymentResultDataObject;
import fr.ralronix.tool.enumeration.CardProviderType;
import fr.ralronix.tool.enumeration.RequestType;
import fr.ralronix.tool.exception.CryptoException;
import fr.ralronix.tool.security.ClearData;
import fr.ralronix.tool.security.KeyClearData;
import fr.ralronix.tool.security.SecurityUtil;
import fr.ralronix.tool.security.StringClearData;
import fr.ralronix.tool.util.InitCommandLine;
import fr.ralronix.tool.util.MainCommandLine;
import fr.ralronix.tool.util.ResponseWriter;
import fr.ralronix.tool.util.ScimProperties;
import fr.ralronix.tool.util.TransactionCommandLine;
import fr.ralronix.tool.xml.XmlUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKey;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Facade for RalroNix secure remote calls.
 */
public class RalroNixToolClient {

    /**
     * Log facility.
     */
    private static final Log loggerStatic = LogFactory.getLog(RalroNixToolClient.class);

    /**
     * Log facility.
     */
    protected final Log logger = LogFactory.getLog(this.getClass());


    /**
     * XML utilities.
     */
    protected XmlUtils xmlUtils = new XmlUtils();

    /**
     * Security utilities.
     */
    protected SecurityUtil securityUtils;

    /**
     * SCIM version number.
     */
    public static final String VERSION = "5.0";


    /**
     * RalroNixToolClient constructor.
     */
    public RalroNixToolClient() {
        // Every key, certificate and property lookup in this class goes through securityUtils, so
        // the chosen constructor decides which configuration and keystores all later calls read;
        // this one uses SecurityUtil's own no-argument setup.
        securityUtils = new SecurityUtil();
    }

    /**
     * RalroNixToolClient constructor.
     * 
     * @param scimHome
     *            The SCIM installation directory.
     */
    public RalroNixToolClient(String scimHome) {
        // The installation directory is handed to SecurityUtil unchanged; processArguments uses
        // this constructor when the command line carries a home argument, and the no-argument one
        // otherwise.
        securityUtils = new SecurityUtil(scimHome);
    }

    /**
     * RalroNixToolClient constructor.
     * 
     * @param scimHome
     *            The SCIM installation directory for configuration files
     * @param certificateDir
     *            The directory where certificates are located
     */
    public RalroNixToolClient(String scimHome, String certificateDir) {
        // Same as the single-directory form, but SecurityUtil also receives a separate certificate
        // directory, so configuration files and certificates can live in different places.
        securityUtils = new SecurityUtil(scimHome, certificateDir);
    }

    /**
     * Retrieve the public key of the server to be used to encrypt messages sent to the server.
     * 
     * @return the public key of the server.
     * @throws KeyStoreException 
     *           key store error
     * @throws NoSuchProviderException 
     *           unknown security provider
     * @throws NoSuchAlgorithmException 
     *           unknown algorithm
     * @throws CertificateException 
     *           certificate error
     * @throws FileNotFoundException 
     *           certificate file not found
     * @throws IOException 
     *           error accessing the certificate
     */
    public PublicKey getServerPublicKey() throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException {

        // The key is loaded through SecurityUtil on every call and is not kept in this class, so
        // encodeBlob and each decodeBlob overload read it afresh for every message they process.
        return securityUtils.loadServerPublicKey();
    }

    /**
     * Encode a message.
     * 
     * Encrypt/encode a message ready to be sent to the server using one of the communication modes:
     * <ul>
     * <li><em>login</em></li>
     * <li><em>pki</em></li>
     * <li><em>init</em></li>
     * </ul>
     * 
     * @param data
     *            Data to be sent to the server
     * @return Encrypted/encode data ready to be sent.
     * @throws CryptoException
     *             Encryption failed
     */
    public String encodeBlob(RequestDataObject data) throws CryptoException {

        // The authentication is read before the try block, so a null data argument raises
        // NullPointerException directly, while a null authentication fails inside the try on
        // getClass() and comes back wrapped in CryptoException.
        AuthenticationDataObject auth = data.getAuthentication();
        try {
            // Generate a new AES key to be used to encrypt data.
            data.setAesSecretKey(securityUtils.createKeyForAES());

            // The PKI type is tested first; isAssignableFrom also accepts subclasses, so a
            // subclass of any of the three authentication types takes that type's branch.
            if (PkiAuthenticationDataObject.class.isAssignableFrom(auth.getClass())) {
                // Only this branch passes a client private key, taken from the PKI authentication
                // object, along with the server public key and the AES key generated just above
                // for this call.
                return securityUtils.encodeBlob(XmlUtils.buildMessage(data),
                        ((PkiAuthenticationDataObject) auth).getPrivateKey(),
                        getServerPublicKey(), data.getAesSecretKey());

            } else if (LoginAuthenticationDataObject.class.isAssignableFrom(auth.getClass())) {
                // Login mode sends no client private key; the message is encoded with only the
                // server public key and the fresh AES key.
                return securityUtils.encodeBlob(XmlUtils.buildMessage(data),
                        getServerPublicKey(), data.getAesSecretKey());

            } else if (InitializationDataObject.class.isAssignableFrom(auth.getClass())) {
                // Initialization uses the same arguments as login mode; the client certificate
                // travels inside the InitializationDataObject, which createInitRequest fills from
                // the keystore.
                return securityUtils.encodeBlob(XmlUtils.buildMessage(data),
                        getServerPublicKey(), data.getAesSecretKey());

            } else {
                // Thrown inside the try, so the catch below turns it into a CryptoException with
                // this exception as its cause, like every other failure in this method.
                throw new IllegalArgumentException("Illegal authentication object");
            }
        } 
        catch (Exception e) {
            // Only the exception's string form is logged, and only at debug level; the full cause
            // chain stays available through the CryptoException that is thrown next.
            if (logger.isDebugEnabled()) {
                logger.debug(e.toString());
            }
            // Every failure, from key generation, XML building, server key loading or encoding,
            // reaches the caller as this one exception type with the original as its cause.
            throw new CryptoException("Blob encryption failed", e);
        }
    }

    /**
     * Decode a message.
     * 
     * Decrypt/decode a message received from a RalroNix server.
     * 
     * @param blob
     *            Data received from the server
     * @param authentication
     *            User name and private key
     * @return data corresponding to the encrypted blob
     * @throws CryptoException
     *             Decryption failed
     */
    public ResponseDataObject decodeBlob(String blob,
            PkiAuthenticationDataObject authentication) throws CryptoException {

        // Uses only the private key held by the PKI authentication object and delegates to the
        // private-key overload, so the behaviour is identical to passing that key directly.
        return decodeBlob(blob, authentication.getPrivateKey());
    }

    /**
     * Decode a message.
     * 
     * Decrypt/decode a message received from a RalroNix server.
     * 
     * @param blob
     *            Data received from the server
     * @param privateKey
     *            Client private key
     * @return data corresponding to the encrypted blob
     * @throws CryptoException
     *             Decryption failed
     */
    public ResponseDataObject decodeBlob(String blob, PrivateKey privateKey)
    throws CryptoException {
        // Declared outside the inner try so the finally block can close it; it stays null if
        // openBlobInputStream itself fails, which is why the close is guarded.
        DataInputStream dis = null;
        try {
            try {
                dis = securityUtils.openBlobInputStream(blob);

                String message = null;
                Key key = null;
                // Read the blob with the client private key.
                for (ClearData clearData : securityUtils.decodeBlob(dis, privateKey)) {
                    // decodeBlob yields a sequence of ClearData parts: string parts carry the XML
                    // message and key parts carry the session key. If several parts of one kind
                    // appear, the last one wins; parts of any other type are ignored.
                    if (StringClearData.class.isAssignableFrom(clearData.getClass())) {
                        message = ((StringClearData) clearData).getStringData();
                    } 
                    else if (KeyClearData.class.isAssignableFrom(clearData.getClass())) {
                        key = ((KeyClearData) clearData).getKey();
                    }
                }
                // Both a message and a key are required; without the key the response could not
                // carry the AES key that setAesSecretKey attaches to it below.
                if (message == null) {
                    throw new CryptoException("Failed to retrieve a message from blob");
                }
                if (key == null) {
                    throw new CryptoException("Failed to retrieve a key from blob");
                }
                // The parsed message is cast to ResponseDataObject; a message of another type
                // fails the cast with ClassCastException, which the outer catch rewraps as a
                // CryptoException.
                ResponseDataObject data = (ResponseDataObject) XmlUtils.parseMessage(message);
                // Set the AES key.
                data.setAesSecretKey((SecretKey) key);
                // Check message integrity with the certificate.
                securityUtils.checkBlobHash(dis, message, getServerPublicKey());
                // The data reaches the caller only if checkBlobHash returned without throwing.
                // That check receives the same stream decodeBlob has already read from, so both
                // calls share one read position and their order matters.
                return data;
            } 
            finally {
                // Runs on success and on failure; an IOException from close is caught by the outer
                // catch and reported like any decoding error.
                if (dis != null) {
                    dis.close();
                }
            }
        } 
        catch (Exception e) {
            // Also catches the CryptoExceptions thrown above, so the caller always sees "Blob
            // decryption failed" with the specific reason as its cause.
            throw new CryptoException("Blob decryption failed", e);
        }
    }

    /**
     * Decode a message.
     * 
     * Decrypt/decode a message received from a RalroNix server with a pre-shared secret key.
     * 
     * @param blob
     *            Data received from the server
     * @param aesSecretKey
     *            AES secret key used to decrypt parameters
     * @return data corresponding to the encrypted blob
     * @throws CryptoException
     *             Decryption failed
     */
    public ResponseDataObject decodeBlob(String blob, SecretKey aesSecretKey)
    throws CryptoException {
        // Same structure as the private-key overload, but decryption uses a secret key the caller
        // already holds instead of recovering one from the blob.
        DataInputStream dis = null;
        try {
            try {
                dis = securityUtils.openBlobInputStream(blob);

                String message = null;
                // Read the blob with the AES secret key
                for (ClearData clearData : securityUtils.decodeBlob(dis, aesSecretKey)) {
                    // Only string parts are read; key parts are skipped because the key is already
                    // known, and unlike the private-key overload the returned object does not have
                    // setAesSecretKey called on it here.
                    if (StringClearData.class.isAssignableFrom(clearData.getClass())) {
                        message = ((StringClearData) clearData).getStringData();
                    }
                }
                // A blob that yields no string part is rejected before any integrity check or
                // parsing is attempted.
                if (message == null) {
                    throw new CryptoException("Failed to retrieve a message from blob");
                }
                // Check message integrity with the certificate.
                securityUtils.checkBlobHash(dis, message, getServerPublicKey());
                // Here the integrity check runs before parsing, the reverse of the private-key
                // overload, so a message that fails the hash check is never parsed.
                return (ResponseDataObject) XmlUtils.parseMessage(message);
            } 
            finally {
                if (dis != null) {
                    dis.close();
                }
            }
        } 
        catch (Exception e) {
            // Wraps every failure, including the missing-message CryptoException and close errors,
            // into a single "Blob decryption failed" exception.
            throw new CryptoException("Blob decryption failed", e);
        }
    }

    /**
     * Decode a message.
     * 
     * Decrypt/decode a response received from a RalroNix server.
     * 
     * @param blob
     *            Response received from the server
     * @return decoded response received from the server
     * @throws CryptoException
     *             Decryption failed
     */
    public ResponseDataObject decodeBlob(String blob) throws CryptoException {
        try {
            // The client private key comes from the configured client keystore through
            // SecurityUtil and is then used exactly as if the caller had passed it to the
            // private-key overload.
            PrivateKey clientPrivateKey = securityUtils.loadMyPrivateKey();
            return decodeBlob(blob, clientPrivateKey);
        } 
        catch (UnrecoverableKeyException e) {
            // Each checked exception that key loading can raise is mapped to the same message, so
            // callers only have to handle CryptoException whatever went wrong with the keystore.
            throw new CryptoException("Failed to retrieve client's private key", e);
        } 
        catch (KeyStoreException e) {
            throw new CryptoException("Failed to retrieve client's private key", e);
        } 
        catch (NoSuchProviderException e) {
            throw new CryptoException("Failed to retrieve client's private key", e);
        } 
        catch (NoSuchAlgorithmException e) {
            throw new CryptoException("Failed to retrieve client's private key", e);
        } 
        catch (CertificateException e) {
            throw new CryptoException("Failed to retrieve client's private key", e);
        } 
        catch (FileNotFoundException e) {
            throw new CryptoException("Failed to retrieve client's private key", e);
        } 
        catch (IOException e) {
            throw new CryptoException("Failed to retrieve client's private key", e);
        }
    }


    /**
     * Generate Client/RalroNix Keystore.
     * 
     * Generate the production and development client credentials and store the RalroNix certificates
     * when they are missing from their keystores.
     * 
     * @throws NoSuchProviderException
     *             Unknown provider for ciphering
     * @throws FileNotFoundException
     *             Keystore file not found
     * @throws IOException
     *             I/O error on keystore file
     * @throws InvalidKeyException
     *             Key error
     * @throws KeyStoreException
     *             Keystore error
     * @throws NoSuchAlgorithmException
     *             Unknown algorithm
     * @throws CertificateException
     *             Certificate error
     * @throws SecurityException
     *             Security error
     * @throws SignatureException
     *             Signature error
     */
    private void generateKeystore() throws NoSuchProviderException,
    FileNotFoundException, IOException, InvalidKeyException,
    KeyStoreException, NoSuchAlgorithmException, CertificateException,
    SecurityException, SignatureException {

        // Production credentials are prepared first, then development ones; both sets are handled
        // whatever the current production flag, so switching modes later finds its keystores
        // ready.
        generateKeystore(true);
        generateKeystore(false);
    }

    /**
     * Generate Client/RalroNix Keystore.
     * 
     * Generate the client credentials and store the RalroNix certificate when they are missing
     * from their keystores.
     * 
     * @param productionFlag
     *            production or development keystore
     * @throws NoSuchProviderException
     *             Unknown provider for ciphering
     * @throws FileNotFoundException
     *             Keystore file not found
     * @throws IOException
     *             I/O error on keystore file
     * @throws InvalidKeyException
     *             Key error
     * @throws KeyStoreException
     *             Keystore error
     * @throws NoSuchAlgorithmException
     *             Unknown algorithm
     * @throws CertificateException
     *             Certificate error
     * @throws SecurityException
     *             Security error
     * @throws SignatureException
     *             Signature error
     */
    private void generateKeystore(boolean productionFlag)
    throws NoSuchProviderException, FileNotFoundException, IOException,
    InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
    CertificateException, SecurityException, SignatureException {
        // and here get all the config parameters
        ScimProperties properties = securityUtils.getProperties();
        // All four values come from the properties set selected by productionFlag, so the
        // production and development keystores can use different files, passwords and aliases.
        String clientKSFilename = properties.getClientKeyStoreFileName(productionFlag);
        String clientKSPassword = properties.getClientKeyStorePassword(productionFlag);
        String clientPrivateKeyPassword = properties.getClientPrivateKeyPassword(productionFlag);
        String clientAlias = properties.getClientKeyAlias(productionFlag);

        // A new key pair is created only when the alias is absent, so running initialization again
        // keeps the existing client credentials instead of replacing them.
        if (!securityUtils.aliasExists(clientKSFilename, clientKSPassword.toCharArray(), clientAlias)) {
            securityUtils.createCredentials(clientKSFilename, clientKSPassword.toCharArray(), clientPrivateKeyPassword.toCharArray(), clientAlias);
        }

        // The server certificate keystore has its own file, password and alias per mode, separate
        // from the client keystore read above.
        String ralroNixKS = properties.getRalroNixKeyStoreFileName(productionFlag);
        String ralroNixPassword = properties.getRalroNixKeyStorePassword(productionFlag);
        String ralronixAlias = properties.getRalroNixKeyAlias(productionFlag);
        // The RalroNix certificate is likewise stored only when its alias is absent.
        if (!securityUtils.aliasExists(ralroNixKS, ralroNixPassword.toCharArray(), ralronixAlias)) {
            securityUtils.storeRalronixCertToKeyStore(productionFlag);
        }
    }


    /**
     * Parse command line to perform an initialization.
     * 
     * Parse the command line to collect necessary information for the API initialization header.
     * 
     * @param args
     *            The SCIM installation directory and command line arguments
     * @throws Exception
     *             An unexpected error occurs during operation
     */
    public void parseInit(String[] args) throws Exception {

        // The parser receives the full argument array, including the main options that
        // MainCommandLine already read in processArguments.
        InitCommandLine line = new InitCommandLine(args);

        // This properties object is shared with every other method through securityUtils; all
        // changes below are made while holding its writeLock.
        ScimProperties prop = securityUtils.getProperties();

        String siteId = line.getSiteId();


        // Remains null in development mode, and that null is what init.setCode receives further
        // down.
        String code = null;

        // saveConfiguration takes the same lock, so these updates and the save that ends them
        // cannot interleave with a configuration save on another thread.
        synchronized (prop.writeLock) {
            // Check and set production flag.
            if (line.isModeProduction()) {
                // Production mode needs an activation code; without one the method stops before
                // any property is changed.
                if (!line.hasCode()) {
                    throw new Exception("errorCode = Missing value in field code");
                }
                code = line.getCode();
                prop.setProductionFlag(true);
            } 
            else {
                prop.setProductionFlag(false);
            }

            // The site id from the command line is stored whatever the mode; createInitRequest
            // later reads it back from these properties.
            prop.setSiteId(siteId);

            // Set the new client keystore path.
            if (line.hasClientKeyStorePath()) {
                // Each keystore override is applied only when given, otherwise the stored value is
                // kept; these setters take no production flag argument, unlike the ones
                // saveConfiguration calls.
                prop.setClientKeyStoreFileName(line.getClientKeyStorePath());
            }

            // Set the new client keystore password.
            if (line.hasClientKeyStorePassword()) {
                prop.setClientKeyStorePassword(line.getClientKeystorePassword());
            }

            // Set the new client private key password.
            if (line.hasClientPrivateKeyPassword()) {
                prop.setClientPrivateKeyPassword(line.getClientPrivateKeyPassword());
            }

            // Set the new client key alias.
            if (line.hasClientKeyAlias()) {
                prop.setClientKeyAlias(line.getClientKeyAlias());
            }

            /**********************************************************************
             * INITIALIZATION METHOD SPECIFIC CONTENT
             * 
             *********************************************************************/
            // check return url
            if (!line.hasReturnUrl()) {
                // Return and notify URLs are both mandatory; failing here leaves the properties
                // changed above unsaved, since save is called only after both checks pass.
                throw new Exception("errorReturnUrl = Missing value in field return url");
            }
            prop.setClientReturnUrl(line.getReturnUrl());

            // check notify url
            if (!line.hasNotifyUrl()) {
                throw new Exception("errorNotifyUrl = Missing value in field notify url");
            }
            // Stored so that createInitRequest can copy it into the InitializationDataObject from
            // the properties.
            prop.setClientNotifyUrl(line.getNotifyUrl());

            // The card payment flag is taken from the command line and saved with everything else
            // in one save call at the end of the locked block.
            prop.setCardPaymentFlag(line.isCardPayment());
            prop.save();
        }
        // Must follow the save above: createInitRequest reinitializes the security properties,
        // generates any missing keystores and loads the certificate, reading the values just
        // written.
        RequestDataObject request = createInitRequest();
        // The cast holds because createInitRequest sets an InitializationDataObject as the
        // request's authentication.
        InitializationDataObject init = (InitializationDataObject) request.getAuthentication();

        // Overrides the site id createInitRequest copied from properties with the command-line
        // value, and sets the code, which is null outside production mode.
        init.setSiteId(siteId);
        init.setCode(code);

        // set init url
        if (line.hasClientInitUrl()) {
            // Optional; when absent, the client initialization URL is left as the object's
            // default.
            init.setClientInitializationUrl(line.getClientInitUrl());
        }

        // These checks run after the properties have been saved, so a missing terminal field
        // aborts the request but leaves the saved settings in place.
        if (line.isCardPayment()) {
            // Set request specific content
            // check terminal Merchant
            if (!line.hasTerminalMerchant()) {
                // Terminal merchant, order, key and card provider are all required when card
                // payment is enabled; the first one missing stops the method with its own error
                // code.
                throw new Exception(
                "errorTerminalMerchant = Missing value in field Terminal Merchant");
            }
            init.setTerminalMerchant(line.getTerminalMerchant());

            // check terminal order
            if (!line.hasTerminalOrder()) {
                throw new Exception("errorTerminalOrder = Missing value in field Terminal Order");
            }
            init.setTerminalOrder(line.getTerminalOrder());

            // check terminal key
            if (!line.hasTerminalKey()) {
                throw new Exception("errorTerminalKey = Missing value in field Terminal Key");
            }
            init.setTerminalKey(line.getTerminalKey());

            // check card provider
            if (!line.hasCardProvider()) {
                throw new Exception("errorCardProvider = Missing value in field Card Provider");
            }
            // Enum valueOf needs the exact constant name, so a provider string with another
            // spelling or case throws IllegalArgumentException.
            init.setCardProvider(CardProviderType.valueOf(line.getCardProvider()));

            // la clef de hashage est optionelle
            if (line.hasTerminalHashKey()) {
                init.setTerminalHashKey(line.getTerminalHashKey());
            }
        }

        // encode message
        String blob = encodeBlob(request);

        // print message
        System.out.println(blob);
    }
    
    /**
     * Parse command line to perform a transaction.
     * 
     * Parse the command line to collect necessary information for the API transaction to be sent to RalroNix.
     * 
     * @param args
     *            Command line arguments
     * @throws Exception
     *             An unexpected error occurs during operation
     */
    private void parseTransaction(String[] args) throws Exception {

        // Builds a transaction from the command line, encodes it with encodeBlob and prints the
        // blob without a trailing newline, whereas parseInit prints its blob with one.
        RequestDataObject request = new RequestDataObject();

        TransactionCommandLine line = new TransactionCommandLine(args);

        ScimProperties prop = securityUtils.getProperties();

        // Every request produced by this class is stamped with the VERSION constant.
        request.setVersion(VERSION);

        /**********************************************************************
         * COMMON AUTHENTICATION BLOCK
         * 
         *********************************************************************/
        // create authentication
        request.setAuthentication(new PkiAuthenticationDataObject(prop.getSiteId(), securityUtils.loadMyPrivateKey(), Long.valueOf(System.currentTimeMillis())));

        // check transactionId
        if (line.hasTransactionId()) {
            // Optional here; unlike createTransactionRequest, which defaults the id to the current
            // time in milliseconds, a missing option leaves the transaction id unset.
            request.setTransactionId(line.getTransactionId());
        }

        // check request type
        if (!line.hasRequestType()) {
            // Thrown as RuntimeException rather than Exception, but main catches both, so the user
            // sees the same error line and exit status.
            throw new RuntimeException("errorRequestType = Request type argument missing");
        }
        // The type must be set before the collect-payment test below, which reads it back from the
        // request.
        request.setType(line.getRequestType());

        // create entity
        request.setDebtorEntity(createEntity(line));

        /**********************************************************************
         * FILL COLLECT PAYMENTS
         * 
         *********************************************************************/
        if (request.getType() == RequestType.collectPayment) {
            // Collect payments are built only for the collectPayment type; debit options given
            // with any other type are ignored.
            request.setCollectPayments(createCollectPayment(line));
        }

        /**********************************************************************
         * FILL CARD PAYMENTS
         * 
         *********************************************************************/
        if (line.hasUnitCardPayment() || line.hasRecurrentCardPayment()) {
            // check card payment
            request.setCardPayments(createCard(line));
        }

        /**********************************************************************
         * FILL RECEIVE PAYMENTS
         * 
         *********************************************************************/
        if (line.hasUnitReceivePayment()) {
            // Receive payments depend only on the unit receive option, not on the request type,
            // just as card payments depend only on their own options.
            request.setReceivePayments(createReceivePayment(line));
        }

        // check language
        if (line.hasLocale()) {
            request.setLocale(line.getLocale());
        }
        
        // check creditorId
        if (line.hasCreditorId()) {
            // The creditor and branch ids go onto the PKI authentication object created above, not
            // onto the request itself.
            request.getAuthentication().setCreditorId(line.getCreditorId());
        }
        
        // check branchId
        if (line.hasBranchId()) {
            request.getAuthentication().setBranchId(line.getBranchId());
        }

        // check recover last card operation flag
        if (line.hasRecoverCardOperation()) {
            // Set only when the option is present. The request is then encoded with encodeBlob,
            // which takes the PKI branch because the authentication is a
            // PkiAuthenticationDataObject.
            request.setRecoverCardOperation(line.getRecoverCardOperation());
        }


        // encode message
        String blob = encodeBlob(request);

        // print message
        System.out.print(blob);
    }

    /**
     * Main method.
     * 
     * @param args
     *            SCIM installation directory and command line arguments
     */
    public static void main(String[] args) {

        // Any exception from either input path lands in the catch below; reaching the first
        // System.exit means the request or response was fully processed and printed.
        try {
            // Arguments on the command line take precedence; only an empty argument list makes the
            // tool read key=value lines from standard input.
            if (args.length > 0) {
                // we have arguments, use them for the request
                processArguments(args);
            } else {
                // we do not have arguments, read them from standard input
                processInputStream();
            }

            // No error, exit here
            System.exit(0);
        } 
        catch (Exception ex) {
            // Handle error and exit with an error code.

            if (loggerStatic.isDebugEnabled()) {
                // With debug enabled the full stack trace is logged, though at warn level;
                // otherwise only the message is logged when warn is enabled.
                loggerStatic.warn("ERROR", ex);
            } else if (loggerStatic.isWarnEnabled()) {
                loggerStatic.warn("ERROR: " + ex.getMessage());
            }

            // The message goes to standard error whatever the logging settings, so callers that
            // read stderr always get the reason.
            System.err.println("ERROR " + ex.getMessage());
            // The exit status is -1, which POSIX systems report as 255, while success exits with
            // 0.
            System.exit(-1);
        }

    }

    /**
     * Decodes a response when a response blob is given, and otherwise builds and prints a request
     * whose kind is chosen by the main request type.
     */
    public static void processArguments(String[] args) throws Exception {
        // first parse the main command line arguments
        MainCommandLine mainLine = new MainCommandLine(args);

        RalroNixToolClient client;
        // if home argument is available
        if (mainLine.hasScimHome()) {
            // Only the installation directory is read from the main line; the two-directory
            // constructor is never chosen on this path.
            client = new RalroNixToolClient(mainLine.getScimHome());
        } 
        else {
            client = new RalroNixToolClient();
        }

        // A response blob takes precedence over any request type on the same command line.
        if (mainLine.hasResponseBlob()) {
            // argument is a response from RalroNix
            String blob = mainLine.getResponseBlob();

            // Uses the no-key overload, which loads the client private key from the configured
            // keystore before decoding.
            ResponseDataObject response = client.decodeBlob(blob);

            // The whole response object is logged only when debug is enabled, since its string
            // form may be large.
            if (loggerStatic.isDebugEnabled()) {
                loggerStatic.debug(
                        "Response received = " + response.toString());
            }

            // Standard output is wrapped in a UTF-8 writer so the printed fields are encoded the
            // same way whatever the platform default; closing it below also closes System.out.
            Writer w = new OutputStreamWriter(System.out, "UTF-8");

            printResponse(w, response);

            // important de fermer le buffer sinon certaines infos ne sont pas écrites
            w.close();
        } 
        else {
            // argument is a request to send to RalroNix
            
            // check RequestType
            switch (mainLine.getRequestType()) {
                // Initialization takes the parseInit path, which creates keystores and saves
                // properties before encoding.
                case init:
                    client.parseInit(args);          // Parsing initialization
                    break;
                // Login, mandate and the three payment types share parseTransaction; the full
                // argument array is passed on, so that parser sees the main options as well.
                case login:
                case mandate:
                case cardPayment:
                case collectPayment:
                case receivePayment:                // Parsing transaction
                    client.parseTransaction(args);
                    break;
                default:
                    // Any other request type value is rejected, and main reports it as an error.
                    throw new Exception("Unexpected request type : "
                            + mainLine.getRequestType());
            }
        }
    }

    /**
     * Reads standard input as UTF-8 lines until end of stream and rebuilds them into an argument
     * array for processArguments.
     */
    public static void processInputStream() throws Exception {

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));

        String line;

        List<String> args = new ArrayList<String>();

        // readLine returns null only at end of stream, so input ends when the sender closes the
        // pipe or the user types the end-of-file key.
        while ((line = in.readLine()) != null) {
            // key=value
            String[] pair = line.split("=", 2);

            // With a limit of 2 only the first '=' splits: "siteId=ab=c" gives "-siteId" and
            // "ab=c". A line without '=' adds only "-" plus the line, and an empty line adds a
            // lone "-".
            args.add("-" + pair[0]);
            if (pair.length >= 2) {
                args.add(pair[1]);
            }
        }

        // The rebuilt array goes through exactly the same parsing as real command-line arguments.
        processArguments(args.toArray(new String[0]));
    }


    /**
     * Wraps the raw writer in a ResponseWriter; flushing or closing the underlying writer stays
     * with the caller, as processArguments does.
     */
    public static void printResponse(Writer out, ResponseDataObject response) {
        printResponse(new ResponseWriter(out), response);
    }

    /**
     * Prints a null response as nothing. Otherwise the order is fixed: status and error code,
     * mandate, collect payments, receive payments, card payments, then request and debtor details.
     */
    public static void printResponse(ResponseWriter out, ResponseDataObject response) {

        if (response == null) {
            return;
        }
        out.print("transactionStatus", response.getTransactionStatus());
        out.print("transactionErrorCode", response.getTransactionErrorCode());

        printMandateResponse(out, response.getMandateResult());
        printCollectPaymentResponse(out, response.getCollectPaymentResults());
        printReceivePaymentResponse(out, response.getReceivePaymentResults());
        // Stays true unless the response echoes its request and that request was a login, so flat
        // card keys are omitted only for login responses.
        Boolean considerCompatibility = true;
        if (response.getRequest() != null) {
            if (response.getRequest().getType() == RequestType.login) {
                considerCompatibility = false;
            }
        }
        // The compatibility flag only controls the flat first-result keys; the per-result prefixed
        // output is written either way.
        printCardResponse(out, response.getCardPaymentResults(), considerCompatibility);
        printRequestResponse(out, response.getRequest());
    }

    /**
     * Echoes identifying details of the request that produced the response; a response without a
     * request prints none of them.
     */
    public static void printRequestResponse(ResponseWriter out, RequestDataObject request) {

        if (request == null) {
            return;
        }
        out.print("transactionId", request.getTransactionId());
        out.print("requestType", request.getType());
        // The site id is printed only when the echoed request still carries an authentication
        // object.
        if (request.getAuthentication() != null) {
            out.print("siteId", request.getAuthentication().getSiteId());
        }

        // Debtor details follow the request fields and are skipped when the request has no debtor
        // entity.
        printDebtorResponse(out, request.getDebtorEntity());
    }

    /**
     * Entity fields are printed first, then contact, account, invoice address and delivery
     * address, each skipped when null.
     */
    public static void printDebtorResponse(ResponseWriter out, EntityDataObject entity) {

        if (entity == null) {
            return;
        }

        out.print("clientReference", entity.getReference());
        // The key is written in upper case, unlike the camel-case keys around it.
        out.print("RUM", entity.getRum());
        out.print("companyName", entity.getCompanyName());
        out.print("organizationId", entity.getOrganizationId());

        printContactResponse(out, entity.getContact());
        printAccountResponse(out, entity.getAccount());
        printInvoiceAddressResponse(out, entity.getInvoiceAddress());
        printDeliveryAddressResponse(out, entity.getDeliveryAddress());
    }

    /**
     * Prints title, names and email; the mobile phone that createEntity can set is not among the
     * printed fields.
     */
    public static void printContactResponse(ResponseWriter out, ContactDataObject contact) {
        if (contact == null) {
            return;
        }

        out.print("title", contact.getTitle());
        out.print("firstName", contact.getFirstName());
        out.print("lastName", contact.getLastName());
        out.print("email", contact.getEmail());
    }

    /**
     * The first result is printed twice when compatibility applies: once under flat card-prefixed
     * keys and again, like every result, under its indexed prefix.
     */
    public static void printCardResponse(ResponseWriter out, CardPaymentResultDataObject[] cardResults, Boolean considerCompatibility) {
        if (cardResults == null) {
            return;
        }

        for (int i = 0; i < cardResults.length; i++) {
            // We only take in account the first operation result.
            if (i == 0) {
                // Flat keys carry a card prefix so they do not collide with the unprefixed
                // transactionId and requestType that printRequestResponse writes later.
                if (considerCompatibility) {
                    out.print("cardTransactionId", cardResults[i].getTransactionId());
                    out.print("cardRequestId", cardResults[i].getRequestId());
                    out.print("cardOperationType", cardResults[i].getOperationType());
                    out.print("cardOperationResult", cardResults[i].getResultCode());
                    // The flat amount is skipped when the first result has no payment, but the
                    // result code and ids above are still printed.
                    if (cardResults[i].getCardPayment() != null) {
                        out.print("cardAmount", cardResults[i].getCardPayment().getAmount());
                    }
                }
            }

            // pushPrefix and popPrefix are paired around each result, so every key the
            // single-result method writes is scoped by the name and index, such as index 0 and 1
            // for two results.
            out.pushPrefix("cardPayment", i);
            printCardResponse(out, cardResults[i]);
            out.popPrefix();
        }
    }

    /**
     * Writes ids, operation type and result code first; the payment fields follow only when the
     * result carries a payment.
     */
    public static void printCardResponse(ResponseWriter out, CardPaymentResultDataObject cardResult) {
        if (cardResult == null) {
            return;
        }

        out.print("transactionId", cardResult.getTransactionId());
        out.print("requestId", cardResult.getRequestId());
        out.print("operationType", cardResult.getOperationType());
        out.print("resultCode", cardResult.getResultCode());

        CardPaymentDataObject payment = cardResult.getCardPayment();
        // A result without a payment stops here, after its four identifying fields.
        if (payment == null) {
            return;
        }

        out.print("amount", payment.getAmount());
        out.print("paymentId", payment.getPaymentId());
        out.print("executionDate", payment.getExecutionDate());
        out.print("label", payment.getLabel());

        // The two subtype checks are separate ifs; each prints a "recurrence" value naming its
        // kind, followed by its own fields.
        if (SingleCardPaymentDataObject.class.isAssignableFrom(payment.getClass())) {
            SingleCardPaymentDataObject single = (SingleCardPaymentDataObject) payment;

            out.print("recurrence", "single");
            out.print("invoiceReference", single.getInvoiceReference());
        }

        // Recurrent payments add frequency and maximum number instead of an invoice reference.
        if (RecurrentCardPaymentDataObject.class.isAssignableFrom(payment.getClass())) {
            RecurrentCardPaymentDataObject recurrent = (RecurrentCardPaymentDataObject) payment;

            out.print("recurrence", "recurrent");
            out.print("frequency", recurrent.getFrequency());
            out.print("maxNumber", recurrent.getMaxNumber());
        }
    }

    /**
     * Print the account of the client. If the data object provided is <code>null</code> nothing is printed.
     * 
     * @param out                   The writer to use.
     * @param account               The AccountDataObject to display.
     * 
     */
    public static void printAccountResponse(ResponseWriter out, AccountDataObject account) {
        // Prints BIC, IBAN and bank name in that order under fixed keys.
        if (account == null) {
            return;
        }

        out.print("bic", account.getBic());
        out.print("iban", account.getIban());
        out.print("bankName", account.getBankName());
    }

    /**
     * Print the invoice address. If the data object provided is <code>null</code> nothing is printed.
     * 
     * @param out                   The writer to use.
     * @param address               The AddressDataObject to display.
     * 
     */
    public static void printInvoiceAddressResponse(ResponseWriter out, AddressDataObject address) {
        if (address == null) {
            return;
        }

        // Keys carry an invoice prefix so invoice and delivery address fields can appear side by
        // side in one flat output.
        out.print("invoiceLine1", address.getLine1());
        out.print("invoiceLine2", address.getLine2());
        out.print("invoicePostalCode", address.getPostalCode());
        out.print("invoiceCity", address.getCity());
        out.print("invoiceCountry", address.getCountry());
    }

    /**
     * Print the delivery address. If the data object provided is <code>null</code> nothing is printed.
     * 
     * @param out                   The writer to use.
     * @param address               The AddressDataObject to display.
     * 
     */
    public static void printDeliveryAddressResponse(ResponseWriter out, AddressDataObject address) {
        if (address == null) {
            return;
        }

        // Same five fields as the invoice address, under delivery-prefixed keys.
        out.print("deliveryLine1", address.getLine1());
        out.print("deliveryLine2", address.getLine2());
        out.print("deliveryPostalCode", address.getPostalCode());
        out.print("deliveryCity", address.getCity());
        out.print("deliveryCountry", address.getCountry());
    }

    /**
     * Print the signed mandate.
     * 
     * @param out                   The writer to use.
     * @param mandateResult         The MandateResultDataObject to display.
     * 
     */
    public static void printMandateResponse(ResponseWriter out, MandateResultDataObject mandateResult) {
        if (mandateResult == null) {
            return;
        }
        // Result code, signature date and score are printed whenever a mandate result exists.
        out.print("signatureOperationResult", mandateResult.getResultCode());
        out.print("signatureDate", mandateResult.getSignatureDate());
        out.print("mandateScore", mandateResult.getScore());
        // Only the file's name is printed, and only when the result carries a file.
        if (mandateResult.getFile() != null) {
            out.print("mandateFileName", mandateResult.getFile().getFileName());
        }
    }

    /**
     * Print receive payment result.
     * 
     * @param out                   The writer to use.
     * @param receivePaymentResults The result list to display.
     * 
     */
    public static void printReceivePaymentResponse(ResponseWriter out, UnitReceivePaymentResultDataObject[] receivePaymentResults) {
        // Every result gets a prefix push and pop, but only the first one prints any fields, so
        // later entries add nothing to the output.
        if (receivePaymentResults == null) {
            return;
        }

        for (int i = 0; i < receivePaymentResults.length; i++) {
            out.pushPrefix("receivePayment", i);
            if (i == 0) {
                out.print("resultCode", receivePaymentResults[i].getResultCode());
                // Amount, id and deadline come from the nested payment and are skipped when the
                // first result has none, leaving just its result code.
                if (receivePaymentResults[i].getReceivePayment() != null) {
                    out.print("amount", receivePaymentResults[i].getReceivePayment().getAmount());
                    out.print("id", receivePaymentResults[i].getReceivePayment().getPaymentId());
                    out.print("deadline", receivePaymentResults[i].getReceivePayment().getPaymentDeadline());
                }
            }
            out.popPrefix();
        }
    }

    /**
     * Print the collect payment result.
     * 
     * @param out               The writer to use.
     * @param paymentResults    The result list to display.
     * 
     */
    public static void printCollectPaymentResponse(ResponseWriter out, CollectPaymentResultDataObject[] paymentResults) {
        // Like card results, the first collect result appears both under flat debit-prefixed keys
        // and under its indexed prefix.
        if (paymentResults == null) {
            return;
        }

        for (int i = 0; i < paymentResults.length; i++) {
            // We only take in account the first operation result.
            if (i == 0) {
                // The flat result code is printed even when the first result has no payment; the
                // debit fields depend on the payment being present.
                out.print("collectOperationResult", paymentResults[i].getResultCode());
                if (paymentResults[i].getCollectPayment() != null) {
                    out.print("debitAmount", paymentResults[i].getCollectPayment().getAmount());
                    out.print("debitExecutionDate", paymentResults[i].getCollectPayment().getExecutionDate());
                    out.print("debitLabel", paymentResults[i].getCollectPayment().getLabel());
                    out.print("debitType", paymentResults[i].getCollectPayment().getType());
                }
            }
            // Each result, the first included, is printed in full under a prefix built from
            // "collectPayment" and its index.
            out.pushPrefix("collectPayment", i);
            printCollectPaymentResponse(out, paymentResults[i]);
            out.popPrefix();
        }
    }

    /**
     * Print the given collect payment result.
     * 
     * @param out           The writer to use.
     * @param paymentResult The result to display.
     * 
     */
    public static void printCollectPaymentResponse(ResponseWriter out, CollectPaymentResultDataObject paymentResult) {
        // Writes the result code first; payment fields follow only when a payment is attached.
        if (paymentResult == null) {
            return;
        }

        out.print("resultCode", paymentResult.getResultCode());
        CollectPaymentDataObject payment = paymentResult.getCollectPayment();
        if (payment == null) {
            return;
        }

        out.print("amount", payment.getAmount());
        out.print("executionDate", payment.getExecutionDate());
        out.print("paymentId", payment.getPaymentId());
        out.print("label", payment.getLabel());
        out.print("paymentType", payment.getType());

        // As with card payments, each subtype check prints its own "recurrence" value and the
        // fields that only that subtype has.
        if (SingleCollectPaymentDataObject.class.isAssignableFrom(payment.getClass())) {
            SingleCollectPaymentDataObject single = (SingleCollectPaymentDataObject) payment;

            out.print("recurrence", "single");
            out.print("invoiceReference", single.getInvoiceReference());
        }

        if (RecurrentCollectPaymentDataObject.class.isAssignableFrom(payment.getClass())) {
            RecurrentCollectPaymentDataObject recurrent = (RecurrentCollectPaymentDataObject) payment;

            out.print("recurrence", "recurrent");
            out.print("frequency", recurrent.getFrequency());
            out.print("maxNumber", recurrent.getMaxNumber());
        }
    }

    /**
     * Create one or several Receive Payment if needed.
     * 
     * @param line                  Request source.
     * @return Request data object.
     * @throws Exception            An unexpected error occurs during operation.
     * 
     */
    private UnitReceivePaymentDataObject[] createReceivePayment(TransactionCommandLine line) throws Exception {
        // The list holds at most one entry, since only a single unit receive payment can be
        // described on the command line.
        List<UnitReceivePaymentDataObject> receivePayments = new ArrayList<UnitReceivePaymentDataObject>();

        // Without the option the result is an empty array; parseTransaction calls this only when
        // the option is present.
        if (line.hasUnitReceivePayment()) {
            UnitReceivePaymentDataObject unitReceivePaymentDataObject = new UnitReceivePaymentDataObject();

            // Reference and amount are required; the first one missing stops the whole transaction
            // with its own error code.
            if (!line.hasUnitReceivePaymentReference()) {
                throw new Exception("errorUnitReceivePaymentReference = "
                        + "Missing UnitReceivePaymentReference argument");
            } else {
                unitReceivePaymentDataObject.setPaymentId(line.getUnitReceivePaymentReference());
            }

            if (!line.hasUnitReceivePaymentAmount()) {
                throw new Exception("errorUnitReceivePaymentAmount = "
                        + "Missing UnitReceivePaymentAmount argument");
            } else {
                unitReceivePaymentDataObject.setAmount(line.getUnitReceivePaymentAmount());
            }

            // The deadline is optional and left unset when absent.
            if (line.hasUnitReceivePaymentDeadlineDate()) {
                unitReceivePaymentDataObject.setPaymentDeadline(line.getUnitReceivePaymentDeadlineDate());
            }


            receivePayments.add(unitReceivePaymentDataObject);
        }

        // The array is sized to the list, so toArray fills it in place and returns the same array.
        UnitReceivePaymentDataObject[] array = new UnitReceivePaymentDataObject[receivePayments.size()];
        receivePayments.toArray(array);
        return array;
    }

    /**
     * Create one or several Card if needed.
     * 
     * @param line                  Request source.
     * @return Request data object.
     * @throws Exception            An unexpected error occurs during operation.
     * 
     */
    private CardPaymentDataObject[] createCard(TransactionCommandLine line) throws Exception {
        // Holds up to two entries, a single and then a recurrent payment, in that order, when both
        // option groups are present.
        List<CardPaymentDataObject> cards = new ArrayList<CardPaymentDataObject>();

        // check unit card payment
        if (line.hasUnitCardPayment()) {

            SingleCardPaymentDataObject single = new SingleCardPaymentDataObject();

            // Invoice reference, operation and label are optional; only the amount is required for
            // a single card payment.
            if (line.hasInvoiceReference()) {
                single.setInvoiceReference(line.getInvoiceReference());
            }

            if (!line.hasCardAmount()) {
                throw new Exception("errorUnitCardPaymentAmount = Missing unitCardPaymentAmount argument");
            } else {
                single.setAmount(line.getCardAmount());
            }

            if (line.hasCardOperation()) {
                single.setOperation(line.getCardOperation());
            }

            if (line.hasUnitCardPaymentLabel()) {
                single.setLabel(line.getUnitCardPaymentLabel());
            }

            cards.add(single);
        }

        // check recurrent card payment
        if (line.hasRecurrentCardPayment()) {
            // A recurrent card payment needs frequency, amount and execution date; each missing
            // one throws with its own error code.
            RecurrentCardPaymentDataObject recurrent = new RecurrentCardPaymentDataObject();

            if (!line.hasRecurrentCardPaymentFrequency()) {
                throw new Exception("errorRecurrentCardPaymentFrequency = "
                        + "Missing recurrentCardPaymentFrequency argument");
            } else {
                recurrent.setFrequency(line.getRecurrentCardPaymentFrequency());
            }

            if (!line.hasRecurrentCardPaymentAmount()) {
                throw new Exception("errorRecCardPaymentAmount = "
                        + "Missing recurrentCardPaymentAmount argument");
            } else {
                recurrent.setAmount(line.getRecurrentCardPaymentAmount());
            }

            if (!line.hasRecurrentCardPaymentExecutionDate()) {
                throw new Exception("errorRecCardPaymentExecutionDate = "
                        + "Missing recurrentCardPaymentExecutionDate argument");
            } else {
                recurrent.setExecutionDate(line.getRecurrentCardPaymentExecutionDate());
            }

            // Label and operation are optional. No maximum number is set on this path, though
            // printCardResponse prints one for recurrent results.
            if (line.hasRecurrentCardPaymentLabel()) {
                recurrent.setLabel(line.getRecurrentCardPaymentLabel());
            }

            if (line.hasRecurrentCardOperation()) {
                recurrent.setOperation(line.getRecurrentCardOperation());
            }

            cards.add(recurrent);
        }

        // Empty only if neither option group is present, which parseTransaction rules out before
        // calling.
        CardPaymentDataObject[] array = new CardPaymentDataObject[cards.size()];
        cards.toArray(array);
        return array;
    }

    /**
     * Create the entity object deduced from the request source.
     * 
     * @param line  Request source.
     * @return Entity data object.
     * 
     */
    private EntityDataObject createEntity(TransactionCommandLine line) {
        // Each entity field is set only when its option is present, otherwise left as the object's
        // default.
        EntityDataObject entity = new EntityDataObject();

        if (line.hasMandateStandard()) {
            entity.setMandateStandard(line.getMandateStandard());
        }

        if (line.hasClientType()) {
            entity.setType(line.getClientType());
        }

        if (line.hasCompanyName()) {
            entity.setCompanyName(line.getCompanyName());
        }

        if (line.hasOrganizationId()) {
            entity.setOrganizationId(line.getOrganizationId());
        }

        if (line.hasRum()) {
            entity.setRum(line.getRum());
        }

        if (line.hasClientReference()) {
            entity.setReference(line.getClientReference());
        }

        // set contact information
        ContactDataObject contact = new ContactDataObject();
        if (line.hasContactTitle()) {
            contact.setTitle(line.getContactTitle());
        }
        if (line.hasContactFirstName()) {
            contact.setFirstName(line.getContactFirstName());
        }
        if (line.hasContactLastName()) {
            contact.setLastName(line.getContactLastName());
        }

        if (line.hasContactEmail()) {
            contact.setEmail(line.getContactEmail());
        }

        if (line.hasContactPhone()) {
            contact.setMobilePhone(line.getContactPhone());
        }

        // The contact is attached even when every contact option is absent, so the debtor never
        // lacks a ContactDataObject.
        entity.setContact(contact);

        // check bic, iban
        if (line.hasBic() || line.hasIban()) {
            // An account object is attached only when at least one of BIC or IBAN is given.
            AccountDataObject account = new AccountDataObject();
            if (line.hasBic()) {
                account.setBic(line.getBic());
            }
            if (line.hasIban()) {
                account.setIban(line.getIban());
            }
            entity.setAccount(account);
        }

        // check invoice address
        if (line.hasInvoiceAddressLine1() || line.hasInvoiceAddressLine2() || line.hasInvoiceAddressCity() || line.hasInvoiceAddressPostalCode()) {
            AddressDataObject addressInv = new AddressDataObject();
            if (line.hasInvoiceAddressLine1()) {
                addressInv.setLine1(line.getInvoiceAddressLine1());
            }
            if (line.hasInvoiceAddressLine2()) {
                addressInv.setLine2(line.getInvoiceAddressLine2());
            }
            if (line.hasInvoiceAddressCity()) {
                addressInv.setCity(line.getInvoiceAddressCity());
            }
            if (line.hasInvoiceAddressPostalCode()) {
                addressInv.setPostalCode(line.getInvoiceAddressPostalCode());
            }
            if (line.hasInvoiceAddressCountry()) {
                addressInv.setCountry(line.getInvoiceAddressCountry());
            }
            entity.setInvoiceAddress(addressInv);
        }

        // check delivery address
        if (line.hasDeliveryAddressLine1() || line.hasDeliveryAddressLine2() || line.hasDeliveryAddressCity() || line.hasDeliveryAddressPostalCode()) {
            // Same rule as the invoice address: a delivery country is kept only when another
            // delivery field is present.
            AddressDataObject addressDel = new AddressDataObject();
            if (line.hasDeliveryAddressLine1()) {
                addressDel.setLine1(line.getDeliveryAddressLine1());
            }
            if (line.hasDeliveryAddressLine2()) {
                addressDel.setLine2(line.getDeliveryAddressLine2());
            }
            if (line.hasDeliveryAddressCity()) {
                addressDel.setCity(line.getDeliveryAddressCity());
            }
            if (line.hasDeliveryAddressPostalCode()) {
                addressDel.setPostalCode(line.getDeliveryAddressPostalCode());
            }
            if (line.hasDeliveryAddressCountry()) {
                addressDel.setCountry(line.getDeliveryAddressCountry());
            }
            entity.setDeliveryAddress(addressDel);
        }
        
        // Returns the entity with its contact always set and its account and addresses only when
        // their options triggered them.
        return entity;
    }

    /**
     * Create a collect payment deduced from the request source.
     * 
     * @param line                  Request source.
     * @return An array of collect payment data objects.
     * @throws Exception            An unexpected error occurs during operation.
     * 
     */
    private CollectPaymentDataObject[] createCollectPayment(TransactionCommandLine line) throws Exception {
        // Collects up to two entries, a single debit followed by a recurrent one; neither option
        // gives an empty array.
        List<CollectPaymentDataObject> collect = new ArrayList<CollectPaymentDataObject>();

        // check single debit
        if (line.hasUnitDebit()) {
            SingleCollectPaymentDataObject single = new SingleCollectPaymentDataObject();

            if (line.hasInvoiceReference()) {
                single.setInvoiceReference(line.getInvoiceReference());
            }

            // The same debit type option is applied to the single and the recurrent debit when
            // both are present.
            if (line.hasDebitType()) {
                single.setType(line.getDebitType());
            }

            // Amount and execution date are required for a single debit; the first missing one
            // stops the transaction.
            if (!line.hasDebitAmount()) {
                throw new Exception("errorDebitAmount = Missing debitAmount argument");
            } else {
                single.setAmount(line.getDebitAmount());
            }

            if (!line.hasDebitExecutionDate()) {
                throw new Exception("errorDebitExecutionDate = Missing debitExecutionDate argument");
            } else {
                single.setExecutionDate(line.getDebitExecutionDate());
            }

            if (line.hasDebitLabel()) {
                single.setLabel(line.getDebitLabel());
            }
            collect.add(single);
        }

        // check recurrent debit
        if (line.hasRecurrentDebit()) {
            // A recurrent debit needs frequency, amount and execution date; label and maximum
            // number are optional.
            RecurrentCollectPaymentDataObject recurrent = new RecurrentCollectPaymentDataObject();

            if (line.hasDebitType()) {
                recurrent.setType(line.getDebitType());
            }

            if (!line.hasFrequency()) {
                throw new Exception("errorFrequency = Missing frequency argument");
            } else {
                recurrent.setFrequency(line.getFrequency());
            }

            if (!line.hasRecurrentDebitAmount()) {
                throw new Exception("errorRecDebitAmount = Missing recurrentDebitAmount argument");
            } else {
                recurrent.setAmount(line.getRecurrentDebitAmount());
            }

            if (!line.hasRecurrentDebitExecutionDate()) {
                throw new Exception("errorRecDebitExecutionDate = Missing recurrentDebitExecutionDate argument");
            } else {
                recurrent.setExecutionDate(line.getRecurrentDebitExecutionDate());
            }

            if (line.hasRecurrentDebitLabel()) {
                recurrent.setLabel(line.getRecurrentDebitLabel());
            }

            if (line.hasRecurrentMaxNumber()) {
                recurrent.setMaxNumber(line.getRecurrentMaxNumber());
            }
            collect.add(recurrent);
        }


        // The array is sized to the list, so toArray copies into it in place.
        CollectPaymentDataObject[] array = new CollectPaymentDataObject[collect.size()];
        collect.toArray(array);
        return array;
    }


    /**
     * Create an initialization request object.
     * 
     * @return Request data object.
     * @throws CryptoException
     *             Cannot extract parameters from client keystore
     */
    public RequestDataObject createInitRequest()
    throws CryptoException {
        try {
            // Order matters: the security properties are initialized first, generateKeystore then
            // creates any missing credentials, and only then is the client certificate loaded from
            // the keystore.
            securityUtils.initSecurityProperties();
            generateKeystore();

            // here get certificate from keystore
            ScimProperties properties = securityUtils.getProperties();
            // Loaded after keystore generation so that a first run finds the certificate just
            // created.
            X509Certificate cert = securityUtils.loadMyCertificate();

            InitializationDataObject init = new InitializationDataObject();

            // The site id and both URLs come from the properties, so values saved by parseInit
            // before this call are the ones used.
            init.setSiteId(properties.getSiteId());

            init.setCertificate(cert);
            init.setNotifyUrl(properties.getClientNotifyUrl());
            init.setReturnUrl(properties.getClientReturnUrl());

            RequestDataObject request = new RequestDataObject();
            // The type and InitializationDataObject authentication together make encodeBlob take
            // its initialization branch.
            request.setType(RequestType.init);
            request.setAuthentication(init);
            request.setVersion(VERSION);

            return request;
        } 
        catch (Exception e) {
            // Any failure, whether properties, keystore generation or certificate loading, is
            // reported as one CryptoException with the original cause.
            throw new CryptoException("Failed to create an initializaton request", e);
        }
    }

    /**
     * Update an initialization request object parameters with required fields
     * 
     * @param init                  Initialization request to initialize
     * @throws CryptoException      Cannot extract parameters from client keystore
     * 
     */
    public void updateInitRequest(InitializationDataObject init) throws CryptoException {
        // Unlike createInitRequest this neither reinitializes properties nor generates keystores,
        // so the client certificate must already be in the keystore.
        try {
            ScimProperties properties = securityUtils.getProperties();

            init.setSiteId(properties.getSiteId());
            init.setCertificate(securityUtils.loadMyCertificate());
            init.setNotifyUrl(properties.getClientNotifyUrl());
            init.setReturnUrl(properties.getClientReturnUrl());
        }
        catch (Exception e) { 
            throw new CryptoException("Failed to update an initializaton request", e); 
        }
    }

    /**
     * Create a configuration data object.
     * 
     * @return Configuration data object.
     * @throws CryptoException
     *             Failed to create the configuration data object
     */
    public ConfigurationDataObject createConfiguration()
    throws CryptoException {
        // Mirrors saveConfiguration: the same property groups are read for development (false) and
        // production (true) and placed into parallel platform objects.
        try {
            ScimProperties properties = securityUtils.getProperties();

            KeyStoreConfigurationDataObject clientKeyStoreDev;
            KeyStoreConfigurationDataObject ralronixKeyStoreDev;
            PlatformConfigurationDataObject platformDev;
            clientKeyStoreDev = new KeyStoreConfigurationDataObject();
            // The false argument selects the development values for every client keystore field.
            clientKeyStoreDev.setKeyStoreFileName(properties.getClientKeyStoreFileName(false));
            clientKeyStoreDev.setKeyStorePassword(properties.getClientKeyStorePassword(false));
            clientKeyStoreDev.setPrivateKeyPassword(properties.getClientPrivateKeyPassword(false));
            clientKeyStoreDev.setKeyAlias(properties.getClientKeyAlias(false));

            ralronixKeyStoreDev = new KeyStoreConfigurationDataObject();
            ralronixKeyStoreDev.setKeyStoreFileName(properties.getRalroNixKeyStoreFileName(false));
            ralronixKeyStoreDev.setKeyStorePassword(properties.getRalroNixKeyStorePassword(false));
            ralronixKeyStoreDev.setPrivateKeyPassword(properties.getRalroNixPrivateKeyPassword(false));
            ralronixKeyStoreDev.setKeyAlias(properties.getRalroNixKeyAlias(false));

            platformDev = new PlatformConfigurationDataObject();
            // The properties' site id becomes the platform's client id; saveConfiguration maps it
            // back the other way.
            platformDev.setClientId(properties.getSiteId(false));
            platformDev.setClientReturnUrl(properties.getClientReturnUrl(false));
            platformDev.setClientNotifyUrl(properties.getClientNotifyUrl(false));
            platformDev.setClientKeyStoreConfiguration(clientKeyStoreDev);
            platformDev.setRalronixKeyStoreConfiguration(ralronixKeyStoreDev);
            platformDev.setRalronixTargetUrl(properties.getRalroNixTargetUrl(false));

            KeyStoreConfigurationDataObject clientKeyStoreProd;
            KeyStoreConfigurationDataObject ralronixKeyStoreProd;
            PlatformConfigurationDataObject platformProd;
            clientKeyStoreProd = new KeyStoreConfigurationDataObject();
            // The true argument selects the production values, laid out exactly like the
            // development block above.
            clientKeyStoreProd.setKeyStoreFileName(properties.getClientKeyStoreFileName(true));
            clientKeyStoreProd.setKeyStorePassword(properties.getClientKeyStorePassword(true));
            clientKeyStoreProd.setPrivateKeyPassword(properties.getClientPrivateKeyPassword(true));
            clientKeyStoreProd.setKeyAlias(properties.getClientKeyAlias(true));

            ralronixKeyStoreProd = new KeyStoreConfigurationDataObject();
            ralronixKeyStoreProd.setKeyStoreFileName(properties.getRalroNixKeyStoreFileName(true));
            ralronixKeyStoreProd.setKeyStorePassword(properties.getRalroNixKeyStorePassword(true));
            ralronixKeyStoreProd.setPrivateKeyPassword(properties.getRalroNixPrivateKeyPassword(true));
            ralronixKeyStoreProd.setKeyAlias(properties.getRalroNixKeyAlias(true));

            platformProd = new PlatformConfigurationDataObject();
            platformProd.setClientId(properties.getSiteId(true));
            platformProd.setClientReturnUrl(properties.getClientReturnUrl(true));
            platformProd.setClientNotifyUrl(properties.getClientNotifyUrl(true));
            platformProd.setClientKeyStoreConfiguration(clientKeyStoreProd);
            platformProd.setRalronixKeyStoreConfiguration(ralronixKeyStoreProd);
            platformProd.setRalronixTargetUrl(properties.getRalroNixTargetUrl(true));

            ConfigurationDataObject config = new ConfigurationDataObject();
            config.setDevelopmentConfiguration(platformDev);
            config.setProductionConfiguration(platformProd);

            // The current mode and card payment flags are copied as well, so a saved copy of this
            // object restores them.
            config.setProductionFlag(properties.getProductionFlag());
            config.setCardPaymentFlag(properties.getCardPaymentFlag());

            return config;
        } 
        catch (Exception e) {
            // Any failure while reading properties is reported as a CryptoException.
            throw new CryptoException("Failed to create a configuration data object", e);
        }
    }

    /**
     * Save the information from a configuration data object into the configration file.
     * 
     * @param configuration
     *            Configuration data object
     * @throws CryptoException
     *             Failed to save the configuration data object
     */
    public void saveConfiguration(ConfigurationDataObject configuration)
    throws CryptoException {
        try {
            ScimProperties properties = securityUtils.getProperties();
            // Holds the same lock as parseInit, so the field updates and the single save below are
            // not interleaved with an initialization.
            synchronized (properties.writeLock) {
                // A null value means leave unchanged; callers can send a partly filled
                // configuration and only the non-null fields are written.
                if (configuration.getProductionFlag() != null) {
                    properties.setProductionFlag(configuration.getProductionFlag());
                }
                
                if (configuration.getCardPaymentFlag() != null) {
                    properties.setCardPaymentFlag(configuration.getCardPaymentFlag());
                }

                PlatformConfigurationDataObject platformDev;
                PlatformConfigurationDataObject platformProd;
                KeyStoreConfigurationDataObject clientKeyStoreDev;
                KeyStoreConfigurationDataObject ralronixKeyStoreDev;
                KeyStoreConfigurationDataObject clientKeyStoreProd;
                KeyStoreConfigurationDataObject ralronixKeyStoreProd;
                platformDev = configuration.getDevelopmentConfiguration();
                // A missing development platform skips the whole development block, leaving all
                // stored development values as they were.
                if (platformDev != null) {
                    clientKeyStoreDev = platformDev.getClientKeyStoreConfiguration();
                    if (clientKeyStoreDev != null) {
                        // Each keystore field is applied only when non-null, so one password can
                        // be changed without resending file name or alias.
                        if (clientKeyStoreDev.getKeyStoreFileName() != null) {
                            properties.setClientKeyStoreFileName(clientKeyStoreDev.getKeyStoreFileName(), false);
                        }
                        if (clientKeyStoreDev.getKeyStorePassword() != null) {
                            properties.setClientKeyStorePassword(clientKeyStoreDev.getKeyStorePassword(), false);
                        }
                        if (clientKeyStoreDev.getPrivateKeyPassword() != null) {
                            properties.setClientPrivateKeyPassword(clientKeyStoreDev.getPrivateKeyPassword(), false);
                        }
                        if (clientKeyStoreDev.getKeyAlias() != null) {
                            properties.setClientKeyAlias(clientKeyStoreDev.getKeyAlias(), false);
                        }
                    }

                    ralronixKeyStoreDev = platformDev.getRalronixKeyStoreConfiguration();
                    if (ralronixKeyStoreDev != null) {
                        if (ralronixKeyStoreDev.getKeyStoreFileName() != null) {
                            properties.setRalroNixKeyStoreFileName(ralronixKeyStoreDev.getKeyStoreFileName(), false);
                        }
                        if (ralronixKeyStoreDev.getKeyStorePassword() != null) {
                            properties.setRalroNixKeyStorePassword(ralronixKeyStoreDev.getKeyStorePassword(), false);
                        }
                        if (ralronixKeyStoreDev.getPrivateKeyPassword() != null) {
                            properties.setRalroNixPrivateKeyPassword(ralronixKeyStoreDev.getPrivateKeyPassword(), false);
                        }
                        if (ralronixKeyStoreDev.getKeyAlias() != null) {
                            properties.setRalroNixKeyAlias(ralronixKeyStoreDev.getKeyAlias(), false);
                        }
                    }

                    // The platform's client id is stored as the site id, the reverse of the
                    // mapping in createConfiguration.
                    if (platformDev.getClientId() != null) {
                        properties.setSiteId(platformDev.getClientId(), false);
                    }
                    if (platformDev.getRalronixTargetUrl() != null) {
                        properties.setRalroNixTargetUrl(platformDev.getRalronixTargetUrl(), false);
                    }
                    if (platformDev.getClientReturnUrl() != null) {
                        properties.setClientReturnUrl(platformDev.getClientReturnUrl(), false);
                    }
                    if (platformDev.getClientNotifyUrl() != null) {
                        properties.setClientNotifyUrl(platformDev.getClientNotifyUrl(), false);
                    }
                }
                
                // The production block follows the same null-skipping rules as the development
                // block, with true selecting the production property set.
                platformProd = configuration.getProductionConfiguration();
                if (platformProd != null) {
                    clientKeyStoreProd = platformProd.getClientKeyStoreConfiguration();
                    if (clientKeyStoreProd != null) {
                        if (clientKeyStoreProd.getKeyStoreFileName() != null) {
                            properties.setClientKeyStoreFileName(clientKeyStoreProd.getKeyStoreFileName(), true);
                        }
                        if (clientKeyStoreProd.getKeyStorePassword() != null) {
                            properties.setClientKeyStorePassword(clientKeyStoreProd.getKeyStorePassword(), true);
                        }
                        if (clientKeyStoreProd.getPrivateKeyPassword() != null) {
                            properties.setClientPrivateKeyPassword(clientKeyStoreProd.getPrivateKeyPassword(), true);
                        }
                        if (clientKeyStoreProd.getKeyAlias() != null) {
                            properties.setClientKeyAlias(clientKeyStoreProd.getKeyAlias(), true);
                        }
                    }

                    ralronixKeyStoreProd = platformProd.getRalronixKeyStoreConfiguration();
                    if (ralronixKeyStoreProd != null) {
                        if (ralronixKeyStoreProd.getKeyStoreFileName() != null) {
                            properties.setRalroNixKeyStoreFileName(ralronixKeyStoreProd.getKeyStoreFileName(), true);
                        }
                        if (ralronixKeyStoreProd.getKeyStorePassword() != null) {
                            properties.setRalroNixKeyStorePassword(ralronixKeyStoreProd.getKeyStorePassword(), true);
                        }
                        if (ralronixKeyStoreProd.getPrivateKeyPassword() != null) {
                            properties.setRalroNixPrivateKeyPassword(ralronixKeyStoreProd.getPrivateKeyPassword(), true);
                        }
                        if (ralronixKeyStoreProd.getKeyAlias() != null) {
                            properties.setRalroNixKeyAlias(ralronixKeyStoreProd.getKeyAlias(), true);
                        }
                    }

                    if (platformProd.getClientId() != null) {
                        properties.setSiteId(platformProd.getClientId(), true);
                    }
                    if (platformProd.getRalronixTargetUrl() != null) {
                        properties.setRalroNixTargetUrl(platformProd.getRalronixTargetUrl(), true);
                    }
                    if (platformProd.getClientReturnUrl() != null) {
                        properties.setClientReturnUrl(platformProd.getClientReturnUrl(), true);
                    }
                    if (platformProd.getClientNotifyUrl() != null) {
                        properties.setClientNotifyUrl(platformProd.getClientNotifyUrl(), true);
                    }
                }

                // One save persists all changes together after every field has been applied.
                properties.save();
            }
        } 
        catch (Exception e) {
            // Failures from reading, updating or saving the properties all surface as a single
            // CryptoException.
            throw new CryptoException("Failed to save a configuration", e);
        }
    }

    /**
     * Create a transaction request object.
     * 
     * @return Request data object.
     * @throws CryptoException
     *             Failed to create the transaction data object
     */
    public RequestDataObject createTransactionRequest()
    throws CryptoException {
        // Returns a mandate request with PKI authentication from the stored site id and client
        // private key, ready for the caller to fill in and pass to encodeBlob.
        try {
            ScimProperties properties = securityUtils.getProperties();
            PrivateKey privateKey = securityUtils.loadMyPrivateKey();

            PkiAuthenticationDataObject auth = new PkiAuthenticationDataObject();
            // Uses the no-argument PKI constructor, so no timestamp is set here, unlike the
            // three-argument form parseTransaction uses.
            auth.setSiteId(properties.getSiteId());
            auth.setPrivateKey(privateKey);

            RequestDataObject request = new RequestDataObject();
            request.setAuthentication(auth);
            request.setVersion(VERSION);

            // The debtor comes with empty account, contact and address objects, so callers can set
            // their fields without creating or null-checking them.
            EntityDataObject debtor = new EntityDataObject();
            debtor.setAccount(new AccountDataObject());
            debtor.setContact(new ContactDataObject());
            debtor.setInvoiceAddress(new AddressDataObject());
            debtor.setDeliveryAddress(new AddressDataObject());
            request.setDebtorEntity(debtor);

            // The id is the current time in milliseconds, so two requests built in the same
            // millisecond get the same id.
            request.setTransactionId(String.valueOf(System.currentTimeMillis()));

            // Mandate is only the default type; callers can change it before encoding.
            request.setType(RequestType.mandate);

            return request;
        } 
        catch (Exception e) {
            throw new CryptoException("Failed to create a transaction data object", e);
        }
    }

    /**
     * Create a login request object.
     * 
     * @return Request data object.
     * @throws CryptoException
     *             Failed to create the login data object
     */
    public RequestDataObject createLoginRequest()
    throws CryptoException {

        // Builds a login request with the same PKI authentication as a transaction request, but
        // with a bare debtor entity and no sub-objects.
        try {
            ScimProperties properties = securityUtils.getProperties();
            PrivateKey privateKey = securityUtils.loadMyPrivateKey();

            PkiAuthenticationDataObject auth = new PkiAuthenticationDataObject();
            auth.setSiteId(properties.getSiteId());
            auth.setPrivateKey(privateKey);

            RequestDataObject request = new RequestDataObject();
            request.setAuthentication(auth);
            request.setVersion(VERSION);

            EntityDataObject debtor = new EntityDataObject();
            request.setDebtorEntity(debtor);

            request.setTransactionId(String.valueOf(System.currentTimeMillis()));
            // printResponse leaves out the flat card compatibility keys for responses whose echoed
            // request has this login type.
            request.setType(RequestType.login);

            return request;
        } 
        catch (Exception e) {
            throw new CryptoException("Failed to create a login data object", e);
        }
    }
}
