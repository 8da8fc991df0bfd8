/*
 * Extends the inherited collect payment data with an invoice reference and two attached files,
 * invoice and creditNode. These three fields are folded into printing, hashing and equality after
 * the inherited ones. The files are held as FileDataObject, and that type's own equals, hashCode
 * and toString are used for them.
 */
package fr.ralronix.tool.data.v3;

public class SingleCollectPaymentDataObject extends CollectPaymentDataObject {

	private static final long serialVersionUID = 1L;

	private String invoiceReference;

	private FileDataObject invoice;

	/**
	 * Stored, compared and printed in the same way as invoice; either file may be null.
	 */
	private FileDataObject creditNode;

	public String getInvoiceReference() {
		return invoiceReference;
	}

	public void setInvoiceReference(String invoiceReference) {
		this.invoiceReference = invoiceReference;
	}

	public FileDataObject getInvoice() {
		return invoice;
	}

	public void setInvoice(FileDataObject invoice) {
		this.invoice = invoice;
	}

	public FileDataObject getCreditNode() {
		return creditNode;
	}

	public void setCreditNode(FileDataObject creditNode) {
		this.creditNode = creditNode;
	}

	@Override
	public String toString() {
		// Lists the inherited values through getters, then the two files through their own
		// toString, then the reference.
		StringBuilder builder = new StringBuilder();
		builder.append("SingleCollectPaymentDataObject [");
		builder.append("amount=").append(getAmount());
		builder.append(", executionDate=").append(getExecutionDate());
		builder.append(", label=").append(getLabel());
		builder.append(", type=").append(getType());
		builder.append(", creditNode=").append(creditNode);
		builder.append(", invoice=").append(invoice);
		builder.append(", invoiceReference=").append(invoiceReference);
		builder.append("]");
		return builder.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from the parent hash, then adds creditNode, invoice and invoiceReference with
		// multiplier 31, with null counting as 0.
		int result = super.hashCode();
		result = prime * result + ((creditNode == null) ? 0 : creditNode.hashCode());
		result = prime * result + ((invoice == null) ? 0 : invoice.hashCode());
		result = prime * result + ((invoiceReference == null) ? 0 : invoiceReference.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Parent equality gates everything. The exact class check then stops a plain parent
		// instance, or another subclass, from matching.
		if (!super.equals(obj)) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		SingleCollectPaymentDataObject other = (SingleCollectPaymentDataObject) obj;
		if (creditNode == null) {
			if (other.creditNode != null) {
				return false;
			}
		} else if (!creditNode.equals(other.creditNode)) {
			return false;
		}
		if (invoice == null) {
			if (other.invoice != null) {
				return false;
			}
		} else if (!invoice.equals(other.invoice)) {
			return false;
		}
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
