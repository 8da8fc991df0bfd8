/*
 * Extends the generic result with a transaction identifier, a request identifier, the
 * CardOperationType performed and the card payment involved. equals and hashCode first run the
 * inherited versions and then add these four fields. toString prints the inherited result code
 * ahead of them.
 */
package fr.ralronix.tool.data.v5;

import fr.ralronix.tool.enumeration.CardOperationType;

/**
 * Result of a card payment, with the card operation that the server ran.
 */
public class CardPaymentResultDataObject extends ResultDataObject {

	private static final long serialVersionUID = 1L;

	private String transactionId;

	private String requestId;

	private CardOperationType operationType;

	private CardPaymentDataObject cardPayment;

	public String getTransactionId() {
		return this.transactionId;
	}

	public void setTransactionId(final String transactionId) {
		this.transactionId = transactionId;
	}

	public String getRequestId() {
		return this.requestId;
	}

	public void setRequestId(final String requestId) {
		this.requestId = requestId;
	}

	public CardOperationType getOperationType() {
		return this.operationType;
	}

	public void setOperationType(final CardOperationType operationType) {
		this.operationType = operationType;
	}

	public CardPaymentDataObject getCardPayment() {
		return this.cardPayment;
	}

	public void setCardPayment(final CardPaymentDataObject cardPayment) {
		this.cardPayment = cardPayment;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// The hash is seeded with the inherited hash instead of 1, so parent state also affects
		// it. The four own fields then fold alphabetically, with cardPayment contributing its full
		// nested hash.
		int result = super.hashCode();
		result = prime * result + ((this.cardPayment == null) ? 0 : this.cardPayment.hashCode());
		result = prime * result + ((this.operationType == null) ? 0 : this.operationType.hashCode());
		result = prime * result + ((this.requestId == null) ? 0 : this.requestId.hashCode());
		result = prime * result + ((this.transactionId == null) ? 0 : this.transactionId.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		// The inherited check runs first, and the obj.getClass() call below is reached only when
		// it returned true. Handling of a null obj therefore relies on that check rejecting it.
		if (!super.equals(obj))
			return false;
		// Repeating the class test here keeps a subclass of this result from equalling it, even
		// when every shared field matches.
		if (this.getClass() != obj.getClass())
			return false;
		final CardPaymentResultDataObject other = (CardPaymentResultDataObject) obj;
		// This comparison is deep: it goes through CardPaymentDataObject.equals, so the amount
		// scale and the exact execution date must match too.
		if (this.cardPayment == null) {
			if (other.cardPayment != null)
				return false;
		} else if (!this.cardPayment.equals(other.cardPayment))
			return false;
		if (this.operationType == null) {
			if (other.operationType != null)
				return false;
		} else if (!this.operationType.equals(other.operationType))
			return false;
		if (this.requestId == null) {
			if (other.requestId != null)
				return false;
		} else if (!this.requestId.equals(other.requestId))
			return false;
		if (this.transactionId == null) {
			if (other.transactionId != null)
				return false;
		} else if (!this.transactionId.equals(other.transactionId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("CardPaymentResultDataObject [");
		builder.append("resultCode=");
		// The result code is read through its getter because it belongs to the parent class. It is
		// placed first in the text.
		builder.append(this.getResultCode());
		builder.append(", transactionId=");
		builder.append(this.transactionId);
		builder.append(", requestId=");
		builder.append(this.requestId);
		builder.append(", operationType=");
		builder.append(this.operationType);
		builder.append(", cardPayment=");
		builder.append(this.cardPayment);
		builder.append("]");
		return builder.toString();
	}

}
