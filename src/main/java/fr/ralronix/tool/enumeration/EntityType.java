package fr.ralronix.tool.enumeration;

import java.io.Serializable;

/**
 * Type of the entities who set and sign the mandate and payment refund mandate.
 */
public enum EntityType implements Serializable {

	/**
	 * Individual.
	 */
	individual,
	/**
	 * Corporate.
	 */
	corporate,
	/**
	 * Unknown.
	 */
	unknown;

}
