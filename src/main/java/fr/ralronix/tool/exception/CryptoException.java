package fr.ralronix.tool.exception;

/**
 * Represents a failure to encrypt, decrypt, sign or check a message
 * 
 * 
 */
public class CryptoException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Creates an exception with the given message and no cause
     * 
     * @param message
     */
    public CryptoException(String message) {
        super(message);
    }

    /**
     * Creates an exception with the given message and cause
     * 
     * @param message
     * @param cause
     */
    public CryptoException(String message, Throwable cause) {
        // Keeps the provider exception as the cause, so its reason stays in the stack trace.
        super(message, cause);
    }
}
