/*
 * Expects parseMessage to throw XStream's ForbiddenClassException for XML that names
 * ProcessBuilder, a type it does not permit.
 */
package fr.ralronix.tool.xml;

import org.junit.Test;

import com.thoughtworks.xstream.security.ForbiddenClassException;

public class XmlUtilsTest {

    @Test(expected = ForbiddenClassException.class)
    public void messageNamingAForeignTypeIsRefused() {
        XmlUtils.parseMessage("<java.lang.ProcessBuilder><command/></java.lang.ProcessBuilder>");
    }
}
