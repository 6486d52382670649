package unnamed;

/** The ZSL buffer's closer of images it drops (the smallest join: a marker). */
public interface ImageCloser {
}
