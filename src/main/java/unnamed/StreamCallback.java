package unnamed;

public interface StreamCallback {
    boolean canHandle(ChunkFormat format, DataChunk chunk);

    void deliver(DataChunk chunk, long j, ChunkFormat format, int i, boolean z);

    /**
     * By default every holder is accepted; implementations override this to filter.
     */
    default boolean isEnabled(BaseHolder baseHolder) {
        return true;
    }

    boolean matches(BaseHolder baseHolder);

    int getPriority();

    boolean isPending(DataChunk chunk);
}
