/*
 * Checks that one argument array is read the same way by both command-line parsers:
 * MainCommandLine gives the home and request type, TransactionCommandLine the card-payment flag,
 * amount and the same request type.
 */
package fr.ralronix.tool.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.ralronix.tool.enumeration.RequestType;

import java.math.BigDecimal;

import org.junit.Test;

public class CommandLineTest {

    @Test
    public void sameArgsAreParsedByTheMainAndTransactionLines() {
        String[] args = { "-scimHome", "home", "-requestType", "cardPayment",
                "-unitCardPayment", "true", "-unitCardPaymentAmount", "30" };

        MainCommandLine main = new MainCommandLine(args);
        assertEquals("home", main.getScimHome());
        assertEquals(RequestType.cardPayment, main.getRequestType());

        TransactionCommandLine transaction = new TransactionCommandLine(args);
        assertTrue(transaction.hasUnitCardPayment());
        // BigDecimal.equals also compares scale, so this passes only if "30" is kept as scale 0;
        // an amount parsed as 30.00 would fail.
        assertEquals(new BigDecimal("30"), transaction.getCardAmount());
        assertEquals(RequestType.cardPayment, transaction.getRequestType());
    }
}
