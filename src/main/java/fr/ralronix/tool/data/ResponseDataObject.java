/*
 * Collects the outcome of an operation: a transaction status, an error code, result codes for the
 * signature, collect and card operations, and card transaction and request identifiers. It also
 * holds a mandate score and signature date, the card operation type and the RequestDataObject it
 * answers. An AES SecretKey is stored in a transient field, so Java serialization drops it and a
 * deserialized copy has it null. equals, hashCode and toString cover all the other fields and
 * leave the key out. Two responses differing only in their key therefore compare equal, and the
 * key never appears in toString output.
 */
package fr.ralronix.tool.data;

import fr.ralronix.tool.enumeration.CardOperationType;
import fr.ralronix.tool.enumeration.TransactionStatus;

import java.io.Serializable;
import java.util.Date;

import javax.crypto.SecretKey;

public class ResponseDataObject implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * transient, so it is not written by serialization and is null after reading back; code that
     * needs the key after a round trip must set it again.
     */
    private transient SecretKey aesSecretKey;
    private TransactionStatus transactionStatus;
    /**
     * Integer codes are boxed: null means not set, and equals compares them by value rather than
     * by reference.
     */
    private Integer transactionErrorCode;
    private Integer signatureOperationResult;
    /**
     * The request is held by reference and feeds into equals, hashCode and toString, so later
     * changes to it also change this response's equality and hash.
     */
    private RequestDataObject request;
    private Integer collectOperationResult;
    private Integer cardOperationResult;

    private String cardTransactionId;
    private String cardRequestId;
    
    private Integer mandateScore;
    /**
     * Date is mutable, and the getter and setter pass the same instance, so altering the returned
     * Date changes this object's state, equality and hash.
     */
    private Date mandateSignatureDate;

    private CardOperationType cardOperationType;

    /**
     * @param aesSecretKey the aesSecretKey to set
     */
    public void setAesSecretKey(final SecretKey aesSecretKey)
    {
        this.aesSecretKey = aesSecretKey;
    }

    /**
     * @return the aesSecretKey
     */
    public SecretKey getAesSecretKey()
    {
        return aesSecretKey;
    }

    /**
     * @param transactionStatus the transactionStatus to set
     */
    public void setTransactionStatus(final TransactionStatus transactionStatus)
    {
        this.transactionStatus = transactionStatus;
    }

    /**
     * @return the transactionStatus
     */
    public TransactionStatus getTransactionStatus()
    {
        return transactionStatus;
    }

    public void setMandateScore( final Integer value )
    {
        this.mandateScore = value;
    }

    public Integer getMandateScore()
    {
        return mandateScore;
    }

    public String getCardTransactionId()
    {
        return cardTransactionId;
    }

    public void setCardTransactionId(String cardTransactionId)
    {
        this.cardTransactionId = cardTransactionId;
    }

    public String getCardRequestId()
    {
        return cardRequestId;
    }

    public void setCardRequestId(String cardRequestId)
    {
        this.cardRequestId = cardRequestId;
    }

    /**
     * @param request the request to set
     */
    public void setRequest(final RequestDataObject request)
    {
        this.request = request;
    }

    /**
     * @return the request
     */
    public RequestDataObject getRequest()
    {
        return request;
    }

    public void setMandateSignatureDate( final Date value )
    {
        mandateSignatureDate = value;
    }

    public Date getMandateSignatureDate()
    {
        return mandateSignatureDate;
    }

    public CardOperationType getCardOperationType()
    {
        return cardOperationType;
    }

    /**
     * @param cardOperationType the cardOperationType to set
     */
    public void setCardOperationType(CardOperationType cardOperationType)
    {
        this.cardOperationType = cardOperationType;
    }

    public Integer getTransactionErrorCode()
    {
        return transactionErrorCode;
    }

    public void setTransactionErrorCode(Integer transactionErrorCode)
    {
        this.transactionErrorCode = transactionErrorCode;
    }

    public Integer getSignatureOperationResult()
    {
        return signatureOperationResult;
    }

    /**
     * Stores the code as given with no range check, and null clears it; the collect and card
     * result setters behave the same way.
     */
    public void setSignatureOperationResult(Integer signatureOperationCode)
    {
        this.signatureOperationResult = signatureOperationCode;
    }

    public Integer getCollectOperationResult()
    {
        return collectOperationResult;
    }

    public void setCollectOperationResult(Integer collectOperationCode)
    {
        this.collectOperationResult = collectOperationCode;
    }

    public Integer getCardOperationResult()
    {
        return cardOperationResult;
    }

    public void setCardOperationResult(Integer cardOperationCode)
    {
        this.cardOperationResult = cardOperationCode;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder();
        builder.append( "ResponseDataObject [" );
        // transactionStatus comes first and request last. The nested request prints through its
        // own toString, and the AES key is left out entirely.
        builder.append( "transactionStatus=" );
        builder.append( transactionStatus );
        builder.append( ", transactionErrorCode=" );
        builder.append( transactionErrorCode );
        builder.append( ", signatureOperationResult=" );
        builder.append( signatureOperationResult );
        builder.append( ", collectOperationResult=" );
        builder.append( collectOperationResult );
        builder.append( ", cardOperationResult=" );
        builder.append( cardOperationResult );
        builder.append( ", cardOperationType=" );
        builder.append( cardOperationType );
        builder.append( ", cardTransactionId=" );
        builder.append( cardTransactionId );
        builder.append( ", cardRequestId=" );
        builder.append( cardRequestId );
        builder.append( ", mandateScore=" );
        builder.append( mandateScore );
        builder.append( ", mandateSignatureDate=" );
        builder.append( mandateSignatureDate );
        builder.append( ", request=" );
        builder.append( request );
        builder.append( "]" );
        return builder.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        // Eleven fields fold as result = 31 * result + fieldHash, with 0 for null. 31^11 already
        // exceeds the int range, so the result wraps silently and may be negative.
        int result = 1;
        result = prime * result + ( ( cardOperationResult == null ) ? 0 : cardOperationResult.hashCode() );
        // Enum hashCode is identity-based, so this value can differ between JVM runs. Response
        // hashes should not be stored or compared across processes.
        result = prime * result + ( ( cardOperationType == null ) ? 0 : cardOperationType.hashCode() );
        result = prime * result + ( ( cardRequestId == null ) ? 0 : cardRequestId.hashCode() );
        result = prime * result + ( ( cardTransactionId == null ) ? 0 : cardTransactionId.hashCode() );
        result = prime * result + ( ( collectOperationResult == null ) ? 0 : collectOperationResult.hashCode() );
        result = prime * result + ( ( mandateScore == null ) ? 0 : mandateScore.hashCode() );
        result = prime * result + ( ( mandateSignatureDate == null ) ? 0 : mandateSignatureDate.hashCode() );
        result = prime * result + ( ( request == null ) ? 0 : request.hashCode() );
        result = prime * result + ( ( signatureOperationResult == null ) ? 0 : signatureOperationResult.hashCode() );
        result = prime * result + ( ( transactionErrorCode == null ) ? 0 : transactionErrorCode.hashCode() );
        result = prime * result + ( ( transactionStatus == null ) ? 0 : transactionStatus.hashCode() );
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals( final Object obj )
    {
        if ( this == obj )
        {
            return true;
        }
        if ( obj == null )
        {
            return false;
        }
        // Exact class match, so a subclass response never equals a plain ResponseDataObject.
        if ( getClass() != obj.getClass() )
        {
            return false;
        }
        final ResponseDataObject other = (ResponseDataObject) obj;
        if ( cardOperationResult == null )
        {
            if ( other.cardOperationResult != null )
            {
                return false;
            }
        }
        else if ( !cardOperationResult.equals( other.cardOperationResult ) )
        {
            return false;
        }
        // Enum constants are singletons, so equals here acts as an identity check.
        if ( cardOperationType == null )
        {
            if ( other.cardOperationType != null )
            {
                return false;
            }
        }
        else if ( !cardOperationType.equals( other.cardOperationType ) )
        {
            return false;
        }
        if ( cardRequestId == null )
        {
            if ( other.cardRequestId != null )
            {
                return false;
            }
        }
        else if ( !cardRequestId.equals( other.cardRequestId ) )
        {
            return false;
        }
        if ( cardTransactionId == null )
        {
            if ( other.cardTransactionId != null )
            {
                return false;
            }
        }
        else if ( !cardTransactionId.equals( other.cardTransactionId ) )
        {
            return false;
        }
        if ( collectOperationResult == null )
        {
            if ( other.collectOperationResult != null )
            {
                return false;
            }
        }
        else if ( !collectOperationResult.equals( other.collectOperationResult ) )
        {
            return false;
        }
        if ( mandateScore == null )
        {
            if ( other.mandateScore != null )
            {
                return false;
            }
        }
        else if ( !mandateScore.equals( other.mandateScore ) )
        {
            return false;
        }
        // Date.equals compares millisecond time values, so two distinct Date objects for the same
        // instant match.
        if ( mandateSignatureDate == null )
        {
            if ( other.mandateSignatureDate != null )
            {
                return false;
            }
        }
        else if ( !mandateSignatureDate.equals( other.mandateSignatureDate ) )
        {
            return false;
        }
        // Delegates to RequestDataObject.equals, so that class decides how two requests match.
        if ( request == null )
        {
            if ( other.request != null )
            {
                return false;
            }
        }
        else if ( !request.equals( other.request ) )
        {
            return false;
        }
        if ( signatureOperationResult == null )
        {
            if ( other.signatureOperationResult != null )
            {
                return false;
            }
        }
        else if ( !signatureOperationResult.equals( other.signatureOperationResult ) )
        {
            return false;
        }
        if ( transactionErrorCode == null )
        {
            if ( other.transactionErrorCode != null )
            {
                return false;
            }
        }
        else if ( !transactionErrorCode.equals( other.transactionErrorCode ) )
        {
            return false;
        }
        if ( transactionStatus == null )
        {
            if ( other.transactionStatus != null )
            {
                return false;
            }
        }
        else if ( !transactionStatus.equals( other.transactionStatus ) )
        {
            return false;
        }
        return true;
    }
}
