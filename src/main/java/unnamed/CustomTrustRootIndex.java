/*
 * Finds the trusted root certificate for a given certificate by calling, through reflection, a
 * method on an X509TrustManager that takes the certificate and returns a TrustAnchor. The manager
 * and the method are both given to the constructor and never change. Equality, hashing and the
 * string form all use both fields, so two indexes built from the same manager and method compare
 * equal.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class CustomTrustRootIndex
implements TrustRootLookup {
    public final X509TrustManager trustManager;
    public final Method findByIssuerAndSignatureMethod;

    public CustomTrustRootIndex(X509TrustManager trustManager, Method findByIssuerAndSignatureMethod) {
        this.trustManager = trustManager;
        this.findByIssuerAndSignatureMethod = findByIssuerAndSignatureMethod;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate certificate) {
        try {
            // The reflected method runs on trustManager with the certificate as its only argument;
            // its result is cast to TrustAnchor, so any other return type throws
            // ClassCastException.
            Object trustAnchor = this.findByIssuerAndSignatureMethod.invoke((Object)this.trustManager, (Object)certificate);
            return ((TrustAnchor)trustAnchor).getTrustedCert();
        }
        catch (IllegalAccessException illegalAccessException) {
            // An access failure is rethrown as an unchecked AssertionError, so callers never see a
            // checked exception from this lookup.
            throw new AssertionError("unable to get issues and signature", illegalAccessException);
        }
        catch (InvocationTargetException invocationTargetException) {
            // No trust anchor matches the certificate's issuer and signature.
            return null;
        }
    }

    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof CustomTrustRootIndex)) {
                return false;
            }
            CustomTrustRootIndex customTrustRootIndex = (CustomTrustRootIndex)object;
            if (!this.trustManager.equals(customTrustRootIndex.trustManager)) {
                return false;
            }
            return this.findByIssuerAndSignatureMethod.equals(customTrustRootIndex.findByIssuerAndSignatureMethod);
        }
        return true;
    }

    public final int hashCode() {
        // Combines both fields that equals compares, so equal indexes hash alike: method hash plus
        // 31 times the manager hash.
        return this.findByIssuerAndSignatureMethod.hashCode() + this.trustManager.hashCode() * 31;
    }

    public final String toString() {
        return "CustomTrustRootIndex(trustManager=" + this.trustManager + ", findByIssuerAndSignatureMethod=" + this.findByIssuerAndSignatureMethod + ")";
    }
}
