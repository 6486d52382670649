package unnamed;

/** The document format the user picked for a scan; it decides the warped page's proportions. */
public final class FormatSelection {
    public final DocFormat format;

    public FormatSelection(DocFormat format) {
        this.format = format;
    }

    /** The warp's document kind: ID-1 warps to the card's proportions, every other format to the quad's own. */
    public DocumentType documentType() {
        return format == DocFormat.Id1 ? DocumentType.IdCard : DocumentType.Paper;
    }
}
