package fr.ralronix.tool.enumeration;

import java.io.Serializable;

/**
 * Available type of Transaction request.
 */
public enum RequestType implements Serializable {

	/**
	 * Initialization of the transaction.
	 */
	init,
	/**
	 * Log on the transaction.
	 */
	login,
	/**
	 * Signature of the mandate.
	 */
	mandate,
	/**
	 * Collect payment of the transaction.
	 */
	collectPayment,
	/**
	 * Card payment of the transaction.
	 */
	cardPayment,
	/**
	 * Receive payment of the transaction.
	 */
	receivePayment,
	/**
	 * Document archive to be stored with the transaction.
	 */
	document;

}
