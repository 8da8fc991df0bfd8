/*
 * Bundles two Boolean flags with two PlatformConfigurationDataObject settings, one held as the
 * development configuration and one as the production configuration. It is a Serializable bean
 * that callers fill through its setters. Nothing is validated or defaulted, so every field stays
 * null until it is set. equals, hashCode and toString all cover the same four fields, so two
 * instances built from identical settings compare equal and hash alike.
 */
package fr.ralronix.tool.data;

import java.io.Serializable;

public class ConfigurationDataObject implements Serializable
{
    /**
     * Fixed explicitly so the serialized stream identifier stays the same when members change; a
     * field added later reads back as null from an older stream.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so each flag has three states: null when never set, TRUE or FALSE. A caller that
     * auto-unboxes a null value from the getter gets a NullPointerException.
     */
    private Boolean productionFlag;
    private Boolean cardPaymentFlag;
    /**
     * Both platform objects are held by reference, so changing one after setting it also changes
     * this object's equality and hash.
     */
    private PlatformConfigurationDataObject developmentConfiguration;
    private PlatformConfigurationDataObject productionConfiguration;

    /**
     * @return the productionFlag
     */
    public Boolean getProductionFlag()
    {
        return productionFlag;
    }

    /**
     * @param productionFlag the productionFlag to set
     */
    public void setProductionFlag(final Boolean productionFlag)
    {
        this.productionFlag = productionFlag;
    }

    /**
     * @return the cardPaymentFlag
     */
    public Boolean getCardPaymentFlag()
    {
        return cardPaymentFlag;
    }

    /**
     * @param cardPaymentFlag the cardPaymentFlag to set
     */
    public void setCardPaymentFlag(final Boolean cardPaymentFlag)
    {
        this.cardPaymentFlag = cardPaymentFlag;
    }

    /**
     * @return the developmentConfiguration
     */
    public PlatformConfigurationDataObject getDevelopmentConfiguration()
    {
        return developmentConfiguration;
    }

    /**
     * @param developmentConfiguration the developmentConfiguration to set
     */
    public void setDevelopmentConfiguration(final PlatformConfigurationDataObject developmentConfiguration)
    {
        this.developmentConfiguration = developmentConfiguration;
    }

    /**
     * @return the productionConfiguration
     */
    public PlatformConfigurationDataObject getProductionConfiguration()
    {
        return productionConfiguration;
    }

    /**
     * @param productionConfiguration the productionConfiguration to set
     */
    public void setProductionConfiguration(final PlatformConfigurationDataObject productionConfiguration)
    {
        this.productionConfiguration = productionConfiguration;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Folds each field as result = 31 * result + fieldHash, with 0 for null. With only
        // cardPaymentFlag set to TRUE (hash 1231), the first step gives 1262 and three more
        // multiplications by 31 give 37596242. With all four fields null the result is 31^4 =
        // 923521.
        final int prime = 31;
        int result = 1;
        result = prime * result + ( ( cardPaymentFlag == null ) ? 0 : cardPaymentFlag.hashCode() );
        result = prime * result + ( ( developmentConfiguration == null ) ? 0 : developmentConfiguration.hashCode() );
        result = prime * result + ( ( productionConfiguration == null ) ? 0 : productionConfiguration.hashCode() );
        result = prime * result + ( ( productionFlag == null ) ? 0 : productionFlag.hashCode() );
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
        // Exact class match, so an instance of a subclass never equals a plain
        // ConfigurationDataObject, even with the same field values.
        if ( getClass() != obj.getClass() )
        {
            return false;
        }
        final ConfigurationDataObject other = (ConfigurationDataObject) obj;
        // Each field passes when both sides are null or when equals holds; the first mismatch
        // returns false without checking the rest.
        if ( cardPaymentFlag == null )
        {
            if ( other.cardPaymentFlag != null )
            {
                return false;
            }
        }
        else if ( !cardPaymentFlag.equals( other.cardPaymentFlag ) )
        {
            return false;
        }
        if ( developmentConfiguration == null )
        {
            if ( other.developmentConfiguration != null )
            {
                return false;
            }
        }
        else if ( !developmentConfiguration.equals( other.developmentConfiguration ) )
        {
            return false;
        }
        if ( productionConfiguration == null )
        {
            if ( other.productionConfiguration != null )
            {
                return false;
            }
        }
        else if ( !productionConfiguration.equals( other.productionConfiguration ) )
        {
            return false;
        }
        if ( productionFlag == null )
        {
            if ( other.productionFlag != null )
            {
                return false;
            }
        }
        else if ( !productionFlag.equals( other.productionFlag ) )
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
        // Fields are written in alphabetical order, not declaration order. Null fields print as
        // the text null, and the nested configurations print through their own toString.
        builder.append( "ConfigurationDataObject [cardPaymentFlag=" );
        builder.append( cardPaymentFlag );
        builder.append( ", developmentConfiguration=" );
        builder.append( developmentConfiguration );
        builder.append( ", productionConfiguration=" );
        builder.append( productionConfiguration );
        builder.append( ", productionFlag=" );
        builder.append( productionFlag );
        builder.append( "]" );
        return builder.toString();
    }
}
