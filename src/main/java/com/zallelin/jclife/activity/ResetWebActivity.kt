/*
 * Displays a screen built only from the activity_reset_web layout, with no logic of its own.
 */
package com.zallelin.jclife.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.zallelin.jclife.R

class ResetWebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_web)
    }
}
