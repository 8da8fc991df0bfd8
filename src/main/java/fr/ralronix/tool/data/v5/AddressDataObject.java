/*
 * Holds a postal address as four strings plus a Country value, with value semantics over all five
 * fields. EntityDataObject uses this type for both its invoice address and its delivery address,
 * so equality here feeds into entity equality.
 */
package fr.ralronix.tool.data.v5;

import fr.ralronix.tool.enumeration.Country;

import java.io.Serializable;

/**
 * Postal address of an entity.
 */
public class AddressDataObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String line1;

	private String line2;

	private String postalCode;

	private String city;

	private Country country;

	public String getLine1() {
		return this.line1;
	}

	public void setLine1(final String line1) {
		this.line1 = line1;
	}

	public String getLine2() {
		return this.line2;
	}

	public void setLine2(final String line2) {
		this.line2 = line2;
	}

	public String getPostalCode() {
		return this.postalCode;
	}

	public void setPostalCode(final String postalCode) {
		this.postalCode = postalCode;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(final String city) {
		this.city = city;
	}

	public Country getCountry() {
		return this.country;
	}

	public void setCountry(final Country country) {
		this.country = country;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The fields fold in alphabetical order (city, country, line1, line2, postalCode), not
		// declaration order, and a null adds 0, so an empty address hashes to 31^5 = 28629151. Any
		// field hashed here must also be compared in equals, or two equal addresses could hash
		// differently.
		result = prime * result + ((this.city == null) ? 0 : this.city.hashCode());
		result = prime * result + ((this.country == null) ? 0 : this.country.hashCode());
		result = prime * result + ((this.line1 == null) ? 0 : this.line1.hashCode());
		result = prime * result + ((this.line2 == null) ? 0 : this.line2.hashCode());
		result = prime * result + ((this.postalCode == null) ? 0 : this.postalCode.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class test keeps an instance of any subclass from equalling a plain address.
		if (this.getClass() != obj.getClass())
			return false;
		final AddressDataObject other = (AddressDataObject) obj;
		if (this.city == null) {
			if (other.city != null)
				return false;
		} else if (!this.city.equals(other.city))
			return false;
		if (this.country == null) {
			if (other.country != null)
				return false;
		} else if (!this.country.equals(other.country))
			return false;
		if (this.line1 == null) {
			if (other.line1 != null)
				return false;
		} else if (!this.line1.equals(other.line1))
			return false;
		// A null line2 matches only another null line2, so one address with a null second line and
		// one with an empty second line are unequal.
		if (this.line2 == null) {
			if (other.line2 != null)
				return false;
		} else if (!this.line2.equals(other.line2))
			return false;
		if (this.postalCode == null) {
			if (other.postalCode != null)
				return false;
		} else if (!this.postalCode.equals(other.postalCode))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Fields print in declaration order, not the alphabetical order used by equals and
		// hashCode. Unset fields print as "null", for example "line2=null".
		final StringBuilder builder = new StringBuilder();
		builder.append("AddressDataObject [");
		builder.append("line1=");
		builder.append(this.line1);
		builder.append(", line2=");
		builder.append(this.line2);
		builder.append(", postalCode=");
		builder.append(this.postalCode);
		builder.append(", city=");
		builder.append(this.city);
		builder.append(", country=");
		builder.append(this.country);
		builder.append("]");
		return builder.toString();
	}

}
