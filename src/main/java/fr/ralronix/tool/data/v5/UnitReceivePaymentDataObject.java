/*
 * Holds a single payment request of identifier, amount and deadline, all nullable, with value
 * equality and hashing over the three fields. It extends no other data object, so its equals does
 * its own null check.
 */
package fr.ralronix.tool.data.v5;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Payment to receive once from the debtor, before an optional deadline.
 */
public class UnitReceivePaymentDataObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String paymentId;

	private BigDecimal amount;

	private Date paymentDeadline;

	public String getPaymentId() {
		return this.paymentId;
	}

	public void setPaymentId(final String paymentId) {
		this.paymentId = paymentId;
	}

	public BigDecimal getAmount() {
		return this.amount;
	}

	public void setAmount(final BigDecimal amount) {
		this.amount = amount;
	}

	public Date getPaymentDeadline() {
		return this.paymentDeadline;
	}

	public void setPaymentDeadline(final Date paymentDeadline) {
		this.paymentDeadline = paymentDeadline;
	}

	/**
	 * Fields enter in the order amount, deadline, identifier; with all three null the result is
	 * 29791, and an identifier of "A", hashing to 65, gives 29856.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.amount == null) ? 0 : this.amount.hashCode());
		result = prime * result + ((this.paymentDeadline == null) ? 0 : this.paymentDeadline.hashCode());
		result = prime * result + ((this.paymentId == null) ? 0 : this.paymentId.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		final UnitReceivePaymentDataObject other = (UnitReceivePaymentDataObject) obj;
		// BigDecimal equality counts the scale, so amounts 10.0 and 10.00 are unequal here and
		// hash differently too.
		if (this.amount == null) {
			if (other.amount != null)
				return false;
		} else if (!this.amount.equals(other.amount))
			return false;
		// Dates compare by their millisecond instant.
		if (this.paymentDeadline == null) {
			if (other.paymentDeadline != null)
				return false;
		} else if (!this.paymentDeadline.equals(other.paymentDeadline))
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
		final StringBuilder builder = new StringBuilder();
		builder.append("UnitReceivePaymentDataObject [");
		builder.append("paymentId=");
		builder.append(this.paymentId);
		builder.append(", amount=");
		builder.append(this.amount);
		builder.append(", paymentDeadline=");
		builder.append(this.paymentDeadline);
		builder.append("]");
		return builder.toString();
	}

}
