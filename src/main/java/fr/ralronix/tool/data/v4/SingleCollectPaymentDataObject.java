/*
 * A collect payment extended with an invoice reference and two attached files, an invoice and a
 * credit file. Its own fields are added to the parent's hashCode and equals after the inherited
 * part, and toString lists the inherited values followed by its own. The setters do no checks, so
 * any of the three fields may be null.
 */
package fr.ralronix.tool.data.v4;

/**
 * A simple collect payment
 */
public class SingleCollectPaymentDataObject extends CollectPaymentDataObject {

  private static final long serialVersionUID = 1L;

  private String invoiceReference;

  private FileDataObject invoice;

  /**
   * A second attached file stored next to the invoice. It is compared, hashed and printed the same
   * way as the invoice.
   */
  private FileDataObject creditNode;

  /**
   * @return the invoiceReference
   */
  public String getInvoiceReference() {
    return this.invoiceReference;
  }

  /**
   * @param value the invoiceReference to set
   */
  public void setInvoiceReference(String value) {
    this.invoiceReference = value;
  }

  /**
   * @return the invoice
   */
  public FileDataObject getInvoice() {
    return this.invoice;
  }

  /**
   * @param value the invoice to set
   */
  public void setInvoice(FileDataObject value) {
    this.invoice = value;
  }

  /**
   * @return the creditNode
   */
  public FileDataObject getCreditNode() {
    return this.creditNode;
  }

  /**
   * @param value the creditNode to set
   */
  public void setCreditNode(FileDataObject value) {
    this.creditNode = value;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    // Inherited fields are read through their getters.
    StringBuilder builder = new StringBuilder();
    builder.append("SingleCollectPaymentDataObject [");
    builder.append("amount=");
    builder.append(getAmount());
    builder.append(", executionDate=");
    builder.append(getExecutionDate());
    builder.append(", paymentId=");
    builder.append(getPaymentId());
    builder.append(", label=");
    builder.append(getLabel());
    builder.append(", type=");
    builder.append(getType());
    builder.append(", creditNode=");
    builder.append(this.creditNode);
    builder.append(", invoice=");
    builder.append(this.invoice);
    builder.append(", invoiceReference=");
    builder.append(this.invoiceReference);
    builder.append("]");
    return builder.toString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    // Starts from the parent hash, then folds in creditNode, invoice and invoiceReference in that
    // order with the factor 31, where each null adds 0.
    int result = super.hashCode();
    result = prime * result + ((this.creditNode == null) ? 0 : this.creditNode.hashCode());
    result = prime * result + ((this.invoice == null) ? 0 : this.invoice.hashCode());
    result = prime * result + ((this.invoiceReference == null) ? 0 : this.invoiceReference.hashCode());
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // If the inherited fields differ, the method returns before any of this class's own fields are
    // read.
    if (!super.equals(obj)) {
      return false;
    }
    // Exact class match: a CollectPaymentDataObject of another class with matching inherited
    // fields is never equal to this one.
    if (getClass() != obj.getClass()) {
      return false;
    }
    SingleCollectPaymentDataObject other = (SingleCollectPaymentDataObject) obj;
    // Null-safe check, applied to each attached file and then to the reference: both null is
    // equal, and one null is different.
    if (this.creditNode == null) {
      if (other.creditNode != null) {
        return false;
      }
    } else if (!this.creditNode.equals(other.creditNode)) {
      return false;
    }
    if (this.invoice == null) {
      if (other.invoice != null) {
        return false;
      }
    } else if (!this.invoice.equals(other.invoice)) {
      return false;
    }
    if (this.invoiceReference == null) {
      if (other.invoiceReference != null) {
        return false;
      }
    } else if (!this.invoiceReference.equals(other.invoiceReference)) {
      return false;
    }
    return true;
  }

}
