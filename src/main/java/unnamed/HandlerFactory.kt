package unnamed

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/** Kind 3: the main screen's tab change (AnimatedContent's transitionSpec), a cross-fade. */
class HandlerFactory(val kind: Int) : ActionHandler {
    override fun handle(obj: Any?): Any? = fadeIn(tween(220)) togetherWith fadeOut(tween(220))
}
