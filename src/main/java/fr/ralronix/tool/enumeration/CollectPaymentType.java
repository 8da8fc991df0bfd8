package fr.ralronix.tool.enumeration;

import java.io.Serializable;

/**
 * Collect payment types.
 */
public enum CollectPaymentType implements Serializable {

	/**
	 * SEPA direct debit.
	 */
	directDebit,
	/**
	 * SEPA telepayment.
	 */
	telepay;

}
