package fr.ralronix.tool.enumeration;

import java.io.Serializable;

/**
 * Card payment type.
 */
public enum CardPaymentType implements Serializable {

	/**
	 * Following debit with PIS.
	 */
	debit,
	/**
	 * Subscription.
	 */
	subscription,
	/**
	 * Deferred debit.
	 */
	deferred;

}
