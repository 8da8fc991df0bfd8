/*
 * Describes a contact person by a Title value and four strings: first name, last name, email and
 * mobile phone. Equality, hashing and the printed form all use the five fields. Comparisons are
 * exact, because String.equals is case sensitive and treats leading or trailing spaces as
 * significant.
 */
package fr.ralronix.tool.data.v5;

import fr.ralronix.tool.enumeration.Title;

import java.io.Serializable;

/**
 * Contact person of an entity.
 */
public class ContactDataObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private Title title;

	private String firstName;

	private String lastName;

	private String email;

	private String mobilePhone;

	public Title getTitle() {
		return this.title;
	}

	public void setTitle(final Title title) {
		this.title = title;
	}

	public String getFirstName() {
		return this.firstName;
	}

	public void setFirstName(final String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return this.lastName;
	}

	public void setLastName(final String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(final String email) {
		this.email = email;
	}

	public String getMobilePhone() {
		return this.mobilePhone;
	}

	public void setMobilePhone(final String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Fields fold alphabetically (email, firstName, lastName, mobilePhone, title) and null
		// counts as 0, giving 28629151 for an empty contact.
		result = prime * result + ((this.email == null) ? 0 : this.email.hashCode());
		result = prime * result + ((this.firstName == null) ? 0 : this.firstName.hashCode());
		result = prime * result + ((this.lastName == null) ? 0 : this.lastName.hashCode());
		result = prime * result + ((this.mobilePhone == null) ? 0 : this.mobilePhone.hashCode());
		result = prime * result + ((this.title == null) ? 0 : this.title.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class test keeps an instance of any subclass from equalling a plain contact.
		if (this.getClass() != obj.getClass())
			return false;
		final ContactDataObject other = (ContactDataObject) obj;
		// A null email matches only another null email, so an unset email and an empty-string
		// email are unequal.
		if (this.email == null) {
			if (other.email != null)
				return false;
		} else if (!this.email.equals(other.email))
			return false;
		if (this.firstName == null) {
			if (other.firstName != null)
				return false;
		} else if (!this.firstName.equals(other.firstName))
			return false;
		if (this.lastName == null) {
			if (other.lastName != null)
				return false;
		} else if (!this.lastName.equals(other.lastName))
			return false;
		if (this.mobilePhone == null) {
			if (other.mobilePhone != null)
				return false;
		} else if (!this.mobilePhone.equals(other.mobilePhone))
			return false;
		// The title is checked last. Two contacts that agree on every string but differ only in
		// title are still unequal.
		if (this.title == null) {
			if (other.title != null)
				return false;
		} else if (!this.title.equals(other.title))
			return false;
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		// The printed order is declaration order with title first, unlike the alphabetical order
		// of equals and hashCode.
		builder.append("ContactDataObject [");
		builder.append("title=");
		builder.append(this.title);
		builder.append(", firstName=");
		builder.append(this.firstName);
		builder.append(", lastName=");
		builder.append(this.lastName);
		builder.append(", email=");
		builder.append(this.email);
		builder.append(", mobilePhone=");
		builder.append(this.mobilePhone);
		builder.append("]");
		return builder.toString();
	}

}
