/*
 * Groups the settings for one environment: a client identifier, two
 * KeyStoreConfigurationDataObject values and three URLs. Every field is a plain nullable reference
 * set and read through accessors, with no validation or defaults. ConfigurationDataObject holds
 * two of these, and its equality and hash defer to the methods here. Those methods in turn defer
 * to KeyStoreConfigurationDataObject and java.net.URL for the nested fields.
 */
package fr.ralronix.tool.data.v5;

import java.io.Serializable;
import java.net.URL;

/**
 * Platform configuration
 */
public class PlatformConfigurationDataObject implements Serializable {

    /**
     * Serialization checks this value, so changing it stops objects written with 1L from being
     * read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Held as a reference and compared through KeyStoreConfigurationDataObject.equals and
     * hashCode, so that class decides when two client key store setups match.
     */
    private KeyStoreConfigurationDataObject clientKeyStoreConfiguration;

    /**
     * Compared the same way as the client key store configuration, through
     * KeyStoreConfigurationDataObject's own equals and hashCode.
     */
    private KeyStoreConfigurationDataObject ralronixKeyStoreConfiguration;

    private String clientId;

    /**
     * java.net.URL.equals and hashCode resolve host names, so comparing or hashing this object can
     * depend on name lookup, for this URL and the two below.
     */
    private URL ralronixTargetUrl;

    private URL clientReturnUrl;

    private URL clientNotifyUrl;

    /**
     * @return the clientKeyStoreConfiguration
     */
    public KeyStoreConfigurationDataObject getClientKeyStoreConfiguration() {
        return clientKeyStoreConfiguration;
    }

    /**
     * @param clientKeyStoreConfiguration
     *            the clientKeyStoreConfiguration to set
     */
    public void setClientKeyStoreConfiguration(KeyStoreConfigurationDataObject clientKeyStoreConfiguration) {
        this.clientKeyStoreConfiguration = clientKeyStoreConfiguration;
    }

    /**
     * @return the ralronixKeyStoreConfiguration
     */
    public KeyStoreConfigurationDataObject getRalronixKeyStoreConfiguration() {
        return ralronixKeyStoreConfiguration;
    }

    /**
     * @param ralronixKeyStoreConfiguration
     *            the ralronixKeyStoreConfiguration to set
     */
    public void setRalronixKeyStoreConfiguration(KeyStoreConfigurationDataObject ralronixKeyStoreConfiguration) {
        this.ralronixKeyStoreConfiguration = ralronixKeyStoreConfiguration;
    }

    /**
     * @return the clientId
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * @param clientId
     *            the clientId to set
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * @return the ralronixTargetUrl
     */
    public URL getRalronixTargetUrl() {
        return ralronixTargetUrl;
    }

    /**
     * @param ralronixTargetUrl
     *            the ralronixTargetUrl to set
     */
    public void setRalronixTargetUrl(URL ralronixTargetUrl) {
        this.ralronixTargetUrl = ralronixTargetUrl;
    }

    /**
     * @return the clientReturnUrl
     */
    public URL getClientReturnUrl() {
        return clientReturnUrl;
    }

    /**
     * @param clientReturnUrl
     *            the clientReturnUrl to set
     */
    public void setClientReturnUrl(URL clientReturnUrl) {
        this.clientReturnUrl = clientReturnUrl;
    }

    /**
     * @return the clientNotifyUrl
     */
    public URL getClientNotifyUrl() {
        return clientNotifyUrl;
    }

    /**
     * @param clientNotifyUrl
     *            the clientNotifyUrl to set
     */
    public void setClientNotifyUrl(URL clientNotifyUrl) {
        this.clientNotifyUrl = clientNotifyUrl;
    }

    /**
     * Uses the same six fields as equals, in alphabetical order. With all fields null the result
     * is 31^6 = 887503681. With only clientId "a" (hash 97) the first step gives 31 + 97 = 128.
     * Multiplying by 31^5 then wraps silently in int arithmetic to -630435968.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((clientId == null) ? 0 : clientId.hashCode());
        result = prime * result + ((clientKeyStoreConfiguration == null) ? 0 : clientKeyStoreConfiguration.hashCode());
        result = prime * result + ((clientNotifyUrl == null) ? 0 : clientNotifyUrl.hashCode());
        result = prime * result + ((clientReturnUrl == null) ? 0 : clientReturnUrl.hashCode());
        result = prime * result + ((ralronixKeyStoreConfiguration == null) ? 0 : ralronixKeyStoreConfiguration.hashCode());
        result = prime * result + ((ralronixTargetUrl == null) ? 0 : ralronixTargetUrl.hashCode());
        return result;
    }

    /**
     * The getClass comparison means a subclass instance is never equal to this class. Each field
     * then passes only if both sides are null or the field's equals holds.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        PlatformConfigurationDataObject other = (PlatformConfigurationDataObject) obj;
        // Fields are checked in the same alphabetical order used by hashCode, and the first
        // mismatch returns false without checking the rest.
        if (clientId == null) {
            if (other.clientId != null) {
                return false;
            }
        } else if (!clientId.equals(other.clientId)) {
            return false;
        }
        if (clientKeyStoreConfiguration == null) {
            if (other.clientKeyStoreConfiguration != null) {
                return false;
            }
        } else if (!clientKeyStoreConfiguration.equals(other.clientKeyStoreConfiguration)) {
            return false;
        }
        if (clientNotifyUrl == null) {
            if (other.clientNotifyUrl != null) {
                return false;
            }
        } else if (!clientNotifyUrl.equals(other.clientNotifyUrl)) {
            return false;
        }
        if (clientReturnUrl == null) {
            if (other.clientReturnUrl != null) {
                return false;
            }
        } else if (!clientReturnUrl.equals(other.clientReturnUrl)) {
            return false;
        }
        if (ralronixKeyStoreConfiguration == null) {
            if (other.ralronixKeyStoreConfiguration != null) {
                return false;
            }
        } else if (!ralronixKeyStoreConfiguration.equals(other.ralronixKeyStoreConfiguration)) {
            return false;
        }
        if (ralronixTargetUrl == null) {
            if (other.ralronixTargetUrl != null) {
                return false;
            }
        } else if (!ralronixTargetUrl.equals(other.ralronixTargetUrl)) {
            return false;
        }
        return true;
    }

    /**
     * Nested key store configurations print through their own toString, and null fields print as
     * "null" through StringBuilder.append(Object).
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PlatformConfigurationDataObject [clientId=");
        builder.append(clientId);
        builder.append(", clientKeyStoreConfiguration=");
        builder.append(clientKeyStoreConfiguration);
        builder.append(", clientNotifyUrl=");
        builder.append(clientNotifyUrl);
        builder.append(", clientReturnUrl=");
        builder.append(clientReturnUrl);
        builder.append(", ralronixKeyStoreConfiguration=");
        builder.append(ralronixKeyStoreConfiguration);
        builder.append(", ralronixTargetUrl=");
        builder.append(ralronixTargetUrl);
        builder.append("]");
        return builder.toString();
    }

}
