/*
 * Wraps a direct debit in the generic result. The single collectPayment field joins the inherited
 * state in equals and hashCode, and toString shows it next to the result code.
 */
package fr.ralronix.tool.data.v5;

/**
 * Result of a direct debit.
 */
public class CollectPaymentResultDataObject extends ResultDataObject {

	private static final long serialVersionUID = 1L;

	private CollectPaymentDataObject collectPayment;

	public CollectPaymentDataObject getCollectPayment() {
		return this.collectPayment;
	}

	public void setCollectPayment(final CollectPaymentDataObject collectPayment) {
		this.collectPayment = collectPayment;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from the inherited hash, multiplies by 31 and adds the debit's hash, so a null
		// debit yields 31 × the parent hash.
		int result = super.hashCode();
		result = prime * result + ((this.collectPayment == null) ? 0 : this.collectPayment.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		// Repeating the class test keeps subclasses of this result apart from it.
		if (this.getClass() != obj.getClass())
			return false;
		final CollectPaymentResultDataObject other = (CollectPaymentResultDataObject) obj;
		if (this.collectPayment == null) {
			if (other.collectPayment != null)
				return false;
		} else if (!this.collectPayment.equals(other.collectPayment))
			return false;
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("CollectPaymentResultDataObject [");
		builder.append("resultCode=");
		builder.append(this.getResultCode());
		builder.append(", collectPayment=");
		builder.append(this.collectPayment);
		builder.append("]");
		return builder.toString();
	}

}
