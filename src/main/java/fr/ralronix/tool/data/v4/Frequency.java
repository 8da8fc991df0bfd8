/*
 * Enumerates recurrence periods, from daily up to yearly, by constant name.
 */
package fr.ralronix.tool.data.v4;

public enum Frequency {

	daily,

	weekly,

	monthly,

	everyTwoMonths,

	trimestriel,

	quarterly,

	semiannual,

	yearly

}
