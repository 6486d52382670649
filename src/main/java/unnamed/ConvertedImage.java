package unnamed;

/** The RGBA ImageProxy CameraX's YUV conversion hands back. */
public interface ConvertedImage extends ImageProxy {
}
