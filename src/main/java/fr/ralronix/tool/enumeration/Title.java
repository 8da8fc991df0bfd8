/*
 * Payer titles, each carrying a one-letter sex code; miss and mrs share the same code.
 */
package fr.ralronix.tool.enumeration;

import java.io.Serializable;

/**
 * The title of the payer.
 */
public enum Title implements Serializable {

	mr("M"), miss("F"), mrs("F");

	private String sex;

	private Title(String sex) {
		this.sex = sex;
	}

	public String getSex() {
		return sex;
	}
}
