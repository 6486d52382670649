/*
 * Mutable holder of scan values, with every field public and most also set through plain setters.
 * The four limit fields start at -1.0, other numbers at zero and object fields at null. epoch and
 * name have no setter and can be written only through their fields. None of the setters validate
 * or transform their input.
 */
package unnamed;

public final class ScanSettings {
    public byte[] bytes;
    /**
     * ratio and scale are boxed, so they can be null, unlike weight, a primitive that starts at
     * 0.0.
     */
    public Double ratio;
    public double weight;
    public long timestamp;
    public long startTime;
    public long endTime;
    public long duration;
    public IntImage dimensions;
    public long epoch;

    public String label;
    public String hint;
    public String tag;

    public Quad bottomCrop;
    public Quad topCrop;
    public Quad rightCrop;
    public Quad leftCrop;

    /**
     * Each limit starts at -1.0 rather than 0.0, so an untouched limit differs from one explicitly
     * set to zero.
     */
    public double threshold = -1.0;
    public double minScore = -1.0;
    public double maxScore = -1.0;
    public double maxArea = -1.0;

    public Double scale;
    public String name;
    public int height;
    public int width;

    public final void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public final void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * The array reference is stored as given, so later changes the caller makes to that array show
     * up here.
     */
    public final void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setDimensions(IntImage dimensions) {
        this.dimensions = dimensions;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setHint(String hint) {
        this.hint = hint;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setBottomCrop(Quad bottomCrop) {
        this.bottomCrop = bottomCrop;
    }

    public final void setTopCrop(Quad topCrop) {
        this.topCrop = topCrop;
    }

    public final void setRightCrop(Quad rightCrop) {
        this.rightCrop = rightCrop;
    }

    public final void setLeftCrop(Quad leftCrop) {
        this.leftCrop = leftCrop;
    }

    public final void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public final void setMinScore(double minScore) {
        this.minScore = minScore;
    }

    public final void setMaxScore(double maxScore) {
        this.maxScore = maxScore;
    }

    public final void setMaxArea(double maxArea) {
        this.maxArea = maxArea;
    }

    public final void setScale(Double scale) {
        this.scale = scale;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setWidth(int width) {
        this.width = width;
    }
}
