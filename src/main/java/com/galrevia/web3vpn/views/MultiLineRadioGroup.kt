package com.galrevia.web3vpn.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/**
 * A radio group whose buttons may wrap over several lines in the layout that holds it.
 */
class MultiLineRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RadioGroup(context, attrs)
