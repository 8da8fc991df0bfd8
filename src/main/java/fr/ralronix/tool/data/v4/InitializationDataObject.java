/*
 * Extends AuthenticationDataObject with what an initialization step carries: an X.509 certificate,
 * a code, four terminal strings, a card provider type and three URLs. There are eight
 * constructors. All but the no-argument one pass id, with or without a timestamp, to the parent,
 * then fill their subset of fields through the public setters. returnUrl and notifyUrl are never
 * set by a constructor and must be assigned afterwards. toString hides both terminal keys and
 * shows only the certificate's hash code. hashCode and equals still include every field, on top of
 * the parent's.
 */
package fr.ralronix.tool.data.v4;

import fr.ralronix.tool.enumeration.CardProviderType;

import java.net.URL;
import java.security.cert.X509Certificate;

public class InitializationDataObject extends AuthenticationDataObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Compared with X509Certificate.equals, which compares encoded forms, and printed only as its
	 * hash code.
	 */
	private X509Certificate certificate;

	private String code;

	/**
	 * Shown only as **** in toString when non-null, yet still part of equals and hashCode;
	 * terminalHashKey below is handled the same way.
	 */
	private String terminalKey;

	private String terminalMerchant;

	private String terminalOrder;

	private String terminalHashKey;

	private CardProviderType cardProvider;

	private URL clientInitializationUrl;

	private URL returnUrl;

	private URL notifyUrl;

	/**
	 * Leaves every field declared here null; values must then come from the setters.
	 */
	public InitializationDataObject() {
	}

	/**
	 * Minimal coded form: id goes to the parent's one-argument constructor, and the terminal
	 * fields, provider and all URLs stay null.
	 */
	public InitializationDataObject(String id, String code, X509Certificate certificate) {
		super(id);
		this.setCode(code);
		this.setCertificate(certificate);
	}

	/**
	 * Same as the previous form plus a timestamp, which goes to the parent, and the client
	 * initialization URL.
	 */
	public InitializationDataObject(String id, String code, URL clientInitializationUrl, X509Certificate certificate, Long timeStamp) {
		super(id, timeStamp);
		this.setCode(code);
		this.setCertificate(certificate);
		this.setClientInitializationUrl(clientInitializationUrl);
	}

	/**
	 * Terminal-configured form without a timestamp or URLs. The certificate sits between
	 * terminalOrder and terminalHashKey. id, code, terminalKey, terminalMerchant and terminalOrder
	 * are all Strings, so swapping any of them compiles without error.
	 */
	public InitializationDataObject(final String id, final String code, final String terminalKey, final String terminalMerchant,
			final String terminalOrder, final X509Certificate certificate, final String terminalHashKey, final CardProviderType cardProvider) {
		super(id);
		this.setCode(code);
		this.setCertificate(certificate);
		this.setTerminalKey(terminalKey);
		this.setTerminalMerchant(terminalMerchant);
		this.setTerminalOrder(terminalOrder);
		this.setTerminalHashKey(terminalHashKey);
		this.setCardProvider(cardProvider);
	}

	/**
	 * Fullest form: everything of the previous one plus clientInitializationUrl, and a timestamp
	 * handed to the parent. Arguments 1 to 5 and 9 are all Strings, so their order must be kept
	 * exactly.
	 */
	public InitializationDataObject(final String id, final String code, final String terminalKey, final String terminalMerchant,
			final String terminalOrder, final URL clientInitializationUrl, final X509Certificate certificate, final Long timeStamp,
			final String terminalHashKey, final CardProviderType cardProvider) {
		super(id, timeStamp);
		this.setCode(code);
		this.setCertificate(certificate);
		this.setTerminalKey(terminalKey);
		this.setTerminalMerchant(terminalMerchant);
		this.setTerminalOrder(terminalOrder);
		this.setClientInitializationUrl(clientInitializationUrl);
		this.setTerminalHashKey(terminalHashKey);
		this.setCardProvider(cardProvider);
	}

	/**
	 * Certificate-only forms, this one and the next two. They leave code and the terminal data
	 * null, and differ only in whether a timestamp and a client initialization URL are given.
	 */
	public InitializationDataObject(String id, X509Certificate certificate) {
		super(id);
		this.setCertificate(certificate);
	}

	public InitializationDataObject(String id, X509Certificate certificate, Long timeStamp) {
		super(id, timeStamp);
		this.setCertificate(certificate);
	}

	public InitializationDataObject(String id, URL clientInitializationUrl, X509Certificate certificate, Long timeStamp) {
		super(id, timeStamp);
		this.setCertificate(certificate);
		this.setClientInitializationUrl(clientInitializationUrl);
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return this.code;
	}

	public void setCertificate(X509Certificate certificate) {
		this.certificate = certificate;
	}

	public X509Certificate getCertificate() {
		return this.certificate;
	}

	public void setTerminalMerchant(String terminalMerchant) {
		this.terminalMerchant = terminalMerchant;
	}

	public String getTerminalMerchant() {
		return this.terminalMerchant;
	}

	public void setTerminalOrder(String terminalOrder) {
		this.terminalOrder = terminalOrder;
	}

	public String getTerminalOrder() {
		return this.terminalOrder;
	}

	public void setTerminalKey(String terminalKey) {
		this.terminalKey = terminalKey;
	}

	public String getTerminalKey() {
		return this.terminalKey;
	}

	public void setClientInitializationUrl(URL clientInitializationUrl) {
		this.clientInitializationUrl = clientInitializationUrl;
	}

	public URL getClientInitializationUrl() {
		return this.clientInitializationUrl;
	}

	public URL getReturnUrl() {
		return this.returnUrl;
	}

	public void setReturnUrl(final URL returnUrl) {
		this.returnUrl = returnUrl;
	}

	public URL getNotifyUrl() {
		return this.notifyUrl;
	}

	public void setNotifyUrl(final URL notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setTerminalHashKey(final String terminalHashKey) {
		this.terminalHashKey = terminalHashKey;
	}

	public String getTerminalHashKey() {
		return this.terminalHashKey;
	}

	public void setCardProvider(final CardProviderType cardProvider) {
		this.cardProvider = cardProvider;
	}

	public CardProviderType getCardProvider() {
		return this.cardProvider;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("InitializationDataObject [siteId=");
		// The siteId value comes from the parent's getter.
		builder.append(this.getSiteId());
		builder.append(", code=");
		builder.append(this.code);
		builder.append(", certificate=");
		// Prints the certificate's hash code instead of its content. The hash is consistent with
		// certificate equality, so equal certificates show the same number.
		builder.append(this.certificate != null ? this.certificate.hashCode() : "null");
		builder.append(", terminalMerchant=");
		builder.append(this.terminalMerchant);
		builder.append(", terminalOrder=");
		builder.append(this.terminalOrder);
		builder.append(", terminalKey=");
		// For the two keys only presence is shown: **** when set, null when absent.
		builder.append(this.terminalKey != null ? "****" : "null");
		builder.append(", terminalHashKey=");
		builder.append(this.terminalHashKey != null ? "****" : "null");
		builder.append(", cardProvider=");
		builder.append(this.cardProvider);
		builder.append(", clientInitializationUrl=");
		builder.append(this.clientInitializationUrl);
		builder.append(", returnUrl=");
		builder.append(this.returnUrl);
		builder.append(", notifyUrl=");
		builder.append(this.notifyUrl);
		builder.append("]");
		return builder.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Builds on the parent's hash, then adds ten fields with multiplier 31 and 0 for null; the
		// masked keys still contribute.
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

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The parent's fields must match before the exact class check and the ten local
		// comparisons run.
		if (!super.equals(obj)) {
			return false;
		}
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
		// URL.equals and URL.hashCode may resolve host names, so comparing or hashing an object
		// with URLs set can trigger network lookups, and the result can depend on name resolution.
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
