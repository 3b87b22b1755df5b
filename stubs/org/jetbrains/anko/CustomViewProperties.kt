// Stand-in for Anko's TextView.textAppearance property (anko-sdkNN CustomViewProperties.kt): the
// setter applies the style; the getter is unsupported, as in Anko.
package org.jetbrains.anko

import android.os.Build
import android.widget.TextView

var TextView.textAppearance: Int
    get() = throw UnsupportedOperationException("Property does not have a getter")
    @Suppress("DEPRECATION")
    set(value) = if (Build.VERSION.SDK_INT >= 23) setTextAppearance(value) else setTextAppearance(context, value)
