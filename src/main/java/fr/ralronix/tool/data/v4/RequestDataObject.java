/*
 * Carries one request: its type, a transaction id, authentication data, collect and card payment
 * arrays, the debtor entity, a locale, a version and a card operation. The AES secret key travels
 * with the object in memory but is left out of Java serialization. createResponse starts the
 * reply: it builds a ResponseDataObject that points back to this request and shares its key.
 * Fields are filled through setters with no checks, so any of them may be null.
 */
package fr.ralronix.tool.data.v4;

import fr.ralronix.tool.data.VersionedDataObject;
import fr.ralronix.tool.enumeration.RequestType;

import java.io.Serializable;
import java.util.Arrays;

import javax.crypto.SecretKey;

/**
 * The content of a Request.
 */
public class RequestDataObject implements Serializable, VersionedDataObject {

  /**
   * Fixed serial version; changing it breaks deserialization of instances written earlier.
   */
  private static final long serialVersionUID = 1L;

  private RequestType type;

  private String transactionId;

  private AuthenticationDataObject authentication;

  /**
   * transient, so serialization skips it and a deserialized request holds null here until
   * setAesSecretKey is called again. It is also left out of toString, equals and hashCode.
   */
  private transient SecretKey aesSecretKey;

  /**
   * The setter stores the caller's array and the getter returns that same array, without copying,
   * so changes to its elements show through in this request.
   */
  private CollectPaymentDataObject[] collectPayments;

  private CardPaymentDataObject[] cardPayments;

  private EntityDataObject debtorEntity;

  private String locale;

  /**
   * Exposed through VersionedDataObject.getVersion and compared in equals.
   */
  private String version;

  /**
   * Printed by toString, but not compared by equals or used in hashCode.
   */
  private CardOperation recoverCardOperation;

  /**
   * Returns the transaction id
   *
   * @return The transaction id
   */
  public String getTransactionId() {
    return transactionId;
  }

  /**
   * Sets the transaction id
   *
   * @param transactionId
   *          The transaction id
   */
  public void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
  }

  /**
   * sets the AES secret key to use
   * @param aesSecretKey the AES secret key to use
   */
  public void setAesSecretKey(SecretKey aesSecretKey) {
    this.aesSecretKey = aesSecretKey;
  }

  /**
   * @return the AES secret key to use
   */
  public SecretKey getAesSecretKey() {
    return aesSecretKey;
  }

  /**
   * Sets the Authentication
   *
   * @param authentication
   *          The Authentication
   */
  public void setAuthentication(AuthenticationDataObject authentication) {
    this.authentication = authentication;
  }

  /**
   * Gets the Authentication
   *
   * @return the authentication
   */
  public AuthenticationDataObject getAuthentication() {
    return authentication;
  }

  /**
   * @return the collectPayments
   */
  public CollectPaymentDataObject[] getCollectPayments() {
    return this.collectPayments;
  }

  /**
   * @param value
   *          the collectPayments to set
   */
  public void setCollectPayments(CollectPaymentDataObject[] value) {
    this.collectPayments = value;
  }

  /**
   * @return the debtorEntity
   */
  public EntityDataObject getDebtorEntity() {
    return this.debtorEntity;
  }

  /**
   * @param value
   *          the debtorEntity to set
   */
  public void setDebtorEntity(EntityDataObject value) {
    this.debtorEntity = value;
  }

  /**
   * Creates a response instance related to this instance
   * @return the correspondant response instance
   */
  public ResponseDataObject createResponse() {
    // The response gets the same key reference, so a request whose key was lost in deserialization
    // yields a response with a null key. The response's equals and hashCode include this request,
    // so changing the request afterwards also changes the response's hash.
    ResponseDataObject result = new ResponseDataObject();
    result.setAesSecretKey(getAesSecretKey());
    result.setRequest(this);
    return result;
  }

  /**
   * @param value
   *          the type to set
   */
  public void setType(RequestType value) {
    this.type = value;
  }

  /**
   * @return the type
   */
  public RequestType getType() {
    return type;
  }

  /**
   * @param value the cardPayments to set
   */
  public void setCardPayments(CardPaymentDataObject[] value) {
    this.cardPayments = value;
  }

  /**
   * @return the cardPayments
   */
  public CardPaymentDataObject[] getCardPayments() {
    return cardPayments;
  }

  /**
   * @param value
   *          the locale to set.
   */
  public void setLocale(String value) {
    this.locale = value;
  }

  /**
   * @return the locale
   */
  public String getLocale() {
    return locale;
  }

  /**
   * @param value
   *          the version to set
   */
  public void setVersion(String value) {
    this.version = value;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getVersion() {
    return this.version;
  }

  /**
   * @return the recoverCardOperation
   */
  public CardOperation getRecoverCardOperation() {
    return recoverCardOperation;
  }

  /**
   * @param value the recoverCardOperation to set
   */
  public void setRecoverCardOperation(CardOperation value) {
    this.recoverCardOperation = value;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    // Arrays.toString prints the elements of each payment array, and a null array is printed as
    // the text "null". The secret key is never printed.
    StringBuilder builder = new StringBuilder();
    builder.append("RequestDataObject [type=");
    builder.append(this.type);
    builder.append(", transactionId=");
    builder.append(this.transactionId);
    builder.append(", authentication=");
    builder.append(this.authentication);
    builder.append(", collectPayments=");
    builder.append(this.collectPayments != null ? Arrays.toString(this.collectPayments) : "null");
    builder.append(", cardPayments=");
    builder.append(this.cardPayments != null ? Arrays.toString(this.cardPayments) : "null");
    builder.append(", locale=");
    builder.append(this.locale);
    builder.append(", version=");
    builder.append(this.version);
    builder.append(", debtorEntity=");
    builder.append(this.debtorEntity);
    builder.append(", recoverCardOperation=");
    builder.append(this.recoverCardOperation);
    builder.append("]");
    return builder.toString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    // Folds eight fields with the factor 31. int arithmetic wraps on overflow, which only
    // scrambles the value and is harmless for hashing. The key and recoverCardOperation are not
    // included.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((this.authentication == null) ? 0 : this.authentication.hashCode());
    result = prime * result + ((this.cardPayments == null) ? 0 : this.cardPayments.hashCode());
    result = prime * result + ((this.collectPayments == null) ? 0 : this.collectPayments.hashCode());
    result = prime * result + ((this.debtorEntity == null) ? 0 : this.debtorEntity.hashCode());
    result = prime * result + ((this.transactionId == null) ? 0 : this.transactionId.hashCode());
    result = prime * result + ((this.type == null) ? 0 : this.type.hashCode());
    result = prime * result + ((this.locale == null) ? 0 : this.locale.hashCode());
    result = prime * result + ((this.version == null) ? 0 : this.version.hashCode());
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(Object obj) {
    // Identity, null and exact class checks come first. Then each field is compared in the same
    // null-safe way: both null counts as equal.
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
    if (this.authentication == null) {
      if (other.authentication != null) {
        return false;
      }
    } else if (!this.authentication.equals(other.authentication)) {
      return false;
    }
    if (this.cardPayments == null) {
      if (other.cardPayments != null) {
        return false;
      }
    } else if (!this.cardPayments.equals(other.cardPayments)) {
      return false;
    }
    if (this.collectPayments == null) {
      if (other.collectPayments != null) {
        return false;
      }
    } else if (!this.collectPayments.equals(other.collectPayments)) {
      return false;
    }
    if (this.debtorEntity == null) {
      if (other.debtorEntity != null) {
        return false;
      }
    } else if (!this.debtorEntity.equals(other.debtorEntity)) {
      return false;
    }
    if (this.transactionId == null) {
      if (other.transactionId != null) {
        return false;
      }
    } else if (!this.transactionId.equals(other.transactionId)) {
      return false;
    }
    if (this.type == null) {
      if (other.type != null) {
        return false;
      }
    } else if (!this.type.equals(other.type)) {
      return false;
    }
    if (this.locale == null) {
      if (other.locale != null) {
        return false;
      }
    } else if (!this.locale.equals(other.locale)) {
      return false;
    }
    if (this.version == null) {
      if (other.version != null) {
        return false;
      }
    } else if (!this.version.equals(other.version)) {
      return false;
    }
    return true;
  }
}
