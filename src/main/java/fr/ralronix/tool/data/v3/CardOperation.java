package fr.ralronix.tool.data.v3;

import java.io.Serializable;

/**
 * {@link Enum} with the operations supported by Cyberplus.
 * 
 */
public enum CardOperation implements Serializable {

    /**
     * Authorization
     */
    authorization,

    /**
     * Payment
     */
    payment,

    /**
     * New alias
     */
    newAlias
}
