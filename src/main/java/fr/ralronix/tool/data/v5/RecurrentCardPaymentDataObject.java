/*
 * Describes a card payment that recurs, adding a frequency and a maximum occurrence count to the
 * inherited card payment fields, with equality and hashing extended to cover them. Both added
 * fields start null and change only through their setters.
 */
package fr.ralronix.tool.data.v5;

/**
 * Card payment repeated at a frequency, at most maxNumber times.
 */
public class RecurrentCardPaymentDataObject extends CardPaymentDataObject {

	private static final long serialVersionUID = 1L;

	private Frequency frequency;

	private Integer maxNumber;

	public Frequency getFrequency() {
		return this.frequency;
	}

	public void setFrequency(final Frequency frequency) {
		this.frequency = frequency;
	}

	public Integer getMaxNumber() {
		return this.maxNumber;
	}

	public void setMaxNumber(final Integer maxNumber) {
		this.maxNumber = maxNumber;
	}

	/**
	 * Starts from the parent hash so inherited fields keep counting, then folds in frequency and
	 * then maxNumber, a null adding 0; two objects differing only in maxNumber 3 versus 4 get
	 * hashes exactly one apart.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((this.frequency == null) ? 0 : this.frequency.hashCode());
		result = prime * result + ((this.maxNumber == null) ? 0 : this.maxNumber.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		// The inherited comparison must pass first; the class check then keeps the cast below from
		// failing.
		if (!super.equals(obj))
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		final RecurrentCardPaymentDataObject other = (RecurrentCardPaymentDataObject) obj;
		if (this.frequency == null) {
			if (other.frequency != null)
				return false;
		} else if (!this.frequency.equals(other.frequency))
			return false;
		if (this.maxNumber == null) {
			if (other.maxNumber != null)
				return false;
		} else if (!this.maxNumber.equals(other.maxNumber))
			return false;
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("RecurrentCardPaymentDataObject [");
		builder.append("amount=");
		builder.append(this.getAmount());
		builder.append(", executionDate=");
		builder.append(this.getExecutionDate());
		builder.append(", paymentId=");
		builder.append(this.getPaymentId());
		builder.append(", label=");
		builder.append(this.getLabel());
		builder.append(", operation=");
		builder.append(this.getOperation());
		builder.append(", frequency=");
		builder.append(this.frequency);
		builder.append(", maxNumber=");
		builder.append(this.maxNumber);
		builder.append("]");
		return builder.toString();
	}

}
