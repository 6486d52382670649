package unnamed;

/**
 * What the camera sees: no document yet, a sheet of paper, or an ID-1 card. The label names it in
 * the hint ("ID card detected — hold steady").
 */
public enum DocumentType {
    Unknown("Document"),
    Paper("Page"),
    IdCard("ID card");

    public final String label;

    DocumentType(String label) {
        this.label = label;
    }
}
