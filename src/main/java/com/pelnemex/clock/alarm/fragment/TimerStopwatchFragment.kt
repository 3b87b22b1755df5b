/*
 * Runs a stopwatch, a countdown and a pomodoro countdown that share one display pair (chronometer
 * and tv_clock_time) and one start button. Each ended stopwatch run is saved as a LitePal LogModel
 * row and shown in a list. In lazyLoad, changing the radio selection sets mode, stops whatever was
 * running and rebinds the time view's click to the picker for that mode. onAdFinished reads
 * pendingAction and mode together to start, pause or reset. The flags timeIsIdle,
 * stopwatchStartOrEnd and pomodoroTimeIsIdle hold each mode's running state, and cancelTimers
 * releases tickTimer and focusTimer together.
 */
package com.pelnemex.clock.alarm.fragment

import android.graphics.Color
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnemex.clock.alarm.R
import com.pelnemex.clock.alarm.adapter.LogAdapter
import com.pelnemex.clock.alarm.ad.BaseAdFragment
import com.pelnemex.clock.alarm.entity.LogModel
import com.pelnemex.clock.alarm.util.TimeDownCount
import com.pelnemex.clock.alarm.util.settingInfo
import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.github.gzuliyujiang.wheelpicker.TimePicker
import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import kotlinx.android.synthetic.main.fragment_second.*
import org.jetbrains.anko.textAppearance
import org.litepal.LitePal

/**
 * Hosts three modes picked by rg_tool_group: stopwatch (0), countdown (1) and pomodoro (2). The
 * start and log buttons only set pendingAction and call showAdOrContinue; the real action runs
 * later in onAdFinished.
 */
class TimerStopwatchFragment : BaseAdFragment() {
    /**
     * Countdown length last chosen in the picker; the default 0:10:00 gives 600000 ms, and
     * onFinish and the reset path rebuild totalMillis from these three.
     */
    private var hour = 0
    private var min = 10
    private var sec = 0
    /**
     * Milliseconds left on the countdown: picking a time sets it to the full length, each tick
     * lowers it, and a pause leaves it at the remainder.
     */
    private var totalMillis = 0
    /**
     * Timer made on each pomodoro start and set to null by cancelTimers, so it is non-null only
     * while a pomodoro pair exists; the radio and reset paths test it before cancelling.
     */
    private var tickTimer: Timer? = null

    private var mode = 0    //0:秒表模式 1:倒计时模式 2:番茄专注

    /**
     * Stopwatch time captured at a pause; it is the value logged on end and the offset used to
     * rebase the chronometer on continue.
     */
    private var elapsedMillis: Long = 0L  //秒表毫秒

    /**
     * Assigned only in initTimeDialog, so it exists once countdown mode has been selected; only
     * the countdown time-view click reads it.
     */
    private lateinit var picker: TimePicker

    /**
     * Current countdown run; a new one replaces it on every start, and it is cancelled on pause,
     * mode change, reset and onDestroyView.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Pomodoro countdown paired with tickTimer; both are created in startFocusTimer and cancelled
     * in cancelTimers.
     */
    private var focusTimer: TimeDownCount? = null

    /**
     * Full LogModel table as last read by loadLogs.
     */
    private var logs: List<LogModel>? = null

    private lateinit var logAdapter: LogAdapter

    /**
     * Row last tapped in the log list, stored before the reset path runs.
     */
    private var selectedLog: LogModel? = null

    /**
     * onAdFinished does not clear this, so every tap writes it before calling showAdOrContinue.
     */
    private var pendingAction = -1

    /**
     * Hex color strings that lazyLoad replaces with settingInfo values; Color.parseColor throws
     * IllegalArgumentException if a stored string is not a valid color.
     */
    private var textColor = "#f44336"
    private var bgColor = "#ffffff"

    /**
     * true means that mode is stopped and ready to start; timeIsIdle is for the countdown,
     * stopwatchStartOrEnd for the stopwatch and pomodoroTimeIsIdle for the pomodoro. The time-view
     * clicks check them so that a picker cannot change a running count.
     */
    private var timeIsIdle = true
    private var stopwatchStartOrEnd = true
    private var pomodoroTimeIsIdle = true

    /**
     * Pomodoro length in minutes; startFocusTimer converts it to milliseconds, so 30 gives 1800000
     * ms.
     */
    private var pomodoroTotalMin = 30

    /**
     * Builds a new TimePicker and resets totalMillis to the full picked length, so returning to
     * countdown mode discards a paused remainder.
     */
    private fun initTimeDialog() {
        picker = TimePicker(requireActivity())
        picker.getWheelLayout().setTimeMode(1)
        val timeStr: String = String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, sec)
        tv_clock_time.text = timeStr
        // Default 0:10:00 gives ((0*60+10)*60+0)*1000 = 600000 ms.
        totalMillis = ((hour * 60 + min) * 60 + sec) * 1000
        picker.setOnTimePickedListener(object : OnTimePickedListener {
            override fun onTimePicked(hour: Int, minute: Int, second: Int) {
                val timeStr: String = String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second)
                this@TimerStopwatchFragment.hour = hour
                this@TimerStopwatchFragment.min = minute
                this@TimerStopwatchFragment.sec = second
                tv_clock_time.text = timeStr
                // A pick overwrites both the stored fields and the remainder; for example 1:02:03
                // gives ((1*60+2)*60+3)*1000 = 3723000 ms.
                totalMillis = ((hour * 60 + minute) * 60 + second) * 1000
            }
        })
        // Replaces any earlier time-view click listener; the picker is refused while a countdown
        // runs, because a pick would overwrite totalMillis mid-run.
        tv_clock_time.setOnClickListener {
            if (timeIsIdle)
                picker.show()
            else
                showToast("正在倒计时")

        }
    }

    //初始化番茄钟计时时间
    private fun initFocusTimeDialog() {
        // The pomodoro display shows minutes and zero seconds with no hour field, so 30 shows as
        // 30:00.
        var timeStr: String = String.format(Locale.CHINA, "%02d:%02d", pomodoroTotalMin, 0)
        tv_clock_time.text = timeStr
        // Local picker captured by the listener below, separate from the countdown picker field.
        val picker: NumberPicker = NumberPicker(requireActivity())
        picker.getWheelLayout().setOnNumberSelectedListener(object : com.github.gzuliyujiang.wheelpicker.contract.OnNumberSelectedListener {
            override fun onNumberSelected(position: Int, item: Number) {
                // A selection only updates the stored length and the display; it takes effect at
                // the next startFocusTimer.
                pomodoroTotalMin = item.toInt()

                timeStr = String.format(Locale.CHINA, "%02d:%02d", pomodoroTotalMin, 0)
                tv_clock_time.text = timeStr
                picker.getTitleView().text = picker.getWheelView().formatItem(position)
            }
        })
        picker.setFormatter(MinuteLabelFormatter)
        // Range 0 to 99 in steps of 1, default 30, the same as the starting pomodoroTotalMin.
        picker.setRange(0, 99, 1)
        picker.setDefaultValue(30)
        picker.setTitle("分钟")
        // Overrides the countdown click listener, so the time view always opens the picker for the
        // current mode.
        tv_clock_time.setOnClickListener {
            if (pomodoroTimeIsIdle)
                picker.show()
            else
                showToast("正在番茄钟")

        }
    }

    /**
     * Reads every LogModel row and hands the list to the adapter; lazyLoad calls it at setup, and
     * the stopwatch End action calls it after each save.
     */
    private fun loadLogs() {
        logs = LitePal.findAll(LogModel::class.java)
        logAdapter.setNewInstance(logs as MutableList<LogModel>?)
    }


    override fun getLayoutId(): Int = R.layout.fragment_second

    /**
     * Wires the views once: colors from settings, the log list, radio mode switching and the two
     * buttons, then loads the stored logs.
     */
    override fun lazyLoad() {
        start_topbar.addLeftTextButton(
            "秒表",
            R.id.qmui_topbar_item_left_back
        )
        textColor = settingInfo.getStringInfo("textColor")
        bgColor = settingInfo.getStringInfo("bgColor")

        // Both time views get the same colors, so switching modes by visibility looks the same.
        tv_clock_time.setTextColor(Color.parseColor(textColor))
        chronometer.setTextColor(Color.parseColor(textColor))
        tv_clock_time.setBackgroundColor(Color.parseColor(bgColor))
        chronometer.setBackgroundColor(Color.parseColor(bgColor))

        list1.layoutManager = LinearLayoutManager(
            context
        )

        logAdapter = LogAdapter()
        list1.adapter = logAdapter
        // A row tap stores the row in selectedLog and takes the same path as the log button
        // (pendingAction 1), which resets all timers.
        logAdapter.setOnItemClickListener(object : com.chad.library.adapter.base.listener.OnItemClickListener {
            override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
                pendingAction = 1
                selectedLog = logAdapter.getItem(position)
                showAdOrContinue()
            }

        })

        // Every branch cancels the countdown and any pomodoro pair and restores the start icon;
        // the countdown and pomodoro branches also zero and hide the stopwatch, while the
        // stopwatch branch leaves the chronometer as it was.
        rg_tool_group.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.rb_tool1 -> {
                        //秒表
                        timeIsIdle = true
                        pomodoroTimeIsIdle = true
                        iv_start.setImageResource(R.mipmap.c_start_clock)
                        tv_clock_time.visibility = View.GONE
                        chronometer.visibility = View.VISIBLE

                        mode = 0
                        countDownTimer?.cancel()
                        // The let runs cancelTimers only while a pomodoro Timer exists.
                        tickTimer?.let { cancelTimers() }
                        rb_tool1.textAppearance = R.style.toolRadioBtnSel
                        rb_tool2.textAppearance = R.style.toolRadioBtnNor
                        rb_tool3.textAppearance = R.style.toolRadioBtnNor

                    }
                    R.id.rb_tool2 -> {
                        //倒计时
                        stopwatchStartOrEnd = true
                        pomodoroTimeIsIdle = true
                        elapsedMillis = 0
                        tv_clock_time.visibility = View.VISIBLE
                        chronometer.visibility = View.GONE
                        iv_start.setImageResource(R.mipmap.c_start_clock)
                        mode = 1
                        countDownTimer?.cancel()
                        tickTimer?.let { cancelTimers() }
                        // Stopping the chronometer and setting its base to now makes it read zero
                        // when stopwatch mode is chosen again.
                        chronometer?.let { t ->
                            t.stop()
                            t.base = SystemClock.elapsedRealtime()
                        }
                        // Runs on every entry to this mode, so the display and totalMillis return
                        // to the full picked length.
                        initTimeDialog()
                        rb_tool1.textAppearance = R.style.toolRadioBtnNor
                        rb_tool2.textAppearance = R.style.toolRadioBtnSel
                        rb_tool3.textAppearance = R.style.toolRadioBtnNor


                    }
                    R.id.rb_tool3 -> {
                        //番茄钟
                        timeIsIdle = true
                        stopwatchStartOrEnd = true
                        elapsedMillis = 0
                        tv_clock_time.visibility = View.VISIBLE
                        chronometer.visibility = View.GONE
                        iv_start.setImageResource(R.mipmap.c_start_clock)
                        countDownTimer?.cancel()
                        tickTimer?.let { cancelTimers() }
                        chronometer?.let { t ->
                            t.stop()
                            t.base = SystemClock.elapsedRealtime()
                        }
                        mode = 2
                        // Rebinds the time view to the minute picker and shows pomodoroTotalMin.
                        initFocusTimeDialog()
                        rb_tool1.textAppearance = R.style.toolRadioBtnNor
                        rb_tool2.textAppearance = R.style.toolRadioBtnNor
                        rb_tool3.textAppearance = R.style.toolRadioBtnSel


                    }
                }

            }

        })


        iv_start.setOnClickListener(
            {
                pendingAction = 0
                showAdOrContinue()
            })


        iv_log.setOnClickListener(
            {
                pendingAction = 1
                showAdOrContinue()
            })

        // The adapter shows this layout while the log list is empty.
        logAdapter.setEmptyView(R.layout.empty_view)

        // Fills the list before any stopwatch run has been logged in this session.
        loadLogs()

    }


    /**
     * Posted to the view's queue so the UI work runs on the main thread. pendingAction 0 means
     * start/pause, 1 means reset, -1 means nothing pending.
     */
    override fun onAdFinished() {
        start_topbar.post {
            if (pendingAction == -1)
                return@post

            when (pendingAction) {
                0 -> {
                    if (mode == -1)
                        return@post

                    when (mode) {
                        1 -> {
                            //倒计时
                            if (timeIsIdle) {
                                iv_start.setImageResource(R.mipmap.c_pause_clock)
                                // Every start builds a new timer from totalMillis, which each
                                // tick lowers to the time left, so a start after a pause resumes.
                                countDownTimer = object : CountDownTimer(totalMillis.toLong(), 1000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        // Saving the remainder on every tick is what lets a later
                                        // start resume from this point.
                                        totalMillis = millisUntilFinished.toInt()
                                        // Example: 3723000 ms gives sec 3723, minute 62, h1 1, m
                                        // 2, s 3, shown as 01:02:03.
                                        val sec = millisUntilFinished / 1000
                                        val minute = sec / 60
                                        val h1 = minute / 60
                                        val m = minute % 60
                                        val s = sec % 60
                                        val timeStr: String =
                                            String.format(Locale.CHINA, "%02d:%02d:%02d", h1, m, s)
                                        tv_clock_time.text = timeStr
                                    }

                                    // Restores the full picked length so the next start runs the
                                    // whole duration; the text keeps whatever the last tick wrote.
                                    override fun onFinish() {
                                        iv_start.setImageResource(R.mipmap.c_start_clock)
                                        timeIsIdle = true
                                        totalMillis = ((hour * 60 + min) * 60 + sec) * 1000
                                    }
                                }
                                countDownTimer?.start()
                                timeIsIdle = false
                            } else {
                                iv_start.setImageResource(R.mipmap.c_start_clock)
                                countDownTimer?.cancel()
                                timeIsIdle = true
                            }

                        }
                        0 -> {
                            //秒表
                            if (stopwatchStartOrEnd) {
                                iv_start.setImageResource(R.mipmap.c_pause_clock)
                                // Each start from idle rebases to now, so a run begun after End
                                // counts from zero.
                                chronometer.base = SystemClock.elapsedRealtime()
                                chronometer.start()
                                stopwatchStartOrEnd = false
                            } else {
                                // Elapsed time is taken before stopping because the base stays
                                // fixed while the clock moves on, and Continue needs this span to
                                // rebase.
                                elapsedMillis = SystemClock.elapsedRealtime() - chronometer.base
                                chronometer.stop()
                                val dialogBuilder = com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(context)
                                dialogBuilder.setMessage("提示")
                                dialogBuilder.setTitle("结束计时吗?")
                                dialogBuilder.addAction("结束") { dialog, _ ->
                                    iv_start.setImageResource(R.mipmap.c_start_clock)
                                    stopwatchStartOrEnd = true
                                    // UTC keeps a time-zone offset out of the duration, and mm:ss
                                    // wraps at one hour, so 3725000 ms is logged as 02:05.
                                    val df = SimpleDateFormat("mm:ss").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
                                    val logStr = df.format(elapsedMillis)
                                    val log: LogModel = LogModel()
                                    log.setTitle(logStr)
                                    // The row is saved before loadLogs so the reload includes it.
                                    log.save()

                                    loadLogs()
                                    dialog.dismiss()

                                }
                                dialogBuilder.addAction("继续计时") { dialog, _ ->
                                    chronometer.base =
                                        SystemClock.elapsedRealtime() - elapsedMillis
                                    chronometer.start()
                                    dialog.dismiss()
                                }
                                dialogBuilder.show()
                            }
                        }
                        2 -> {
                            //番茄钟
                            when {
                                pomodoroTimeIsIdle -> {
                                    // startFocusTimer replaces both timer references, so it runs
                                    // only from idle; otherwise a running pair would be left
                                    // without a reference.
                                    startFocusTimer()
                                    iv_start.setImageResource(R.mipmap.c_pause_clock)
                                    pomodoroTimeIsIdle = false
                                }
                                else -> {

                                    // The pomodoro keeps counting while this dialog is open; End
                                    // cancels both timers, and Continue only closes the dialog.
                                    val dialogBuilder = com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(context)
                                    dialogBuilder.setMessage("提示")
                                    dialogBuilder.setTitle("结束关注吗?")
                                    dialogBuilder.addAction("结束") { dialog, _ ->
                                        cancelTimers()
                                        iv_start.setImageResource(R.mipmap.c_start_clock)
                                        pomodoroTimeIsIdle = true
                                        dialog.dismiss()

                                    }
                                    dialogBuilder.addAction("继续关注", DismissDialogListener)
                                    dialogBuilder.show()
                                }
                            }


                        }
                    }
                }
                // Resets every mode at once: cancels both countdowns, zeroes the stopwatch and
                // display, restores the picked countdown length, and marks all three modes idle.
                1 -> {
                    countDownTimer?.cancel()
                    totalMillis = ((hour * 60 + min) * 60 + sec) * 1000
                    stopwatchStartOrEnd = true

                    // The null check skips cancelTimers, and with it focusTimer, when no pomodoro
                    // pair exists.
                    if (tickTimer != null) {
                        cancelTimers()
                    }
                    chronometer?.let { t ->
                        t.stop()
                        t.base = SystemClock.elapsedRealtime()
                    }
                    elapsedMillis = 0
                    // Clears the shared time view for whichever mode is showing it.
                    tv_clock_time.text = "00:00:00"
                    iv_start.setImageResource(R.mipmap.icon_start)
                    timeIsIdle = true
                    pomodoroTimeIsIdle = true
                }
            }
        }

    }

    /**
     * Creates the pomodoro pair: a TimeDownCount of pomodoroTotalMin minutes in one-second steps,
     * given tv_clock_time, and a Timer that runs TickTask.
     */
    private fun startFocusTimer() {
        tickTimer = Timer()
            val handler =  TickHandler()
        val task = TickTask(handler)
                    // Because 1000.toLong() is the last factor, the product becomes Long; 30
                    // minutes gives 30*60*1000 = 1800000 ms.
                    focusTimer = object : TimeDownCount(
                        pomodoroTotalMin * 60 * 1000.toLong(), 1000
                    ) {

                        // The completion dialog cannot be cancelled or closed by an outside touch,
                        // so its confirm action is the one way out, and it releases the timers and
                        // marks the pomodoro idle.
                        override fun onFinish() {
                            val dialog = com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(context)
                            dialog.setMessage("提示")
                            dialog.setTitle("恭喜您，专注成功")
                            dialog.setCancelable(false)
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.addAction("确认") { qmuiDialog, _ ->
                                qmuiDialog.dismiss()
                                cancelTimers()
                                iv_start.setImageResource(R.mipmap.c_start_clock)
                                pomodoroTimeIsIdle = true
                            }
                            dialog.show()
                        }

                    }
        // The view is handed over before start.
        focusTimer?.setTextView(tv_clock_time)
        focusTimer?.start()

        //延迟2s后，并每隔1s发送一次更新进度的消息
        tickTimer!!.schedule(task, 2000, 1000)
    }

    /**
     * Cancels the countdowns and the Timer before the views go, because their callbacks write to
     * tv_clock_time and iv_start.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        cancelTimers()
        super.onDestroyView()
    }

    /**
     * Setting tickTimer to null marks the pomodoro as stopped for the null checks elsewhere; a
     * cancelled java.util.Timer cannot schedule tasks again, so startFocusTimer always makes a new
     * one.
     */
    private fun cancelTimers() {
        focusTimer?.cancel()
        tickTimer?.let {
            it.cancel()
            tickTimer = null
        }
    }
}
