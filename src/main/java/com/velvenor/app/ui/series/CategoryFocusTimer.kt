/*
 * Counts down one second in 100 ms ticks with empty callbacks.
 */
package com.velvenor.app.ui.series

import android.os.CountDownTimer

class CategoryFocusTimer : CountDownTimer(1000, 100) {

        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {

        }
    }
