package fr.ralronix.tool.enumeration;

import java.io.Serializable;

/**
 * Card type.
 */
public enum CardType implements Serializable {

	/**
	 * Carte bancaire.
	 */
	cb,
	/**
	 * Visa.
	 */
	visa,
	/**
	 * MasterCard.
	 */
	eurocard_mastercard,
	/**
	 * Electron.
	 */
	e_card,
	/**
	 * American Express.
	 */
	amex,
	/**
	 * Diners Club.
	 */
	diners,
	/**
	 * Aurore.
	 */
	aurore,
	/**
	 * JCB.
	 */
	jcb,
	/**
	 * Cofinoga.
	 */
	cofinoga,
	/**
	 * Cetelem.
	 */
	cdgp,
	/**
	 * Sofinco.
	 */
	sofinco,
	/**
	 * Rive Gauche.
	 */
	rivegauche;

}
