package com.velvenor.app.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Counts up from the moment ticking starts and reports the elapsed milliseconds on the main thread
 * at a fixed interval. With autoStart the ticks begin as soon as a listener is set.
 */
class CountUpTimer(private val autoStart: Boolean) {

    fun interface TickListener {
        fun onTick(elapsedMillis: Long)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var startedAt = 0L
    private var intervalMillis = 0L
    private var listener: TickListener? = null

    private val tick = object : Runnable {
        override fun run() {
            listener?.onTick(SystemClock.elapsedRealtime() - startedAt)
            handler.postDelayed(this, intervalMillis)
        }
    }

    fun setTickListener(intervalMillis: Long, listener: TickListener): CountUpTimer {
        this.intervalMillis = intervalMillis
        this.listener = listener
        if (autoStart) {
            handler.removeCallbacks(tick)
            startedAt = SystemClock.elapsedRealtime()
            handler.postDelayed(tick, intervalMillis)
        }
        return this
    }
}
