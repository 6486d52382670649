package unnamed;

/** Five content colours (packed Compose colours) a composition local defaults to. */
public final class ContentColors {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;
    public final long fifth;

    public ContentColors(long first, long second, long third, long fourth, long fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
