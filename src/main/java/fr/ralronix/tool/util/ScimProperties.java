/*
 * Keeps the SCIM settings as one Properties table layered over a defaults table. load reads the
 * defaults resource from this class's package, then the home's file on top of it, and save writes
 * the top layer back to the home. Values set in between live only in memory until save, and a
 * later load discards them. Environment keys are stored as "production." or "development."
 * followed by the name, and each accessor without a flag reads the productionFlag key on every
 * call to pick that prefix. No method here synchronizes on writeLock, so callers that batch
 * changes must take it themselves.
 */
package fr.ralronix.tool.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * SCIM settings: the file <code>scim.properties</code> of the SCIM home, read over the defaults
 * shipped beside this class.
 * 
 * A getter or setter taking a <code>boolean</code> names the environment (true for production);
 * the others use the environment that the production flag selects. Setting null removes the key.
 */
public class ScimProperties {

    /**
     * Name of the settings file, in the SCIM home and beside this class for the defaults.
     */
    private static final String FILE_NAME = "scim.properties";

    /**
     * Lock held by whoever changes several settings and saves them.
     */
    public final Object writeLock = new Object();

    /**
     * Path of the home's settings file, fixed at construction; load reads it and save writes it.
     */
    private final File file;

    /**
     * Replaced as a whole by each load; its defaults table answers any key that the home's file
     * lacks.
     */
    private Properties properties;

    /**
     * Read the settings of a SCIM home.
     * 
     * @param scimHome
     *            The SCIM installation directory.
     * @throws IOException
     *             the settings file cannot be read
     */
    public ScimProperties(String scimHome) throws IOException {
        file = new File(scimHome, FILE_NAME);
        // Reading in the constructor means an unreadable settings file or defaults resource fails
        // here rather than at the first getter.
        load();
    }

    /**
     * Read the settings again from the defaults and the SCIM home, dropping unsaved changes.
     * 
     * @throws IOException
     *             the settings file cannot be read
     */
    public void load() throws IOException {
        Properties defaults = new Properties();
        // Resolved relative to this class's package, so the defaults must ship in the same package
        // as the class.
        InputStream in = ScimProperties.class.getResourceAsStream(FILE_NAME);
        try {
            defaults.load(in);
        } finally {
            in.close();
        }
        // The home's values load into a table backed by the defaults, so getProperty falls back to
        // a default when the file has no such key.
        Properties loaded = new Properties(defaults);
        // A home without the file, as before its first save, runs on the defaults alone.
        if (file.exists()) {
            in = new FileInputStream(file);
            try {
                loaded.load(in);
            } finally {
                in.close();
            }
        }
        // Assigned only after both reads succeed, so a failed reload keeps the previous settings
        // in place.
        properties = loaded;
    }

    /**
     * Write the settings to the file of the SCIM home.
     * 
     * @throws IOException
     *             the settings file cannot be written
     */
    public void save() throws IOException {
        // The absolute form gives a non-null parent, and mkdirs creates the home when it is
        // absent; if the directory cannot be made, opening the stream below throws.
        file.getAbsoluteFile().getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            // Properties.store writes the table's own entries and not its defaults, so the file
            // holds only values read from it or set since, and defaults stay out of it.
            properties.store(out, "SCIM settings");
        } finally {
            out.close();
        }
    }

    private String get(String key) {
        // Falls back to the defaults table and returns null only when neither layer has the key.
        return properties.getProperty(key);
    }

    private void set(String key, String value) {
        // Removing the key rather than storing null lets a default show through again: after
        // setSiteId(null), the getter returns the shipped default if one exists.
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
    }

    private String get(String key, boolean productionFlag) {
        // Example: get("siteId", true) reads "production.siteId", and get("siteId", false) reads
        // "development.siteId".
        return get((productionFlag ? "production." : "development.") + key);
    }

    private void set(String key, String value, boolean productionFlag) {
        set((productionFlag ? "production." : "development.") + key, value);
    }

    private URL getUrl(String key, boolean productionFlag) {
        String value = get(key, productionFlag);
        try {
            // An absent key gives null; a malformed value throws a RuntimeException naming the
            // unprefixed key and the bad text.
            return value == null ? null : new URL(value);
        } catch (MalformedURLException e) {
            throw new RuntimeException("Malformed url in setting " + key + " : " + value, e);
        }
    }

    /**
     * Stored through toString, which getUrl parses back into an equal URL.
     */
    private void setUrl(String key, URL value, boolean productionFlag) {
        set(key, value == null ? null : value.toString(), productionFlag);
    }

    public boolean getProductionFlag() {
        // parseBoolean gives true only for "true" in any case; an absent key or any other text
        // means development.
        return Boolean.parseBoolean(get("productionFlag"));
    }

    public void setProductionFlag(boolean productionFlag) {
        set("productionFlag", String.valueOf(productionFlag));
    }

    public boolean getCardPaymentFlag() {
        return Boolean.parseBoolean(get("cardPaymentFlag"));
    }

    public void setCardPaymentFlag(boolean cardPaymentFlag) {
        set("cardPaymentFlag", String.valueOf(cardPaymentFlag));
    }

    public String getSiteId() {
        // The flag is read on each call, so after setProductionFlag the same accessor switches
        // environment without a reload.
        return getSiteId(getProductionFlag());
    }

    public String getSiteId(boolean productionFlag) {
        return get("siteId", productionFlag);
    }

    public void setSiteId(String siteId) {
        setSiteId(siteId, getProductionFlag());
    }

    public void setSiteId(String siteId, boolean productionFlag) {
        set("siteId", siteId, productionFlag);
    }

    public String getClientKeyStoreFileName(boolean productionFlag) {
        return get("clientKeyStoreFileName", productionFlag);
    }

    public void setClientKeyStoreFileName(String fileName) {
        setClientKeyStoreFileName(fileName, getProductionFlag());
    }

    public void setClientKeyStoreFileName(String fileName, boolean productionFlag) {
        set("clientKeyStoreFileName", fileName, productionFlag);
    }

    public String getClientKeyStorePassword(boolean productionFlag) {
        return get("clientKeyStorePassword", productionFlag);
    }

    public void setClientKeyStorePassword(String password) {
        setClientKeyStorePassword(password, getProductionFlag());
    }

    public void setClientKeyStorePassword(String password, boolean productionFlag) {
        set("clientKeyStorePassword", password, productionFlag);
    }

    public String getClientPrivateKeyPassword(boolean productionFlag) {
        return get("clientPrivateKeyPassword", productionFlag);
    }

    public void setClientPrivateKeyPassword(String password) {
        setClientPrivateKeyPassword(password, getProductionFlag());
    }

    public void setClientPrivateKeyPassword(String password, boolean productionFlag) {
        set("clientPrivateKeyPassword", password, productionFlag);
    }

    public String getClientKeyAlias(boolean productionFlag) {
        return get("clientKeyAlias", productionFlag);
    }

    public void setClientKeyAlias(String alias) {
        setClientKeyAlias(alias, getProductionFlag());
    }

    public void setClientKeyAlias(String alias, boolean productionFlag) {
        set("clientKeyAlias", alias, productionFlag);
    }

    public String getRalroNixKeyStoreFileName(boolean productionFlag) {
        return get("ralroNixKeyStoreFileName", productionFlag);
    }

    public void setRalroNixKeyStoreFileName(String fileName, boolean productionFlag) {
        set("ralroNixKeyStoreFileName", fileName, productionFlag);
    }

    public String getRalroNixKeyStorePassword(boolean productionFlag) {
        return get("ralroNixKeyStorePassword", productionFlag);
    }

    public void setRalroNixKeyStorePassword(String password, boolean productionFlag) {
        set("ralroNixKeyStorePassword", password, productionFlag);
    }

    public String getRalroNixPrivateKeyPassword(boolean productionFlag) {
        return get("ralroNixPrivateKeyPassword", productionFlag);
    }

    public void setRalroNixPrivateKeyPassword(String password, boolean productionFlag) {
        set("ralroNixPrivateKeyPassword", password, productionFlag);
    }

    public String getRalroNixKeyAlias(boolean productionFlag) {
        return get("ralroNixKeyAlias", productionFlag);
    }

    public void setRalroNixKeyAlias(String alias, boolean productionFlag) {
        set("ralroNixKeyAlias", alias, productionFlag);
    }

    public URL getRalroNixTargetUrl(boolean productionFlag) {
        return getUrl("ralroNixTargetUrl", productionFlag);
    }

    public void setRalroNixTargetUrl(URL url, boolean productionFlag) {
        setUrl("ralroNixTargetUrl", url, productionFlag);
    }

    public URL getClientReturnUrl() {
        return getClientReturnUrl(getProductionFlag());
    }

    public URL getClientReturnUrl(boolean productionFlag) {
        return getUrl("clientReturnUrl", productionFlag);
    }

    public void setClientReturnUrl(URL url) {
        setClientReturnUrl(url, getProductionFlag());
    }

    public void setClientReturnUrl(URL url, boolean productionFlag) {
        setUrl("clientReturnUrl", url, productionFlag);
    }

    public URL getClientNotifyUrl() {
        return getClientNotifyUrl(getProductionFlag());
    }

    public URL getClientNotifyUrl(boolean productionFlag) {
        return getUrl("clientNotifyUrl", productionFlag);
    }

    public void setClientNotifyUrl(URL url) {
        setClientNotifyUrl(url, getProductionFlag());
    }

    public void setClientNotifyUrl(URL url, boolean productionFlag) {
        setUrl("clientNotifyUrl", url, productionFlag);
    }
}
