package fr.ralronix.tool.util;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * Parsed command line arguments.
 * 
 * The same arguments go through MainCommandLine and then InitCommandLine or
 * TransactionCommandLine, so every one of them accepts every option that any of them reads, each
 * with an optional value; a flag ignores a value given with it.
 */
public abstract class AbstractCommandLine {

    /**
     * Names of the options read by the main, init and transaction command lines.
     */
    private static final String[] OPTION_NAMES = {
        // main
        "scimHome", "requestType", "response",
        // init
        "siteId", "clientKeyStorePath", "clientKeyStorePassword", "clientPrivateKeyPassword",
        "clientAlias", "code", "clientInitializationUrl", "mode", "cardPayment", "terminalMerchant",
        "terminalOrder", "terminalKey", "terminalHashKey", "cardProvider", "returnUrl", "notifyUrl",
        // transaction
        "transactionId", "locale", "creditorId", "branchId", "recoverCardOperation",
        "mandateStandard", "clientType", "companyName", "organizationId", "rum", "clientReference",
        "contactTitle", "contactFirstName", "contactLastName", "contactEmail", "contactPhone",
        "bic", "iban",
        "invoiceAddressLine1", "invoiceAddressLine2", "invoiceAddressPostalCode",
        "invoiceAddressCity", "invoiceAddressCountry",
        "deliveryAddressLine1", "deliveryAddressLine2", "deliveryAddressPostalCode",
        "deliveryAddressCity", "deliveryAddressCountry",
        "invoiceReference", "unitDebit", "debitType", "debitAmount", "debitExecutionDate",
        "debitLabel", "recurrentDebit", "frequency", "recurrentDebitAmount",
        "recurrentDebitExecutionDate", "recurrentDebitLabel", "recurrentMaxNumber",
        "unitCardPayment", "unitCardPaymentAmount", "cardOperation", "unitCardPaymentLabel",
        "recurrentCardPayment", "recurrentCardPaymentFrequency", "recurrentCardPaymentAmount",
        "recurrentCardPaymentExecutionDate", "recurrentCardPaymentLabel", "recurrentCardOperation",
        "unitReceivePayment", "unitReceivePaymentReference", "unitReceivePaymentAmount",
        "unitReceivePaymentDeadlineDate"
    };

    /**
     * Filled once by the constructor; the subclasses read every option through it.
     */
    private final CommandLine line;

    /**
     * Parse the command line arguments.
     * 
     * @param args
     *            command line arguments
     */
    public AbstractCommandLine(String[] args) {
        // Every name gets an optional argument. A flag such as -unitDebit then parses with or
        // without a value, and an option followed by another option does not swallow it as its
        // value.
        Options options = new Options();
        for (String name : OPTION_NAMES) {
            // A name missing from OPTION_NAMES is rejected by DefaultParser as unrecognized, for
            // every command line.
            options.addOption(Option.builder(name).hasArg().optionalArg(true).build());
        }
        try {
            line = new DefaultParser().parse(options, args);
        } catch (ParseException e) {
            // The message keeps the "errorKey = text" form that the other argument errors use.
            throw new RuntimeException("errorArguments = Failed to parse arguments: " + e.getMessage(), e);
        }
    }

    /**
     * @return the parsed command line
     */
    public CommandLine getLine() {
        return line;
    }
}
