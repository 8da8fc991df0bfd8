package fr.ralronix.tool.enumeration;

import java.io.Serializable;

/**
 * Type of an address.
 */
public enum AddressType implements Serializable {

	/**
	 * Invoice address.
	 */
	invoice,
	/**
	 * Delivery address.
	 */
	delivery;

}
