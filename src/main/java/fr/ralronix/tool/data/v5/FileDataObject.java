/*
 * Wraps a single file name as a value object; equality and hash follow that name alone.
 */
package fr.ralronix.tool.data.v5;

import java.io.Serializable;

/**
 * File attached to a transaction.
 */
public class FileDataObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fileName;

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(final String fileName) {
		this.fileName = fileName;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash is 31 plus the name's hash, or just 31 for a null name. Names compare
		// case-sensitively, so "A.pdf" and "a.pdf" differ.
		result = prime * result + ((this.fileName == null) ? 0 : this.fileName.hashCode());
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
		final FileDataObject other = (FileDataObject) obj;
		if (this.fileName == null) {
			if (other.fileName != null)
				return false;
		} else if (!this.fileName.equals(other.fileName))
			return false;
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("FileDataObject [");
		builder.append("fileName=");
		builder.append(this.fileName);
		builder.append("]");
		return builder.toString();
	}

}
