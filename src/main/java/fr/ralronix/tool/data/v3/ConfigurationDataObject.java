/*
 * Holds a serializable configuration made of two Boolean switches and two
 * PlatformConfigurationDataObject values, one for development and one for production. Nothing here
 * picks which platform configuration applies; productionFlag is only stored for other code to
 * read. hashCode, equals and toString each cover exactly the same four fields, and each treats
 * null as a value of its own.
 */
package fr.ralronix.tool.data.v3;

import java.io.Serializable;

/**
 * Configuration data.
 *
 */
public class ConfigurationDataObject implements Serializable {

    /**
     * The generated serial identifier.
     */
    private static final long                     serialVersionUID = 1L;

    /**
     * Define you are in the PRODUCTION or the DEVELOPMENT platform
     */
    private Boolean                               productionFlag;

    /**
     * True in order to activate the card payment
     */
    private Boolean                               cardPaymentFlag;

    /**
     * The development configuration, see PlatformConfigurationDataObject
     */
    private PlatformConfigurationDataObject       developmentConfiguration;

    /**
     * The production configuration, see PlatformConfigurationDataObject
     */
    private PlatformConfigurationDataObject       productionConfiguration;

    /**
     * @return the productionFlag
     */
    public Boolean getProductionFlag() {
        // Returns the wrapper as stored, so it is null until set; unboxing it into a boolean would
        // then throw NullPointerException.
        return productionFlag;
    }

    /**
     * @param productionFlag the productionFlag to set
     */
    public void setProductionFlag(Boolean productionFlag) {
        this.productionFlag = productionFlag;
    }

    /**
     * @return the cardPaymentFlag
     */
    public Boolean getCardPaymentFlag() {
        return cardPaymentFlag;
    }

    /**
     * @param cardPaymentFlag the cardPaymentFlag to set
     */
    public void setCardPaymentFlag(Boolean cardPaymentFlag) {
        this.cardPaymentFlag = cardPaymentFlag;
    }

    /**
     * @return the developmentConfiguration
     */
    public PlatformConfigurationDataObject getDevelopmentConfiguration() {
        return developmentConfiguration;
    }

    /**
     * @param developmentConfiguration the developmentConfiguration to set
     */
    public void setDevelopmentConfiguration(PlatformConfigurationDataObject developmentConfiguration) {
        // Stores the reference as given, so later changes to the passed object show through here.
        // Changing a nested configuration after this object is in a hash-based collection also
        // changes this object's hash.
        this.developmentConfiguration = developmentConfiguration;
    }

    /**
     * @return the productionConfiguration
     */
    public PlatformConfigurationDataObject getProductionConfiguration() {
        return productionConfiguration;
    }

    /**
     * @param productionConfiguration the productionConfiguration to set
     */
    public void setProductionConfiguration(PlatformConfigurationDataObject productionConfiguration) {
        this.productionConfiguration = productionConfiguration;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Folds the fields in alphabetical order with multiplier 31, and a null field adds 0.
        // Example with all four null: 1 → 31 → 961 → 29791 → 923521. Equal objects get equal
        // hashes because equals compares these same fields.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((cardPaymentFlag == null) ? 0 : cardPaymentFlag.hashCode());
        // A nested configuration adds the hash from PlatformConfigurationDataObject.hashCode,
        // which folds that object's own fields.
        result = prime * result + ((developmentConfiguration == null) ? 0 : developmentConfiguration.hashCode());
        result = prime * result + ((productionConfiguration == null) ? 0 : productionConfiguration.hashCode());
        result = prime * result + ((productionFlag == null) ? 0 : productionFlag.hashCode());
        return result;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain instance, which keeps equals symmetric.
        if (getClass() != obj.getClass())
            return false;
        ConfigurationDataObject other = (ConfigurationDataObject) obj;
        // Each field matches when both sides are null or when equals holds. The first mismatch
        // returns false at once.
        if (cardPaymentFlag == null) {
            if (other.cardPaymentFlag != null)
                return false;
        } else if (!cardPaymentFlag.equals(other.cardPaymentFlag))
            return false;
        // The comparison goes deep, because PlatformConfigurationDataObject.equals compares its
        // fields one by one.
        if (developmentConfiguration == null) {
            if (other.developmentConfiguration != null)
                return false;
        } else if (!developmentConfiguration.equals(other.developmentConfiguration))
            return false;
        if (productionConfiguration == null) {
            if (other.productionConfiguration != null)
                return false;
        } else if (!productionConfiguration.equals(other.productionConfiguration))
            return false;
        if (productionFlag == null) {
            if (other.productionFlag != null)
                return false;
        } else if (!productionFlag.equals(other.productionFlag))
            return false;
        return true;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Fields print in alphabetical order, not declaration order. Nested configurations use
        // their own toString, and null fields print as "null".
        builder.append("ConfigurationDataObject [cardPaymentFlag=");
        builder.append(cardPaymentFlag);
        builder.append(", developmentConfiguration=");
        builder.append(developmentConfiguration);
        builder.append(", productionConfiguration=");
        builder.append(productionConfiguration);
        builder.append(", productionFlag=");
        builder.append(productionFlag);
        builder.append("]");
        return builder.toString();
    }

}
