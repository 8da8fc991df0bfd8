package fr.ralronix.tool.data.v3;

/**
 * Possible frequency for a recurrent operation.
 *
 */
public enum Frequency {

    /**
     * x times per day.
     */
    daily,

    /**
     * x times per week.
     */
    weekly,

    /**
     * x times per month.
     */
    monthly,

    /**
     * x times every two month.
     */
    everyTwoMonths,

    /**
     * x times per trimester.
     */
    trimestriel,

    /**
     * x times every 3 months.
     */
    quarterly,

    /**
     * x times every 6 months.
     */
    semiannual,

    /**
     * x times per year.
     */
    yearly
}
