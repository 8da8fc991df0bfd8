package fr.ralronix.tool.type;

import java.util.Date;

/**
 * A date without a time of day, written as an ISO date (yyyy-MM-dd).
 */
public class DateOnly extends Date {

    /**
     * Only the XML form drops the time of day; the value itself keeps full milliseconds.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a date for the given time.
     * 
     * @param date milliseconds since January 1, 1970, 00:00:00 GMT
     */
    public DateOnly(long date) {
        super(date);
    }
}
