/*
 * Holds one platform setup: two nullable Boolean switches and two PlatformConfigurationDataObject
 * instances, stored under development and production. The class only stores and compares these
 * values. Nothing in it picks one configuration over the other or checks that either is present.
 * equals, hashCode and toString each cover all four fields and hand the nested objects to
 * PlatformConfigurationDataObject's own methods. So two instances are equal only when both flags
 * and both nested configurations match field by field.
 */
package fr.ralronix.tool.data.v5;

import java.io.Serializable;

/**
 * Platform configuration
 */
public class ConfigurationDataObject implements Serializable {

    /**
     * Serialization checks this value, so changing it stops objects written with 1L from being
     * read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A Boolean wrapper, so null (never set) is a third state besides true and false, and callers
     * must null-check before unboxing.
     */
    private Boolean productionFlag;

    private Boolean cardPaymentFlag;

    private PlatformConfigurationDataObject developmentConfiguration;

    private PlatformConfigurationDataObject productionConfiguration;

    /**
     * @return the productionFlag
     */
    public Boolean getProductionFlag() {
        return productionFlag;
    }

    /**
     * @param productionFlag
     *            the productionFlag to set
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
     * @param cardPaymentFlag
     *            the cardPaymentFlag to set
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
     * @param developmentConfiguration
     *            the developmentConfiguration to set
     */
    public void setDevelopmentConfiguration(PlatformConfigurationDataObject developmentConfiguration) {
        this.developmentConfiguration = developmentConfiguration;
    }

    /**
     * @return the productionConfiguration
     */
    public PlatformConfigurationDataObject getProductionConfiguration() {
        return productionConfiguration;
    }

    /**
     * @param productionConfiguration
     *            the productionConfiguration to set
     */
    public void setProductionConfiguration(PlatformConfigurationDataObject productionConfiguration) {
        this.productionConfiguration = productionConfiguration;
    }

    /**
     * Folds the fields in alphabetical order, not declaration order, using the same four fields as
     * equals so equal objects hash alike; with every field null the result is 1, 31, 961, 29791,
     * then 923521.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((cardPaymentFlag == null) ? 0 : cardPaymentFlag.hashCode());
        result = prime * result + ((developmentConfiguration == null) ? 0 : developmentConfiguration.hashCode());
        result = prime * result + ((productionConfiguration == null) ? 0 : productionConfiguration.hashCode());
        result = prime * result + ((productionFlag == null) ? 0 : productionFlag.hashCode());
        return result;
    }

    /**
     * The getClass comparison makes an instance of any subclass unequal to this class even with
     * identical fields.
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
        ConfigurationDataObject other = (ConfigurationDataObject) obj;
        // Each field follows the same pattern: null equals only null, otherwise the field's own
        // equals decides, and the first mismatch returns false.
        if (cardPaymentFlag == null) {
            if (other.cardPaymentFlag != null) {
                return false;
            }
        } else if (!cardPaymentFlag.equals(other.cardPaymentFlag)) {
            return false;
        }
        if (developmentConfiguration == null) {
            if (other.developmentConfiguration != null) {
                return false;
            }
        } else if (!developmentConfiguration.equals(other.developmentConfiguration)) {
            return false;
        }
        if (productionConfiguration == null) {
            if (other.productionConfiguration != null) {
                return false;
            }
        } else if (!productionConfiguration.equals(other.productionConfiguration)) {
            return false;
        }
        if (productionFlag == null) {
            if (other.productionFlag != null) {
                return false;
            }
        } else if (!productionFlag.equals(other.productionFlag)) {
            return false;
        }
        return true;
    }

    /**
     * Null fields print as "null" through StringBuilder.append(Object), and nested configurations
     * print through their own toString.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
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
