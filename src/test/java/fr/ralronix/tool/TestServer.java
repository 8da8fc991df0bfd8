package fr.ralronix.tool;

import fr.ralronix.tool.data.v5.RequestDataObject;
import fr.ralronix.tool.security.ClearData;
import fr.ralronix.tool.security.KeyClearData;
import fr.ralronix.tool.security.SecurityUtil;
import fr.ralronix.tool.security.StringClearData;
import fr.ralronix.tool.util.ScimProperties;
import fr.ralronix.tool.xml.XmlUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.crypto.SecretKey;

/**
 * The RalroNix server's part in the tests: a key pair of its own, SCIM homes that trust it, and
 * the reading of the requests that the tool makes for it.
 */
public class TestServer {

    public final PrivateKey privateKey;

    public final X509Certificate certificate;

    /** Message of the last request read. */
    public String message;

    /** AES key of the last request read. */
    public SecretKey aesKey;

    /**
     * The key pair is created as the client credential of the SCIM home at dir, using that home's
     * own key store file name, passwords and alias.
     */
    public TestServer(File dir) throws Exception {
        SecurityUtil security = new SecurityUtil(dir.getPath());
        ScimProperties p = security.getProperties();
        security.createCredentials(p.getClientKeyStoreFileName(false),
                p.getClientKeyStorePassword(false).toCharArray(),
                p.getClientPrivateKeyPassword(false).toCharArray(), p.getClientKeyAlias(false));
        privateKey = security.loadMyPrivateKey();
        certificate = security.loadMyCertificate();
    }

    /** Makes a SCIM home with this server's certificate for both environments. */
    public File newHome(File home) throws Exception {
        File cert = new File(home, "cert");
        cert.mkdirs();
        // Both environment files hold the same certificate, so the tool encrypts for this server's
        // key whichever environment it picks.
        Files.write(new File(cert, "ralronix-production.crt").toPath(), certificate.getEncoded());
        Files.write(new File(cert, "ralronix-development.crt").toPath(), certificate.getEncoded());
        return home;
    }

    /**
     * Reads a request blob with this server's key; with a site certificate, checks the site's
     * signature too.
     */
    public RequestDataObject read(String blob, X509Certificate site) throws Exception {
        SecurityUtil security = new SecurityUtil();
        DataInputStream dis = security.openBlobInputStream(blob);
        // message and aesKey are kept between calls, so a blob without a key or string part leaves
        // the value from the previous read.
        for (ClearData clearData : security.decodeBlob(dis, privateKey)) {
            if (clearData instanceof KeyClearData) {
                aesKey = (SecretKey) ((KeyClearData) clearData).getKey();
            } else {
                message = ((StringClearData) clearData).getStringData();
            }
        }
        // checkBlobHash reads on from the stream that decodeBlob has already read from, so it must
        // come after the loop. A null site skips the signature check.
        if (site != null) {
            security.checkBlobHash(dis, message, site.getPublicKey());
        }
        return (RequestDataObject) XmlUtils.parseMessage(message);
    }

    /** Runs the tool as its main method does, and returns what it prints. */
    public static String run(String... args) throws Exception {
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes sure everything the tool prints reaches the buffer before it is read.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            if (args.length > 0) {
                RalroNixToolClient.processArguments(args);
            } else {
                RalroNixToolClient.processInputStream();
            }
        } finally {
            System.setOut(saved);
        }
        return out.toString("UTF-8").trim();
    }
}
