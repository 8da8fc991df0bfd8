package fr.ralronix.tool.enumeration;

/**
 * Available type of card gateway.
 */
public enum CardProviderType {

	/**
	 * Constants are lower case, so name() and valueOf use these exact spellings.
	 */
	paybox,
	ogone,
	payline;

}
