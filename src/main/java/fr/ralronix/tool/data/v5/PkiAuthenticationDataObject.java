package fr.ralronix.tool.data.v5;

import java.security.PrivateKey;

/**
 * Authentication of the pki mode: the message is signed with the site private key.
 * The key is transient, so it is never written into a message, and it takes no part in
 * equals, hashCode or toString.
 */
public class PkiAuthenticationDataObject extends AuthenticationDataObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so Java serialization drops it: a deserialized object holds a null key until
	 * setPrivateKey is called.
	 */
	private transient PrivateKey privateKey;

	public PkiAuthenticationDataObject() {
		super();
	}

	/**
	 * @param siteId site identifier
	 * @param privateKey site private key
	 * @param timeStamp time stamp
	 */
	public PkiAuthenticationDataObject(final String siteId, final PrivateKey privateKey, final Long timeStamp) {
		super(siteId, timeStamp);
		this.privateKey = privateKey;
	}

	public PrivateKey getPrivateKey() {
		return this.privateKey;
	}

	public void setPrivateKey(final PrivateKey privateKey) {
		this.privateKey = privateKey;
	}

	/**
	 * Same fields as LoginAuthenticationDataObject; only the class name differs, so a log line
	 * still shows the mode.
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("PkiAuthenticationDataObject [");
		builder.append("siteId=");
		builder.append(this.getSiteId());
		builder.append(", timeStamp=");
		builder.append(this.getTimeStamp());
		builder.append(", creditorId=");
		builder.append(this.getCreditorId());
		builder.append(", branchId=");
		builder.append(this.getBranchId());
		builder.append("]");
		return builder.toString();
	}

}
