package unnamed

/**
 * Walks the slot groups of [sourceRoot], yielding each element held in a full slot
 * and recording that slot's index in [targetRoot] before it is yielded.
 */
fun ByteScanCoroutine(sourceRoot: HashSetView, targetRoot: ByteSink): suspend FlowCollector2.() -> Unit = scan@{
    val metadata = sourceRoot.store.control
    // The final metadata word is never scanned: with 4 words, groups 0 through 2 are walked.
    val lastGroup = metadata.size - 2
    if (lastGroup < 0) return@scan
    for (group in 0..lastGroup) {
        var slots = metadata[group]
        // A group whose slots are all empty or deleted has nothing to yield
        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
            // The last group holds one slot fewer than the others
            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
            for (slot in 0 until slotCount) {
                // A slot byte with its high bit clear marks a full slot.
                if ((slots and 0xFFL) < 0x80L) {
                    // Eight slots per group, so group 2, slot 3 gives index 19.
                    val index = (group shl 3) + slot
                    targetRoot.index = index
                    emit(sourceRoot.store.keys[index])
                }
                slots = slots shr 8
            }
            if (slotCount != 8) return@scan
        }
    }
}
