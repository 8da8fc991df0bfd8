/*
 * Runs the tool end to end. Each test feeds it command-line arguments, standard input or library
 * calls, then checks what a TestServer with its own key pair decrypts, or what the tool prints for
 * a server response. initHome runs init once on a shared home for SITE1 and loads that site's
 * certificate. Transaction tests pass this certificate to server.read, and respond encrypts to it.
 * The successful init and configuration tests each work in a fresh home of their own. Failure
 * cases check the exact exception message or type.
 */
package fr.ralronix.tool;

import static fr.ralronix.tool.TestServer.run;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.ralronix.tool.data.v5.CardOperation;
import fr.ralronix.tool.data.v5.CardPaymentDataObject;
import fr.ralronix.tool.data.v5.CardPaymentResultDataObject;
import fr.ralronix.tool.data.v5.CollectPaymentDataObject;
import fr.ralronix.tool.data.v5.CollectPaymentResultDataObject;
import fr.ralronix.tool.data.v5.ConfigurationDataObject;
import fr.ralronix.tool.data.v5.EntityDataObject;
import fr.ralronix.tool.data.v5.FileDataObject;
import fr.ralronix.tool.data.v5.Frequency;
import fr.ralronix.tool.data.v5.InitializationDataObject;
import fr.ralronix.tool.data.v5.KeyStoreConfigurationDataObject;
import fr.ralronix.tool.data.v5.MandateResultDataObject;
import fr.ralronix.tool.data.v5.PkiAuthenticationDataObject;
import fr.ralronix.tool.data.v5.PlatformConfigurationDataObject;
import fr.ralronix.tool.data.v5.RecurrentCardPaymentDataObject;
import fr.ralronix.tool.data.v5.RecurrentCollectPaymentDataObject;
import fr.ralronix.tool.data.v5.RequestDataObject;
import fr.ralronix.tool.data.v5.ResponseDataObject;
import fr.ralronix.tool.data.v5.SingleCardPaymentDataObject;
import fr.ralronix.tool.data.v5.SingleCollectPaymentDataObject;
import fr.ralronix.tool.data.v5.UnitReceivePaymentDataObject;
import fr.ralronix.tool.data.v5.UnitReceivePaymentResultDataObject;
import fr.ralronix.tool.enumeration.CardOperationType;
import fr.ralronix.tool.enumeration.Country;
import fr.ralronix.tool.enumeration.RequestType;
import fr.ralronix.tool.enumeration.Title;
import fr.ralronix.tool.enumeration.TransactionStatus;
import fr.ralronix.tool.exception.CryptoException;
import fr.ralronix.tool.security.SecurityUtil;
import fr.ralronix.tool.security.StringClearData;
import fr.ralronix.tool.type.DateOnly;
import fr.ralronix.tool.util.ResponseWriter;
import fr.ralronix.tool.util.ScimProperties;
import fr.ralronix.tool.xml.XmlUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.util.encoders.Base64;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of the tool, run as the program joins its parts, against a test key pair playing the
 * RalroNix server.
 */
public class RalroNixToolClientTest {

    /**
     * A class-level rule, so the folder lasts across all tests, as the static server and home
     * need; it is deleted after the last test.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Built once; respond signs with its privateKey, and the library test inspects its aesKey and
     * message fields after a read.
     */
    private static TestServer server;

    /** Initialized SCIM home shared by the request and response tests. */
    private static String home;

    /**
     * Certificate of the shared home: server.read takes it for transaction blobs, and respond
     * encrypts to its public key.
     */
    private static X509Certificate site;

    @BeforeClass
    public static void initHome() throws Exception {
        server = new TestServer(tmp.newFolder());
        // newHome prepares a home directory for this server; this shared one is reused by every
        // transaction test.
        home = server.newHome(tmp.newFolder()).getPath();
        // Init must run before the certificate is loaded, because it comes from the keystores that
        // init creates, as the init test checks.
        run("-scimHome", home, "-requestType", "init", "-siteId", "SITE1",
                "-returnUrl", "https://shop.test/return", "-notifyUrl", "https://shop.test/notify");
        site = new SecurityUtil(home).loadMyCertificate();
    }

    /**
     * Prefixes the shared home and the request type: request("mandate", "-rum", "R") gives the six
     * arguments -scimHome, home, -requestType, mandate, -rum, R.
     */
    private static String[] request(String type, String... options) {
        String[] args = new String[options.length + 4];
        args[0] = "-scimHome";
        args[1] = home;
        args[2] = "-requestType";
        args[3] = type;
        // Copies the options after the four fixed arguments; an empty options array leaves just
        // those four.
        System.arraycopy(options, 0, args, 4, options.length);
        return args;
    }

    /**
     * fail() throws AssertionError, which is an Error and not an Exception, so the catch below
     * never turns a missing failure into a pass.
     */
    private static void assertError(String message, String... args) {
        try {
            run(args);
            fail("expected: " + message);
        } catch (Exception e) {
            // The whole message must match, including its "errorX =" prefix.
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void initCreatesKeystoresSavesSettingsAndTwiceKeepsThem() throws Exception {
        // A fresh home, so this init's site SITE2 and its alias leave the shared SITE1 home
        // untouched.
        String newHome = server.newHome(tmp.newFolder()).getPath();
        String blob = run("-scimHome", newHome, "-requestType", "init", "-siteId", "SITE2",
                "-clientAlias", "shop", "-returnUrl", "https://shop.test/r", "-notifyUrl", "https://shop.test/n",
                "-clientInitializationUrl", "https://shop.test/init");

        // Init blobs are read with null in place of a site certificate, unlike the transaction
        // blobs.
        RequestDataObject request = server.read(blob, null);
        assertEquals(RequestType.init, request.getType());
        InitializationDataObject init = (InitializationDataObject) request.getAuthentication();
        assertEquals("SITE2", init.getSiteId());
        assertEquals(new URL("https://shop.test/r"), init.getReturnUrl());
        assertEquals(new URL("https://shop.test/init"), init.getClientInitializationUrl());
        X509Certificate certificate = new SecurityUtil(newHome).loadMyCertificate();
        // The request carries the certificate of the key pair just created in the new home.
        assertEquals(certificate, init.getCertificate());
        init.setTerminalKey("TK-SECRET");
        // The terminal key is set after reading and must stay out of toString, so printing the
        // object does not reveal it.
        assertFalse("terminal key printed", init.toString().contains("TK-SECRET"));
        // Init creates a client keystore and a RalroNix keystore for each of the two environments.
        for (String name : new String[] { "production/client.jks", "production/ralronix.jks",
                "development/client.jks", "development/ralronix.jks" }) {
            assertTrue(name, new File(newHome, "keystore/" + name).exists());
        }

        // A second init without -clientAlias must reuse the keystores, so the certificate stays
        // equal, and must keep the saved alias.
        blob = run("-scimHome", newHome, "-requestType", "init", "-siteId", "SITE2",
                "-returnUrl", "https://shop.test/r", "-notifyUrl", "https://shop.test/n");
        init = (InitializationDataObject) server.read(blob, null).getAuthentication();
        assertEquals(certificate, init.getCertificate());
        ScimProperties saved = new ScimProperties(newHome);
        // false reads the development.clientKeyAlias key.
        assertEquals("shop", saved.getClientKeyAlias(false));
        assertEquals("SITE2", saved.getSiteId());
    }

    @Test
    public void mandateRequestCarriesTheDebtorSignedByTheSite() throws Exception {
        // Enum options take exact constant names (mrs, FR, BE); the delivery address is given only
        // a country.
        RequestDataObject request = server.read(run(request("mandate", "-transactionId", "T1",
                "-rum", "RUM1", "-clientReference", "C1", "-contactTitle", "mrs",
                "-contactLastName", "Durand", "-contactEmail", "d@shop.test", "-iban", "FR76",
                "-invoiceAddressLine1", "1 rue A", "-invoiceAddressCountry", "FR",
                "-deliveryAddressCountry", "BE", "-creditorId", "CR1", "-locale", "fr")), site);

        assertEquals(RequestType.mandate, request.getType());
        assertEquals("T1", request.getTransactionId());
        assertEquals("5.0", request.getVersion());
        assertEquals("fr", request.getLocale());
        // The site id comes from the home's settings, since this command line gives none.
        assertEquals("SITE1", request.getAuthentication().getSiteId());
        assertEquals("CR1", request.getAuthentication().getCreditorId());
        EntityDataObject debtor = request.getDebtorEntity();
        assertEquals("RUM1", debtor.getRum());
        assertEquals("C1", debtor.getReference());
        assertEquals(Title.mrs, debtor.getContact().getTitle());
        assertEquals("Durand", debtor.getContact().getLastName());
        assertEquals("FR76", debtor.getAccount().getIban());
        assertEquals("1 rue A", debtor.getInvoiceAddress().getLine1());
        assertEquals(Country.FR, debtor.getInvoiceAddress().getCountry());
        assertNull("country alone makes no address", debtor.getDeliveryAddress());
        assertNull(request.getCollectPayments());
    }

    @Test
    public void collectPaymentRequestCarriesSingleAndRecurrentDebits() throws Exception {
        // -unitDebit and -recurrentDebit are flags; although every option takes an optional value,
        // the parser does not take the following "-debitAmount" as that value.
        RequestDataObject request = server.read(run(request("collectPayment",
                "-unitDebit", "-debitAmount", "12.50", "-debitExecutionDate", "2027-01-15",
                "-invoiceReference", "INV1", "-debitType", "directDebit",
                "-recurrentDebit", "-frequency", "monthly", "-recurrentDebitAmount", "9.99",
                "-recurrentDebitExecutionDate", "2027-02-01", "-recurrentMaxNumber", "12")), site);

        CollectPaymentDataObject[] payments = request.getCollectPayments();
        // The single debit comes first and the recurrent one second.
        assertEquals(2, payments.length);
        SingleCollectPaymentDataObject single = (SingleCollectPaymentDataObject) payments[0];
        // BigDecimal.equals compares scale too, so "12.50" must arrive as 12.50 and not 12.5.
        assertEquals(new BigDecimal("12.50"), single.getAmount());
        assertEquals("2027-01-15", XmlUtils.getIsoDateFormat().format(single.getExecutionDate()));
        // The date must stay a DateOnly through the message, so that it is written as a plain
        // date.
        assertTrue(single.getExecutionDate() instanceof DateOnly);
        assertEquals("INV1", single.getInvoiceReference());
        RecurrentCollectPaymentDataObject recurrent = (RecurrentCollectPaymentDataObject) payments[1];
        assertEquals(Frequency.monthly, recurrent.getFrequency());
        assertEquals(Integer.valueOf(12), recurrent.getMaxNumber());
        // Both debits take the one -debitType value.
        assertEquals(single.getType(), recurrent.getType());
    }

    @Test
    public void cardPaymentRequestCarriesSingleAndRecurrentCards() throws Exception {
        RequestDataObject request = server.read(run(request("cardPayment",
                "-unitCardPayment", "-unitCardPaymentAmount", "30", "-cardOperation", "authorization",
                "-unitCardPaymentLabel", "Order 5", "-recurrentCardPayment",
                "-recurrentCardPaymentFrequency", "yearly", "-recurrentCardPaymentAmount", "8",
                "-recurrentCardPaymentExecutionDate", "2027-03-01", "-recurrentCardOperation", "payment")), site);

        CardPaymentDataObject[] cards = request.getCardPayments();
        assertEquals(2, cards.length);
        // This comparison is scale-sensitive too: "30" must give 30 with scale 0.
        assertEquals(new BigDecimal("30"), ((SingleCardPaymentDataObject) cards[0]).getAmount());
        assertEquals(CardOperation.authorization, cards[0].getOperation());
        assertEquals("Order 5", cards[0].getLabel());
        RecurrentCardPaymentDataObject recurrent = (RecurrentCardPaymentDataObject) cards[1];
        assertEquals(Frequency.yearly, recurrent.getFrequency());
        assertEquals(CardOperation.payment, recurrent.getOperation());
        assertNull("collect payments belong to collectPayment requests", request.getCollectPayments());
    }

    @Test
    public void receivePaymentRequestCarriesTheUnitReceivePayment() throws Exception {
        RequestDataObject request = server.read(run(request("receivePayment", "-unitReceivePayment",
                "-unitReceivePaymentReference", "R1", "-unitReceivePaymentAmount", "5",
                "-unitReceivePaymentDeadlineDate", "2027-04-01")), site);

        UnitReceivePaymentDataObject[] receives = request.getReceivePayments();
        // One -unitReceivePayment flag gives exactly one receive payment.
        assertEquals(1, receives.length);
        assertEquals("R1", receives[0].getPaymentId());
        assertEquals(new BigDecimal("5"), receives[0].getAmount());
        assertEquals("2027-04-01", XmlUtils.getIsoDateFormat().format(receives[0].getPaymentDeadline()));
    }

    @Test
    public void standardInputLinesAreReadAsOptions() throws Exception {
        // System.in is global, so it is saved here and restored in the finally block even when run
        // fails.
        InputStream saved = System.in;
        // Lines are name=value without the dash; "debitLabel=a=b" checks that only the first '='
        // splits the name from the value.
        String lines = "scimHome=" + home + "\nrequestType=collectPayment\nunitDebit=true\n"
                + "debitAmount=7\ndebitExecutionDate=2027-05-01\ndebitLabel=a=b\n";
        System.setIn(new ByteArrayInputStream(lines.getBytes("UTF-8")));
        RequestDataObject request;
        try {
            // run() gets no arguments, so the options come only from standard input.
            request = server.read(run(), site);
        } finally {
            System.setIn(saved);
        }
        assertEquals(new BigDecimal("7"), request.getCollectPayments()[0].getAmount());
        assertEquals("a=b", request.getCollectPayments()[0].getLabel());
    }

    /** The response of the server for a request, encoded for the site. */
    private String respond(RequestDataObject request) throws Exception {
        // Fills one result of each kind with fixed values that the print test looks for, such as
        // m.pdf, 12.50, CARD1 and R1.
        ResponseDataObject response = request.createResponse();
        response.setTransactionStatus(TransactionStatus.success);
        MandateResultDataObject mandate = new MandateResultDataObject();
        mandate.setResultCode(0);
        // Date(0) is the epoch; the print test only checks that a signatureDate pair is present.
        mandate.setSignatureDate(new Date(0));
        mandate.setFile(new FileDataObject());
        mandate.getFile().setFileName("m.pdf");
        response.setMandateResult(mandate);
        CollectPaymentResultDataObject collect = new CollectPaymentResultDataObject();
        collect.setResultCode(0);
        collect.setCollectPayment(new SingleCollectPaymentDataObject());
        collect.getCollectPayment().setAmount(new BigDecimal("12.50"));
        // Built as a DateOnly from 2027-01-15, the date the print test expects back.
        collect.getCollectPayment().setExecutionDate(new DateOnly(XmlUtils.getIsoDateFormat().parse("2027-01-15").getTime()));
        response.setCollectPaymentResults(new CollectPaymentResultDataObject[] { collect });
        CardPaymentResultDataObject card = new CardPaymentResultDataObject();
        card.setResultCode(0);
        card.setTransactionId("CARD1");
        card.setOperationType(CardOperationType.authorizationDebit);
        card.setCardPayment(new SingleCardPaymentDataObject());
        response.setCardPaymentResults(new CardPaymentResultDataObject[] { card });
        UnitReceivePaymentResultDataObject receive = new UnitReceivePaymentResultDataObject();
        receive.setResultCode(0);
        receive.setReceivePayment(new UnitReceivePaymentDataObject());
        receive.getReceivePayment().setPaymentId("R1");
        response.setReceivePaymentResults(new UnitReceivePaymentResultDataObject[] { receive });
        // Signed with the server's private key and encrypted for the site, reusing the request's
        // AES key, which must therefore be set before respond is called.
        return new SecurityUtil().encodeBlob(XmlUtils.buildMessage(response), server.privateKey,
                site.getPublicKey(), request.getAesSecretKey());
    }

    @Test
    public void responsePrintsStatusResultsAndDebtor() throws Exception {
        RalroNixToolClient client = new RalroNixToolClient(home);
        RequestDataObject request = client.createTransactionRequest();
        request.setTransactionId("T9");
        request.getDebtorEntity().setRum("RUM9");
        request.getDebtorEntity().getContact().setLastName("Martin");
        // The returned blob is dropped; the request itself is what goes to respond below.
        client.encodeBlob(request);

        // The response blob is passed with -response, and the tool prints one line of name=value
        // pairs joined by '&'.
        String line = run("-scimHome", home, "-response", respond(request));
        // The line must start with the status and the mandate result in this order; the other
        // pairs are checked only as substrings.
        assertTrue(line, line.startsWith("transactionStatus=success&signatureOperationResult=0&signatureDate="));
        // Most patterns end in '&', so a value cannot match as the prefix of a longer one; the
        // last pattern has no closing '&', so lastName=Martin may be followed by more text.
        for (String pair : new String[] { "&mandateFileName=m.pdf&", "&collectOperationResult=0&debitAmount=12.50&debitExecutionDate=2027-01-15&",
                "&collectPayment[0].recurrence=single&", "&receivePayment[0].resultCode=0&receivePayment[0].id=R1&",
                "&cardTransactionId=CARD1&cardOperationType=authorizationDebit&", "&cardPayment[0].transactionId=CARD1&",
                "&transactionId=T9&requestType=mandate&siteId=SITE1&RUM=RUM9&lastName=Martin" }) {
            assertTrue(line + " lacks " + pair, line.contains(pair));
        }
    }

    @Test
    public void libraryRequestIsReadByTheServerAndItsResponseDecoded() throws Exception {
        RalroNixToolClient client = new RalroNixToolClient(home);
        RequestDataObject request = client.createTransactionRequest();
        // A BIC set on the library-built request must survive the trip to the server.
        request.getDebtorEntity().getAccount().setBic("AGRIFRPP");
        String blob = client.encodeBlob(request);

        RequestDataObject read = server.read(blob, site);
        assertEquals("AGRIFRPP", read.getDebtorEntity().getAccount().getBic());
        assertEquals(request.getTransactionId(), read.getTransactionId());
        // The private key is transient: the parsed authentication has none, and the raw message
        // text never names it.
        assertNull(((PkiAuthenticationDataObject) read.getAuthentication()).getPrivateKey());
        assertFalse(server.message, server.message.contains("privateKey"));
        // The server recovered the same AES key that the client put in the request.
        assertArrayEquals(request.getAesSecretKey().getEncoded(), server.aesKey.getEncoded());

        // respond encrypts with the request's AES key, so the key the server recovered is placed
        // on the parsed request first.
        read.setAesSecretKey(server.aesKey);
        String response = respond(read);
        // Without a key argument, decodeBlob still finds the request and its AES key inside the
        // response.
        ResponseDataObject decoded = client.decodeBlob(response);
        assertEquals(TransactionStatus.success, decoded.getTransactionStatus());
        assertEquals(request.getTransactionId(), decoded.getRequest().getTransactionId());
        assertArrayEquals(request.getAesSecretKey().getEncoded(), decoded.getAesSecretKey().getEncoded());
        // The overload that takes the AES key decodes the same blob as well.
        assertEquals("R1", client.decodeBlob(response, request.getAesSecretKey())
                .getReceivePaymentResults()[0].getReceivePayment().getPaymentId());

        // Hands out at most 100 bytes per read, so decodeBlob must keep reading across short reads
        // rather than expect a buffer to fill in one call.
        InputStream chunked = new FilterInputStream(new ByteArrayInputStream(Base64.decode(response))) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return super.read(b, off, Math.min(len, 100));
            }
        };
        SecurityUtil security = new SecurityUtil(home);
        // Element 1 of the decoded list holds the message text.
        StringClearData message = (StringClearData) security.decodeBlob(new DataInputStream(chunked),
                security.loadMyPrivateKey()).get(1);
        assertEquals(request.getTransactionId(), ((ResponseDataObject) XmlUtils.parseMessage(
                message.getStringData())).getRequest().getTransactionId());
    }

    @Test
    public void resultsWithoutPaymentPrintTheirCodes() throws Exception {
        // A response whose results carry only result codes and no payment objects.
        ResponseDataObject response = new ResponseDataObject();
        CollectPaymentResultDataObject collect = new CollectPaymentResultDataObject();
        collect.setResultCode(1);
        response.setCollectPaymentResults(new CollectPaymentResultDataObject[] { collect });
        UnitReceivePaymentResultDataObject receive = new UnitReceivePaymentResultDataObject();
        receive.setResultCode(2);
        response.setReceivePaymentResults(new UnitReceivePaymentResultDataObject[] { receive });
        CardPaymentResultDataObject card = new CardPaymentResultDataObject();
        card.setResultCode(3);
        response.setCardPaymentResults(new CardPaymentResultDataObject[] { card });

        ResponseWriter out = new ResponseWriter(new StringWriter());
        RalroNixToolClient.printResponse(out, response);
        // With no payment objects, only result codes are printed; the collect and card codes also
        // appear as collectOperationResult and cardOperationResult.
        assertEquals("collectOperationResult=1&collectPayment[0].resultCode=1&receivePayment[0].resultCode=2"
                + "&cardOperationResult=3&cardPayment[0].resultCode=3", out.toString());
    }

    @Test
    public void tamperedOrForeignSignedResponseIsRefused() throws Exception {
        RalroNixToolClient client = new RalroNixToolClient(home);
        RequestDataObject request = client.createTransactionRequest();
        client.encodeBlob(request);
        byte[] bytes = Base64.decode(respond(request));
        // Flips the lowest bit of the byte 300 places from the end, so the blob must be longer
        // than 300 bytes.
        bytes[bytes.length - 300] ^= 1;
        try {
            client.decodeBlob(Base64.toBase64String(bytes));
            fail("tampered blob accepted");
        } catch (CryptoException e) {
            // Any such change must surface as this exact CryptoException message.
            assertEquals("Blob decryption failed", e.getMessage());
        }

        // Same content, but signed with the site's own private key instead of the server's, so
        // only the signer differs.
        String foreign = new SecurityUtil().encodeBlob(XmlUtils.buildMessage(request.createResponse()),
                new SecurityUtil(home).loadMyPrivateKey(), site.getPublicKey(), request.getAesSecretKey());
        try {
            client.decodeBlob(foreign, request.getAesSecretKey());
            fail("blob signed by another key accepted");
        } catch (CryptoException e) {
            // The refusal wraps another CryptoException as its cause.
            assertTrue(e.getCause() instanceof CryptoException);
        }
    }

    @Test
    public void configurationSavedIsReadBackByANewClient() throws Exception {
        // A bare folder, prepared neither by the server nor by init.
        String newHome = tmp.newFolder().getPath();
        ConfigurationDataObject configuration = new ConfigurationDataObject();
        configuration.setProductionFlag(true);
        configuration.setDevelopmentConfiguration(new PlatformConfigurationDataObject());
        configuration.getDevelopmentConfiguration().setClientId("DEV");
        configuration.getDevelopmentConfiguration().setClientReturnUrl(new URL("https://dev.test/r"));
        configuration.setProductionConfiguration(new PlatformConfigurationDataObject());
        configuration.getProductionConfiguration().setClientId("PROD");
        configuration.getProductionConfiguration().setClientKeyStoreConfiguration(new KeyStoreConfigurationDataObject());
        configuration.getProductionConfiguration().getClientKeyStoreConfiguration().setKeyAlias("prodAlias");
        // Saved by one client and read by a second one, so the values must come from disk rather
        // than memory.
        new RalroNixToolClient(newHome).saveConfiguration(configuration);

        ConfigurationDataObject read = new RalroNixToolClient(newHome).createConfiguration();
        assertEquals(Boolean.TRUE, read.getProductionFlag());
        // Never set, yet it must come back as FALSE rather than null.
        assertEquals(Boolean.FALSE, read.getCardPaymentFlag());
        assertEquals("DEV", read.getDevelopmentConfiguration().getClientId());
        assertEquals(new URL("https://dev.test/r"), read.getDevelopmentConfiguration().getClientReturnUrl());
        // Only the development return URL was set, so the production one stays null.
        assertNull(read.getProductionConfiguration().getClientReturnUrl());
        assertEquals("PROD", read.getProductionConfiguration().getClientId());
        assertEquals("prodAlias", read.getProductionConfiguration().getClientKeyStoreConfiguration().getKeyAlias());
        // Values that were never saved come back as defaults, such as the alias client and the
        // development RalroNix keystore path.
        assertEquals("client", read.getDevelopmentConfiguration().getClientKeyStoreConfiguration().getKeyAlias());
        assertEquals("keystore/development/ralronix.jks",
                read.getDevelopmentConfiguration().getRalronixKeyStoreConfiguration().getKeyStoreFileName());
    }

    @Test
    public void initErrorsEndInTheirMessage() {
        // Each case omits one required init value: the return URL, then the code in production
        // mode, then the terminal merchant once card payment is on.
        assertError("errorReturnUrl = Missing value in field return url",
                request("init", "-siteId", "SITE1", "-notifyUrl", "https://shop.test/notify"));
        assertError("errorCode = Missing value in field code",
                request("init", "-mode", "production", "-siteId", "SITE1"));
        assertError("errorTerminalMerchant = Missing value in field Terminal Merchant",
                request("init", "-siteId", "SITE1", "-returnUrl", "https://shop.test/return",
                        "-notifyUrl", "https://shop.test/notify", "-cardPayment", "true"));
    }

    @Test
    public void transactionErrorsEndInTheirMessage() {
        // document is not a request type that the tool handles.
        assertError("Unexpected request type : document", request("document"));
        // A missing amount and an unparsable one give different messages under the same
        // errorDebitAmount key.
        assertError("errorDebitAmount = Missing debitAmount argument",
                request("collectPayment", "-unitDebit", "-debitExecutionDate", "2027-01-01"));
        // A comma as decimal separator is rejected.
        assertError("errorDebitAmount = Failed to parse debitAmount argument",
                request("collectPayment", "-unitDebit", "-debitAmount", "12,50"));
        // Strict parsing refuses the 30th of February.
        assertError("errorDebitExecutionDate = Failed to parse debitExecutionDate argument",
                request("collectPayment", "-unitDebit", "-debitAmount", "1", "-debitExecutionDate", "2027-02-30"));
        // Enum names are case-sensitive.
        assertError("errorFrequency = Failed to parse frequency argument",
                request("collectPayment", "-recurrentDebit", "-frequency", "Monthly"));
    }
}
