package unnamed;

/** The ZSL buffer's closer of images it drops (a marker). */
public interface ImageCloser {
}
