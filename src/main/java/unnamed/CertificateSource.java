package unnamed;

import java.security.cert.X509Certificate;

/** OkHttp's TrustRootIndex: the issuer of a certificate, or null. */
public interface CertificateSource {
    X509Certificate findIssuer(X509Certificate cert);
}
