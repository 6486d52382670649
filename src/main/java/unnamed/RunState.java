package unnamed;

/** One model's row in the download state list: its name, description, bytes on disk, total (-1 unknown) and status. */
public final class RunState {
    public final String name;
    public final String description;
    public final long bytes;
    public final long total;
    public final RunStatus status;

    public RunState(String name, String description, long bytes, long total, RunStatus status) {
        this.name = name;
        this.description = description;
        this.bytes = bytes;
        this.total = total;
        this.status = status;
    }

    /**
     * The data-class copy with a default mask: bits 0 and 1 stand for name and description (always
     * kept here), bit 2 keeps bytes, bit 3 keeps total, bit 4 keeps status.
     */
    public static RunState copy$default(RunState state, long bytes, long total, RunStatus status, int mask) {
        return new RunState(state.name, state.description,
                (mask & 4) != 0 ? state.bytes : bytes,
                (mask & 8) != 0 ? state.total : total,
                (mask & 16) != 0 ? state.status : status);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RunState)) {
            return false;
        }
        RunState that = (RunState) other;
        return name.equals(that.name) && description.equals(that.description) && bytes == that.bytes
                && total == that.total && status == that.status;
    }

    @Override
    public int hashCode() {
        return ((name.hashCode() * 31 + Long.hashCode(bytes)) * 31 + Long.hashCode(total)) * 31 + status.hashCode();
    }

    @Override
    public String toString() {
        return "RunState(name=" + name + ", bytes=" + bytes + ", total=" + total + ", status=" + status + ")";
    }
}
