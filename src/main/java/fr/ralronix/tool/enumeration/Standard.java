package fr.ralronix.tool.enumeration;

import java.io.Serializable;

/**
 * Account number standard: SEPA-wide or the French national format.
 */
public enum Standard implements Serializable {

	/**
	 * Single Euro Payments Area
	 */
	sepa,

	/**
	 * French banking account number
	 */
	fr;

}
