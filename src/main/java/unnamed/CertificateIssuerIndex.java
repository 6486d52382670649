/*
 * Indexes X.509 certificates by subject name so that the issuer of a given certificate can be
 * found by its issuer name and confirmed by signature. The constructor groups the input
 * certificates into insertion-ordered sets per subject. findIssuer looks up the set whose subject
 * equals the certificate's issuer and returns the first candidate whose public key verifies the
 * certificate's signature.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateIssuerIndex implements CertificateSource {
    public final LinkedHashMap issuersBySubject;

    /**
     * Certificates that share a subject land in one set, in array order. An equal certificate
     * passed twice is kept once, and an empty array gives an empty index.
     */
    public CertificateIssuerIndex(X509Certificate... certificates) {
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        for (X509Certificate x509Certificate : certificates) {
            X500Principal subject = x509Certificate.getSubjectX500Principal();
            Object set = linkedHashMap.get(subject);
            if (set == null) {
                set = new LinkedHashSet<>();
                linkedHashMap.put(subject, set);
            }
            ((Set) set).add(x509Certificate);
        }
        this.issuersBySubject = linkedHashMap;
    }

    @Override // unnamed.CertificateSource
    public final X509Certificate findIssuer(X509Certificate cert) {
        X500Principal issuerPrincipal = cert.getIssuerX500Principal();
        Set set = (Set) this.issuersBySubject.get(issuerPrincipal);
        // No certificate has a subject matching this issuer name, so there is no issuer.
        if (set == null) {
            return null;
        }
        for (Object candidate : set) {
            Certificate issuer = (X509Certificate) candidate;
            // verify throws when the candidate's key does not match the signature, and the catch
            // moves on to the next candidate. Several keys under one subject name can therefore be
            // tried in turn.
            try {
                cert.verify(issuer.getPublicKey());
                return (X509Certificate) candidate;
            } catch (Exception unused) {
            }
        }
        // Also reached when every candidate fails verification.
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality depends only on the subject-to-certificates map, compared through
        // EqualityUtils.areEqual, and hashCode hashes the same map.
        return other == this || ((other instanceof CertificateIssuerIndex) && EqualityUtils.areEqual(((CertificateIssuerIndex) other).issuersBySubject, this.issuersBySubject));
    }

    @Override
    public final int hashCode() {
        return this.issuersBySubject.hashCode();
    }
}
