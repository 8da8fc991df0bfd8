/*
 * Collect payment tied to a single invoice: besides the inherited collect payment values it holds
 * an invoice reference and two file objects, one for the invoice and one named creditNode.
 * Equality and hashing chain onto the superclass first, then compare the three added fields, with
 * a null equal only to a null.
 */
package fr.ralronix.tool.data.v5;

public class SingleCollectPaymentDataObject extends CollectPaymentDataObject {

	private static final long serialVersionUID = 1L;

	private String invoiceReference;

	private FileDataObject invoice;

	private FileDataObject creditNode;

	public SingleCollectPaymentDataObject() {
		super();
	}

	public String getInvoiceReference() {
		return this.invoiceReference;
	}

	public void setInvoiceReference(final String invoiceReference) {
		this.invoiceReference = invoiceReference;
	}

	public FileDataObject getInvoice() {
		return this.invoice;
	}

	public void setInvoice(final FileDataObject invoice) {
		this.invoice = invoice;
	}

	public FileDataObject getCreditNode() {
		return this.creditNode;
	}

	public void setCreditNode(final FileDataObject creditNode) {
		this.creditNode = creditNode;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Adds the three fields in order creditNode, invoice, invoiceReference; if all three are
		// null the result is 31 * 31 * 31 * super.hashCode(), that is 29791 times the superclass
		// hash, wrapping on int overflow.
		int result = super.hashCode();
		result = prime * result + ((this.creditNode == null) ? 0 : this.creditNode.hashCode());
		result = prime * result + ((this.invoice == null) ? 0 : this.invoice.hashCode());
		result = prime * result + ((this.invoiceReference == null) ? 0 : this.invoiceReference.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		// The exact class match after the superclass check means the cast below only sees this
		// class.
		if (this.getClass() != obj.getClass())
			return false;
		final SingleCollectPaymentDataObject other = (SingleCollectPaymentDataObject) obj;
		if (this.creditNode == null) {
			if (other.creditNode != null)
				return false;
		} else if (!this.creditNode.equals(other.creditNode))
			return false;
		if (this.invoice == null) {
			if (other.invoice != null)
				return false;
		} else if (!this.invoice.equals(other.invoice))
			return false;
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
		// Mixes inherited values read through getters with the three fields declared here.
		builder.append("SingleCollectPaymentDataObject [");
		builder.append("amount=");
		builder.append(this.getAmount());
		builder.append(", executionDate=");
		builder.append(this.getExecutionDate());
		builder.append(", paymentId=");
		builder.append(this.getPaymentId());
		builder.append(", label=");
		builder.append(this.getLabel());
		builder.append(", type=");
		builder.append(this.getType());
		builder.append(", creditNode=");
		builder.append(this.creditNode);
		builder.append(", invoice=");
		builder.append(this.invoice);
		builder.append(", invoiceReference=");
		builder.append(this.invoiceReference);
		builder.append("]");
		return builder.toString();
	}

}
