/*
 * Wraps one nullable result code with value equality, and serves as the base that subclasses
 * extend by adding their own fields to equals, hashCode and toString.
 */
package fr.ralronix.tool.data.v5;

import java.io.Serializable;

/**
 * Result code of one operation of a transaction.
 */
public class ResultDataObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer resultCode;

	public Integer getResultCode() {
		return this.resultCode;
	}

	public void setResultCode(final Integer resultCode) {
		this.resultCode = resultCode;
	}

	/**
	 * A null code hashes to 31 and code 5 to 36, since an Integer hashes to its own value.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.resultCode == null) ? 0 : this.resultCode.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match means a subclass instance never equals a plain result, even with the
		// same code.
		if (this.getClass() != obj.getClass())
			return false;
		final ResultDataObject other = (ResultDataObject) obj;
		if (this.resultCode == null) {
			if (other.resultCode != null)
				return false;
		} else if (!this.resultCode.equals(other.resultCode))
			return false;
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("ResultDataObject [");
		builder.append("resultCode=");
		builder.append(this.resultCode);
		builder.append("]");
		return builder.toString();
	}

}
