/*
 * Result entry for one received payment, pairing the inherited result data with the payment it
 * refers to.
 */
package fr.ralronix.tool.data.v5;

public class UnitReceivePaymentResultDataObject extends ResultDataObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Package-private, so classes in this package can read or set it without the accessors.
	 */
	UnitReceivePaymentDataObject receivePayment;

	public UnitReceivePaymentDataObject getReceivePayment() {
		return this.receivePayment;
	}

	public void setReceivePayment(final UnitReceivePaymentDataObject receivePayment) {
		this.receivePayment = receivePayment;
	}

	/**
	 * Does not call super.toString, so only receivePayment appears.
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("ReceivePaymentResultDataObject [receivePayment=");
		builder.append(this.receivePayment);
		builder.append("]");
		return builder.toString();
	}

}
