package unnamed

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

/** AnimatedContent's own default enter and exit, for moves between the card's capture steps. */
object EnterAnimation {
    @JvmField
    val DEFAULT: EnterTransition = fadeIn(tween(220, 90)) + scaleIn(tween(220, 90), initialScale = 0.92f)
}

object ExitAnimation {
    @JvmField
    val DEFAULT: ExitTransition = fadeOut(tween(90))
}

/** The card screens' move between screens: in from 1/12 of the width, out by 1/24 the other way. */
object ScreenTransitions {
    @JvmField
    val enter: EnterTransition =
        slideInHorizontally(tween(300)) { StateActionHandler(21).handle(it) as Int } + fadeIn(tween(300))

    @JvmField
    val exit: ExitTransition =
        slideOutHorizontally(tween(300)) { StateActionHandler(22).handle(it) as Int } + fadeOut(tween(300))
}
