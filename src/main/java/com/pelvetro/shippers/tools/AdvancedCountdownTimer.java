/*
 * One Runnable, reposted on a main-looper Handler, drives the countdown. Each run measures real
 * elapsed time since mStartTime, picks the interval boundary to report, calls onTick or onFinish,
 * and schedules itself for the next boundary. start() cancels any pending run before resetting
 * both time fields, so a second start never leaves two chains running.
 */
package com.pelvetro.shippers.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时：start() 后立即回调一次 onTick(总时长, 0)，之后每隔 countDownInterval 回调 onTick(剩余毫秒, 已过时间百分比 0-100)，
 * 到时回调 onFinish()。回调都在主线程执行。剩余时间按间隔对齐（如 600000、599000 ...），
 * 设备休眠等造成的延误会跳过错过的间隔，不会累积。
 */
public abstract class AdvancedCountdownTimer {

	private final long mMillisInFuture;
	private final long mCountdownInterval;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/** start() 时的 SystemClock.elapsedRealtime() */
	private long mStartTime;
	/** 下一次回调应对应的已过时间（毫秒） */
	private long mElapsed;

	private final Runnable mStep = new Runnable() {
		@Override
		public void run() {
			long actual = SystemClock.elapsedRealtime() - mStartTime;
			// Rounds the real elapsed time down to an interval multiple, but never below the
			// planned step. For example, with a 1000 ms interval, 3400 ms elapsed and mElapsed
			// 1000, step becomes 3000, skipping 1000 and 2000.
			long step = Math.max(mElapsed, actual - actual % mCountdownInterval);
			// With a total of 0 or less, the first run finishes at once, so the percent division
			// below never divides by zero.
			if (step >= mMillisInFuture) {
				onFinish();
				return;
			}
			// The percent is truncated; step 3000 of 600000 gives 0.
			onTick(mMillisInFuture - step, (int) (step * 100 / mMillisInFuture));
			// Clamped to the total, so the last wait lands exactly at the end and that run reaches
			// onFinish.
			mElapsed = Math.min(step + mCountdownInterval, mMillisInFuture);
			long delay = mElapsed - (SystemClock.elapsedRealtime() - mStartTime);
			// A late run gives a negative delay, which is posted as 0 and runs at once.
			mHandler.postDelayed(this, Math.max(0, delay));
		}
	};

	/**
	 * @param millisInFuture    总时长（毫秒）
	 * @param countDownInterval 回调 onTick 的间隔（毫秒），须大于 0
	 */
	public AdvancedCountdownTimer(long millisInFuture, long countDownInterval) {
		mMillisInFuture = millisInFuture;
		mCountdownInterval = countDownInterval;
	}

	/** 开始（或重新开始）倒计时 */
	public final AdvancedCountdownTimer start() {
		mHandler.removeCallbacks(mStep);
		mStartTime = SystemClock.elapsedRealtime();
		mElapsed = 0;
		mHandler.post(mStep);
		return this;
	}

	/**
	 * @param millisUntilFinished 剩余毫秒
	 * @param percent             已过时间占总时长的百分比（0-100）
	 */
	public abstract void onTick(long millisUntilFinished, int percent);

	public abstract void onFinish();
}
