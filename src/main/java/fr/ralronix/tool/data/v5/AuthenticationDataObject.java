/*
 * Carries the identifiers that go with a request (site, creditor, branch) plus a nullable
 * timestamp. The constructors fix either the site alone or the site and timestamp up front, and
 * the setters fill in the rest. All four fields take part in equals and hashCode, and the getClass
 * test keeps a base instance apart from any subclass instance.
 */
package fr.ralronix.tool.data.v5;

import java.io.Serializable;

/**
 * Identifies the site sending a request; subclasses carry the credentials of each
 * communication mode (init, login, pki).
 */
public class AuthenticationDataObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String siteId;

	/**
	 * Request time, in milliseconds since the epoch
	 */
	private Long timeStamp;

	private String creditorId;

	private String branchId;

	/**
	 * Leaves all four fields null. Because other constructors are declared, Java supplies no
	 * implicit no-argument one, so this constructor is what makes new AuthenticationDataObject()
	 * possible.
	 */
	public AuthenticationDataObject() {
		super();
	}

	/**
	 * @param siteId site identifier
	 */
	public AuthenticationDataObject(final String siteId) {
		// timeStamp, creditorId and branchId stay null until their setters are called.
		this.siteId = siteId;
	}

	/**
	 * @param siteId site identifier
	 * @param timeStamp time stamp
	 */
	public AuthenticationDataObject(final String siteId, final Long timeStamp) {
		this.siteId = siteId;
		// The timestamp is a boxed Long, so null means "not supplied" and is distinct from 0L.
		this.timeStamp = timeStamp;
	}

	public String getSiteId() {
		return this.siteId;
	}

	public void setSiteId(final String siteId) {
		this.siteId = siteId;
	}

	public Long getTimeStamp() {
		return this.timeStamp;
	}

	public void setTimeStamp(final Long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getCreditorId() {
		return this.creditorId;
	}

	public void setCreditorId(final String creditorId) {
		this.creditorId = creditorId;
	}

	public String getBranchId() {
		return this.branchId;
	}

	public void setBranchId(final String branchId) {
		this.branchId = branchId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.branchId == null) ? 0 : this.branchId.hashCode());
		result = prime * result + ((this.creditorId == null) ? 0 : this.creditorId.hashCode());
		result = prime * result + ((this.siteId == null) ? 0 : this.siteId.hashCode());
		// Long.hashCode is (int)(value ^ (value >>> 32)). A timestamp of 5 contributes 5, and a
		// null timestamp contributes 0 just like a timestamp of 0 does; equals below still tells
		// those two apart.
		result = prime * result + ((this.timeStamp == null) ? 0 : this.timeStamp.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		final AuthenticationDataObject other = (AuthenticationDataObject) obj;
		if (this.branchId == null) {
			if (other.branchId != null)
				return false;
		} else if (!this.branchId.equals(other.branchId))
			return false;
		if (this.creditorId == null) {
			if (other.creditorId != null)
				return false;
		} else if (!this.creditorId.equals(other.creditorId))
			return false;
		if (this.siteId == null) {
			if (other.siteId != null)
				return false;
		} else if (!this.siteId.equals(other.siteId))
			return false;
		// Long.equals compares the numeric values, so two separately boxed equal timestamps match
		// even where == on the objects would not.
		if (this.timeStamp == null) {
			if (other.timeStamp != null)
				return false;
		} else if (!this.timeStamp.equals(other.timeStamp))
			return false;
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("AuthenticationDataObject [");
		builder.append("siteId=");
		builder.append(this.siteId);
		builder.append(", timeStamp=");
		builder.append(this.timeStamp);
		builder.append(", creditorId=");
		builder.append(this.creditorId);
		builder.append(", branchId=");
		builder.append(this.branchId);
		builder.append("]");
		return builder.toString();
	}

}
