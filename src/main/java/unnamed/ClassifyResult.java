package unnamed;

/** What the live classifier made of the page: its type, its format when known, and its MRZ if read. */
public final class ClassifyResult {
    public final DocumentType type;
    public final DocFormat format;
    public final MrzResult mrz;

    public ClassifyResult(DocumentType type, DocFormat format, MrzResult mrz) {
        this.type = type;
        this.format = format;
        this.mrz = mrz;
    }
}
