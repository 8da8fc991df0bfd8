/*
 * Groups four string settings: a key store file name, two passwords and a key alias. All four take
 * part in equals and hashCode, so two configurations match only when every setting is identical,
 * including letter case. The setters store values as given.
 */
package fr.ralronix.tool.data.v5;

import java.io.Serializable;

/**
 * Key store configuration
 */
public class KeyStoreConfigurationDataObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String keyStoreFileName;

	private String keyStorePassword;

	private String privateKeyPassword;

	private String keyAlias;

	public String getKeyStoreFileName() {
		return this.keyStoreFileName;
	}

	public void setKeyStoreFileName(final String keyStoreFileName) {
		this.keyStoreFileName = keyStoreFileName;
	}

	public String getKeyStorePassword() {
		return this.keyStorePassword;
	}

	public void setKeyStorePassword(final String keyStorePassword) {
		this.keyStorePassword = keyStorePassword;
	}

	public String getPrivateKeyPassword() {
		return this.privateKeyPassword;
	}

	public void setPrivateKeyPassword(final String privateKeyPassword) {
		this.privateKeyPassword = privateKeyPassword;
	}

	public String getKeyAlias() {
		return this.keyAlias;
	}

	public void setKeyAlias(final String keyAlias) {
		this.keyAlias = keyAlias;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folding is alphabetical (keyAlias, keyStoreFileName, keyStorePassword,
		// privateKeyPassword) with 0 for null. A configuration with nothing set hashes to 31^4 =
		// 923521.
		result = prime * result + ((this.keyAlias == null) ? 0 : this.keyAlias.hashCode());
		result = prime * result + ((this.keyStoreFileName == null) ? 0 : this.keyStoreFileName.hashCode());
		result = prime * result + ((this.keyStorePassword == null) ? 0 : this.keyStorePassword.hashCode());
		result = prime * result + ((this.privateKeyPassword == null) ? 0 : this.privateKeyPassword.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class test keeps a subclass instance from equalling a plain configuration.
		if (this.getClass() != obj.getClass())
			return false;
		final KeyStoreConfigurationDataObject other = (KeyStoreConfigurationDataObject) obj;
		// The alias is checked first. A null alias matches only a null alias, so an empty alias
		// string and an unset alias are unequal.
		if (this.keyAlias == null) {
			if (other.keyAlias != null)
				return false;
		} else if (!this.keyAlias.equals(other.keyAlias))
			return false;
		if (this.keyStoreFileName == null) {
			if (other.keyStoreFileName != null)
				return false;
		} else if (!this.keyStoreFileName.equals(other.keyStoreFileName))
			return false;
		if (this.keyStorePassword == null) {
			if (other.keyStorePassword != null)
				return false;
		} else if (!this.keyStorePassword.equals(other.keyStorePassword))
			return false;
		// The private-key password is compared separately from the store password. Two
		// configurations with the two values swapped are unequal.
		if (this.privateKeyPassword == null) {
			if (other.privateKeyPassword != null)
				return false;
		} else if (!this.privateKeyPassword.equals(other.privateKeyPassword))
			return false;
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("KeyStoreConfigurationDataObject [");
		builder.append("keyStoreFileName=");
		builder.append(this.keyStoreFileName);
		builder.append(", keyStorePassword=");
		builder.append(this.keyStorePassword);
		builder.append(", privateKeyPassword=");
		builder.append(this.privateKeyPassword);
		builder.append(", keyAlias=");
		builder.append(this.keyAlias);
		builder.append("]");
		return builder.toString();
	}

}
