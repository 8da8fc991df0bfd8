/*
 * Holds one card payment: amount, execution date, identifier, label and the CardOperation to
 * perform. equals, hashCode and toString cover all five fields. CardPaymentResultDataObject embeds
 * this type, so its equality is part of a result's equality.
 */
package fr.ralronix.tool.data.v5;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Card payment of a request; see the single and recurrent subclasses.
 */
public class CardPaymentDataObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private BigDecimal amount;

	private Date executionDate;

	private String paymentId;

	private String label;

	private CardOperation operation;

	public BigDecimal getAmount() {
		return this.amount;
	}

	public void setAmount(final BigDecimal amount) {
		this.amount = amount;
	}

	public Date getExecutionDate() {
		return this.executionDate;
	}

	/**
	 * The setter stores the caller's Date object itself. Mutating that Date afterwards changes
	 * this payment's hashCode, which breaks lookups if the payment sits in a hash-based
	 * collection.
	 */
	public void setExecutionDate(final Date executionDate) {
		this.executionDate = executionDate;
	}

	public String getPaymentId() {
		return this.paymentId;
	}

	public void setPaymentId(final String paymentId) {
		this.paymentId = paymentId;
	}

	public String getLabel() {
		return this.label;
	}

	public void setLabel(final String label) {
		this.label = label;
	}

	public CardOperation getOperation() {
		return this.operation;
	}

	public void setOperation(final CardOperation operation) {
		this.operation = operation;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// BigDecimal hashing and equality depend on scale: 10.0 and 10.00 give different hash
		// contributions and are unequal in equals. Callers comparing payments must therefore use a
		// consistent scale.
		result = prime * result + ((this.amount == null) ? 0 : this.amount.hashCode());
		result = prime * result + ((this.executionDate == null) ? 0 : this.executionDate.hashCode());
		result = prime * result + ((this.label == null) ? 0 : this.label.hashCode());
		result = prime * result + ((this.operation == null) ? 0 : this.operation.hashCode());
		result = prime * result + ((this.paymentId == null) ? 0 : this.paymentId.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because of the exact class test, instances of different subclasses are not equal to each
		// other or to a base instance.
		if (this.getClass() != obj.getClass())
			return false;
		final CardPaymentDataObject other = (CardPaymentDataObject) obj;
		if (this.amount == null) {
			if (other.amount != null)
				return false;
		} else if (!this.amount.equals(other.amount))
			return false;
		if (this.executionDate == null) {
			if (other.executionDate != null)
				return false;
		} else if (!this.executionDate.equals(other.executionDate))
			return false;
		if (this.label == null) {
			if (other.label != null)
				return false;
		} else if (!this.label.equals(other.label))
			return false;
		// The operation is compared with its own equals; a null operation matches only another
		// null.
		if (this.operation == null) {
			if (other.operation != null)
				return false;
		} else if (!this.operation.equals(other.operation))
			return false;
		if (this.paymentId == null) {
			if (other.paymentId != null)
				return false;
		} else if (!this.paymentId.equals(other.paymentId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Date.toString renders the execution date in the JVM default time zone, so the printed
		// text can differ between machines for the same instant.
		final StringBuilder builder = new StringBuilder();
		builder.append("CardPaymentDataObject [");
		builder.append("amount=");
		builder.append(this.amount);
		builder.append(", executionDate=");
		builder.append(this.executionDate);
		builder.append(", paymentId=");
		builder.append(this.paymentId);
		builder.append(", label=");
		builder.append(this.label);
		builder.append(", operation=");
		builder.append(this.operation);
		builder.append("]");
		return builder.toString();
	}

}
