/*
 * Launch screen that shows three swipeable intro images on first launch and a single full-screen
 * image on later launches. The isFirst flag is read from shared preferences into BaseApplication.
 * Tapping linearWelcome opens HomeActivity, stores isFirst as false and finishes. On later
 * launches a Timer posts message 1 to the handler, which opens HomeActivity and finishes. onPause
 * cancels both the timer and any queued messages, and onResume posts message 1 again.
 */
package com.pelvetro.shippers.ui.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.BaseApplication;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class WelComeActivity extends BaseActivity {
	
	private RelativeLayout relativeWelcome;
	private LinearLayout linearWelcome;
	
	private ViewPager viewPager;// ViewPager对象
	private ArrayList<ImageView> imgList;// ImageView数组
	private WelcomePagerAdapter adapter;
	private Timer timer;
	/**
	 * The Handler is created on the thread that builds the activity, so message 1 sent from the
	 * Timer's own thread is handled there, which is where the activity is started.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (msg.what == 1) {
					// 跳到主页
					Intent intent = new Intent(context, HomeActivity.class);
					startActivity(intent);
					WelComeActivity.this.finish();
				}
			}
		};
	};
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_welcome);
		
		viewPager = (ViewPager) findViewById(R.id.viewPager_welcome);
		relativeWelcome = (RelativeLayout) findViewById(R.id.relative_welcome);
		linearWelcome = (LinearLayout) findViewById(R.id.linear_welcome);
		
		imgList = new ArrayList<ImageView>();
		
		// The default of true means a fresh install, with no stored key, takes the intro path.
		BaseApplication.isFirst = BaseApplication.sp.getBoolean("isFirst", true);
		
		if (BaseApplication.isFirst) {
			ImageView img_index_one = new ImageView(this);
			ImageView img_index_two = new ImageView(this);
			ImageView img_index_three = new ImageView(this);
			
			img_index_one.setBackgroundResource(R.drawable.img_index_one);
			img_index_two.setBackgroundResource(R.drawable.img_index_two);
			img_index_three.setBackgroundResource(R.drawable.img_index_three);

			imgList.add(img_index_one);
			imgList.add(img_index_two);
			imgList.add(img_index_three);
			
			// The pager gets an adapter only on this path, and on later launches it stays empty.
			viewPager();
		}else {
			ImageView iv = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			iv.setBackgroundResource(R.drawable.img_index);
			iv.setLayoutParams(params);
			// The splash image fills the parent and is added on top of the layout's existing
			// children.
			relativeWelcome.addView(iv);
			
			// The timer repeats every 2 seconds, so more than one message 1 can arrive before
			// finish takes effect; onPause cancels it, and onResume sends message 1 again after
			// 1.5 seconds.
			timer = new Timer();
			// 1.5秒后发送跳转消息，之后每2秒重复一次
			timer.schedule(new TimerTask() {
				public void run() {
					handler.sendEmptyMessage(1);
				}
			}, 1500, 2000);
		}
		
		// This listener is set on both paths, so on later launches a tap also leaves early and
		// rewrites the flag as false.
		linearWelcome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 跳到主页
				Intent intent = new Intent(context, HomeActivity.class);
				startActivity(intent);
				// Only this tap clears the first-launch flag, so swiping through the intro without
				// tapping shows it again on the next launch.
				BaseApplication.editor.putBoolean("isFirst", false).commit();
				WelComeActivity.this.finish();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 从后台返回: onPause已取消计时器, 1.5秒后再跳到主页
		if (timer == null && !BaseApplication.isFirst) {
			handler.sendEmptyMessageDelayed(1, 1500);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// timer is null on the first-launch path, where no timer is started, and once cancelled.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Messages already queued from the timer are dropped so a paused screen does not jump to
		// the home page.
		handler.removeMessages(1);
	}
	
	private void viewPager() {
		adapter = new WelcomePagerAdapter(imgList);
		viewPager.setAdapter(adapter);
		// All three page callbacks are empty, so paging has no effect beyond swiping the images.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// 选择触发事件
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// 滑动触发事件
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// 滑动状态改变触发事件
			}
		});
	}
	
}
