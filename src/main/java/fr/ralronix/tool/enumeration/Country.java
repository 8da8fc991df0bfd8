package fr.ralronix.tool.enumeration;

import java.io.Serializable;

/**
 * <h1>enumeration/Country</h1>
 * 
 * <pre>
 * Reference of countries with their phone prefix.
 * </pre>
 */
public enum Country implements Serializable {
	AT("+43"),
	AX("+35818"),
	BE("+32"),
	BG("+359"),
	CH("+41"),
	CY("+357"),
	CZ("+420"),
	DE("+49"),
	DK("+45"),
	EE("+372"),
	ES("+34"),
	FI("+358"),
	FR("+33"),
	GB("+44"),
	GF("+594"),
	GI("+350"),
	GP("+590"),
	GR("+30"),
	HU("+36"),
	IE("+353"),
	IS("+354"),
	IT("+39"),
	LI("+423"),
	LT("+370"),
	LU("+352"),
	LV("+371"),
	MQ("+596"),
	MT("+356"),
	MC("+377"),
	NL("+31"),
	NO("+47"),
	PL("+48"),
	PT("+351"),
	RE("+262"),
	RO("+40"),
	SE("+46"),
	SI("+386"),
	SK("+421");

	/** The phone prefix of the country. */
	private String phonePrefix;

	/**
	 * Constructor.
	 * 
	 * @param phonePrefix
	 */
	private Country(final String phonePrefix) {
		this.phonePrefix = phonePrefix;
	}

	/**
	 * Gets the phonePrefix.
	 * 
	 * @return the phonePrefix
	 */
	public String getPhonePrefix() {
		return this.phonePrefix;
	}

	/**
	 * Gets the value of the enum from its field.
	 * 
	 * @param phonePrefix
	 * @return value of the enum, or null if none matches
	 */
	public static Country getValue(final String phonePrefix) {
		// Scans in declaration order and returns the first match, so a second constant with the
		// same prefix could never be returned here.
		for (Country value: Country.values()) {
			// The match is exact: "33" or " +33" will not find FR, since the leading plus sign is
			// required. A null argument never matches.
			if (value.getPhonePrefix().equals(phonePrefix)) {
				return value;
			}
		}
		// Callers must handle null for any prefix not in the list.
		return null;
	}
}
