package unnamed

/**
 * Walks the six-int records of [owner] and yields the index of every record for which
 * [RecordTable.matchesAt] does not return -1.
 */
internal suspend inline fun SequenceScope<Int>.emitMatches(owner: RecordTable) {
    var index = 0
    for (line in owner.offsetLists) {
        var offset = 0
        while (offset < line.size) {
            if (owner.matchesAt(index) != -1) yield(index)
            offset += 6
            // Index counts int positions across all lists, so it keeps growing when offset
            // restarts.
            index += 6
        }
    }
}
