/*
 * Builds a reusable dialog with no title bar, on a transparent window, whose card takes its color
 * from Constants.BACKGROUND_COLOR. Each setter fills in one view and makes it visible. Button
 * callbacks run with the dialog as their receiver, so they can call dismiss themselves.
 */
package com.dalvarix.footballwallpapers.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.dalvarix.footballwallpapers.R
import com.dalvarix.footballwallpapers.utils.Constants

/**
 * cancelable is nullable but must not be null, because it is unwrapped with !!. It defaults to
 * false.
 */
class BaseDialog(context: Context, cancelable: Boolean? = false) :
    Dialog(context, R.style.AlertDialog) {

    init {

        // Must come before setContentView, because a window feature cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_base)
        setCancelable(cancelable!!)

        // parseColor throws IllegalArgumentException if the constant is not a valid color string.
        findViewById<CardView>(R.id.cardView).setCardBackgroundColor(
            Color.parseColor(
                Constants.BACKGROUND_COLOR
            )
        )
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.dialogTitle).apply {
            visibility = View.VISIBLE
            text = title
        }
    }

    fun setDescription(description: String) {
        findViewById<TextView>(R.id.dialogDescription).apply {
            visibility = View.VISIBLE
            text = description
        }
    }

    /**
     * The dialog does not dismiss itself on click; the callback decides.
     */
    fun setPositiveButton(title: String, callback: Dialog.() -> Unit) {
        findViewById<Button>(R.id.dialogButtonPositive).apply {
            visibility = View.VISIBLE
            text = title
            setOnClickListener {
                callback(this@BaseDialog)
            }
        }
    }

    fun setNegativeButton(title: String, callback: Dialog.() -> Unit) {
        findViewById<Button>(R.id.dialogButtonNegative).apply {
            visibility = View.VISIBLE
            text = title
            setOnClickListener {
                callback(this@BaseDialog)
            }
        }
    }

}
