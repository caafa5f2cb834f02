/*
 * The permission screen never leaves on its own. The button sends one system request for write and
 * read storage together, and only onRequestPermissionsResult moves on. It opens MainActivity and
 * finishes this screen so that back does not return here. Any denial keeps the screen open for
 * another tap.
 */
package com.dalvarix.footballwallpapers.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.dalvarix.footballwallpapers.base.BaseActivity
import com.dalvarix.footballwallpapers.databinding.ActivityAllowPermissionBinding
import com.dalvarix.footballwallpapers.utils.Constants
import com.dalvarix.footballwallpapers.utils.Utils.startAct

/**
 * Tells the user why storage is needed and asks for both storage permissions; once both are
 * granted the main screen opens.
 */
class ActivityAllowPermission : BaseActivity<ActivityAllowPermissionBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.root.setBackgroundColor(Color.parseColor(Constants.BACKGROUND_COLOR))
        binding.buttonAllow.setOnClickListener {
            // Request code 1 is not compared in onRequestPermissionsResult, so every permission
            // result reaching this activity gets the same check.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                1
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // isNotEmpty guards an interrupted request: all on an empty array returns true, which
        // would open the main screen with nothing granted.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            startAct(MainActivity::class.java)
            finish()
        }
    }
}
