package fr.ralronix.tool.enumeration;

import java.io.Serializable;

/**
 * Status of a company.
 */
public enum CompanyStatus implements Serializable {

	/**
	 * In litigation.
	 */
	inLitigation,
	/**
	 * In liquidation.
	 */
	inLiquidation,
	/**
	 * In reorganization.
	 */
	inReorganization;

}
