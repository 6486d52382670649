package unnamed

/** A clockwise quarter-turn of the page. */
enum class Rotation(@JvmField val degrees: Int) {
    None(0),
    Cw90(90),
    Cw180(180),
    Cw270(270),
}
