/*
 * Ten int slots with a bitmask of which were set; setSlot ignores out-of-range slots.
 */
package unnamed;

public final class SlotBits {
	public int flags;
	public final int[] values = new int[10];

	public final int getSlotFour() {
		// 16 is 1 << 4, the bit setSlot raises for slot 4.
		if ((this.flags & 16) != 0) {
			return this.values[4];
		} else {
			return 65535;
		}
	}

	public final void setSlot(int slot, int value) {
		if (slot >= 0 && slot < this.values.length) {
			this.flags |= 1 << slot;
			this.values[slot] = value;
		}
	}
}
