/*
 * Carries the outcome of one transaction request back to the caller: the originating request, an
 * overall status with an optional error code, and result arrays for the mandate and for card,
 * collect and receive payments. Setters and getters only store and hand back references, so arrays
 * passed in or returned stay shared with the caller. Equality, hashing and text output are built
 * from the stored fields.
 */
package fr.ralronix.tool.data.v5;

import fr.ralronix.tool.enumeration.TransactionStatus;

import java.io.Serializable;
import java.util.Arrays;

import javax.crypto.SecretKey;

public class ResponseDataObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private RequestDataObject request;

	/**
	 * Marked transient, so default Java serialization skips it and a deserialized copy holds null
	 * until setAesSecretKey is called again; toString never reads it, so the key never appears in
	 * the text.
	 */
	private transient SecretKey aesSecretKey;

	private TransactionStatus transactionStatus;

	/**
	 * Boxed so that null can mean no error code was set; equals and hashCode treat null as its own
	 * value.
	 */
	private Integer transactionErrorCode;

	private MandateResultDataObject mandateResult;

	private CardPaymentResultDataObject[] cardPaymentResults;

	private CollectPaymentResultDataObject[] collectPaymentResults;

	private UnitReceivePaymentResultDataObject[] receivePaymentResults;

	public ResponseDataObject() {
		super();
	}

	public void setAesSecretKey(final SecretKey aesSecretKey) {
		this.aesSecretKey = aesSecretKey;
	}

	public SecretKey getAesSecretKey() {
		return this.aesSecretKey;
	}

	public void setTransactionStatus(final TransactionStatus transactionStatus) {
		this.transactionStatus = transactionStatus;
	}

	public TransactionStatus getTransactionStatus() {
		return this.transactionStatus;
	}

	public void setRequest(final RequestDataObject request) {
		this.request = request;
	}

	public RequestDataObject getRequest() {
		return this.request;
	}

	public Integer getTransactionErrorCode() {
		return this.transactionErrorCode;
	}

	public void setTransactionErrorCode(final Integer transactionErrorCode) {
		this.transactionErrorCode = transactionErrorCode;
	}

	public MandateResultDataObject getMandateResult() {
		return this.mandateResult;
	}

	public void setMandateResult(final MandateResultDataObject mandateResult) {
		this.mandateResult = mandateResult;
	}

	/**
	 * Returns the stored array itself, not a copy, so changing its elements changes the equals and
	 * hashCode results of this object.
	 */
	public CardPaymentResultDataObject[] getCardPaymentResults() {
		return this.cardPaymentResults;
	}

	public void setCardPaymentResults(final CardPaymentResultDataObject[] cardPaymentResults) {
		this.cardPaymentResults = cardPaymentResults;
	}

	public CollectPaymentResultDataObject[] getCollectPaymentResults() {
		return this.collectPaymentResults;
	}

	public void setCollectPaymentResults(final CollectPaymentResultDataObject[] collectPaymentResults) {
		this.collectPaymentResults = collectPaymentResults;
	}

	public UnitReceivePaymentResultDataObject[] getReceivePaymentResults() {
		return this.receivePaymentResults;
	}

	public void setReceivePaymentResults(final UnitReceivePaymentResultDataObject[] receivePaymentResults) {
		this.receivePaymentResults = receivePaymentResults;
	}

	/**
	 * Folds six fields in a fixed order with multiplier 31, adding 0 for each null; with every
	 * field null the result is 31^6 = 887503681, and larger field hashes make the int arithmetic
	 * wrap silently. Arrays.hashCode combines element hashes in order, so reordering an array
	 * changes the result.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(this.cardPaymentResults);
		result = prime * result + Arrays.hashCode(this.collectPaymentResults);
		result = prime * result + ((this.request == null) ? 0 : this.request.hashCode());
		result = prime * result + ((this.mandateResult == null) ? 0 : this.mandateResult.hashCode());
		result = prime * result + ((this.transactionErrorCode == null) ? 0 : this.transactionErrorCode.hashCode());
		result = prime * result + ((this.transactionStatus == null) ? 0 : this.transactionStatus.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a subclass instance never equals a plain
		// ResponseDataObject and the cast below only sees this class.
		if (this.getClass() != obj.getClass())
			return false;
		final ResponseDataObject other = (ResponseDataObject) obj;
		// Arrays.equals compares element by element with each element's equals, and two null
		// arrays count as equal.
		if (!Arrays.equals(this.cardPaymentResults, other.cardPaymentResults))
			return false;
		if (!Arrays.equals(this.collectPaymentResults, other.collectPaymentResults))
			return false;
		if (this.request == null) {
			if (other.request != null)
				return false;
		} else if (!this.request.equals(other.request))
			return false;
		if (this.mandateResult == null) {
			if (other.mandateResult != null)
				return false;
		} else if (!this.mandateResult.equals(other.mandateResult))
			return false;
		if (this.transactionErrorCode == null) {
			if (other.transactionErrorCode != null)
				return false;
		} else if (!this.transactionErrorCode.equals(other.transactionErrorCode))
			return false;
		// Enum constants are singletons, so a reference comparison is enough and also handles null
		// on either side.
		if (this.transactionStatus != other.transactionStatus)
			return false;
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("ResponseDataObject [");
		builder.append("transactionStatus=");
		builder.append(this.transactionStatus);
		builder.append(", transactionErrorCode=");
		builder.append(this.transactionErrorCode);
		builder.append(", mandateResult=");
		builder.append(this.mandateResult);
		builder.append(", collectPaymentResults=");
		// Arrays.toString prints the elements rather than the array's identity hash.
		builder.append(this.collectPaymentResults != null ? Arrays.toString(this.collectPaymentResults) : "null");
		builder.append(", cardPaymentResults=");
		builder.append(this.cardPaymentResults != null ? Arrays.toString(this.cardPaymentResults) : "null");
		builder.append(", request=");
		builder.append(this.request);
		builder.append("]");
		return builder.toString();
	}

}
