package fr.ralronix.tool.data.v5;

import fr.ralronix.tool.enumeration.CardProviderType;

import java.net.URL;
import java.security.cert.X509Certificate;

/**
 * Initialization parameters
 */
public class InitializationDataObject extends AuthenticationDataObject {

	/**
	 * Serialized form version, shared in meaning with the parent's serialized fields.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Payment terminal initialization code
	 */
	private String code;

	/**
	 * Terminal public certificate
	 */
	private X509Certificate certificate;

	/**
	 * For card payment, effective site number
	 */
	private String terminalMerchant;

	/**
	 * For card payment, order terminal
	 */
	private String terminalOrder;

	/**
	 * For card payment, terminal key (Signature key)
	 */
	private String terminalKey;

	/**
	 * Client initialization URL
	 */
	private URL clientInitializationUrl;

	/**
	 * Return URL
	 */
	private URL returnUrl;

	/**
	 * Notify URL
	 */
	private URL notifyUrl;

	/**
	 * Terminal hash key
	 */
	private String terminalHashKey;
	
	/**
	 * Card provider
	 */
	private CardProviderType cardProvider;

	/**
	 * Constructor
	 */
	public InitializationDataObject() {
		// Leaves every field null; callers fill them through setters.
		super();
	}

	/**
	 * Constructor
	 * 
	 * @param siteId site identifier
	 * @param certificate public certificate
	 */
	public InitializationDataObject(String siteId, X509Certificate certificate) {
		// The certificate is stored by reference, not copied.
		super(siteId);
		setCertificate(certificate);
	}

	/**
	 * Constructor with code
	 * 
	 * @param siteId site identifier
	 * @param code payment terminal initialization code
	 * @param certificate public certificate
	 */
	public InitializationDataObject(String siteId, String code, X509Certificate certificate) {
		super(siteId);
		setCode(code);
		setCertificate(certificate);
	}

	/**
	 * Constructor
	 * 
	 * @param siteId site identifier
	 * @param certificate public certificate
	 * @param timeStamp time stamp
	 */
	public InitializationDataObject(String siteId, X509Certificate certificate, Long timeStamp) {
		// Passes the time stamp to the parent instead of letting it choose its own.
		super(siteId, timeStamp);
		setCertificate(certificate);
	}

	/**
	 * Constructor
	 * 
	 * @param siteId site identifier
	 * @param clientInitializationUrl client initialization URL
	 * @param certificate public certificate
	 * @param timeStamp time stamp
	 */
	public InitializationDataObject(String siteId, URL clientInitializationUrl, X509Certificate certificate, Long timeStamp) {
		super(siteId, timeStamp);
		setCertificate(certificate);
		setClientInitializationUrl(clientInitializationUrl);
	}

	/**
	 * Constructor with code
	 * 
	 * @param siteId site identifier
	 * @param code payment terminal initialization code
	 * @param clientInitializationUrl client initialization URL
	 * @param certificate public certificate
	 * @param timeStamp time stamp
	 */
	public InitializationDataObject(String siteId, String code, URL clientInitializationUrl, X509Certificate certificate, Long timeStamp) {
		super(siteId, timeStamp);
		setCode(code);
		setCertificate(certificate);
		setClientInitializationUrl(clientInitializationUrl);
	}

	/**
	 * Constructor with parameters associated to the card payment
	 * 
	 * @param siteId site identifier
	 * @param code payment terminal initialization code
	 * @param terminalKey terminal key
	 * @param terminalMerchant card payment site number
	 * @param terminalOrder order terminal
	 * @param certificate public certificate
	 * @param terminalHashKey terminal hash key
	 * @param cardProvider Card provider to be used
	 */
	public InitializationDataObject(String siteId, String code, String terminalKey, String terminalMerchant, String terminalOrder, X509Certificate certificate, String terminalHashKey, CardProviderType cardProvider) {
		// This card payment form uses the one-argument parent constructor, so no time stamp is set
		// here, unlike the ten-argument form.
		super(siteId);
		setCode(code);
		setCertificate(certificate);
		setTerminalKey(terminalKey);
		setTerminalMerchant(terminalMerchant);
		setTerminalOrder(terminalOrder);
		setTerminalHashKey(terminalHashKey);
		setCardProvider(cardProvider);
	}
	
	/**
	 * Constructor with parameters associated to the card payment and the direct debit
	 * 
	 * @param siteId site identifier
	 * @param code payment terminal initialization code
	 * @param terminalKey terminal key
	 * @param terminalMerchant card payment site number
	 * @param terminalOrder order terminal
	 * @param clientInitializationUrl client initialization URL
	 * @param certificate public certificate
	 * @param timeStamp time stamp
	 * @param terminalHashKey terminal hash key
	 * @param cardProvider card provider to be used
	 */
	public InitializationDataObject(String siteId, String code, String terminalKey, String terminalMerchant, String terminalOrder, URL clientInitializationUrl, X509Certificate certificate, Long timeStamp, String terminalHashKey, CardProviderType cardProvider) {
		// Fields are set through the setters, so any logic added to a setter also applies at
		// construction.
		super(siteId, timeStamp);
		setCode(code);
		setCertificate(certificate);
		setTerminalKey(terminalKey);
		setTerminalMerchant(terminalMerchant);
		setTerminalOrder(terminalOrder);
		setClientInitializationUrl(clientInitializationUrl);
		setTerminalHashKey(terminalHashKey);
		setCardProvider(cardProvider);
	}

	/**
	 * Change the code
	 * 
	 * @param code the code to set
	 */
	public void setCode(final String code) {
		this.code = code;
	}

	/**
	 * Return the code
	 * 
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * Change the certificate
	 * 
	 * @param certificate the certificate to set
	 */
	public void setCertificate(X509Certificate certificate) {
		this.certificate = certificate;
	}

	/**
	 * Return the certificate
	 * 
	 * @return the certificate
	 */
	public X509Certificate getCertificate() {
		return certificate;
	}

	/**
	 * Change effective site number
	 * 
	 * 	@param terminalMerchant the siteNumber to set
	 */
	public void setTerminalMerchant(String terminalMerchant) {
		this.terminalMerchant = terminalMerchant;
	}

	/**
	 * Return effective site number
	 * 
	 * @return the effective site number
	 */
	public String getTerminalMerchant() {
		return terminalMerchant;
	}

	/**
	 * Change the order terminal
	 * 
	 * @param terminalOrder the terminalOrder to set
	 */
	public void setTerminalOrder(String terminalOrder) {
		this.terminalOrder = terminalOrder;
	}

	/**
	 * Return order terminal
	 * 
	 * @return the order terminal
	 */
	public String getTerminalOrder() {
		return terminalOrder;
	}

	/**
	 * Change the terminal key
	 * 
	 * @param terminalKey the terminalKey to set
	 */
	public void setTerminalKey(String terminalKey) {
		this.terminalKey = terminalKey;
	}

	/**
	 * Return the terminal key
	 * 
	 * @return the terminalKey
	 */
	public String getTerminalKey() {
		return terminalKey;
	}

	/**
	 * @param clientInitializationUrl the clientInitializationUrl to set
	 */
	public void setClientInitializationUrl(URL clientInitializationUrl) {
		this.clientInitializationUrl = clientInitializationUrl;
	}

	/**
	 * @return the clientInitializationUrl
	 */
	public URL getClientInitializationUrl() {
		return clientInitializationUrl;
	}

	/**
	 * @return the returnUrl
	 */
	public URL getReturnUrl() {
		return returnUrl;
	}

	/**
	 * @param returnUrl the returnUrl to set
	 */
	public void setReturnUrl(URL returnUrl) {
		this.returnUrl = returnUrl;
	}

	/**
	 * @return the notifyUrl
	 */
	public URL getNotifyUrl() {
		return notifyUrl;
	}

	/**
	 * @param notifyUrl the notifyUrl to set
	 */
	public void setNotifyUrl(URL notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	/**
	 * @return the terminalHashKey
	 */
	public String getTerminalHashKey() {
		return terminalHashKey;
	}

	/**
	 * @param terminalHashKey the terminalHashKey to set
	 */
	public void setTerminalHashKey(String terminalHashKey) {
		this.terminalHashKey = terminalHashKey;
	}

	/**
	 * @return the cardProvider
	 */
	public CardProviderType getCardProvider() {
		return cardProvider;
	}

	/**
	 * @param cardProvider the cardProvider to set
	 */
	public void setCardProvider(CardProviderType cardProvider) {
		this.cardProvider = cardProvider;
	}

	/**
	 * The certificate prints only as its hash code, keeping the encoded certificate out of the
	 * text; the terminal key and hash key are secrets and print only as "****" when set.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("InitializationDataObject [siteId=");
		builder.append(getSiteId());
		builder.append(", code=");
		builder.append(code);
		builder.append(", certificate=");
		builder.append(certificate != null ? certificate.hashCode() : "null");
		builder.append(", terminalMerchant=");
		builder.append(terminalMerchant);
		builder.append(", terminalOrder=");
		builder.append(terminalOrder);
		builder.append(", terminalKey=");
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
	 * Starts from the parent's hash so parent fields count; it covers the same ten fields as
	 * equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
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
	 * Parent equality is checked first, which also rejects null and, if the parent does so, other
	 * classes before the cast.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		// Exact class match keeps equals symmetric between this class and its parent.
		if (getClass() != obj.getClass()) {
			return false;
		}
		InitializationDataObject other = (InitializationDataObject) obj;
		if (certificate == null) {
			if (other.certificate != null) {
				return false;
			}
		} else if (!certificate.equals(other.certificate)) {
			return false;
		}
		if (clientInitializationUrl == null) {
			if (other.clientInitializationUrl != null) {
				return false;
			}
		} else if (!clientInitializationUrl.equals(other.clientInitializationUrl)) {
			return false;
		}
		if (code == null) {
			if (other.code != null) {
				return false;
			}
		} else if (!code.equals(other.code)) {
			return false;
		}
		if (notifyUrl == null) {
			if (other.notifyUrl != null) {
				return false;
			}
		} else if (!notifyUrl.equals(other.notifyUrl)) {
			return false;
		}
		if (returnUrl == null) {
			if (other.returnUrl != null) {
				return false;
			}
		} else if (!returnUrl.equals(other.returnUrl)) {
			return false;
		}
		if (terminalKey == null) {
			if (other.terminalKey != null) {
				return false;
			}
		} else if (!terminalKey.equals(other.terminalKey)) {
			return false;
		}
		if (terminalMerchant == null) {
			if (other.terminalMerchant != null) {
				return false;
			}
		} else if (!terminalMerchant.equals(other.terminalMerchant)) {
			return false;
		}
		if (terminalOrder == null) {
			if (other.terminalOrder != null) {
				return false;
			}
		} else if (!terminalOrder.equals(other.terminalOrder)) {
			return false;
		}
		if (terminalHashKey == null) {
			if (other.terminalHashKey != null) {
				return false;
			}
		} else if (!terminalHashKey.equals(other.terminalHashKey)) {
			return false;
		}
		if (cardProvider == null) {
			if (other.cardProvider != null) {
				return false;
			}
		} else if (!cardProvider.equals(other.cardProvider)) {
			return false;
		}
		return true;
	}

}
