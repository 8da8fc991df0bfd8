/*
 * Reply to one request: it carries the transaction status, an optional error code, a mandate
 * result and arrays of card and collect payment results, plus a link back to the originating
 * request. RequestDataObject.createResponse creates it, filling in the request link and the
 * request's AES key. The key is transient and left out of toString, equals and hashCode. Every
 * other field takes part in value equality, with the result arrays compared element by element.
 */
package fr.ralronix.tool.data.v4;

import fr.ralronix.tool.enumeration.TransactionStatus;

import java.io.Serializable;
import java.util.Arrays;

import javax.crypto.SecretKey;

/**
 * A response, to inform the client of the result of his request.
 */
public class ResponseDataObject implements Serializable {

  /**
   * Fixed serial version; changing it breaks deserialization of instances written earlier.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Back link to the request this answers. Because it is serialized along with the response, a
   * serialized response also carries the whole request.
   */
  private RequestDataObject request;

  /**
   * transient, so serialization skips it and it is null after deserialization; it is not part of
   * equals, hashCode or toString.
   */
  private transient SecretKey aesSecretKey;

  private TransactionStatus transactionStatus;

  /**
   * A boxed Integer, so null can stand for "no error code given" and stays distinct from 0.
   */
  private Integer transactionErrorCode;

  private MandateResultDataObject mandateResult;

  private CardPaymentResultDataObject[] cardPaymentResults;

  private CollectPaymentResultDataObject[] collectPaymentResults;

  /**
   * @param aesSecretKey the aesSecretKey to set
   */
  public void setAesSecretKey(SecretKey aesSecretKey) {
    this.aesSecretKey = aesSecretKey;
  }

  /**
   * @return the aesSecretKey
   */
  public SecretKey getAesSecretKey() {
    return aesSecretKey;
  }

  /**
   * @param value
   *          the transactionStatus to set
   */
  public void setTransactionStatus(TransactionStatus value) {
    this.transactionStatus = value;
  }

  /**
   * @return the transactionStatus
   */
  public TransactionStatus getTransactionStatus() {
    return transactionStatus;
  }


  /**
   * @param value
   *          the request to set
   */
  public void setRequest(RequestDataObject value) {
    this.request = value;
  }

  /**
   * @return the request
   */
  public RequestDataObject getRequest() {
    return request;
  }

  /**
   * @return the transactionErrorCode
   */
  public Integer getTransactionErrorCode() {
    return transactionErrorCode;
  }

  /**
   * @param value
   *          the transactionErrorCode to set
   */
  public void setTransactionErrorCode(Integer value) {
    this.transactionErrorCode = value;
  }

  /**
   * @return the mandateResult
   */
  public MandateResultDataObject getMandateResult() {
    return this.mandateResult;
  }

  /**
   * @param value
   *          the mandateResult to set
   */
  public void setMandateResult(MandateResultDataObject value) {
    this.mandateResult = value;
  }

  /**
   * @return the cardPaymentResults
   */
  public CardPaymentResultDataObject[] getCardPaymentResults() {
    return cardPaymentResults;
  }

  /**
   * @param value the cardPaymentResults to set
   */
  public void setCardPaymentResults(CardPaymentResultDataObject[] value) {
    this.cardPaymentResults = value;
  }

  /**
   * @return the collectPaymentResults
   */
  public CollectPaymentResultDataObject[] getCollectPaymentResults() {
    return this.collectPaymentResults;
  }

  /**
   * @param value
   *          the collectPaymentResults to set
   */
  public void setCollectPaymentResults(CollectPaymentResultDataObject[] value) {
    this.collectPaymentResults = value;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    // The request is printed last, through its own toString. That method does not print a
    // response, so the output cannot recurse.
    StringBuilder builder = new StringBuilder();
    builder.append("ResponseDataObject [");
    builder.append("transactionStatus=");
    builder.append(this.transactionStatus);
    builder.append(", transactionErrorCode=");
    builder.append(this.transactionErrorCode);
    builder.append(", mandateResult=");
    builder.append(this.mandateResult);
    builder.append(", collectPaymentResults=");
    builder.append(this.collectPaymentResults != null ? Arrays.toString(this.collectPaymentResults) : "null");
    builder.append(", cardPaymentResults=");
    builder.append(this.cardPaymentResults != null ? Arrays.toString(this.cardPaymentResults) : "null");
    builder.append(", request=");
    builder.append(this.request);
    builder.append("]");
    return builder.toString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Arrays.hashCode hashes the elements in order and gives 0 for a null array. It agrees with
    // the Arrays.equals checks in equals.
    result = prime * result + Arrays.hashCode(this.cardPaymentResults);
    result = prime * result + Arrays.hashCode(this.collectPaymentResults);
    result = prime * result + ((this.request == null) ? 0 : this.request.hashCode());
    result = prime * result + ((this.mandateResult == null) ? 0 : this.mandateResult.hashCode());
    result = prime * result + ((this.transactionErrorCode == null) ? 0 : this.transactionErrorCode.hashCode());
    result = prime * result + ((this.transactionStatus == null) ? 0 : this.transactionStatus.hashCode());
    return result;
  }

  /**
   * {@inheritDoc}
   */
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
    ResponseDataObject other = (ResponseDataObject) obj;
    // Element-by-element comparison, where two null arrays are equal and a null array differs from
    // an empty one.
    if (!Arrays.equals(this.cardPaymentResults, other.cardPaymentResults)) {
      return false;
    }
    if (!Arrays.equals(this.collectPaymentResults, other.collectPaymentResults)) {
      return false;
    }
    if (this.request == null) {
      if (other.request != null) {
        return false;
      }
    } else if (!this.request.equals(other.request)) {
      return false;
    }
    if (this.mandateResult == null) {
      if (other.mandateResult != null) {
        return false;
      }
    } else if (!this.mandateResult.equals(other.mandateResult)) {
      return false;
    }
    if (this.transactionErrorCode == null) {
      if (other.transactionErrorCode != null) {
        return false;
      }
    } else if (!this.transactionErrorCode.equals(other.transactionErrorCode)) {
      return false;
    }
    // Status is compared by reference rather than through equals; hashCode still uses the status's
    // own hashCode.
    if (this.transactionStatus != other.transactionStatus) {
      return false;
    }
    return true;
  }



}
