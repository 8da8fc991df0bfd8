package fr.ralronix.tool.data.v3;

import fr.ralronix.tool.enumeration.CardProviderType;

import java.net.URL;
import java.security.cert.X509Certificate;

/**
 * Configuration data for the builder initiation.
 * 
 */
public class InitializationDataObject extends AuthenticationDataObject {

    /**
     * The generated serial identifier.
     */
    private static final long   serialVersionUID = 1L;

    /**
     * The public certificate.
     */
    private X509Certificate     certificate;

    /**
     * The code associated to this initialization (in order to load a specific
     * configuration).
     */
    private String              code;

    /**
     * The key provided by Cyberplus for your TEST platform.
     */
    private String              terminalKey;

    /**
     * The merchant id provided by Cyberplus.
     */
    private String              terminalMerchant;

    /**
     * The order id provided by Cyberplus.
     */
    private String              terminalOrder;

    /**
     * The hash key provided by Cyberplus for your PRODUCTION platform
     */
    private String              terminalHashKey;

    /**
     * Card provider type
     */
    private CardProviderType    cardProvider;

    /**
     * Used only with the client initialization method and the id parameter to
     * call the client webservice with the initialization method.
     */
    private URL                 clientInitializationUrl;

    /**
     * URL to return the user to the shop at the end of the payment
     */
    private URL                 returnUrl;

    /**
     * URL used by Ralronix to notify the shop about the payment status.
     */
    private URL                 notifyUrl;

    /**
     * Default Constructor.
     */
    public InitializationDataObject() {
    }

    /**
     * Constructor to get the associated configuration for a precise code.
     *
     * @param id site identifier
     * @param code the configuration code
     * @param certificate the public certificate
     */
    public InitializationDataObject(String id, String code, X509Certificate certificate) {
        // Only the site id reaches the parent. The timestamp is left to the parent's one-argument
        // constructor.
        super(id);
        setCode(code);
        setCertificate(certificate);
    }

    /**
     * Constructor to get the associated configuration for a precise code.
     *
     * @param id site identifier
     * @param code the configuration code
     * @param url the URL associated to the client webservice call.
     * @param certificate the public certificate
     * @param timeStamp the calling time.
     */
    public InitializationDataObject(String id, String code, URL url, X509Certificate certificate, Long timeStamp) {
        // The timestamp is passed to the parent with the id. The client webservice URL is stored
        // here, for initialization through the client webservice.
        super(id, timeStamp);
        setCode(code);
        setCertificate(certificate);
        setClientInitializationUrl(url);
    }

    /**
     * Constructor with the direct configuration.
     *
     * @param id site identifier
     * @param code the configuration code
     * @param terminalKey the key provided by Cyberplus for your TEST platform
     * @param terminalMerchant the merchant id provided by Cyberplus
     * @param terminalOrder the order id provided by Cyberplus
     * @param certificate the public certificate
     * @param terminalHashKey the hash key provided by Cyberplus for your PRODUCTION platform
     * @param cardProvider the card provider 
     */
    public InitializationDataObject(String id, String code, String terminalKey, String terminalMerchant, String terminalOrder, X509Certificate certificate, String terminalHashKey, CardProviderType cardProvider) {
        // Builds a fully direct configuration with terminal data, hash key and card provider. No
        // client webservice URL is set, so clientInitializationUrl stays null.
        super(id);
        setCode(code);
        setCertificate(certificate);
        setTerminalKey(terminalKey);
        setTerminalMerchant(terminalMerchant);
        setTerminalOrder(terminalOrder);
        setTerminalHashKey(terminalHashKey);
        setCardProvider(cardProvider);
    }

    /**
     * Constructor with the direct configuration.
     *
     * @param id site identifier
     * @param code the configuration code
     * @param terminalKey the key provided by Cyberplus for your TEST platform
     * @param terminalMerchant the merchant id provided by Cyberplus
     * @param terminalOrder the order id provided by Cyberplus
     * @param url the URL associated to the client webservice call.
     * @param certificate the public certificate
     * @param timeStamp the calling time.
     * @param terminalHashKey the hash key provided by Cyberplus for your PRODUCTION platform
     * @param cardProvider the card provider 
     */
    public InitializationDataObject(String id, String code, String terminalKey, String terminalMerchant, String terminalOrder, URL url, X509Certificate certificate, Long timeStamp, String terminalHashKey, CardProviderType cardProvider) {
        // Same direct configuration as the constructor above, plus the client URL and a timestamp
        // handed to the parent. The setters run one after another, and none depends on another
        // having run first.
        super(id, timeStamp);
        setCode(code);
        setCertificate(certificate);
        setTerminalKey(terminalKey);
        setTerminalMerchant(terminalMerchant);
        setTerminalOrder(terminalOrder);
        setClientInitializationUrl(url);
        setTerminalHashKey(terminalHashKey);
        setCardProvider(cardProvider);
    }

    /**
     * Constructor with the public certificate.
     *
     * @param id site identifier
     * @param certificate the public certificate
     */
    public InitializationDataObject(String id, X509Certificate certificate) {
        // Certificate-only form. The code, terminal fields, URLs and card provider all stay null
        // until their setters are called.
        super(id);
        setCertificate(certificate);
    }

    /**
     * Constructor with the public certificate and a timestamp.
     *
     * @param id site identifier
     * @param certificate the public certificate
     * @param timeStamp the calling time.
     */
    public InitializationDataObject(String id, X509Certificate certificate, Long timeStamp) {
        super(id, timeStamp);
        setCertificate(certificate);
    }

    /**
     * Constructor with the public certificate, the client webservice URL and a timestamp.
     *
     * @param id site identifier
     * @param url the URL of the client webservice
     * @param certificate the public certificate
     * @param timeStamp the calling time.
     */
    public InitializationDataObject(String id, URL url, X509Certificate certificate, Long timeStamp) {
        // Leaves code null. Setting the URL and the certificate in the opposite order would give
        // the same result.
        super(id, timeStamp);
        setCertificate(certificate);
        setClientInitializationUrl(url);
    }

    /**
     * Set the configuration code to initialize with a precise configuration.
     *
     * @param code
     *            the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Get the configuration code.
     *
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * Set the public certificate.
     *
     * @param certificate
     *            the certificate to set
     */
    public void setCertificate(X509Certificate certificate) {
        this.certificate = certificate;
    }

    /**
     * Get the public certificate.
     *
     * @return the certificate
     */
    public X509Certificate getCertificate() {
        return certificate;
    }

    /**
     * Set the merchant id.
     *
     * @param terminalMerchant
     *            the terminalMerchant to set
     */
    public void setTerminalMerchant(String terminalMerchant) {
        this.terminalMerchant = terminalMerchant;
    }

    /**
     * Get the merchant id.
     *
     * @return the terminalMerchant
     */
    public String getTerminalMerchant() {
        return terminalMerchant;
    }

    /**
     * Set the order id.
     *
     * @param terminalOrder
     *            the terminalOrder to set
     */
    public void setTerminalOrder(String terminalOrder) {
        this.terminalOrder = terminalOrder;
    }

    /**
     * Get the order id.
     *
     * @return the terminalOrder
     */
    public String getTerminalOrder() {
        return terminalOrder;
    }

    /**
     * Set the test platform key.
     *
     * @param terminalKey
     *            the terminalKey to set
     */
    public void setTerminalKey(String terminalKey) {
        this.terminalKey = terminalKey;
    }

    /**
     * Get the test platform key.
     *
     * @return the terminalKey
     */
    public String getTerminalKey() {
        return terminalKey;
    }

    /**
     * Set the client initialization webservice URL (for the code or id
     * initialization modes).
     *
     * @param clientInitializationUrl
     *            the clientInitializationUrl to set
     */
    public void setClientInitializationUrl(URL clientInitializationUrl) {
        this.clientInitializationUrl = clientInitializationUrl;
    }

    /**
     * Get the client initialization webservice URL (for the code or id
     * initialization modes).
     *
     * @return the clientInitializationUrl
     */
    public URL getClientInitializationUrl() {
        return clientInitializationUrl;
    }

    /**
     * Get the URL to return the user to the shop at the end of the payment
     *
     * @return the URL to return the user to your shop at the end of the payment
     */
    public URL getReturnUrl() {
        return returnUrl;
    }

    /**
     * Set the URL to return the user to the shop at the end of the payment
     *
     * @param returnUrl the URL to return the user to your shop at the end of the payment
     */
    public void setReturnUrl(URL returnUrl) {
        this.returnUrl = returnUrl;
    }

    /**
     * Get the URL used by Ralronix to notify the shop about the payment
     * status.
     *
     * @return the URL used by Ralronix to notify the shop about the payment status.
     */
    public URL getNotifyUrl() {
        return notifyUrl;
    }

    /**
     * Set the URL used by Ralronix to notify the shop about the payment
     * status.
     *
     * @param notifyUrl the URL used by Ralronix to notify the shop about the payment status.
     */
    public void setNotifyUrl(URL notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    /**
     * Set the hash key provided by Cyberplus for your PRODUCTION platform.
     *
     * @param terminalHashKey
     *            The hash key provided by Cyberplus for your PRODUCTION
     *            platform.
     */
    public void setTerminalHashKey(String terminalHashKey) {
        this.terminalHashKey = terminalHashKey;
    }

    /**
     * Get the hash key provided by Cyberplus for your PRODUCTION platform.
     *
     * @return the hash key provided by Cyberplus for your PRODUCTION platform.
     */
    public String getTerminalHashKey() {
        return terminalHashKey;
    }

    /**
     * Set the card provider
     *
     * @param cardProvider the card provider
     */
    public void setCardProvider(CardProviderType cardProvider) {
        this.cardProvider = cardProvider;
    }

    /**
     * Get the card provider
     *
     * @return the card provider
     */
    public CardProviderType getCardProvider() {
        return cardProvider;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("InitializationDataObject [siteId=");
        builder.append(getSiteId());
        builder.append(", code=");
        builder.append(code);
        builder.append(", certificate=");
        // Writes the certificate's hash instead of the certificate itself, which keeps the
        // certificate text out of this string. A null certificate prints as the literal "null".
        builder.append(certificate != null ? certificate.hashCode() : "null");
        builder.append(", terminalMerchant=");
        builder.append(terminalMerchant);
        builder.append(", terminalOrder=");
        builder.append(terminalOrder);
        builder.append(", terminalKey=");
        // terminalKey and terminalHashKey are secrets: only whether they are set is written.
        builder.append(terminalKey != null ? "****" : "null");
        builder.append(", terminalHashKey=");
        builder.append(terminalHashKey != null ? "****" : "null");
        builder.append(", cardProvider=");
        builder.append(cardProvider);
        builder.append(", clientInitializationUrl=");
        builder.append(clientInitializationUrl);
        builder.append(", returnUrl=");
        builder.append(returnUrl);
        builder.append(", notifyUrl=");
        builder.append(notifyUrl);
        builder.append("]");
        return builder.toString();
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from the parent's hash, so the inherited fields checked in super.equals() also
        // count here. A change to one of the ten fields below must be mirrored in equals().
        int result = super.hashCode();
        // A null field adds 0. Two objects that differ only by having different fields null can
        // therefore still share a hash, which hashCode allows.
        result = prime * result + ((certificate == null) ? 0 : certificate.hashCode());
        result = prime * result + ((clientInitializationUrl == null) ? 0 : clientInitializationUrl.hashCode());
        result = prime * result + ((code == null) ? 0 : code.hashCode());
        result = prime * result + ((notifyUrl == null) ? 0 : notifyUrl.hashCode());
        result = prime * result + ((returnUrl == null) ? 0 : returnUrl.hashCode());
        result = prime * result + ((terminalKey == null) ? 0 : terminalKey.hashCode());
        result = prime * result + ((terminalMerchant == null) ? 0 : terminalMerchant.hashCode());
        result = prime * result + ((terminalOrder == null) ? 0 : terminalOrder.hashCode());
        result = prime * result + ((terminalHashKey == null) ? 0 : terminalHashKey.hashCode());
        result = prime * result + ((cardProvider == null) ? 0 : cardProvider.hashCode());
        return result;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The parent comparison runs before the class check. The getClass() call on obj below is
        // reached only after super.equals() has returned true for it.
        if (!super.equals(obj))
            return false;
        // Exact class match, so an InitializationDataObject is never equal to an instance of
        // another subclass of the same parent.
        if (getClass() != obj.getClass())
            return false;
        InitializationDataObject other = (InitializationDataObject) obj;
        // Certificates are compared with their own equals(). Null on both sides counts as equal;
        // null on only one side does not.
        if (certificate == null) {
            if (other.certificate != null)
                return false;
        } else if (!certificate.equals(other.certificate))
            return false;
        if (clientInitializationUrl == null) {
            if (other.clientInitializationUrl != null)
                return false;
        } else if (!clientInitializationUrl.equals(other.clientInitializationUrl))
            return false;
        if (code == null) {
            if (other.code != null)
                return false;
        } else if (!code.equals(other.code))
            return false;
        if (notifyUrl == null) {
            if (other.notifyUrl != null)
                return false;
        } else if (!notifyUrl.equals(other.notifyUrl))
            return false;
        if (returnUrl == null) {
            if (other.returnUrl != null)
                return false;
        } else if (!returnUrl.equals(other.returnUrl))
            return false;
        if (terminalKey == null) {
            if (other.terminalKey != null)
                return false;
        } else if (!terminalKey.equals(other.terminalKey))
            return false;
        if (terminalMerchant == null) {
            if (other.terminalMerchant != null)
                return false;
        } else if (!terminalMerchant.equals(other.terminalMerchant))
            return false;
        if (terminalOrder == null) {
            if (other.terminalOrder != null)
                return false;
        } else if (!terminalOrder.equals(other.terminalOrder))
            return false;
        if (terminalHashKey == null) {
            if (other.terminalHashKey != null)
                return false;
        } else if (!terminalHashKey.equals(other.terminalHashKey))
            return false;
        // Enum constants are singletons, so equals() here means the same constant, as == would.
        if (cardProvider == null) {
            if (other.cardProvider != null)
                return false;
        } else if (!cardProvider.equals(other.cardProvider))
            return false;
        return true;
    }

}
