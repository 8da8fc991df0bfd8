package fr.ralronix.tool.data.v5;

/**
 * Authentication of the login mode: the message is encrypted for the server and carries a
 * plain digest, with no site signature.
 */
public class LoginAuthenticationDataObject extends AuthenticationDataObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Lists only the fields of AuthenticationDataObject, as this class adds none; equals and
	 * hashCode are inherited unchanged.
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("LoginAuthenticationDataObject [");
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
