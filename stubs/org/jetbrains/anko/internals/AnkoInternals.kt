// Stand-in for Anko's org.jetbrains.anko.internals.AnkoInternals (anko-commons): starts the activity
// with the pairs as extras. Anko sorts values by type; putExtra(String, Serializable) keeps boxed
// numbers, booleans and strings as they are, so one call covers the Serializable values.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.Serializable

object AnkoInternals {
    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(ctx, activity)
        // A Bundle or non-Serializable Parcelable fails this cast; Anko puts those too.
        params.forEach { (key, value) -> intent.putExtra(key, value as Serializable?) }
        ctx.startActivity(intent)
    }
}
