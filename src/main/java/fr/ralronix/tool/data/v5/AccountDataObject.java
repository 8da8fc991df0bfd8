/*
 * Holds a bank account as three nullable strings with value semantics. equals and hashCode both
 * read bic, iban and bankName, so two instances with the same three values can stand in for each
 * other as map keys.
 */
package fr.ralronix.tool.data.v5;

import java.io.Serializable;

/**
 * Bank account of an entity.
 */
public class AccountDataObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String bic;

	private String iban;

	private String bankName;

	public String getBic() {
		return this.bic;
	}

	public void setBic(final String bic) {
		this.bic = bic;
	}

	public String getIban() {
		return this.iban;
	}

	public void setIban(final String iban) {
		this.iban = iban;
	}

	public String getBankName() {
		return this.bankName;
	}

	public void setBankName(final String bankName) {
		this.bankName = bankName;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The fields fold with multiplier 31 in the order bankName, bic, iban, and a null field
		// adds 0. An all-null account therefore hashes 1 → 31 → 961 → 29791.
		result = prime * result + ((this.bankName == null) ? 0 : this.bankName.hashCode());
		result = prime * result + ((this.bic == null) ? 0 : this.bic.hashCode());
		result = prime * result + ((this.iban == null) ? 0 : this.iban.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass rather than using instanceof means a subclass instance is not equal
		// to a plain account, even with identical fields.
		if (this.getClass() != obj.getClass())
			return false;
		final AccountDataObject other = (AccountDataObject) obj;
		if (this.bankName == null) {
			if (other.bankName != null)
				return false;
		} else if (!this.bankName.equals(other.bankName))
			return false;
		if (this.bic == null) {
			if (other.bic != null)
				return false;
		} else if (!this.bic.equals(other.bic))
			return false;
		if (this.iban == null) {
			if (other.iban != null)
				return false;
		} else if (!this.iban.equals(other.iban))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// StringBuilder appends a null field as the text "null", so a fresh instance prints as
		// AccountDataObject [bic=null, iban=null, bankName=null].
		final StringBuilder builder = new StringBuilder();
		builder.append("AccountDataObject [");
		builder.append("bic=");
		builder.append(this.bic);
		builder.append(", iban=");
		builder.append(this.iban);
		builder.append(", bankName=");
		builder.append(this.bankName);
		builder.append("]");
		return builder.toString();
	}

}
