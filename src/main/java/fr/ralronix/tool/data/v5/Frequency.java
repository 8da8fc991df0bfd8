/*
 * Enumerates eight named repetition periods, from daily through yearly.
 */
package fr.ralronix.tool.data.v5;

/**
 * Frequency modes
 */
public enum Frequency {

    daily,

    weekly,

    monthly,

    everyTwoMonths,

    trimestriel,

    quarterly,

    semiannual,

    yearly;

}
