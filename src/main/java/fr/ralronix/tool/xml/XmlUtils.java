package fr.ralronix.tool.xml;

import fr.ralronix.tool.type.DateOnly;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bouncycastle.util.encoders.Base64;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.SingleValueConverter;
import com.thoughtworks.xstream.mapper.MapperWrapper;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

/**
 * XML form of the messages exchanged with the RalroNix server.
 * 
 * Only the tool's own types and the JDK value types that they hold are read; transient fields
 * (AES keys, private keys) are never written; a certificate travels as Base64 DER and a
 * {@link DateOnly} as an ISO date.
 */
public class XmlUtils {

    /**
     * Built once and shared. Every permission and converter must be set in createXStream before
     * first use.
     */
    private static final XStream xstream = createXStream();

    private static XStream createXStream() {
        XStream xs = new XStream() {
            @Override
            protected MapperWrapper wrapMapper(MapperWrapper next) {
                return new MapperWrapper(next) {
                    // Every certificate class is written under the X509Certificate name, so that
                    // no implementation class is named in a message.
                    @Override
                    @SuppressWarnings("rawtypes")
                    public String serializedClass(Class type) {
                        if (type != null && X509Certificate.class.isAssignableFrom(type)) {
                            type = X509Certificate.class;
                        }
                        return super.serializedClass(type);
                    }
                };
            }
        };
        // NONE first clears every permission; only the types allowed below can then be read, and
        // any other type in a message fails on fromXML.
        xs.addPermission(NoTypePermission.NONE);
        xs.addPermission(NullPermission.NULL);
        xs.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xs.addPermission(ArrayTypePermission.ARRAYS);
        // Exactly these classes, not their subclasses. DateOnly is covered by the wildcard below.
        xs.allowTypes(new Class[] { String.class, Date.class, BigDecimal.class, URL.class });
        // The hierarchy is needed because CertificateFactory returns an implementation class, not
        // X509Certificate itself.
        xs.allowTypeHierarchy(X509Certificate.class);
        // "**" also takes in every subpackage of fr.ralronix.tool.
        xs.allowTypesByWildcard(new String[] { "fr.ralronix.tool.**" });

        xs.registerConverter(new SingleValueConverter() {
            @Override
            @SuppressWarnings("rawtypes")
            public boolean canConvert(Class type) {
                // Any certificate class, matching the name mapping above, so writing and reading
                // agree.
                return type != null && X509Certificate.class.isAssignableFrom(type);
            }

            @Override
            public String toString(Object obj) {
                try {
                    // The DER form, written as Base64 on one line.
                    return Base64.toBase64String(((X509Certificate) obj).getEncoded());
                } catch (Exception e) {
                    throw new ConversionException("Failed to encode a certificate", e);
                }
            }

            @Override
            public Object fromString(String str) {
                try {
                    return CertificateFactory.getInstance("X.509")
                            .generateCertificate(new ByteArrayInputStream(Base64.decode(str)));
                } catch (Exception e) {
                    throw new ConversionException("Failed to decode a certificate", e);
                }
            }
        });
        xs.registerConverter(new SingleValueConverter() {
            @Override
            @SuppressWarnings("rawtypes")
            public boolean canConvert(Class type) {
                // Only DateOnly. A plain Date keeps the default XStream form with its time.
                return type == DateOnly.class;
            }

            @Override
            public String toString(Object obj) {
                // Formatted in the default time zone of the JVM.
                return getIsoDateFormat().format((Date) obj);
            }

            @Override
            public Object fromString(String str) {
                try {
                    // Lenient here, unlike TransactionCommandLine: "2027-02-30" reads as
                    // 2027-03-02.
                    return new DateOnly(getIsoDateFormat().parse(str).getTime());
                } catch (Exception e) {
                    throw new ConversionException("Failed to parse a date", e);
                }
            }
        });
        return xs;
    }

    /**
     * Build the XML message of a data object.
     * 
     * @param data
     *            data object
     * @return XML message
     */
    public static String buildMessage(Object data) {
        return xstream.toXML(data);
    }

    /**
     * Parse an XML message into its data object.
     * 
     * @param message
     *            XML message
     * @return data object
     */
    public static Object parseMessage(String message) {
        return xstream.fromXML(message);
    }

    /**
     * @return a new ISO date format (yyyy-MM-dd)
     */
    public static DateFormat getIsoDateFormat() {
        // A new instance per call, since SimpleDateFormat is not thread-safe and callers change
        // it, for example with setLenient.
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * @return a new ISO date and time format (yyyy-MM-dd'T'HH:mm:ss)
     */
    public static DateFormat getIsoDateTimeFormat() {
        // No zone in the pattern: the time is read and written as local time.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    }
}
