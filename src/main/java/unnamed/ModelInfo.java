package unnamed;

/** A model file that the server offers; its id is its file name. */
public final class ModelInfo {
    public final String id;
    public final String fileName;
    public final String sha256;
    public final String description;

    public ModelInfo(String fileName, String sha256, String description) {
        this.id = fileName;
        this.fileName = fileName;
        this.sha256 = sha256;
        this.description = description;
    }
}
