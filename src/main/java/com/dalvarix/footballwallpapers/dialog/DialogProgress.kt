/*
 * Shows a progress dialog that cannot be cancelled, with its card colored from
 * Constants.BACKGROUND_COLOR, and delays every dismiss call by one second.
 */
package com.dalvarix.footballwallpapers.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Window

import androidx.cardview.widget.CardView

import com.dalvarix.footballwallpapers.R
import com.dalvarix.footballwallpapers.databinding.DialogProgressBinding
import com.dalvarix.footballwallpapers.utils.Constants

class DialogProgress(context: Context) : Dialog(context, R.style.AlertDialog) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val binding = DialogProgressBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Back presses and outside taps are ignored, so only dismiss closes it.
        setCancelable(false)

        findViewById<CardView>(R.id.cardView).setCardBackgroundColor(
            Color.parseColor(
                Constants.BACKGROUND_COLOR
            )
        )
    }

    // dismisses after a one-second delay
    override fun dismiss() {
        // Looper.myLooper() is non-null only on a thread that has a looper, such as the main
        // thread, so dismiss must be called from one. Each call posts its own delayed dismiss.
        Handler(Looper.myLooper()!!).postDelayed(
            {
                // Exceptions from the late super.dismiss are swallowed, for instance if the window
                // has already gone by then.
                try {
                    super.dismiss()
                } catch (e: Exception) {
                }
            }, 1000
        )
    }

}
