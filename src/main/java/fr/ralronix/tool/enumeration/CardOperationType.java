package fr.ralronix.tool.enumeration;

import java.io.Serializable;

/**
 * Operation type that the card acquirer can process.
 */
public enum CardOperationType implements Serializable {

	/**
	 * Authorization of payment.
	 */
	authorization,
	/**
	 * Debit/Payment.
	 */
	debit,
	/**
	 * Authorization and debit/payment.
	 */
	authorizationDebit,
	/**
	 * Credit.
	 */
	credit,
	/**
	 * Refund.
	 */
	refund,
	/**
	 * Cancel.
	 */
	cancel,
	/**
	 * Authorization with alias.
	 */
	aliasAuthorization,
	/**
	 * Debit/Payment with alias.
	 */
	aliasDebit,
	/**
	 * Authorization and debit/payment with alias.
	 */
	aliasAuthorizationDebit,
	/**
	 * Credit with alias.
	 */
	aliasCredit,
	/**
	 * Cancel with alias.
	 */
	aliasCancel,
	/**
	 * New alias.
	 */
	newAlias,
	/**
	 * Delete alias.
	 */
	aliasDelete;

}
