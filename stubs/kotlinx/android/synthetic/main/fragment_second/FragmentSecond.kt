// Stand-in for the kotlin-android-extensions synthetic accessors of layout fragment_second (the
// compiler plugin does not run in this build): each looks the view up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_second

import android.widget.Chronometer
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.clock.alarm.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Each access looks the view up again and throws when it is missing; the plugin caches found views
 * and gives null instead.
 */
val Fragment.start_topbar: QMUITopBarLayout get() = view!!.findViewById<QMUITopBarLayout>(R.id.start_topbar)!!
val Fragment.rg_tool_group: RadioGroup get() = view!!.findViewById<RadioGroup>(R.id.rg_tool_group)!!
val Fragment.rb_tool1: RadioButton get() = view!!.findViewById<RadioButton>(R.id.rb_tool1)!!
val Fragment.rb_tool2: RadioButton get() = view!!.findViewById<RadioButton>(R.id.rb_tool2)!!
val Fragment.rb_tool3: RadioButton get() = view!!.findViewById<RadioButton>(R.id.rb_tool3)!!
val Fragment.tv_clock_time: TextView get() = view!!.findViewById<TextView>(R.id.tv_clock_time)!!
val Fragment.chronometer: Chronometer get() = view!!.findViewById<Chronometer>(R.id.chronometer)!!
val Fragment.iv_start: ImageView get() = view!!.findViewById<ImageView>(R.id.iv_start)!!
val Fragment.iv_log: ImageView get() = view!!.findViewById<ImageView>(R.id.iv_log)!!
val Fragment.list1: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.list1)!!
