package unnamed;

import java.security.cert.X509Certificate;

/** OkHttp's TrustRootIndex as the platform's trust-manager lookup. */
public interface TrustRootLookup {
    X509Certificate findByIssuerAndSignature(X509Certificate certificate);
}
