package unnamed.imagesupport;

/**
 * OkHttp's Protocol as ImageSupport.parseProtocol returns it (OkHttp 5's, with HTTP_3, which the
 * class path's OkHttp 4.12 lacks; package unnamed's HttpProtocol is a private Kotlin typealias).
 */
public enum HttpProtocol {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    SPDY_3("spdy/3.1"),
    HTTP_2("h2"),
    H2_PRIOR_KNOWLEDGE("h2_prior_knowledge"),
    QUIC("quic"),
    HTTP_3("h3");

    private final String protocol;

    HttpProtocol(String protocol) {
        this.protocol = protocol;
    }

    @Override
    public String toString() {
        return protocol;
    }
}
