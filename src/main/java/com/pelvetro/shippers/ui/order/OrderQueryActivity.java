/*
 * Hosts the order query screen: three tabs (waiting, current, history) sit above one container,
 * and a tab click swaps in a fragment through switchFragment and recolors the tab texts and
 * underlines. The int field repeat records the open tab (1 waiting, 2 current, 3 history) and
 * stops a tab that is already open from being loaded again. The waiting tab has two lists, chosen
 * with a popup under the tab whose single item names the other list. The tab label txtWaitingOrder
 * is the state that says which of the two is shown. An orderId returned to onActivityResult is
 * stored and handed to every fragment opened after that.
 */
package com.pelvetro.shippers.ui.order;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseFragmentActivity;
import com.pelvetro.shippers.tools.ActivityDownUtil;

public class OrderQueryActivity extends BaseFragmentActivity implements View.OnClickListener{

    private LinearLayout linearTitleState,linearWaitingOrder;
    private TextView txtTitle;
    private int id,height;
    /**
     * Open tab code: 1 waiting, 2 current, 3 history. Each tab branch of onClick switches
     * fragments only when this differs from its own code, and onActivityResult reads it to reopen
     * the open tab.
     */
    private int repeat=1;
    private TextView txtWaitingOrder, txtCurrentOrder, txtHistoryOrder;
    private View viewWaitingOrder, viewCurrentOrder, viewHistoryOrder;
    /**
     * A new popup is built on every waiting-tab click; the txt_waiting branch dismisses the
     * instance made last.
     */
    private PopupWindow window;
    private int colorLightBlack, colorTitle, colorGreyLine;
    private TextView txtWaiting;
    private View view;
    private ListView menulistLeft;
    /**
     * Set from an activity result and kept afterwards; while non-null, each begin method passes it
     * to the fragment it opens.
     */
    private String orderId;
    private CurrentOrderFragment currentOrderFragment;
    private WaitingMeOrderFragment waitingMeOrderFragment;
    private WaitingOwnerOrderFragment waitingOwnerOrderFragment;
    private HistoryOrderFragment historyOrderFragment;
    private View layoutTitleOrderInquiry;
    private static long lastTime=0L;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_inquiry);
        ActivityBack.getInstance(this);
        ActivityDownUtil.getInstance();
        ActivityDownUtil.activity.add(OrderQueryActivity.this);
        layoutTitleOrderInquiry=findViewById(R.id.layout_title_order_inquiry);
        txtTitle = (TextView) findViewById(R.id.txt_title_state);
        linearTitleState = (LinearLayout) findViewById(R.id.linear_title_state);
        linearWaitingOrder = (LinearLayout) findViewById(R.id.linear_waiting_order);
        txtWaitingOrder = (TextView) findViewById(R.id.txt_waiting_order);
        txtCurrentOrder = (TextView) findViewById(R.id.txt_current_order);
        txtHistoryOrder = (TextView) findViewById(R.id.txt_history_order);
        viewWaitingOrder = findViewById(R.id.view_waiting_order);
        viewCurrentOrder = findViewById(R.id.view_current_order);
        viewHistoryOrder = findViewById(R.id.view_history_order);

        linearWaitingOrder.setOnClickListener(this);
        txtCurrentOrder.setOnClickListener(this);
        txtHistoryOrder.setOnClickListener(this);
        // The "repeat" extra picks the first waiting list: 2 opens the owner list, any other value
        // the "待我确认" list.
        repeat = getIntent().getIntExtra("repeat", 1);
        setData();
    }

    private void setData() {
        txtTitle.setText("订单查询");
        colorTitle = getResources().getColor(R.color.color_title);
        colorLightBlack = getResources().getColor(R.color.color_light_black);
        colorGreyLine = getResources().getColor(R.color.color_grey_line);
        // Inflated with no parent and reused as the content of each new PopupWindow, so txtWaiting
        // stays the same view with the same listener.
        view = getLayoutInflater().inflate(R.layout.pop_menulist, null);
        txtWaiting = (TextView) view.findViewById(R.id.txt_waiting);
        linearTitleState.setOnClickListener(this);
        // Example: an intent with repeat=2 sets the label to "待车主确认" and opens
        // WaitingOwnerOrderFragment. A value of 1 or no extra leaves the label from the layout and
        // opens WaitingMeOrderFragment.
        if (repeat == 2) {
            txtWaitingOrder.setText("待车主确认");
            beginWaitingOwnerOrderFragment();
            // the waiting tab is shown: back to its tab state
            repeat = 1;
        } else {
            beginWaitingMeOrderFragment();
        }
    }

    @Override
    public void onClick(View v) {

        id = v.getId();
        if (R.id.linear_title_state == id) {
            // clicking the title does nothing
        } else if (R.id.linear_waiting_order == id) {
            // This runs only when another tab was open: it restyles the tabs and reopens the
            // waiting list that the label names. If the waiting tab is already open, the click
            // only shows the popup again.
            if (repeat != 1) {
                repeat = 1;
                txtWaitingOrder.setTextColor(colorTitle);
                txtCurrentOrder.setTextColor(colorLightBlack);
                txtHistoryOrder.setTextColor(colorLightBlack);
                viewWaitingOrder.setBackgroundColor(colorTitle);
                viewCurrentOrder.setBackgroundColor(colorGreyLine);
                viewHistoryOrder.setBackgroundColor(colorGreyLine);

                if (txtWaitingOrder.getText().equals("待我确认")) {
                    beginWaitingMeOrderFragment();
                } else {
                    beginWaitingOwnerOrderFragment();
                }
            }
            // The popup item always names the list that is not shown, so choosing it swaps the two
            // lists.
            txtWaiting.setOnClickListener(this);
            if (txtWaitingOrder.getText().equals("待我确认")) {
                txtWaiting.setText("待车主确认");
            } else {
                txtWaiting.setText("待我确认");
            }

            // The popup is as wide as the waiting tab and wraps its content height, over a fully
            // transparent background.
            window = new PopupWindow(view, linearWaitingOrder.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            ColorDrawable cd = new ColorDrawable(0);
            window.setBackgroundDrawable(cd);

            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // frame.top of the visible display frame is taken as the status bar height and added
            // to the popup's y offset.
            int statusBarHeight = frame.top;

            window.update();
            window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            window.setTouchable(true);
            window.setOutsideTouchable(true);
            window.setFocusable(true);
            // The y offset sums the bottoms of the title bar, the tab row and the tab underline,
            // plus the status bar. For example, 120 + 96 + 100 + 48 places the popup 364 pixels
            // down.
            height = layoutTitleOrderInquiry.getBottom() + linearWaitingOrder.getBottom() + viewWaitingOrder.getBottom() + statusBarHeight;

            // Outside touches dismiss the popup and are consumed. Every other touch returns false
            // and reaches the popup's views normally.
            window.setTouchInterceptor(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    boolean bool = false;
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        window.dismiss();
                        bool = true;
                    }
                    return bool;
                }
            });
            window.showAtLocation(linearWaitingOrder, Gravity.NO_GRAVITY, 0, height);

        } else if (R.id.txt_current_order == id) {
            txtCurrentOrder.setTextColor(colorTitle);
            txtWaitingOrder.setTextColor(colorLightBlack);
            txtHistoryOrder.setTextColor(colorLightBlack);

            viewCurrentOrder.setBackgroundColor(colorTitle);
            viewWaitingOrder.setBackgroundColor(colorGreyLine);
            viewHistoryOrder.setBackgroundColor(colorGreyLine);
            // Colors are reset on every click, but the fragment is switched only when another tab
            // was open.
            if (repeat != 2) {
                repeat = 2;
                beginCurrentOrderFragment();
            }

        } else if (R.id.txt_history_order == id) {
            txtHistoryOrder.setTextColor(colorTitle);
            txtCurrentOrder.setTextColor(colorLightBlack);
            txtWaitingOrder.setTextColor(colorLightBlack);

            viewHistoryOrder.setBackgroundColor(colorTitle);
            viewCurrentOrder.setBackgroundColor(colorGreyLine);
            viewWaitingOrder.setBackgroundColor(colorGreyLine);
            if (repeat != 3) {
                repeat = 3;
                beginHistoryOrderFragment();
            }

        } else if (R.id.txt_waiting == id) {
            // Reached only from the popup, which the waiting-tab branch shows after setting repeat
            // to 1, so repeat and the tab colors already fit and only the two labels swap.
            if (txtWaiting.getText().equals("待我确认")) {
                txtWaiting.setText("待车主确认");
                txtWaitingOrder.setText("待我确认");
                beginWaitingMeOrderFragment();
            } else {
                txtWaiting.setText("待我确认");
                txtWaitingOrder.setText("待车主确认");
                beginWaitingOwnerOrderFragment();
            }
            window.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request code 1 and a non-null intent are needed. A result without data leaves the
        // open list as it was.
        if (requestCode == 1) {
            if (data != null) {
                orderId = data.getStringExtra("orderId");
                // With repeat 1 this opens the waiting list that the label shows.
                if (repeat == 1 && txtWaitingOrder.getText().equals("待我确认")) {
                    beginWaitingMeOrderFragment();
                } else if (repeat == 1) {
                    beginWaitingOwnerOrderFragment();
                } else if (repeat == 2) {
                    beginCurrentOrderFragment();
                } else if (repeat == 3) {
                    beginHistoryOrderFragment();
                } else if (repeat == 4) {
                    beginWaitingMeOrderFragment();
                }
            }
        }

    }

    private void beginWaitingOwnerOrderFragment() {
        // An existing fragment added under this tag is reused before a new one is made. The tag
        // must match the one given to switchFragment below.
        waitingOwnerOrderFragment = (WaitingOwnerOrderFragment) manager.findFragmentByTag("fragment_waitingowenr");
        if (waitingOwnerOrderFragment == null) {
            waitingOwnerOrderFragment = new WaitingOwnerOrderFragment();
        }
        // A null orderId leaves the fragment's own value untouched.
        if (orderId != null) {
            waitingOwnerOrderFragment.setOrderId(orderId);
        }
        // All four begin methods pass the same container, R.id.relative_order, with their own tag.
        switchFragment(R.id.relative_order, waitingOwnerOrderFragment, "fragment_waitingowenr");
    }

    /**
     * Uses the same lookup, orderId handoff and switch as beginWaitingOwnerOrderFragment, for the
     * "待我确认" list.
     */
    private void beginWaitingMeOrderFragment() {
        waitingMeOrderFragment = (WaitingMeOrderFragment) manager.findFragmentByTag("fragment_waitingme");
        if (waitingMeOrderFragment == null) {
            waitingMeOrderFragment = new WaitingMeOrderFragment();
        }
        if (orderId != null) {
            waitingMeOrderFragment.setOrderId(orderId);
        }
        switchFragment(R.id.relative_order, waitingMeOrderFragment, "fragment_waitingme");
    }

    private void beginCurrentOrderFragment() {
        currentOrderFragment = (CurrentOrderFragment) manager.findFragmentByTag("fragment_current");
        if (currentOrderFragment == null) {
            currentOrderFragment = new CurrentOrderFragment();
        }
        if (orderId != null) {
            currentOrderFragment.setOrderId(orderId);
        }
        switchFragment(R.id.relative_order, currentOrderFragment, "fragment_current");
    }

    private void beginHistoryOrderFragment() {
        historyOrderFragment = (HistoryOrderFragment) manager.findFragmentByTag("fragment_history");
        if (historyOrderFragment == null) {
            historyOrderFragment = new HistoryOrderFragment();
        }
        if (orderId != null) {
            historyOrderFragment.setOrderId(orderId);
        }
        switchFragment(R.id.relative_order, historyOrderFragment, "fragment_history");
    }

}
