package unnamed

/**
 * The records ScanCoroutine's emitMatches walks: lists of six-int records, and matchesAt(index),
 * -1 where the record at that int position doesn't match (the test is passed in).
 */
class RecordTable(@JvmField val offsetLists: List<IntArray>, private val test: (Int) -> Int) {
    fun matchesAt(index: Int): Int = test(index)
}
