package fr.ralronix.tool.enumeration;

import java.io.Serializable;

/**
 * Available type of Transaction status.
 */
public enum TransactionStatus implements Serializable {

	/**
	 * Success
	 */
	success,
	/**
	 * Failure
	 */
	failure,
	/**
	 * Intermediary failure
	 */
	intermediaryFailure,
	/**
	 * Partial success
	 */
	partial

}
