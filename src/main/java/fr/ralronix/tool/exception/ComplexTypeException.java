package fr.ralronix.tool.exception;

/**
 * Represents a technical error when parsing or manipulating
 * complex data types (such as arrays or Documents)
 * 
 * 
 */
public class ComplexTypeException extends Exception {

    /**
     * A fixed serial version keeps serialized instances readable while the fields of the class
     * stay unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates an exception with no message and no cause
     */
    public ComplexTypeException() {
    }

    /**
     * Creates an exception with the given message and no cause
     * 
     * @param message
     */
    public ComplexTypeException(String message) {
        super(message);
    }

    /**
     * Creates an exception with the given cause and no message
     * 
     * @param cause
     */
    public ComplexTypeException(Throwable cause) {
        // With no message given, Throwable uses the cause's toString as the message when the cause
        // is not null.
        super(cause);
    }

    /**
     * Creates an exception with the given message and cause
     * 
     * @param message
     * @param cause
     */
    public ComplexTypeException(String message, Throwable cause) {
        super(message, cause);
    }
}
