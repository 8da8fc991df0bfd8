/*
 * Holds the settings that link one client to the platform: the client id, a key store
 * configuration for each side, the platform target URL and the client's return and notify URLs.
 * Each value is set and read through plain accessors, with no checks, so any field may be null.
 * equals and hashCode both cover all six fields, so two instances with the same settings behave as
 * one key in a hash collection. toString prints every field in the same order that equals compares
 * them.
 */
package fr.ralronix.tool.data.v4;

import java.io.Serializable;
import java.net.URL;

public class PlatformConfigurationDataObject implements Serializable {

  /**
   * Fixed serial version; changing it makes instances serialized earlier fail to deserialize with
   * an InvalidClassException.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Key store settings for the client side; the platform-side settings are kept separately in the
   * next field, and both take part in equals and hashCode.
   */
  private KeyStoreConfigurationDataObject clientKeyStoreConfiguration;

  private KeyStoreConfigurationDataObject ralronixKeyStoreConfiguration;

  private String clientId;

  /**
   * Address of the platform endpoint, kept apart from the two client-side addresses below.
   */
  private URL ralronixTargetUrl;

  private URL clientReturnUrl;

  private URL clientNotifyUrl;


  /**
   * @return the clientKeyStoreConfiguration
   */
  public KeyStoreConfigurationDataObject getClientKeyStoreConfiguration() {
    // Returns the stored reference as is, so changes made to the returned object show through in
    // this instance.
    return this.clientKeyStoreConfiguration;
  }

  /**
   * @param value the clientKeyStoreConfiguration to set
   */
  public void setClientKeyStoreConfiguration(KeyStoreConfigurationDataObject value) {
    this.clientKeyStoreConfiguration = value;
  }

  /**
   * @return the ralronixKeyStoreConfiguration
   */
  public KeyStoreConfigurationDataObject getRalronixKeyStoreConfiguration() {
    return this.ralronixKeyStoreConfiguration;
  }

  /**
   * @param value the ralronixKeyStoreConfiguration to set
   */
  public void setRalronixKeyStoreConfiguration(KeyStoreConfigurationDataObject value) {
    this.ralronixKeyStoreConfiguration = value;
  }

  /**
   * @return the clientId
   */
  public String getClientId() {
    return this.clientId;
  }

  /**
   * @param value the clientId to set
   */
  public void setClientId(String value) {
    this.clientId = value;
  }

  /**
   * @return the ralronixTargetUrl
   */
  public URL getRalronixTargetUrl() {
    return this.ralronixTargetUrl;
  }

  /**
   * @param value the ralronixTargetUrl to set
   */
  public void setRalronixTargetUrl(URL value) {
    this.ralronixTargetUrl = value;
  }

  /**
   * @return the clientReturnUrl
   */
  public URL getClientReturnUrl() {
    return this.clientReturnUrl;
  }

  /**
   * @param value the clientReturnUrl to set
   */
  public void setClientReturnUrl(URL value) {
    this.clientReturnUrl = value;
  }

  /**
   * @return the clientNotifyUrl
   */
  public URL getClientNotifyUrl() {
    return this.clientNotifyUrl;
  }

  /**
   * @param value the clientNotifyUrl to set
   */
  public void setClientNotifyUrl(URL value) {
    this.clientNotifyUrl = value;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    // Standard 31-based fold over the fields in alphabetical order, where a null field adds 0; for
    // example, with all six fields null the result goes 1, 31, 961, … up to 31^6 = 887503681.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((this.clientId == null) ? 0 : this.clientId.hashCode());
    result = prime * result + ((this.clientKeyStoreConfiguration == null) ? 0 : this.clientKeyStoreConfiguration.hashCode());
    // java.net.URL.hashCode and URL.equals may resolve host names, so hashing or comparing this
    // object can wait on a name lookup.
    result = prime * result + ((this.clientNotifyUrl == null) ? 0 : this.clientNotifyUrl.hashCode());
    result = prime * result + ((this.clientReturnUrl == null) ? 0 : this.clientReturnUrl.hashCode());
    result = prime * result + ((this.ralronixKeyStoreConfiguration == null) ? 0 : this.ralronixKeyStoreConfiguration.hashCode());
    result = prime * result + ((this.ralronixTargetUrl == null) ? 0 : this.ralronixTargetUrl.hashCode());
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(Object obj) {
    // Same reference is equal at once, which also skips the field-by-field checks.
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Exact class match, so an instance of a subclass is never equal to an instance of this class,
    // even with identical fields.
    if (getClass() != obj.getClass()) {
      return false;
    }
    PlatformConfigurationDataObject other = (PlatformConfigurationDataObject) obj;
    // Null-safe comparison: two null ids count as equal, and a null on one side only counts as
    // different; the same pattern repeats for each remaining field.
    if (this.clientId == null) {
      if (other.clientId != null) {
        return false;
      }
    } else if (!this.clientId.equals(other.clientId)) {
      return false;
    }
    if (this.clientKeyStoreConfiguration == null) {
      if (other.clientKeyStoreConfiguration != null) {
        return false;
      }
    } else if (!this.clientKeyStoreConfiguration.equals(other.clientKeyStoreConfiguration)) {
      return false;
    }
    if (this.clientNotifyUrl == null) {
      if (other.clientNotifyUrl != null) {
        return false;
      }
    } else if (!this.clientNotifyUrl.equals(other.clientNotifyUrl)) {
      return false;
    }
    if (this.clientReturnUrl == null) {
      if (other.clientReturnUrl != null) {
        return false;
      }
    } else if (!this.clientReturnUrl.equals(other.clientReturnUrl)) {
      return false;
    }
    if (this.ralronixKeyStoreConfiguration == null) {
      if (other.ralronixKeyStoreConfiguration != null) {
        return false;
      }
    } else if (!this.ralronixKeyStoreConfiguration.equals(other.ralronixKeyStoreConfiguration)) {
      return false;
    }
    if (this.ralronixTargetUrl == null) {
      if (other.ralronixTargetUrl != null) {
        return false;
      }
    } else if (!this.ralronixTargetUrl.equals(other.ralronixTargetUrl)) {
      return false;
    }
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    // Nested key store configurations and URLs are printed through their own toString, and null
    // fields print as "null".
    StringBuilder builder = new StringBuilder();
    builder.append("PlatformConfigurationDataObject [clientId=");
    builder.append(this.clientId);
    builder.append(", clientKeyStoreConfiguration=");
    builder.append(this.clientKeyStoreConfiguration);
    builder.append(", clientNotifyUrl=");
    builder.append(this.clientNotifyUrl);
    builder.append(", clientReturnUrl=");
    builder.append(this.clientReturnUrl);
    builder.append(", ralronixKeyStoreConfiguration=");
    builder.append(this.ralronixKeyStoreConfiguration);
    builder.append(", ralronixTargetUrl=");
    builder.append(this.ralronixTargetUrl);
    builder.append("]");
    return builder.toString();
  }

}
