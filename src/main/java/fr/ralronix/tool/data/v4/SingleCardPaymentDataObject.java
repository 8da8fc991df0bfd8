/*
 * A card payment with one added invoice reference. It extends the inherited equals, hashCode and
 * toString to cover that field, reading the inherited values through their getters.
 */
package fr.ralronix.tool.data.v4;

/**
 * A simple Card payment
 */
public class SingleCardPaymentDataObject extends CardPaymentDataObject {

  private static final long serialVersionUID = 1L;

  private String invoiceReference;

  /**
   * @return the invoiceReference
   */
  public String getInvoiceReference() {
    return invoiceReference;
  }

  /**
   * @param value the invoiceReference to set
   */
  public void setInvoiceReference(String value) {
    this.invoiceReference = value;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("SingleCardPaymentDataObject [");
    builder.append("amount=");
    builder.append(getAmount());
    builder.append(", executionDate=");
    builder.append(getExecutionDate());
    builder.append(", label=");
    builder.append(getLabel());
    builder.append(", operation=");
    builder.append(getOperation());
    builder.append(", paymentId=");
    builder.append(getPaymentId());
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
    // Starts from the parent hash and mixes in the reference. With a parent hash h and a null
    // reference, the result is 31 * h.
    int result = super.hashCode();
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
    // Inherited fields are compared first, and this class's own field only after they match.
    if (!super.equals(obj)) {
      return false;
    }
    // Exact class match: a plain CardPaymentDataObject whose inherited fields match is still not
    // equal to this subclass.
    if (getClass() != obj.getClass()) {
      return false;
    }
    SingleCardPaymentDataObject other = (SingleCardPaymentDataObject) obj;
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
