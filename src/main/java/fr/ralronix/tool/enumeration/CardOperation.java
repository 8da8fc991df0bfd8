package fr.ralronix.tool.enumeration;

import java.io.Serializable;

/**
 * Card operation type.
 */
public enum CardOperation implements Serializable {

	/**
	 * No operation.
	 */
	none,
	/**
	 * Authorization of payment.
	 */
	authorization,
	/**
	 * Payment
	 */
	payment;

}
