/*
 * Groups two platform configurations, one for development and one for production, with two Boolean
 * switches: a production flag and a card payment flag. The class only stores, compares and prints
 * these values. Because the flags are Boolean objects, each can be true, false or null. Callers
 * that unbox them must handle null.
 */
package fr.ralronix.tool.data.v4;

import java.io.Serializable;

public class ConfigurationDataObject implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null stays distinct from false, both here and in equals: an unset flag does not equal a
	 * false one.
	 */
	private Boolean productionFlag;

	private Boolean cardPaymentFlag;

	/**
	 * Either platform configuration may be null; equality and hashing then treat it as an absent
	 * value.
	 */
	private PlatformConfigurationDataObject developmentConfiguration;

	private PlatformConfigurationDataObject productionConfiguration;

	public Boolean getProductionFlag() {
		return this.productionFlag;
	}

	public void setProductionFlag(final Boolean productionFlag) {
		this.productionFlag = productionFlag;
	}

	public Boolean getCardPaymentFlag() {
		return this.cardPaymentFlag;
	}

	public void setCardPaymentFlag(final Boolean cardPaymentFlag) {
		this.cardPaymentFlag = cardPaymentFlag;
	}

	public PlatformConfigurationDataObject getDevelopmentConfiguration() {
		return this.developmentConfiguration;
	}

	public void setDevelopmentConfiguration(final PlatformConfigurationDataObject developmentConfiguration) {
		this.developmentConfiguration = developmentConfiguration;
	}

	public PlatformConfigurationDataObject getProductionConfiguration() {
		return this.productionConfiguration;
	}

	public void setProductionConfiguration(final PlatformConfigurationDataObject productionConfiguration) {
		this.productionConfiguration = productionConfiguration;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Fields are folded alphabetically with multiplier 31 and 0 for null. Example:
		// cardPaymentFlag is TRUE (hash 1231) and the rest are null, giving 31+1231=1262, then
		// 39122, 1212782 and 37596242.
		int result = 1;
		result = prime * result + ((this.cardPaymentFlag == null) ? 0 : this.cardPaymentFlag.hashCode());
		result = prime * result + ((this.developmentConfiguration == null) ? 0 : this.developmentConfiguration.hashCode());
		result = prime * result + ((this.productionConfiguration == null) ? 0 : this.productionConfiguration.hashCode());
		result = prime * result + ((this.productionFlag == null) ? 0 : this.productionFlag.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// The exact class match keeps a subclass from comparing equal to this type, which keeps
		// equals symmetric.
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		final ConfigurationDataObject other = (ConfigurationDataObject) obj;
		if (this.cardPaymentFlag == null) {
			if (other.cardPaymentFlag != null) {
				return false;
			}
		} else if (!this.cardPaymentFlag.equals(other.cardPaymentFlag)) {
			return false;
		}
		if (this.developmentConfiguration == null) {
			if (other.developmentConfiguration != null) {
				return false;
			}
		} else if (!this.developmentConfiguration.equals(other.developmentConfiguration)) {
			return false;
		}
		if (this.productionConfiguration == null) {
			if (other.productionConfiguration != null) {
				return false;
			}
		} else if (!this.productionConfiguration.equals(other.productionConfiguration)) {
			return false;
		}
		if (this.productionFlag == null) {
			if (other.productionFlag != null) {
				return false;
			}
		} else if (!this.productionFlag.equals(other.productionFlag)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		// Labels follow the same alphabetical order as hashCode and equals, not the declaration
		// order. Nested configurations print through their own toString.
		builder.append("ConfigurationDataObject [cardPaymentFlag=");
		builder.append(this.cardPaymentFlag);
		builder.append(", developmentConfiguration=");
		builder.append(this.developmentConfiguration);
		builder.append(", productionConfiguration=");
		builder.append(this.productionConfiguration);
		builder.append(", productionFlag=");
		builder.append(this.productionFlag);
		builder.append("]");
		return builder.toString();
	}

}
