/*
 * Shows a countdown-duration picker with three wheels, for hours 0–23 and for minutes and seconds
 * 0–59, each opening on the stored duration. Confirm and revert use TimerDurationClickListener in
 * modes 1 and 0, and the confirmed total in seconds goes to listener. The dialog is resized to a
 * 0.4 factor when created and again whenever the activity's configuration LiveData emits.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.support.CommonUtils
import app.support.ScreenUtils
import com.bit.flip.clock.tick.R
import com.google.android.material.button.MaterialButton
import com.calmetor.awesome_clock_ace.base.ConfigurationViewModel
import com.calmetor.awesome_clock_ace.databinding.DialogTimerDurationBinding
import com.calmetor.awesome_clock_ace.setting.SettingActivity
import com.calmetor.awesome_clock_ace.utils.getViewModel
import com.calmetor.awesome_clock_ace.widget.loopview.LoopView

class TimerDurationDialog(activity: SettingActivity) :
    Dialog(activity, R.style.dialog_style) {
    /**
     * The constructor takes a SettingActivity but keeps it as Activity, so the AppCompatActivity
     * check below is needed before observing.
     */
    val activity: Activity = activity
    val binding: DialogTimerDurationBinding
    var listener: TimeCallback? = null


    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_timer_duration, null, false)
        val btnConfirm = view.requiredView<MaterialButton>(R.id.btn_confirm)
        val btnRevert = view.requiredView<MaterialButton>(R.id.btn_revert)
        val loopHour = view.requiredView<LoopView>(R.id.loop_hour)
        val loopMinute = view.requiredView<LoopView>(R.id.loop_mimute)
        val loopSecond = view.requiredView<LoopView>(R.id.loop_second)
        val tvTitle = view.requiredView<TextView>(R.id.tv_title)
        // The binding is built by hand, so the layout root must be a CardView or this cast throws.
        binding = DialogTimerDurationBinding(view as CardView, btnConfirm, btnRevert, loopHour, loopMinute, loopSecond)
        setContentView(binding.root)

        var currentPosition = 0
        val hourArray = ArrayList<String>()
        // The default of 1800 seconds gives an opening hour of 1800 / 3600 = 0.
        val savedSeconds = context.getSharedPreferences("TrineaAndroidCommon", Context.MODE_PRIVATE).getInt("sp_key_count_down_duration", 1800)
        val savedHour = savedSeconds / 3600
        for (i in 0..23) {
            hourArray.add(String.format("%02d", i))
            // A stored hour above 23 matches no item, so the wheel opens at 00.
            if (savedHour == i) {
                currentPosition = i
            }
        }
        binding.run {
            loopHour.setItems(hourArray)
            loopHour.setInitPosition(currentPosition)
        }

        // The position is reset so that a minute value outside 0–59 opens at 00 rather than at the
        // hour's index.
        currentPosition = 0
        val minuteArray = ArrayList<String>()
        val minutes = CommonUtils.getCountDownMinutes(context)
        for (i in 0..59) {
            minuteArray.add(String.format("%02d", i))
            if (minutes == i) {
                currentPosition = i
            }
        }
        binding.run {
            loopMimute.setItems(minuteArray)
            loopMimute.setInitPosition(currentPosition)
        }

        currentPosition = 0
        val secondArray = ArrayList<String>()
        // This subtracts the whole hours and the minutes from the duration; for example, a
        // duration of 5415 with 30 minutes gives 5415 - 3600 - 1800 = 15.
        val sec = CommonUtils.getCountDownDuration(context) - CommonUtils.getCountDownDuration(context) / 3600 * 3600 - CommonUtils.getCountDownMinutes(context) * 60
        for (i in 0..59) {
            secondArray.add(String.format("%02d", i))
            if (sec == i) {
                currentPosition = i
            }
        }
        binding.run {
            loopSecond.setItems(secondArray)
            loopSecond.setInitPosition(currentPosition)
        }
        binding.btnConfirm.setOnClickListener(TimerDurationClickListener(this, 1))
        binding.btnRevert.setOnClickListener(TimerDurationClickListener(this, 0))

        this.activity.let {
            if (it is AppCompatActivity) {
                // The observer is tied to the activity's lifecycle, and if getViewModel returns
                // null, no resize on configuration change takes place.
                getViewModel(it, ConfigurationViewModel::class.java)?.configurationLiveData?.observe(it) {
                    ScreenUtils.sizeDialog(this, 0.4f)
                }
            }
        }
    }


    /**
     * Throws a NullPointerException that names the missing resource, so a layout without a
     * required child fails during construction.
     */
    private fun <T : View?> View.requiredView(id: Int): T {
        val view = ViewBindings.findChildViewById<T>(this, id)
        return view ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.sizeDialog(this, 0.4f)
    }
}
