/*
 * Exposes the options of an initialization command line as typed values. Each option has a getter
 * that reads its value from the parsed line held by the parent class, and a has-method that
 * reports whether the option was given. String getters return the raw value, and three getters
 * turn their value into a URL, failing with an unchecked exception when it is malformed. Mode and
 * card payment are read as a comparison and a flag. Callers should check the has-method before
 * calling a URL getter.
 */
package fr.ralronix.tool.util;

import java.net.MalformedURLException;
import java.net.URL;

public class InitCommandLine extends AbstractCommandLine {
    public InitCommandLine(String[] args) {
        super(args);
    }

    public String getSiteId() {
        return getLine().getOptionValue("siteId");
    }

    public boolean hasSiteId() {
        return getLine().hasOption("siteId");
    }

    public String getClientKeyStorePath() {
        return getLine().getOptionValue("clientKeyStorePath");
    }

    public boolean hasClientKeyStorePath() {
        return getLine().hasOption("clientKeyStorePath");
    }

    public String getClientKeystorePassword() {
        return getLine().getOptionValue("clientKeyStorePassword");
    }

    public boolean hasClientKeyStorePassword() {
        return getLine().hasOption("clientKeyStorePassword");
    }

    public String getClientPrivateKeyPassword() {
        return getLine().getOptionValue("clientPrivateKeyPassword");
    }

    public boolean hasClientPrivateKeyPassword() {
        return getLine().hasOption("clientPrivateKeyPassword");
    }

    /**
     * Reads the option named clientAlias, not clientKeyAlias, so the method name and the option
     * name differ.
     */
    public String getClientKeyAlias() {
        return getLine().getOptionValue("clientAlias");
    }

    public boolean hasClientKeyAlias() {
        return getLine().hasOption("clientAlias");
    }

    public String getCode() {
        return getLine().getOptionValue("code");
    }

    public boolean hasCode() {
        return getLine().hasOption("code");
    }

    /**
     * Wraps MalformedURLException in a RuntimeException whose message starts with an error key, so
     * callers need no checked handling. The option is read under the name clientInitializationUrl.
     */
    public URL getClientInitUrl() {
        try {
            return new URL(getLine().getOptionValue("clientInitializationUrl"));
        } catch (MalformedURLException e) {
            throw new RuntimeException("errorClientInitializationUrl = Malformed url in field client initialization url", e);
        }
    }

    public boolean hasClientInitUrl() {
        return getLine().hasOption("clientInitializationUrl");
    }

    /**
     * Calling equals on the literal keeps a missing value from throwing. Only the exact,
     * case-sensitive text production gives true, so Production or any other value gives false.
     */
    public boolean isModeProduction() {
        return "production".equals(getLine().getOptionValue("mode"));
    }

    public boolean hasMode() {
        return getLine().hasOption("mode");
    }

    /**
     * A presence flag: any value given with cardPayment is ignored, and only whether the option
     * appears matters.
     */
    public boolean isCardPayment() {
        return getLine().hasOption("cardPayment");
    }

    public String getTerminalMerchant() {
        return getLine().getOptionValue("terminalMerchant");
    }

    public boolean hasTerminalMerchant() {
        return getLine().hasOption("terminalMerchant");
    }

    public String getTerminalOrder() {
        return getLine().getOptionValue("terminalOrder");
    }

    public boolean hasTerminalOrder() {
        return getLine().hasOption("terminalOrder");
    }

    public String getTerminalKey() {
        return getLine().getOptionValue("terminalKey");
    }

    public boolean hasTerminalKey() {
        return getLine().hasOption("terminalKey");
    }

    public String getTerminalHashKey() {
        return getLine().getOptionValue("terminalHashKey");
    }

    public boolean hasTerminalHashKey() {
        return getLine().hasOption("terminalHashKey");
    }

    public String getCardProvider() {
        return getLine().getOptionValue("cardProvider");
    }

    public boolean hasCardProvider() {
        return getLine().hasOption("cardProvider");
    }

    /**
     * Same conversion as getClientInitUrl, with its own error key in the message so the failing
     * option can be told apart.
     */
    public URL getReturnUrl() {
        try {
            return new URL(getLine().getOptionValue("returnUrl"));
        } catch (MalformedURLException e) {
            throw new RuntimeException("errorReturnUrl = Malformed url in field return url", e);
        }
    }

    public boolean hasReturnUrl() {
        return getLine().hasOption("returnUrl");
    }

    public URL getNotifyUrl() {
        try {
            return new URL(getLine().getOptionValue("notifyUrl"));
        } catch (MalformedURLException e) {
            throw new RuntimeException("errorNotifyUrl = Malformed url in field notify url", e);
        }
    }

    public boolean hasNotifyUrl() {
        return getLine().hasOption("notifyUrl");
    }
}
