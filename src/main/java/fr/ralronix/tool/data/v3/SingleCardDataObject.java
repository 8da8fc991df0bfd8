/*
 * Adds an invoice reference to the inherited card payment data, and extends printing, hashing and
 * equality to cover that one field.
 */
package fr.ralronix.tool.data.v3;

public class SingleCardDataObject extends CardDataObject {

	private static final long serialVersionUID = 1L;

	private String invoiceReference;

	public String getInvoiceReference() {
		return invoiceReference;
	}

	public void setInvoiceReference(String invoiceReference) {
		this.invoiceReference = invoiceReference;
	}

	@Override
	public String toString() {
		// Rebuilds the inherited values through getters instead of calling super.toString, so a
		// field added to the parent only appears here if it is listed by hand.
		StringBuilder builder = new StringBuilder();
		builder.append("SingleCardDataObject [");
		builder.append("amount=").append(getAmount());
		builder.append(", executionDate=").append(getExecutionDate());
		builder.append(", label=").append(getLabel());
		builder.append(", cardOperation=").append(getCardOperation());
		builder.append(", invoiceReference=").append(invoiceReference);
		builder.append("]");
		return builder.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Seeds the result with the parent's hash so inherited fields still count, then mixes in
		// invoiceReference.
		int result = super.hashCode();
		result = prime * result + ((invoiceReference == null) ? 0 : invoiceReference.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The parent comparison must pass first; only then are the exact classes matched and the
		// reference compared.
		if (!super.equals(obj)) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		SingleCardDataObject other = (SingleCardDataObject) obj;
		if (invoiceReference == null) {
			if (other.invoiceReference != null) {
				return false;
			}
		} else if (!invoiceReference.equals(other.invoiceReference)) {
			return false;
		}
		return true;
	}

}
