/*
 * Carries the values for starting an exchange: a code, an X.509 certificate, three terminal
 * strings, and client initialization, return and notify URLs, on top of the site identifier and
 * timestamp handed to AuthenticationDataObject. The constructors cover different subsets of these
 * values. Those taking a timestamp pass it with the site identifier to the parent, and the rest
 * pass only the site identifier. The return and notify URLs are set only through their setters.
 * equals and hashCode defer to the parent first and then fold in the eight fields declared here,
 * while toString hides the terminal key and shows the certificate only by its hash.
 */
package fr.ralronix.tool.data;

import java.net.URL;
import java.security.cert.X509Certificate;

public class InitializationDataObject extends AuthenticationDataObject
{
    private static final long serialVersionUID = 1L;

    private String code;

    /**
     * Held by reference; getCertificate returns the same certificate object that was set, and that
     * object takes part in equals and hashCode.
     */
    private X509Certificate certificate;
    private String terminalMerchant;
    private String terminalOrder;
    /**
     * Compared in equals and hashed like any other field, but toString prints only whether it is
     * set.
     */
    private String terminalKey;

    private URL clientInitializationUrl;
    private URL returnUrl;
    private URL notifyUrl;

    /**
     * Leaves every field declared here null, so all values must then come from the setters.
     */
    public InitializationDataObject()
    {
        super();
    }

    /**
     * @param code
     * @param certificate
     */
    public InitializationDataObject( final String siteId, final String code, final X509Certificate certificate )
    {
        // Every constructor fills fields through the public setters, so a subclass that overrides
        // a setter has its override run during construction.
        super( siteId );
        setCode( code );
        setCertificate( certificate );
    }

    /**
     * @param code
     * @param clientInitializationUrl
     * @param certificate
     */
    public InitializationDataObject( final String siteId, final String code, final URL clientInitializationUrl, final X509Certificate certificate,
            final Long timeStamp )
    {
        // Only the constructors that take a timeStamp use the two-argument parent constructor, and
        // every constructor accepting a client initialization URL is one of them.
        super( siteId, timeStamp );
        setCode( code );
        setCertificate( certificate );
        setClientInitializationUrl( clientInitializationUrl );
    }

    /**
     * @param code
     * @param terminalKey
     * @param certificate
     */
    public InitializationDataObject( final String siteId, final String code, final String terminalKey, final String terminalMerchant,
            final String terminalOrder, final X509Certificate certificate )
    {
        // terminalKey, terminalMerchant and terminalOrder are consecutive String parameters.
        // Swapping two of them at a call site still compiles and stores the values in the wrong
        // fields.
        super( siteId );
        setCode( code );
        setCertificate( certificate );
        setTerminalKey( terminalKey );
        setTerminalMerchant( terminalMerchant );
        setTerminalOrder( terminalOrder );
    }

    /**
     * @param code
     * @param terminalKey
     * @param clientInitializationUrl
     * @param certificate
     */
    public InitializationDataObject( final String siteId, final String code, final String terminalKey, final String terminalMerchant,
            final String terminalOrder, final URL clientInitializationUrl, final X509Certificate certificate, final Long timeStamp )
    {
        super( siteId, timeStamp );
        setCode( code );
        setCertificate( certificate );
        setTerminalKey( terminalKey );
        setTerminalMerchant( terminalMerchant );
        setTerminalOrder( terminalOrder );
        setClientInitializationUrl( clientInitializationUrl );
    }

    /**
     * @param siteId
     * @param certificate
     */
    public InitializationDataObject( final String siteId, final X509Certificate certificate )
    {
        // No code is set here, so getCode returns null until setCode is called.
        super( siteId );
        setCertificate( certificate );
    }

    /**
     * @param siteId
     * @param certificate
     */
    public InitializationDataObject( final String siteId, final X509Certificate certificate, final Long timeStamp )
    {
        super( siteId, timeStamp );
        setCertificate( certificate );
    }

    /**
     * @param clientInitializationUrl
     * @param certificate
     */
    public InitializationDataObject( final String siteId, final URL clientInitializationUrl, final X509Certificate certificate, final Long timeStamp )
    {
        // Same as the site-and-certificate form plus a URL and a timestamp; the code and the
        // terminal fields stay null.
        super( siteId, timeStamp );
        setCertificate( certificate );
        setClientInitializationUrl( clientInitializationUrl );
    }

    public void setCode( final String code )
    {
        this.code = code;
    }

    public String getCode()
    {
        return code;
    }

    public void setCertificate( final X509Certificate certificate )
    {
        this.certificate = certificate;
    }

    public X509Certificate getCertificate()
    {
        return certificate;
    }

    public void setTerminalMerchant( final String terminalMerchant )
    {
        this.terminalMerchant = terminalMerchant;
    }

    public String getTerminalMerchant()
    {
        return terminalMerchant;
    }

    public void setTerminalOrder( final String terminalOrder )
    {
        this.terminalOrder = terminalOrder;
    }

    public String getTerminalOrder()
    {
        return terminalOrder;
    }

    public void setTerminalKey( final String terminalKey )
    {
        this.terminalKey = terminalKey;
    }

    public String getTerminalKey()
    {
        return terminalKey;
    }

    public void setClientInitializationUrl( final URL clientInitializationUrl )
    {
        this.clientInitializationUrl = clientInitializationUrl;
    }

    public URL getClientInitializationUrl()
    {
        return clientInitializationUrl;
    }

    /**
     * returnUrl and notifyUrl are not taken by any constructor and stay null until their setters
     * run.
     */
    public URL getReturnUrl()
    {
        return returnUrl;
    }

    public void setReturnUrl( final URL returnUrl )
    {
        this.returnUrl = returnUrl;
    }

    public URL getNotifyUrl()
    {
        return notifyUrl;
    }

    public void setNotifyUrl( final URL notifyUrl )
    {
        this.notifyUrl = notifyUrl;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder();
        builder.append( "InitializationDataObject [" );
        builder.append( "siteId=" );
        builder.append( getSiteId() );
        builder.append( ", code=" );
        builder.append( code );
        builder.append( ", certificate=" );
        // Prints the certificate's hash number rather than its contents, or the literal text null
        // when no certificate is set.
        builder.append( certificate != null ? certificate.hashCode() : "null" );
        builder.append( ", terminalMerchant=" );
        builder.append( terminalMerchant );
        builder.append( ", terminalOrder=" );
        builder.append( terminalOrder );
        builder.append( ", terminalKey=" );
        // Prints **** whenever a terminal key is present, so the key value itself never reaches
        // the output; an empty string key also prints ****.
        builder.append( terminalKey != null ? "****" : "null" );
        builder.append( ", clientInitializationUrl=" );
        builder.append( clientInitializationUrl );
        builder.append( ", returnUrl=" );
        builder.append( returnUrl );
        builder.append( ", notifyUrl=" );
        builder.append( notifyUrl );
        builder.append( "]" );
        return builder.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        // Starts from the parent's hash instead of 1, so parent fields feed in first. The eight
        // local fields then follow in alphabetical order as result = 31 * result + fieldHash, with
        // 0 for null, wrapping silently on int overflow.
        int result = super.hashCode();
        result = prime * result + ( ( certificate == null ) ? 0 : certificate.hashCode() );
        result = prime * result + ( ( clientInitializationUrl == null ) ? 0 : clientInitializationUrl.hashCode() );
        result = prime * result + ( ( code == null ) ? 0 : code.hashCode() );
        result = prime * result + ( ( notifyUrl == null ) ? 0 : notifyUrl.hashCode() );
        result = prime * result + ( ( returnUrl == null ) ? 0 : returnUrl.hashCode() );
        result = prime * result + ( ( terminalKey == null ) ? 0 : terminalKey.hashCode() );
        result = prime * result + ( ( terminalMerchant == null ) ? 0 : terminalMerchant.hashCode() );
        result = prime * result + ( ( terminalOrder == null ) ? 0 : terminalOrder.hashCode() );
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals( final Object obj )
    {
        if ( this == obj )
        {
            return true;
        }
        // The parent's equals decides first, so two objects whose local fields all match still
        // differ when their parent fields do.
        if ( !super.equals( obj ) )
        {
            return false;
        }
        // Exact class match, so a subclass instance is never equal to a plain
        // InitializationDataObject.
        if ( getClass() != obj.getClass() )
        {
            return false;
        }
        final InitializationDataObject other = (InitializationDataObject) obj;
        // Certificate.equals compares the encoded certificate bytes, so two separately loaded
        // copies of one certificate count as equal.
        if ( certificate == null )
        {
            if ( other.certificate != null )
            {
                return false;
            }
        }
        else if ( !certificate.equals( other.certificate ) )
        {
            return false;
        }
        if ( clientInitializationUrl == null )
        {
            if ( other.clientInitializationUrl != null )
            {
                return false;
            }
        }
        else if ( !clientInitializationUrl.equals( other.clientInitializationUrl ) )
        {
            return false;
        }
        if ( code == null )
        {
            if ( other.code != null )
            {
                return false;
            }
        }
        else if ( !code.equals( other.code ) )
        {
            return false;
        }
        if ( notifyUrl == null )
        {
            if ( other.notifyUrl != null )
            {
                return false;
            }
        }
        else if ( !notifyUrl.equals( other.notifyUrl ) )
        {
            return false;
        }
        if ( returnUrl == null )
        {
            if ( other.returnUrl != null )
            {
                return false;
            }
        }
        else if ( !returnUrl.equals( other.returnUrl ) )
        {
            return false;
        }
        // The terminal key is compared by value here, even though toString masks it.
        if ( terminalKey == null )
        {
            if ( other.terminalKey != null )
            {
                return false;
            }
        }
        else if ( !terminalKey.equals( other.terminalKey ) )
        {
            return false;
        }
        if ( terminalMerchant == null )
        {
            if ( other.terminalMerchant != null )
            {
                return false;
            }
        }
        else if ( !terminalMerchant.equals( other.terminalMerchant ) )
        {
            return false;
        }
        if ( terminalOrder == null )
        {
            if ( other.terminalOrder != null )
            {
                return false;
            }
        }
        else if ( !terminalOrder.equals( other.terminalOrder ) )
        {
            return false;
        }
        return true;
    }
}
