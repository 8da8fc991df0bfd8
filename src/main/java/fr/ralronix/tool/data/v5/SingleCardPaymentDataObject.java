/*
 * Card payment that also records an invoice reference; equality, hashing and text output extend
 * the inherited card payment values with that reference.
 */
package fr.ralronix.tool.data.v5;

public class SingleCardPaymentDataObject extends CardPaymentDataObject {

	private static final long serialVersionUID = 1L;

	private String invoiceReference;

	public SingleCardPaymentDataObject() {
		super();
	}

	public String getInvoiceReference() {
		return this.invoiceReference;
	}

	public void setInvoiceReference(final String invoiceReference) {
		this.invoiceReference = invoiceReference;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from the superclass hash so inherited fields count too; a null invoiceReference
		// adds 0, giving 31 * super.hashCode().
		int result = super.hashCode();
		result = prime * result + ((this.invoiceReference == null) ? 0 : this.invoiceReference.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		// The superclass check runs first and the exact class check after it, so the cast below
		// only runs for objects of this class.
		if (!super.equals(obj))
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		final SingleCardPaymentDataObject other = (SingleCardPaymentDataObject) obj;
		if (this.invoiceReference == null) {
			if (other.invoiceReference != null)
				return false;
		} else if (!this.invoiceReference.equals(other.invoiceReference))
			return false;
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		// Reads inherited values through getters, then prints invoiceReference last.
		builder.append("SingleCardPaymentDataObject [");
		builder.append("amount=");
		builder.append(this.getAmount());
		builder.append(", executionDate=");
		builder.append(this.getExecutionDate());
		builder.append(", label=");
		builder.append(this.getLabel());
		builder.append(", operation=");
		builder.append(this.getOperation());
		builder.append(", paymentId=");
		builder.append(this.getPaymentId());
		builder.append(", invoiceReference=");
		builder.append(this.invoiceReference);
		builder.append("]");
		return builder.toString();
	}

}
