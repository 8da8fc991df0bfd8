/*
 * Groups the settings for one platform: two keystore configurations, a client identifier, and
 * three URLs for the ralronix target, the client return and the client notify endpoints. It is a
 * plain Serializable bean with no validation, so every field is null until its setter runs.
 * ConfigurationDataObject holds two of these and calls into the equals and hashCode here. Both
 * methods must keep covering the same six fields for equal configurations to hash alike.
 */
package fr.ralronix.tool.data;

import java.io.Serializable;
import java.net.URL;

public class PlatformConfigurationDataObject implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Both keystore fields share one type, so passing the client keystore settings to the ralronix
     * setter compiles; only the setter called decides which role the settings fill.
     */
    private KeyStoreConfigurationDataObject clientKeyStoreConfiguration;
    private KeyStoreConfigurationDataObject ralronixKeyStoreConfiguration;
    /**
     * Compared with String.equals, so any difference in case or whitespace makes two
     * configurations unequal.
     */
    private String clientId;
    /**
     * Each URL is compared only with the same field on the other object, so identical addresses
     * stored under different roles do not make configurations equal.
     */
    private URL ralronixTargetUrl;
    private URL clientReturnUrl;
    private URL clientNotifyUrl;

    /**
     * @return the clientKeyStoreConfiguration
     */
    public KeyStoreConfigurationDataObject getClientKeyStoreConfiguration()
    {
        return clientKeyStoreConfiguration;
    }

    /**
     * @param clientKeyStoreConfiguration the clientKeyStoreConfiguration to set
     */
    public void setClientKeyStoreConfiguration(final KeyStoreConfigurationDataObject clientKeyStoreConfiguration)
    {
        this.clientKeyStoreConfiguration = clientKeyStoreConfiguration;
    }

    /**
     * @return the ralronixKeyStoreConfiguration
     */
    public KeyStoreConfigurationDataObject getRalronixKeyStoreConfiguration()
    {
        return ralronixKeyStoreConfiguration;
    }

    /**
     * @param ralronixKeyStoreConfiguration the ralronixKeyStoreConfiguration to set
     */
    public void setRalronixKeyStoreConfiguration(final KeyStoreConfigurationDataObject ralronixKeyStoreConfiguration)
    {
        this.ralronixKeyStoreConfiguration = ralronixKeyStoreConfiguration;
    }

    /**
     * @return the clientId
     */
    public String getClientId()
    {
        return clientId;
    }

    /**
     * @param clientId the clientId to set
     */
    public void setClientId(final String clientId)
    {
        this.clientId = clientId;
    }

    /**
     * @return the ralronixTargetUrl
     */
    public URL getRalronixTargetUrl()
    {
        return ralronixTargetUrl;
    }

    /**
     * @param ralronixTargetUrl the ralronixTargetUrl to set
     */
    public void setRalronixTargetUrl(final URL ralronixTargetUrl)
    {
        this.ralronixTargetUrl = ralronixTargetUrl;
    }

    /**
     * @return the clientReturnUrl
     */
    public URL getClientReturnUrl()
    {
        return clientReturnUrl;
    }

    /**
     * @param clientReturnUrl the clientReturnUrl to set
     */
    public void setClientReturnUrl(final URL clientReturnUrl)
    {
        this.clientReturnUrl = clientReturnUrl;
    }

    /**
     * @return the clientNotifyUrl
     */
    public URL getClientNotifyUrl()
    {
        return clientNotifyUrl;
    }

    /**
     * @param clientNotifyUrl the clientNotifyUrl to set
     */
    public void setClientNotifyUrl(final URL clientNotifyUrl)
    {
        this.clientNotifyUrl = clientNotifyUrl;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Uses the same multiply-by-31 fold as ConfigurationDataObject over six fields in
        // alphabetical order. With every field null it yields 31^6 = 887503681, which still fits
        // in an int; larger field hashes can wrap past the int range silently without error.
        final int prime = 31;
        int result = 1;
        result = prime * result + ( ( clientId == null ) ? 0 : clientId.hashCode() );
        result = prime * result + ( ( clientKeyStoreConfiguration == null ) ? 0 : clientKeyStoreConfiguration.hashCode() );
        result = prime * result + ( ( clientNotifyUrl == null ) ? 0 : clientNotifyUrl.hashCode() );
        result = prime * result + ( ( clientReturnUrl == null ) ? 0 : clientReturnUrl.hashCode() );
        result = prime * result + ( ( ralronixKeyStoreConfiguration == null ) ? 0 : ralronixKeyStoreConfiguration.hashCode() );
        result = prime * result + ( ( ralronixTargetUrl == null ) ? 0 : ralronixTargetUrl.hashCode() );
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals( final Object obj )
    {
        if ( this == obj )
        {
            return true;
        }
        if ( obj == null )
        {
            return false;
        }
        // Exact class match, so a subclass with the same field values is never equal to this
        // class.
        if ( getClass() != obj.getClass() )
        {
            return false;
        }
        final PlatformConfigurationDataObject other = (PlatformConfigurationDataObject) obj;
        // A null field matches only a null field, while a non-null field uses its own equals; the
        // first difference returns false.
        if ( clientId == null )
        {
            if ( other.clientId != null )
            {
                return false;
            }
        }
        else if ( !clientId.equals( other.clientId ) )
        {
            return false;
        }
        // Delegates to KeyStoreConfigurationDataObject.equals, so keystore settings match by
        // whatever that class compares.
        if ( clientKeyStoreConfiguration == null )
        {
            if ( other.clientKeyStoreConfiguration != null )
            {
                return false;
            }
        }
        else if ( !clientKeyStoreConfiguration.equals( other.clientKeyStoreConfiguration ) )
        {
            return false;
        }
        if ( clientNotifyUrl == null )
        {
            if ( other.clientNotifyUrl != null )
            {
                return false;
            }
        }
        else if ( !clientNotifyUrl.equals( other.clientNotifyUrl ) )
        {
            return false;
        }
        if ( clientReturnUrl == null )
        {
            if ( other.clientReturnUrl != null )
            {
                return false;
            }
        }
        else if ( !clientReturnUrl.equals( other.clientReturnUrl ) )
        {
            return false;
        }
        if ( ralronixKeyStoreConfiguration == null )
        {
            if ( other.ralronixKeyStoreConfiguration != null )
            {
                return false;
            }
        }
        else if ( !ralronixKeyStoreConfiguration.equals( other.ralronixKeyStoreConfiguration ) )
        {
            return false;
        }
        if ( ralronixTargetUrl == null )
        {
            if ( other.ralronixTargetUrl != null )
            {
                return false;
            }
        }
        else if ( !ralronixTargetUrl.equals( other.ralronixTargetUrl ) )
        {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder();
        // Fields print in alphabetical order. Nested keystore settings print through their own
        // toString, so anything that class includes also appears in this output.
        builder.append( "PlatformConfigurationDataObject [clientId=" );
        builder.append( clientId );
        builder.append( ", clientKeyStoreConfiguration=" );
        builder.append( clientKeyStoreConfiguration );
        builder.append( ", clientNotifyUrl=" );
        builder.append( clientNotifyUrl );
        builder.append( ", clientReturnUrl=" );
        builder.append( clientReturnUrl );
        builder.append( ", ralronixKeyStoreConfiguration=" );
        builder.append( ralronixKeyStoreConfiguration );
        builder.append( ", ralronixTargetUrl=" );
        builder.append( ralronixTargetUrl );
        builder.append( "]" );
        return builder.toString();
    }
}
