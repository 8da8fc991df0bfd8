/*
 * Reads the transaction options from the command line that the superclasses parse, through
 * getLine. Each option has a has-method that tests whether it is present and a get-method that
 * returns its value. Text options return the raw value. Amounts, dates, integers and enums pass
 * through four private parsers that share one error format. Options such as unitDebit or
 * recurrentCardPayment are flags and have only a has-method. A get-method does not check presence
 * itself, so callers test hasX first when an option is optional; otherwise an absent value reaches
 * the parser as null and fails there.
 */
package fr.ralronix.tool.util;

import fr.ralronix.tool.data.v5.CardOperation;
import fr.ralronix.tool.data.v5.Frequency;
import fr.ralronix.tool.enumeration.CollectPaymentType;
import fr.ralronix.tool.enumeration.Country;
import fr.ralronix.tool.enumeration.EntityType;
import fr.ralronix.tool.enumeration.Standard;
import fr.ralronix.tool.enumeration.Title;
import fr.ralronix.tool.type.DateOnly;
import fr.ralronix.tool.xml.XmlUtils;

import java.math.BigDecimal;
import java.text.DateFormat;

/**
 * Command line of the transaction requests (login, mandate, collectPayment, cardPayment,
 * receivePayment).
 * 
 * Typed getters parse their value: amounts as decimals, dates as ISO dates (yyyy-MM-dd), enums by
 * the exact name of a constant; a value that does not parse, or an absent one, ends in a
 * RuntimeException.
 */
public class TransactionCommandLine extends MainCommandLine {
    /**
     * Parsing happens once, in the AbstractCommandLine constructor, so a bad argument list throws
     * there before any getter runs.
     */
    public TransactionCommandLine(String[] args) {
        super(args);
    }

    /**
     * Builds the message from the option name: "debitAmount" gives "errorDebitAmount = Failed to
     * parse debitAmount argument". The name must be non-empty, since its first character is
     * upper-cased.
     */
    private RuntimeException parseError(String option, Exception cause) {
        return new RuntimeException("error" + Character.toUpperCase(option.charAt(0)) + option.substring(1)
                + " = Failed to parse " + option + " argument", cause);
    }

    private BigDecimal getAmount(String option) {
        try {
            // BigDecimal keeps the written scale, so "12.50" stays 12.50; "12,50", an empty value
            // or an absent one (null) throws and is reported as a parse error of the option.
            return new BigDecimal(getLine().getOptionValue(option));
        } catch (Exception e) {
            throw parseError(option, e);
        }
    }

    private DateOnly getDate(String option) {
        try {
            // A fresh format is made on each call, since setLenient changes its state and
            // SimpleDateFormat instances must not be shared between threads.
            DateFormat format = XmlUtils.getIsoDateFormat();
            // Strict parsing rejects impossible dates: "2027-02-30" fails here instead of rolling
            // over to 2 March.
            format.setLenient(false);
            // The result is midnight of that day in the JVM's default time zone, wrapped as a
            // DateOnly so the XML converter writes it back as yyyy-MM-dd.
            return new DateOnly(format.parse(getLine().getOptionValue(option)).getTime());
        } catch (Exception e) {
            throw parseError(option, e);
        }
    }

    private Integer getInteger(String option) {
        try {
            // Accepts decimal text within int range only: "12" gives 12, while "12.0" or a value
            // beyond 2147483647 fails.
            return Integer.valueOf(getLine().getOptionValue(option));
        } catch (Exception e) {
            throw parseError(option, e);
        }
    }

    private <T extends Enum<T>> T getEnum(Class<T> type, String option) {
        try {
            // Matches the constant name exactly, case included: "monthly" finds Frequency.monthly,
            // while "Monthly" fails.
            return Enum.valueOf(type, getLine().getOptionValue(option));
        } catch (Exception e) {
            throw parseError(option, e);
        }
    }

    public String getTransactionId() {
        // Null when the option is absent or given without a value; the text is neither checked nor
        // trimmed.
        return getLine().getOptionValue("transactionId");
    }

    public boolean hasTransactionId() {
        // True as soon as the option appears, even with no value, since every option takes an
        // optional argument.
        return getLine().hasOption("transactionId");
    }

    public String getLocale() {
        // The locale comes back as plain text; no java.util.Locale parsing happens here.
        return getLine().getOptionValue("locale");
    }

    public boolean hasLocale() {
        return getLine().hasOption("locale");
    }

    public String getCreditorId() {
        return getLine().getOptionValue("creditorId");
    }

    public boolean hasCreditorId() {
        return getLine().hasOption("creditorId");
    }

    public String getBranchId() {
        // Like every text getter, returns null when the option is absent or has no value.
        return getLine().getOptionValue("branchId");
    }

    public boolean hasBranchId() {
        return getLine().hasOption("branchId");
    }

    public CardOperation getRecoverCardOperation() {
        // Parsed into CardOperation, as are cardOperation and recurrentCardOperation; the three
        // options are read independently of one another.
        return getEnum(CardOperation.class, "recoverCardOperation");
    }

    public boolean hasRecoverCardOperation() {
        return getLine().hasOption("recoverCardOperation");
    }

    public Standard getMandateStandard() {
        return getEnum(Standard.class, "mandateStandard");
    }

    public boolean hasMandateStandard() {
        return getLine().hasOption("mandateStandard");
    }

    public EntityType getClientType() {
        // Needs an exact EntityType constant name; any mismatch ends in "errorClientType = Failed
        // to parse clientType argument".
        return getEnum(EntityType.class, "clientType");
    }

    public boolean hasClientType() {
        return getLine().hasOption("clientType");
    }

    public String getCompanyName() {
        return getLine().getOptionValue("companyName");
    }

    public boolean hasCompanyName() {
        return getLine().hasOption("companyName");
    }

    public String getOrganizationId() {
        return getLine().getOptionValue("organizationId");
    }

    public boolean hasOrganizationId() {
        return getLine().hasOption("organizationId");
    }

    public String getRum() {
        return getLine().getOptionValue("rum");
    }

    public boolean hasRum() {
        return getLine().hasOption("rum");
    }

    public String getClientReference() {
        return getLine().getOptionValue("clientReference");
    }

    public boolean hasClientReference() {
        return getLine().hasOption("clientReference");
    }

    public Title getContactTitle() {
        // Title constant names are exact: the tests pass "mrs" for Title.mrs.
        return getEnum(Title.class, "contactTitle");
    }

    public boolean hasContactTitle() {
        return getLine().hasOption("contactTitle");
    }

    public String getContactFirstName() {
        return getLine().getOptionValue("contactFirstName");
    }

    public boolean hasContactFirstName() {
        return getLine().hasOption("contactFirstName");
    }

    public String getContactLastName() {
        return getLine().getOptionValue("contactLastName");
    }

    public boolean hasContactLastName() {
        return getLine().hasOption("contactLastName");
    }

    public String getContactEmail() {
        return getLine().getOptionValue("contactEmail");
    }

    public boolean hasContactEmail() {
        return getLine().hasOption("contactEmail");
    }

    public String getContactPhone() {
        return getLine().getOptionValue("contactPhone");
    }

    public boolean hasContactPhone() {
        return getLine().hasOption("contactPhone");
    }

    public String getBic() {
        // BIC and IBAN come back as written, without validation, so a value such as "FR76" is
        // accepted.
        return getLine().getOptionValue("bic");
    }

    public boolean hasBic() {
        return getLine().hasOption("bic");
    }

    public String getIban() {
        return getLine().getOptionValue("iban");
    }

    public boolean hasIban() {
        return getLine().hasOption("iban");
    }

    public String getInvoiceAddressLine1() {
        return getLine().getOptionValue("invoiceAddressLine1");
    }

    public boolean hasInvoiceAddressLine1() {
        return getLine().hasOption("invoiceAddressLine1");
    }

    public String getInvoiceAddressLine2() {
        return getLine().getOptionValue("invoiceAddressLine2");
    }

    public boolean hasInvoiceAddressLine2() {
        return getLine().hasOption("invoiceAddressLine2");
    }

    public String getInvoiceAddressPostalCode() {
        return getLine().getOptionValue("invoiceAddressPostalCode");
    }

    public boolean hasInvoiceAddressPostalCode() {
        return getLine().hasOption("invoiceAddressPostalCode");
    }

    public String getInvoiceAddressCity() {
        return getLine().getOptionValue("invoiceAddressCity");
    }

    public boolean hasInvoiceAddressCity() {
        return getLine().hasOption("invoiceAddressCity");
    }

    public Country getInvoiceAddressCountry() {
        // Takes Country constant names such as FR or BE; invoice and delivery countries are parsed
        // separately, each under its own error key.
        return getEnum(Country.class, "invoiceAddressCountry");
    }

    public boolean hasInvoiceAddressCountry() {
        return getLine().hasOption("invoiceAddressCountry");
    }

    public String getDeliveryAddressLine1() {
        return getLine().getOptionValue("deliveryAddressLine1");
    }

    public boolean hasDeliveryAddressLine1() {
        return getLine().hasOption("deliveryAddressLine1");
    }

    public String getDeliveryAddressLine2() {
        return getLine().getOptionValue("deliveryAddressLine2");
    }

    public boolean hasDeliveryAddressLine2() {
        return getLine().hasOption("deliveryAddressLine2");
    }

    public String getDeliveryAddressPostalCode() {
        return getLine().getOptionValue("deliveryAddressPostalCode");
    }

    public boolean hasDeliveryAddressPostalCode() {
        return getLine().hasOption("deliveryAddressPostalCode");
    }

    public String getDeliveryAddressCity() {
        return getLine().getOptionValue("deliveryAddressCity");
    }

    public boolean hasDeliveryAddressCity() {
        return getLine().hasOption("deliveryAddressCity");
    }

    public Country getDeliveryAddressCountry() {
        return getEnum(Country.class, "deliveryAddressCountry");
    }

    public boolean hasDeliveryAddressCountry() {
        return getLine().hasOption("deliveryAddressCountry");
    }

    public String getInvoiceReference() {
        return getLine().getOptionValue("invoiceReference");
    }

    public boolean hasInvoiceReference() {
        return getLine().hasOption("invoiceReference");
    }

    public boolean hasUnitDebit() {
        // A flag: only its presence counts, and any value written after it is ignored.
        return getLine().hasOption("unitDebit");
    }

    public CollectPaymentType getDebitType() {
        return getEnum(CollectPaymentType.class, "debitType");
    }

    public boolean hasDebitType() {
        return getLine().hasOption("debitType");
    }

    public BigDecimal getDebitAmount() {
        // An absent value also fails here, with the parse message, so a distinct missing-value
        // message needs a hasDebitAmount check first.
        return getAmount("debitAmount");
    }

    public boolean hasDebitAmount() {
        return getLine().hasOption("debitAmount");
    }

    public DateOnly getDebitExecutionDate() {
        return getDate("debitExecutionDate");
    }

    public boolean hasDebitExecutionDate() {
        return getLine().hasOption("debitExecutionDate");
    }

    public String getDebitLabel() {
        return getLine().getOptionValue("debitLabel");
    }

    public boolean hasDebitLabel() {
        return getLine().hasOption("debitLabel");
    }

    public boolean hasRecurrentDebit() {
        return getLine().hasOption("recurrentDebit");
    }

    public Frequency getFrequency() {
        // Frequency of the recurrent debit; recurrent card payments read
        // recurrentCardPaymentFrequency instead.
        return getEnum(Frequency.class, "frequency");
    }

    public boolean hasFrequency() {
        return getLine().hasOption("frequency");
    }

    public BigDecimal getRecurrentDebitAmount() {
        return getAmount("recurrentDebitAmount");
    }

    public boolean hasRecurrentDebitAmount() {
        return getLine().hasOption("recurrentDebitAmount");
    }

    public DateOnly getRecurrentDebitExecutionDate() {
        // Parsed with the same strict yyyy-MM-dd rules as every date option and wrapped as a
        // DateOnly.
        return getDate("recurrentDebitExecutionDate");
    }

    public boolean hasRecurrentDebitExecutionDate() {
        return getLine().hasOption("recurrentDebitExecutionDate");
    }

    public String getRecurrentDebitLabel() {
        return getLine().getOptionValue("recurrentDebitLabel");
    }

    public boolean hasRecurrentDebitLabel() {
        return getLine().hasOption("recurrentDebitLabel");
    }

    public Integer getRecurrentMaxNumber() {
        // Returns a boxed Integer parsed by getInteger; an absent value fails rather than
        // returning null.
        return getInteger("recurrentMaxNumber");
    }

    public boolean hasRecurrentMaxNumber() {
        // Lets a caller leave the count out instead of running into the parse error for a null
        // value.
        return getLine().hasOption("recurrentMaxNumber");
    }

    public boolean hasUnitCardPayment() {
        return getLine().hasOption("unitCardPayment");
    }

    public BigDecimal getCardAmount() {
        // Reads the option unitCardPaymentAmount, which hasCardAmount also tests, so the pair
        // agrees although the method names are shorter than the option name.
        return getAmount("unitCardPaymentAmount");
    }

    public boolean hasCardAmount() {
        return getLine().hasOption("unitCardPaymentAmount");
    }

    public CardOperation getCardOperation() {
        // Operation of the single card payment; the recurrent payment reads
        // recurrentCardOperation.
        return getEnum(CardOperation.class, "cardOperation");
    }

    public boolean hasCardOperation() {
        return getLine().hasOption("cardOperation");
    }

    public String getUnitCardPaymentLabel() {
        return getLine().getOptionValue("unitCardPaymentLabel");
    }

    public boolean hasUnitCardPaymentLabel() {
        return getLine().hasOption("unitCardPaymentLabel");
    }

    public boolean hasRecurrentCardPayment() {
        return getLine().hasOption("recurrentCardPayment");
    }

    public Frequency getRecurrentCardPaymentFrequency() {
        // Uses the same Frequency constant names as the debit frequency option.
        return getEnum(Frequency.class, "recurrentCardPaymentFrequency");
    }

    public boolean hasRecurrentCardPaymentFrequency() {
        return getLine().hasOption("recurrentCardPaymentFrequency");
    }

    public BigDecimal getRecurrentCardPaymentAmount() {
        return getAmount("recurrentCardPaymentAmount");
    }

    public boolean hasRecurrentCardPaymentAmount() {
        return getLine().hasOption("recurrentCardPaymentAmount");
    }

    public DateOnly getRecurrentCardPaymentExecutionDate() {
        return getDate("recurrentCardPaymentExecutionDate");
    }

    public boolean hasRecurrentCardPaymentExecutionDate() {
        return getLine().hasOption("recurrentCardPaymentExecutionDate");
    }

    public String getRecurrentCardPaymentLabel() {
        return getLine().getOptionValue("recurrentCardPaymentLabel");
    }

    public boolean hasRecurrentCardPaymentLabel() {
        return getLine().hasOption("recurrentCardPaymentLabel");
    }

    public CardOperation getRecurrentCardOperation() {
        // Parsed independently of cardOperation, so single and recurrent card payments can carry
        // different operations.
        return getEnum(CardOperation.class, "recurrentCardOperation");
    }

    public boolean hasRecurrentCardOperation() {
        return getLine().hasOption("recurrentCardOperation");
    }

    public boolean hasUnitReceivePayment() {
        return getLine().hasOption("unitReceivePayment");
    }

    public String getUnitReceivePaymentReference() {
        return getLine().getOptionValue("unitReceivePaymentReference");
    }

    public boolean hasUnitReceivePaymentReference() {
        return getLine().hasOption("unitReceivePaymentReference");
    }

    public BigDecimal getUnitReceivePaymentAmount() {
        return getAmount("unitReceivePaymentAmount");
    }

    public boolean hasUnitReceivePaymentAmount() {
        return getLine().hasOption("unitReceivePaymentAmount");
    }

    public DateOnly getUnitReceivePaymentDeadlineDate() {
        // Deadline parsed with the same strict ISO date rules as the execution dates.
        return getDate("unitReceivePaymentDeadlineDate");
    }

    public boolean hasUnitReceivePaymentDeadlineDate() {
        return getLine().hasOption("unitReceivePaymentDeadlineDate");
    }
}
