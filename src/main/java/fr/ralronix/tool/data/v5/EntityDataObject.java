/*
 * Assembles a debtor from six scalar identifiers and four nested value objects: contact, bank
 * account, invoice address and delivery address. equals, hashCode and toString recurse into the
 * nested objects through their own implementations, so two entities match only when every nested
 * field matches too. The setters store nested objects by reference, so editing one after attaching
 * it changes the entity's hash and printed text.
 */
package fr.ralronix.tool.data.v5;

import fr.ralronix.tool.enumeration.EntityType;
import fr.ralronix.tool.enumeration.Standard;

import java.io.Serializable;

/**
 * Debtor of a request: identity, contact, bank account and addresses.
 */
public class EntityDataObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private Standard mandateStandard;

	private EntityType type;

	private String companyName;

	private String organizationId;

	/**
	 * Mandate unique reference
	 */
	private String rum;

	/**
	 * Client reference of the debtor
	 */
	private String reference;

	private ContactDataObject contact;

	private AccountDataObject account;

	/**
	 * The invoice and delivery addresses are separate references. If both are set to the same
	 * AddressDataObject, a later edit to it shows up in both.
	 */
	private AddressDataObject invoiceAddress;

	private AddressDataObject deliveryAddress;

	public Standard getMandateStandard() {
		return this.mandateStandard;
	}

	public void setMandateStandard(final Standard mandateStandard) {
		this.mandateStandard = mandateStandard;
	}

	public EntityType getType() {
		return this.type;
	}

	public void setType(final EntityType type) {
		this.type = type;
	}

	public String getCompanyName() {
		return this.companyName;
	}

	public void setCompanyName(final String companyName) {
		this.companyName = companyName;
	}

	public String getOrganizationId() {
		return this.organizationId;
	}

	public void setOrganizationId(final String organizationId) {
		this.organizationId = organizationId;
	}

	public String getRum() {
		return this.rum;
	}

	public void setRum(final String rum) {
		this.rum = rum;
	}

	public String getReference() {
		return this.reference;
	}

	public void setReference(final String reference) {
		this.reference = reference;
	}

	public ContactDataObject getContact() {
		return this.contact;
	}

	/**
	 * No copy is made. The entity and the caller share this contact, and changes through either
	 * one alter the entity's equality and hash.
	 */
	public void setContact(final ContactDataObject contact) {
		this.contact = contact;
	}

	public AccountDataObject getAccount() {
		return this.account;
	}

	public void setAccount(final AccountDataObject account) {
		this.account = account;
	}

	public AddressDataObject getInvoiceAddress() {
		return this.invoiceAddress;
	}

	public void setInvoiceAddress(final AddressDataObject invoiceAddress) {
		this.invoiceAddress = invoiceAddress;
	}

	public AddressDataObject getDeliveryAddress() {
		return this.deliveryAddress;
	}

	public void setDeliveryAddress(final AddressDataObject deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Ten fields fold alphabetically with 0 for null. An all-null entity yields 31^10, which
		// silently wraps in int arithmetic to -1796951359. Nested hashes are recomputed on every
		// call, so the cost grows with the nested objects.
		result = prime * result + ((this.account == null) ? 0 : this.account.hashCode());
		result = prime * result + ((this.companyName == null) ? 0 : this.companyName.hashCode());
		result = prime * result + ((this.contact == null) ? 0 : this.contact.hashCode());
		result = prime * result + ((this.deliveryAddress == null) ? 0 : this.deliveryAddress.hashCode());
		result = prime * result + ((this.invoiceAddress == null) ? 0 : this.invoiceAddress.hashCode());
		result = prime * result + ((this.mandateStandard == null) ? 0 : this.mandateStandard.hashCode());
		result = prime * result + ((this.organizationId == null) ? 0 : this.organizationId.hashCode());
		result = prime * result + ((this.reference == null) ? 0 : this.reference.hashCode());
		result = prime * result + ((this.rum == null) ? 0 : this.rum.hashCode());
		result = prime * result + ((this.type == null) ? 0 : this.type.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class test makes a subclass instance unequal to a base entity even with
		// identical contents.
		if (this.getClass() != obj.getClass())
			return false;
		final EntityDataObject other = (EntityDataObject) obj;
		// Account comparison delegates to AccountDataObject.equals, which checks bic, iban and
		// bank name.
		if (this.account == null) {
			if (other.account != null)
				return false;
		} else if (!this.account.equals(other.account))
			return false;
		if (this.companyName == null) {
			if (other.companyName != null)
				return false;
		} else if (!this.companyName.equals(other.companyName))
			return false;
		if (this.contact == null) {
			if (other.contact != null)
				return false;
		} else if (!this.contact.equals(other.contact))
			return false;
		if (this.deliveryAddress == null) {
			if (other.deliveryAddress != null)
				return false;
		} else if (!this.deliveryAddress.equals(other.deliveryAddress))
			return false;
		// Each address slot is compared with its counterpart only. Swapping the invoice and
		// delivery addresses makes two entities unequal even though the same two addresses are
		// present.
		if (this.invoiceAddress == null) {
			if (other.invoiceAddress != null)
				return false;
		} else if (!this.invoiceAddress.equals(other.invoiceAddress))
			return false;
		if (this.mandateStandard == null) {
			if (other.mandateStandard != null)
				return false;
		} else if (!this.mandateStandard.equals(other.mandateStandard))
			return false;
		if (this.organizationId == null) {
			if (other.organizationId != null)
				return false;
		} else if (!this.organizationId.equals(other.organizationId))
			return false;
		if (this.reference == null) {
			if (other.reference != null)
				return false;
		} else if (!this.reference.equals(other.reference))
			return false;
		if (this.rum == null) {
			if (other.rum != null)
				return false;
		} else if (!this.rum.equals(other.rum))
			return false;
		if (this.type == null) {
			if (other.type != null)
				return false;
		} else if (!this.type.equals(other.type))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Nested objects print through their own toString, so the text contains fragments such as
		// "contact=ContactDataObject [title=...]". An unset nested object prints as
		// "contact=null".
		final StringBuilder builder = new StringBuilder();
		builder.append("EntityDataObject [");
		builder.append("mandateStandard=");
		builder.append(this.mandateStandard);
		builder.append(", type=");
		builder.append(this.type);
		builder.append(", companyName=");
		builder.append(this.companyName);
		builder.append(", organizationId=");
		builder.append(this.organizationId);
		builder.append(", rum=");
		builder.append(this.rum);
		builder.append(", reference=");
		builder.append(this.reference);
		builder.append(", contact=");
		builder.append(this.contact);
		builder.append(", account=");
		builder.append(this.account);
		builder.append(", invoiceAddress=");
		builder.append(this.invoiceAddress);
		builder.append(", deliveryAddress=");
		builder.append(this.deliveryAddress);
		builder.append("]");
		return builder.toString();
	}

}
