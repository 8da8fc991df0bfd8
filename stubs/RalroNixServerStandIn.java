/*
 * STAND-IN for the RalroNix payment server, which cannot be had here. It decodes a request blob
 * with its own key, records the site's certificate at init, checks the signature of every other
 * request against it, and answers from the request's content, on the tool's own SecurityUtil,
 * XmlUtils and v5 classes. It takes no payment and signs no mandate.
 */

import fr.ralronix.tool.data.v5.CardOperation;
import fr.ralronix.tool.data.v5.CardPaymentDataObject;
import fr.ralronix.tool.data.v5.CardPaymentResultDataObject;
import fr.ralronix.tool.data.v5.CollectPaymentDataObject;
import fr.ralronix.tool.data.v5.CollectPaymentResultDataObject;
import fr.ralronix.tool.data.v5.FileDataObject;
import fr.ralronix.tool.data.v5.InitializationDataObject;
import fr.ralronix.tool.data.v5.MandateResultDataObject;
import fr.ralronix.tool.data.v5.RequestDataObject;
import fr.ralronix.tool.data.v5.ResponseDataObject;
import fr.ralronix.tool.data.v5.UnitReceivePaymentDataObject;
import fr.ralronix.tool.data.v5.UnitReceivePaymentResultDataObject;
import fr.ralronix.tool.enumeration.CardOperationType;
import fr.ralronix.tool.enumeration.RequestType;
import fr.ralronix.tool.enumeration.TransactionStatus;
import fr.ralronix.tool.security.ClearData;
import fr.ralronix.tool.security.KeyClearData;
import fr.ralronix.tool.security.SecurityUtil;
import fr.ralronix.tool.security.StringClearData;
import fr.ralronix.tool.util.ScimProperties;
import fr.ralronix.tool.xml.XmlUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.nio.file.Files;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.UUID;

import javax.crypto.SecretKey;

public class RalroNixServerStandIn {

    public static void main(String[] args) {
        try {
            if (args.length == 3 && "setup".equals(args[1])) {
                setup(new SecurityUtil(args[0]), new File(args[2]));
            } else if (args.length == 2 && "respond".equals(args[1])) {
                respond(new SecurityUtil(args[0]), new File(args[0], "site.crt"));
            } else {
                System.err.println("usage: ralronix-server STATE setup CERTDIR | ralronix-server STATE respond");
                System.exit(2);
            }
        } catch (Exception e) {
            System.err.println("ralronix-server: " + e);
            System.exit(1);
        }
    }

    /** The stand-in's key pair is the client credential of a SCIM home of its own, STATE. */
    private static void setup(SecurityUtil security, File certificateDir) throws Exception {
        ScimProperties p = security.getProperties();
        String fileName = p.getClientKeyStoreFileName(false);
        char[] password = p.getClientKeyStorePassword(false).toCharArray();
        if (!security.aliasExists(fileName, password, p.getClientKeyAlias(false))) {
            security.createCredentials(fileName, password,
                    p.getClientPrivateKeyPassword(false).toCharArray(), p.getClientKeyAlias(false));
        }
        byte[] certificate = security.loadMyCertificate().getEncoded();
        certificateDir.mkdirs();
        Files.write(new File(certificateDir, "ralronix-production.crt").toPath(), certificate);
        Files.write(new File(certificateDir, "ralronix-development.crt").toPath(), certificate);
    }

    private static void respond(SecurityUtil security, File siteFile) throws Exception {
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = System.in.read(buffer)) > 0;) {
            in.write(buffer, 0, n);
        }
        PrivateKey privateKey = security.loadMyPrivateKey();
        DataInputStream dis = security.openBlobInputStream(in.toString("US-ASCII").trim());
        SecretKey aesKey = null;
        String message = null;
        for (ClearData clearData : security.decodeBlob(dis, privateKey)) {
            if (clearData instanceof KeyClearData) {
                aesKey = (SecretKey) ((KeyClearData) clearData).getKey();
            } else {
                message = ((StringClearData) clearData).getStringData();
            }
        }
        RequestDataObject request = (RequestDataObject) XmlUtils.parseMessage(message);

        X509Certificate site;
        if (request.getAuthentication() instanceof InitializationDataObject) {
            site = ((InitializationDataObject) request.getAuthentication()).getCertificate();
            Files.write(siteFile.toPath(), site.getEncoded());
        } else {
            if (!siteFile.exists()) {
                throw new IllegalStateException("no site initialized: send an init request first");
            }
            site = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(Files.readAllBytes(siteFile.toPath())));
            security.checkBlobHash(dis, message, site.getPublicKey());
        }

        request.setAesSecretKey(aesKey);
        ResponseDataObject response = request.createResponse();
        response.setTransactionStatus(TransactionStatus.success);

        CollectPaymentDataObject[] collects = request.getCollectPayments();
        if (collects != null) {
            CollectPaymentResultDataObject[] results = new CollectPaymentResultDataObject[collects.length];
            for (int i = 0; i < collects.length; i++) {
                results[i] = new CollectPaymentResultDataObject();
                results[i].setResultCode(0);
                results[i].setCollectPayment(collects[i]);
            }
            response.setCollectPaymentResults(results);
        }
        CardPaymentDataObject[] cards = request.getCardPayments();
        if (cards != null) {
            CardPaymentResultDataObject[] results = new CardPaymentResultDataObject[cards.length];
            for (int i = 0; i < cards.length; i++) {
                results[i] = new CardPaymentResultDataObject();
                results[i].setResultCode(0);
                results[i].setTransactionId(UUID.randomUUID().toString());
                results[i].setRequestId(String.valueOf(i + 1));
                results[i].setOperationType(operationType(cards[i].getOperation()));
                results[i].setCardPayment(cards[i]);
            }
            response.setCardPaymentResults(results);
        }
        UnitReceivePaymentDataObject[] receives = request.getReceivePayments();
        if (receives != null) {
            UnitReceivePaymentResultDataObject[] results = new UnitReceivePaymentResultDataObject[receives.length];
            for (int i = 0; i < receives.length; i++) {
                results[i] = new UnitReceivePaymentResultDataObject();
                results[i].setResultCode(0);
                results[i].setReceivePayment(receives[i]);
            }
            response.setReceivePaymentResults(results);
        }
        if (request.getType() == RequestType.mandate) {
            MandateResultDataObject mandate = new MandateResultDataObject();
            mandate.setResultCode(0);
            mandate.setSignatureDate(new Date());
            FileDataObject file = new FileDataObject();
            file.setFileName("mandate-" + request.getTransactionId() + ".pdf");
            mandate.setFile(file);
            response.setMandateResult(mandate);
        }

        System.out.println(security.encodeBlob(XmlUtils.buildMessage(response), privateKey,
                site.getPublicKey(), aesKey));
    }

    private static CardOperationType operationType(CardOperation operation) {
        if (operation == CardOperation.authorization) {
            return CardOperationType.authorization;
        }
        if (operation == CardOperation.newAlias) {
            return CardOperationType.newAlias;
        }
        return CardOperationType.authorizationDebit;
    }
}
