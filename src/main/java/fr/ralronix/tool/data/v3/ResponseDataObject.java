/*
 * Carries the outcome of one processed request: the request it answers, a status and error code,
 * integer results for the signature, collect and card operations, card identifiers, a mandate
 * score and a signing date. Each field is written through its own setter with no checks, so any of
 * them may be null. The AES key is held in memory only. Because it is transient, serialization
 * drops it. It is also left out of toString, hashCode and equals, so two responses that differ
 * only by key compare equal and hash alike.
 */
package fr.ralronix.tool.data.v3;

import fr.ralronix.tool.enumeration.CardOperationType;
import fr.ralronix.tool.enumeration.TransactionStatus;

import java.io.Serializable;
import java.util.Date;

import javax.crypto.SecretKey;

public class ResponseDataObject implements Serializable {

	/**
	 * Explicit serialization version, fixed at 1; it has to change when the field layout changes
	 * in a way that old serialized streams can no longer match.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The request this response answers. It is serialized along with the response, so a non-null
	 * request needs RequestDataObject to be serializable too. Its own equals, hashCode and
	 * toString are folded into this object's.
	 */
	private RequestDataObject request;

	/**
	 * Transient, so this is null after deserialization and must be set again before anything needs
	 * the key. It is also absent from equality, hashing and printing.
	 */
	private transient SecretKey aesSecretKey;

	private TransactionStatus transactionStatus;

	/**
	 * Boxed so that "no code" can be null rather than 0; equals treats two nulls as a match.
	 */
	private Integer transactionErrorCode;

	/**
	 * This result and the collect and card results below are independent nullable integers;
	 * nothing in this class interprets their values.
	 */
	private Integer signatureOperationResult;

	private Integer collectOperationResult;

	private Integer cardOperationResult;

	private Integer mandateScore;

	private String cardTransactionId;

	private String cardRequestId;

	private CardOperationType cardOperationType;

	/**
	 * The getter hands back this same mutable Date, so a caller that changes it also changes this
	 * object's equality and hash, which depend on its millisecond value.
	 */
	private Date mandateSignatureDate;

	public void setAesSecretKey(SecretKey aesSecretKey) {
		this.aesSecretKey = aesSecretKey;
	}

	public SecretKey getAesSecretKey() {
		return aesSecretKey;
	}

	public void setTransactionStatus(TransactionStatus transactionStatus) {
		this.transactionStatus = transactionStatus;
	}

	public TransactionStatus getTransactionStatus() {
		return transactionStatus;
	}

	public void setMandateScore(Integer mandateScore) {
		this.mandateScore = mandateScore;
	}

	public Integer getMandateScore() {
		return mandateScore;
	}

	public String getCardTransactionId() {
		return cardTransactionId;
	}

	public void setCardTransactionId(String cardTransactionId) {
		this.cardTransactionId = cardTransactionId;
	}

	public String getCardRequestId() {
		return cardRequestId;
	}

	public void setCardRequestId(String cardRequestId) {
		this.cardRequestId = cardRequestId;
	}

	public void setRequest(RequestDataObject request) {
		this.request = request;
	}

	public RequestDataObject getRequest() {
		return request;
	}

	public void setMandateSignatureDate(Date mandateSignatureDate) {
		this.mandateSignatureDate = mandateSignatureDate;
	}

	public Date getMandateSignatureDate() {
		return mandateSignatureDate;
	}

	public CardOperationType getCardOperationType() {
		return cardOperationType;
	}

	public void setCardOperationType(CardOperationType cardOperationType) {
		this.cardOperationType = cardOperationType;
	}

	public Integer getTransactionErrorCode() {
		return transactionErrorCode;
	}

	public void setTransactionErrorCode(Integer transactionErrorCode) {
		this.transactionErrorCode = transactionErrorCode;
	}

	public Integer getSignatureOperationResult() {
		return signatureOperationResult;
	}

	public void setSignatureOperationResult(Integer signatureOperationResult) {
		this.signatureOperationResult = signatureOperationResult;
	}

	public Integer getCollectOperationResult() {
		return collectOperationResult;
	}

	public void setCollectOperationResult(Integer collectOperationResult) {
		this.collectOperationResult = collectOperationResult;
	}

	public Integer getCardOperationResult() {
		return cardOperationResult;
	}

	public void setCardOperationResult(Integer cardOperationResult) {
		this.cardOperationResult = cardOperationResult;
	}

	@Override
	public String toString() {
		// Prints every field except the key; the request is appended through its own toString.
		StringBuilder builder = new StringBuilder();
		builder.append("ResponseDataObject [");
		builder.append("transactionStatus=").append(transactionStatus);
		builder.append(", transactionErrorCode=").append(transactionErrorCode);
		builder.append(", signatureOperationResult=").append(signatureOperationResult);
		builder.append(", collectOperationResult=").append(collectOperationResult);
		builder.append(", cardOperationResult=").append(cardOperationResult);
		builder.append(", cardOperationType=").append(cardOperationType);
		builder.append(", cardTransactionId=").append(cardTransactionId);
		builder.append(", cardRequestId=").append(cardRequestId);
		builder.append(", mandateScore=").append(mandateScore);
		builder.append(", mandateSignatureDate=").append(mandateSignatureDate);
		builder.append(", request=").append(request);
		builder.append("]");
		return builder.toString();
	}

	@Override
	public int hashCode() {
		// Folds eleven fields in alphabetical order with multiplier 31, with null counting as 0.
		// It uses exactly the fields equals compares, so equal objects hash equal.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cardOperationResult == null) ? 0 : cardOperationResult.hashCode());
		result = prime * result + ((cardOperationType == null) ? 0 : cardOperationType.hashCode());
		result = prime * result + ((cardRequestId == null) ? 0 : cardRequestId.hashCode());
		result = prime * result + ((cardTransactionId == null) ? 0 : cardTransactionId.hashCode());
		result = prime * result + ((collectOperationResult == null) ? 0 : collectOperationResult.hashCode());
		result = prime * result + ((mandateScore == null) ? 0 : mandateScore.hashCode());
		result = prime * result + ((mandateSignatureDate == null) ? 0 : mandateSignatureDate.hashCode());
		result = prime * result + ((request == null) ? 0 : request.hashCode());
		result = prime * result + ((signatureOperationResult == null) ? 0 : signatureOperationResult.hashCode());
		result = prime * result + ((transactionErrorCode == null) ? 0 : transactionErrorCode.hashCode());
		result = prime * result + ((transactionStatus == null) ? 0 : transactionStatus.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires an exact class match rather than instanceof, so a subclass instance never
		// equals a plain ResponseDataObject and symmetry holds.
		if (getClass() != obj.getClass()) {
			return false;
		}
		ResponseDataObject other = (ResponseDataObject) obj;
		// Each block from here uses the same null-safe pattern: both null matches, one null fails,
		// otherwise the field's own equals decides.
		if (cardOperationResult == null) {
			if (other.cardOperationResult != null) {
				return false;
			}
		} else if (!cardOperationResult.equals(other.cardOperationResult)) {
			return false;
		}
		if (cardOperationType == null) {
			if (other.cardOperationType != null) {
				return false;
			}
		} else if (!cardOperationType.equals(other.cardOperationType)) {
			return false;
		}
		if (cardRequestId == null) {
			if (other.cardRequestId != null) {
				return false;
			}
		} else if (!cardRequestId.equals(other.cardRequestId)) {
			return false;
		}
		if (cardTransactionId == null) {
			if (other.cardTransactionId != null) {
				return false;
			}
		} else if (!cardTransactionId.equals(other.cardTransactionId)) {
			return false;
		}
		if (collectOperationResult == null) {
			if (other.collectOperationResult != null) {
				return false;
			}
		} else if (!collectOperationResult.equals(other.collectOperationResult)) {
			return false;
		}
		if (mandateScore == null) {
			if (other.mandateScore != null) {
				return false;
			}
		} else if (!mandateScore.equals(other.mandateScore)) {
			return false;
		}
		// Date equality compares millisecond instants, so two dates for the same moment match.
		if (mandateSignatureDate == null) {
			if (other.mandateSignatureDate != null) {
				return false;
			}
		} else if (!mandateSignatureDate.equals(other.mandateSignatureDate)) {
			return false;
		}
		if (request == null) {
			if (other.request != null) {
				return false;
			}
		} else if (!request.equals(other.request)) {
			return false;
		}
		if (signatureOperationResult == null) {
			if (other.signatureOperationResult != null) {
				return false;
			}
		} else if (!signatureOperationResult.equals(other.signatureOperationResult)) {
			return false;
		}
		if (transactionErrorCode == null) {
			if (other.transactionErrorCode != null) {
				return false;
			}
		} else if (!transactionErrorCode.equals(other.transactionErrorCode)) {
			return false;
		}
		if (transactionStatus == null) {
			if (other.transactionStatus != null) {
				return false;
			}
		} else if (!transactionStatus.equals(other.transactionStatus)) {
			return false;
		}
		return true;
	}

}
