package fr.ralronix.tool.enumeration;

import java.io.Serializable;

/**
 * Available payment types.
 */
public enum PaymentType implements Serializable {

	/**
	 * SEPA direct debit Core.
	 */
	sddCore,
	/**
	 * SEPA telepayment Core.
	 */
	telepayCore,
	/**
	 * SEPA direct debit B2B.
	 */
	sddB2B,
	/**
	 * SEPA telepayment B2B.
	 */
	telepayB2B,
	/**
	 * SEPA credit transfer.
	 */
	sct,
	/**
	 * Card payment.
	 */
	card,
	/**
	 * Cheque payment.
	 */
	cheque,
	/**
	 * Cash payment.
	 */
	cash,
	/**
	 * The only constant here without its own description; it sits between cash and igp in ordinal
	 * order.
	 */
	unknown,
	/**
	 * Paused.
	 */
	igp;

}
