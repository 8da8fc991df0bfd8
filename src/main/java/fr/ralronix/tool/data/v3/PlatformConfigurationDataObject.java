package fr.ralronix.tool.data.v3;

import java.io.Serializable;
import java.net.URL;

/**
 * Configuration of the platform (we say, a bit quickly, "the platform" in order
 * to simplify)
 *
 */
public class PlatformConfigurationDataObject implements Serializable {

    /**
     * Serial number
     */
    private static final long      serialVersionUID = 1L;

    /**
     * The keystore configuration, see KeyStoreConfigurationDataObject class
     */
    private KeyStoreConfigurationDataObject clientKeyStoreConfiguration;

    /**
     * The keystore configuration, see KeyStoreConfigurationDataObject class
     */
    private KeyStoreConfigurationDataObject ralronixKeyStoreConfiguration;

    /**
     * The id of the client
     */
    private String clientId;

    /**
     * The ralronix URL
     */
    private URL    ralronixTargetUrl;

    /**
     * URL to return the user to the shop at the end of the payment
     */
    private URL    clientReturnUrl;

    /**
     * URL used by Ralronix to notify the shop about the payment status
     */
    private URL    clientNotifyUrl;

    /**
     * @return the clientKeyStoreConfiguration
     */
    public KeyStoreConfigurationDataObject getClientKeyStoreConfiguration() {
        // The client and Ralronix keystore configurations are two separate fields. Each has its own
        // getter and setter, and neither default is taken from the other.
        return clientKeyStoreConfiguration;
    }

    /**
     * @param clientKeyStoreConfiguration the clientKeyStoreConfiguration to set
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
     * @param ralronixKeyStoreConfiguration the ralronixKeyStoreConfiguration to set
     */
    public void setRalronixKeyStoreConfiguration(KeyStoreConfigurationDataObject ralronixKeyStoreConfiguration) {
        this.ralronixKeyStoreConfiguration = ralronixKeyStoreConfiguration;
    }

    /**
     * @return the clientId
     */
    public String getClientId() {
        // May return null, because no field in this class is given a default.
        return clientId;
    }

    /**
     * @param clientId the clientId to set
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
     * @param ralronixTargetUrl the ralronixTargetUrl to set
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
     * @param clientReturnUrl the clientReturnUrl to set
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
     * @param clientNotifyUrl the clientNotifyUrl to set
     */
    public void setClientNotifyUrl(URL clientNotifyUrl) {
        this.clientNotifyUrl = clientNotifyUrl;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Combines the six fields in alphabetical order with multiplier 31, the same order
        // equals() checks them. A null field contributes 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((clientId == null) ? 0 : clientId.hashCode());
        // Delegates to the keystore configuration's own hashCode(), so equal keystore
        // configurations must also hash equally for this to stay consistent.
        result = prime * result + ((clientKeyStoreConfiguration == null) ? 0 : clientKeyStoreConfiguration.hashCode());
        result = prime * result + ((clientNotifyUrl == null) ? 0 : clientNotifyUrl.hashCode());
        result = prime * result + ((clientReturnUrl == null) ? 0 : clientReturnUrl.hashCode());
        result = prime * result + ((ralronixKeyStoreConfiguration == null) ? 0 : ralronixKeyStoreConfiguration.hashCode());
        result = prime * result + ((ralronixTargetUrl == null) ? 0 : ralronixTargetUrl.hashCode());
        return result;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // A reference to itself is equal without looking at any field.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class. A subclass instance does not compare equal even when all
        // six fields match.
        if (getClass() != obj.getClass())
            return false;
        PlatformConfigurationDataObject other = (PlatformConfigurationDataObject) obj;
        // Null on both sides counts as equal. Only one side null is unequal, and only a non-null
        // value's equals() is called, so no NullPointerException can arise. Every field below
        // follows this pattern.
        if (clientId == null) {
            if (other.clientId != null)
                return false;
        } else if (!clientId.equals(other.clientId))
            return false;
        if (clientKeyStoreConfiguration == null) {
            if (other.clientKeyStoreConfiguration != null)
                return false;
        } else if (!clientKeyStoreConfiguration.equals(other.clientKeyStoreConfiguration))
            return false;
        if (clientNotifyUrl == null) {
            if (other.clientNotifyUrl != null)
                return false;
        } else if (!clientNotifyUrl.equals(other.clientNotifyUrl))
            return false;
        if (clientReturnUrl == null) {
            if (other.clientReturnUrl != null)
                return false;
        } else if (!clientReturnUrl.equals(other.clientReturnUrl))
            return false;
        if (ralronixKeyStoreConfiguration == null) {
            if (other.ralronixKeyStoreConfiguration != null)
                return false;
        } else if (!ralronixKeyStoreConfiguration.equals(other.ralronixKeyStoreConfiguration))
            return false;
        if (ralronixTargetUrl == null) {
            if (other.ralronixTargetUrl != null)
                return false;
        } else if (!ralronixTargetUrl.equals(other.ralronixTargetUrl))
            return false;
        return true;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Nested keystore configurations are written through their own toString(), so what they
        // expose here depends on that method.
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
