package fr.ralronix.tool.data.v5;

import java.io.Serializable;

/**
 * Constants are lower case, so name() and valueOf() use these exact spellings.
 */
public enum CardOperation implements Serializable {

    /**
     * Authorization only
     */
    authorization,

    /**
     * Payment
     */
    payment,

    /**
     * Alias only
     */
    newAlias;

}
