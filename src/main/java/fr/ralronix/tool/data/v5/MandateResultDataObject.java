/*
 * Holds the outcome of a mandate signature: the inherited result code plus the signature date, a
 * score and the signed file, with value-based equality over all four. Each field is null until its
 * setter is called, and equals, hashCode and toString all tolerate nulls.
 */
package fr.ralronix.tool.data.v5;

import java.util.Date;

/**
 * Result of a mandate signature, with the signed mandate file.
 */
public class MandateResultDataObject extends ResultDataObject {

	private static final long serialVersionUID = 1L;

	private Date signatureDate;

	private Integer score;

	private FileDataObject file;

	public Date getSignatureDate() {
		return this.signatureDate;
	}

	public void setSignatureDate(final Date signatureDate) {
		this.signatureDate = signatureDate;
	}

	public Integer getScore() {
		return this.score;
	}

	public void setScore(final Integer score) {
		this.score = score;
	}

	public FileDataObject getFile() {
		return this.file;
	}

	public void setFile(final FileDataObject file) {
		this.file = file;
	}

	/**
	 * Extends the parent hash, which covers resultCode, with file, score and signatureDate in that
	 * order; for example with only score 7 set, 31 becomes 961, then 29798, then 923738.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((this.file == null) ? 0 : this.file.hashCode());
		result = prime * result + ((this.score == null) ? 0 : this.score.hashCode());
		result = prime * result + ((this.signatureDate == null) ? 0 : this.signatureDate.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		// The parent check rejects null and objects of another class and compares resultCode, so
		// only the three fields declared here remain to compare.
		if (!super.equals(obj))
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		final MandateResultDataObject other = (MandateResultDataObject) obj;
		if (this.file == null) {
			if (other.file != null)
				return false;
		} else if (!this.file.equals(other.file))
			return false;
		if (this.score == null) {
			if (other.score != null)
				return false;
		} else if (!this.score.equals(other.score))
			return false;
		if (this.signatureDate == null) {
			if (other.signatureDate != null)
				return false;
		} else if (!this.signatureDate.equals(other.signatureDate))
			return false;
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("MandateResultDataObject [");
		builder.append("resultCode=");
		builder.append(this.getResultCode());
		builder.append(", signatureDate=");
		builder.append(this.signatureDate);
		builder.append(", score=");
		builder.append(this.score);
		builder.append(", file=");
		builder.append(this.file);
		builder.append("]");
		return builder.toString();
	}

}
