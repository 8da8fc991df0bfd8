/*
 * Exposes the main command line options (a home path, the request type to run and a response
 * blob), each with a presence check.
 */
package fr.ralronix.tool.util;

import fr.ralronix.tool.enumeration.RequestType;

public class MainCommandLine extends AbstractCommandLine {
    public MainCommandLine(String[] args) {
        super(args);
    }

    public String getScimHome() {
        return getLine().getOptionValue("scimHome");
    }

    public boolean hasScimHome() {
        return getLine().hasOption("scimHome");
    }

    /**
     * Enum.valueOf needs the exact constant name and throws on an unknown or null name. Any such
     * failure becomes a RuntimeException with an error-code message.
     */
    public RequestType getRequestType() {
        try {
            return RequestType.valueOf(getLine().getOptionValue("requestType"));
        } catch (Exception e) {
            throw new RuntimeException("errorCode = Failed to parse requestType argument", e);
        }
    }

    public boolean hasRequestType() {
        return getLine().hasOption("requestType");
    }

    public String getResponseBlob() {
        return getLine().getOptionValue("response");
    }

    public boolean hasResponseBlob() {
        return getLine().hasOption("response");
    }
}
