package fr.ralronix.tool.data.v3;

/**
 * Used to create a recurrent payment.
 *
 */
public class RecurrentCollectPaymentDataObject extends CollectPaymentDataObject {

    /**
     * The generated serial identifier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The recurrence frequency
     */
    private Frequency         frequency;

    /**
     * The number of occurrences.
     */
    private Integer           recurrentMaxNumber;

    /**
     * Set the frequency of the recurrence
     *
     * @param recurrenceFrequency
     *            the recurrent frequency
     */
    public void setFrequency(Frequency recurrenceFrequency) {
        // The parameter name differs from the field, so no "this." is needed. Null is accepted and
        // leaves the frequency unset.
        frequency = recurrenceFrequency;
    }

    /**
     * Get the recurrence frequency
     *
     * @return the frequency
     */
    public Frequency getFrequency() {
        return frequency;
    }

    /**
     * Get the number of occurrences of this mandate.
     *
     * @return the recurrentMaxNumber
     */
    public Integer getRecurrentMaxNumber() {
        // May return null when no count was set. Unboxing it to int without a check would throw.
        return recurrentMaxNumber;
    }

    /**
     * Set the number of occurrences of this mandate.
     *
     * @param recurrentMaxNumber the recurrentMaxNumber to set
     */
    public void setRecurrentMaxNumber(Integer recurrentMaxNumber) {
        this.recurrentMaxNumber = recurrentMaxNumber;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Lists the inherited amount, execution date, label and type through their getters,
        // followed by the two recurrence fields. Inherited fields not read here are left out of
        // the string.
        StringBuilder builder = new StringBuilder();
        builder.append("RecurrentCollectPaymentDataObject [");
        builder.append("amount=");
        builder.append(getAmount());
        builder.append(", executionDate=");
        builder.append(getExecutionDate());
        builder.append(", label=");
        builder.append(getLabel());
        builder.append(", type=");
        builder.append(getType());
        builder.append(", frequency=");
        builder.append(frequency);
        builder.append(", recurrentMaxNumber=");
        builder.append(recurrentMaxNumber);
        builder.append("]");
        return builder.toString();
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        // Seeds from the parent's hash, so two recurrent payments that differ only in inherited
        // fields still hash apart. The two added fields extend it in the same order equals()
        // checks them.
        int result = super.hashCode();
        result = prime * result + ((frequency == null) ? 0 : frequency.hashCode());
        result = prime * result + ((recurrentMaxNumber == null) ? 0 : recurrentMaxNumber.hashCode());
        return result;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The parent check runs first and decides equality of the inherited fields. This class
        // then compares only frequency and recurrentMaxNumber.
        if (!super.equals(obj))
            return false;
        // Exact class match, so this object never equals a plain CollectPaymentDataObject with the
        // same inherited values.
        if (getClass() != obj.getClass())
            return false;
        RecurrentCollectPaymentDataObject other = (RecurrentCollectPaymentDataObject) obj;
        if (frequency == null) {
            if (other.frequency != null)
                return false;
        } else if (!frequency.equals(other.frequency))
            return false;
        // Integer is compared by value with equals() rather than ==. This avoids Integer-cache
        // identity surprises above 127.
        if (recurrentMaxNumber == null) {
            if (other.recurrentMaxNumber != null)
                return false;
        } else if (!recurrentMaxNumber.equals(other.recurrentMaxNumber))
            return false;
        return true;
    }
}
