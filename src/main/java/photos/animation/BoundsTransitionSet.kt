/*
 * Runs bounds, transform, clip and image-matrix changes together over 300 ms. In the XML
 * constructor setupTransitions runs after super, so it replaces any ordering or duration given in
 * the attributes.
 */
package photos.animation

import android.content.Context
import android.transition.ChangeBounds
import android.transition.ChangeClipBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.TransitionSet
import android.util.AttributeSet

class BoundsTransitionSet : TransitionSet {
    constructor() {
        setupTransitions()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupTransitions()
    }

    fun setupTransitions() {
        ordering = TransitionSet.ORDERING_TOGETHER
        duration = 300L
        addTransition(ChangeBounds())
            .addTransition(ChangeTransform())
            .addTransition(ChangeClipBounds())
            .addTransition(ChangeImageTransform())
    }

}
