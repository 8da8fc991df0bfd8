package fr.ralronix.tool.data.v5;

import fr.ralronix.tool.data.VersionedDataObject;
import fr.ralronix.tool.enumeration.RequestType;

import java.io.Serializable;
import java.util.Arrays;

import javax.crypto.SecretKey;

/**
 * Serializable and versioned; the AES key is transient and therefore dropped on serialization.
 */
public class RequestDataObject implements Serializable, VersionedDataObject {

	private static final long serialVersionUID = 1L;

	private RequestType type;

	private String transactionId;

	private AuthenticationDataObject authentication;

	/**
	 * Secret key used to encrypt the content
	 */
	private transient SecretKey aesSecretKey;

	private CollectPaymentDataObject[] collectPayments;

	private CardPaymentDataObject[] cardPayments;

	private EntityDataObject debtorEntity;

	private String locale;

	private String version;

	private CardOperation recoverCardOperation;

	private UnitReceivePaymentDataObject[] receivePayments;

	/**
	 * @return the transactionId
	 */
	public String getTransactionId() {
		return transactionId;
	}

	/**
	 * @param transactionId the transactionId to set
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * Setting up the secret key for encryption
	 * 
	 * @param aesSecretKey the aesSecretKey to set
	 */
	public void setAesSecretKey(SecretKey aesSecretKey) {
		this.aesSecretKey = aesSecretKey;
	}

	/**
	 * Getting the secret key for encryption
	 * 
	 * @return the aesSecretKey
	 */
	public SecretKey getAesSecretKey() {
		return aesSecretKey;
	}

	/**
	 * Setting up the authentication
	 * 
	 * @param authentication the authentication to set
	 */
	public void setAuthentication(AuthenticationDataObject authentication) {
		this.authentication = authentication;
	}

	/**
	 * Getting the authentication
	 * 
	 * @return the authentication
	 */
	public AuthenticationDataObject getAuthentication() {
		return authentication;
	}

	/**
	 * Getting the debits list
	 * 
	 * @return the collectPayments
	 */
	public CollectPaymentDataObject[] getCollectPayments() {
		return collectPayments;
	}

	/**
	 * Setting the debits list
	 * 
	 * @param collectPayments the collectPayments to set
	 */
	public void setCollectPayments(CollectPaymentDataObject[] collectPayments) {
		this.collectPayments = collectPayments;
	}

	/**
	 * Getting the debtor entity
	 * 
	 * @return the debtorEntity
	 */
	public EntityDataObject getDebtorEntity() {
		return debtorEntity;
	}

	/**
	 * Setting up the debtor entity
	 * 
	 * @param debtorEntity the debtorEntity to set
	 */
	public void setDebtorEntity(EntityDataObject debtorEntity) {
		this.debtorEntity = debtorEntity;
	}

	/**
	 * Return a response pursuant to the current query
	 * 
	 * @return {@link ResponseDataObject}
	 */
	public ResponseDataObject createResponse() {
		// The response shares this request's key and keeps a reference back to this request.
		ResponseDataObject result;
		result = new ResponseDataObject();
		result.setAesSecretKey(getAesSecretKey());
		result.setRequest(this);
		return result;
	}

	/**
	 * Setting up the request type
	 * @param type the type to set
	 */
	public void setType(RequestType type) {
		this.type = type;
	}

	/**
	 * Getting the request type
	 * @return the type
	 */
	public RequestType getType() {
		return type;
	}

	/**
	 * Setting up card payment
	 * @param cardPayments the cardPayments to set
	 */
	public void setCardPayments(CardPaymentDataObject[] cardPayments) {
		this.cardPayments = cardPayments;
	}

	/**
	 * Getting card payment
	 * @return the cardPayments
	 */
	public CardPaymentDataObject[] getCardPayments() {
		return cardPayments;
	}

	/**
	 * Setting up locale
	 * @param locale the locale to set
	 */
	public void setLocale(String locale) {
		this.locale = locale;
	}

	/**
	 * Getting locale
	 * @return the locale
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * Setting up version 
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Getting version
	 * @return the version
	 */
	@Override
	public String getVersion() {
		return version;
	}

	/**
	 * Getting card operation
	 * @return the recoverCardOperation
	 */
	public CardOperation getRecoverCardOperation() {
		return recoverCardOperation;
	}

	/**
	 * Setting up card operation
	 * @param recoverCardOperation the recoverCardOperation to set
	 */
	public void setRecoverCardOperation(CardOperation recoverCardOperation) {
		this.recoverCardOperation = recoverCardOperation;
	}

	/**
	 * @return the receivePayments
	 */
	public UnitReceivePaymentDataObject[] getReceivePayments() {
		return receivePayments;
	}

	/**
	 * @param receivePayments the receivePayments to set
	 */
	public void setReceivePayments(UnitReceivePaymentDataObject[] receivePayments) {
		this.receivePayments = receivePayments;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RequestDataObject [type=");
		builder.append(type);
		builder.append(", transactionId=");
		builder.append(transactionId);
		builder.append(", authentication=");
		builder.append(authentication);
		builder.append(", collectPayments=");
		// Arrays are printed element by element; plain append would print only the array identity.
		builder.append(collectPayments != null ? Arrays.toString(collectPayments) : "null");
		builder.append(", cardPayments=");
		builder.append(cardPayments != null ? Arrays.toString(cardPayments) : "null");
		builder.append(", locale=");
		builder.append(locale);
		builder.append(", version=");
		builder.append(version);
		builder.append(", debtorEntity=");
		builder.append(debtorEntity);
		builder.append(", recoverCardOperation=");
		builder.append(recoverCardOperation);
		builder.append(", receivePayments=");
		builder.append(receivePayments != null ? Arrays.toString(receivePayments) : "null");
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Arrays hash by identity here, and recoverCardOperation, receivePayments and the key are left
	 * out of both hashCode and equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((authentication == null) ? 0 : authentication.hashCode());
		result = prime * result + ((cardPayments == null) ? 0 : cardPayments.hashCode());
		result = prime * result + ((collectPayments == null) ? 0 : collectPayments.hashCode());
		result = prime * result + ((debtorEntity == null) ? 0 : debtorEntity.hashCode());
		result = prime * result + ((transactionId == null) ? 0 : transactionId.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		result = prime * result + ((locale == null) ? 0 : locale.hashCode());
		result = prime * result + ((version == null) ? 0 : version.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		RequestDataObject other = (RequestDataObject) obj;
		if (authentication == null) {
			if (other.authentication != null) {
				return false;
			}
		} else if (!authentication.equals(other.authentication)) {
			return false;
		}
		// Array equals is reference identity, so two requests with different arrays of equal
		// contents are unequal.
		if (cardPayments == null) {
			if (other.cardPayments != null) {
				return false;
			}
		} else if (!cardPayments.equals(other.cardPayments)) {
			return false;
		}
		if (collectPayments == null) {
			if (other.collectPayments != null) {
				return false;
			}
		} else if (!collectPayments.equals(other.collectPayments)) {
			return false;
		}
		if (debtorEntity == null) {
			if (other.debtorEntity != null) {
				return false;
			}
		} else if (!debtorEntity.equals(other.debtorEntity)) {
			return false;
		}
		if (transactionId == null) {
			if (other.transactionId != null) {
				return false;
			}
		} else if (!transactionId.equals(other.transactionId)) {
			return false;
		}
		if (type == null) {
			if (other.type != null) {
				return false;
			}
		} else if (!type.equals(other.type)) {
			return false;
		}
		if (locale == null) {
			if (other.locale != null) {
				return false;
			}
		} else if (!locale.equals(other.locale)) {
			return false;
		}
		if (version == null) {
			if (other.version != null) {
				return false;
			}
		} else if (!version.equals(other.version)) {
			return false;
		}
		return true;
	}

}
