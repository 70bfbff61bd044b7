/*
 * Lets the user pick one vehicle type from 37 radio buttons and writes the label of the chosen
 * button into the bodyDto held by the hosting ScreeningActivity. onCreateView inflates the layout,
 * caches the host activity, then calls initView, which looks up the group and every button and
 * attaches an anonymous selection listener. On each change of selection that listener calls
 * getBodyDto and then copies the text of the matching button into activity.bodyDto through
 * setVehicleType. The activity reference is cached before initView runs, so it is already set by
 * the time the listener can fire.
 */
package com.pelvetro.shippers.ui.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelvetro.shippers.R;

public class GoodsTypeFragment extends Fragment implements
        RadioGroup.OnCheckedChangeListener {

    /**
     * Group holding all 37 buttons; the listener attached to it in initView drives every update of
     * the vehicle type, and the group keeps at most one button checked at a time.
     */
    private RadioGroup radiogroupOrder;

    /**
     * One field per button in the layout, radio1 to radio37; all are assigned in initView before
     * the listener is attached, since each branch of the listener dereferences its own button to
     * read the label.
     */
    private RadioButton radio1, radio2, radio3, radio4, radio5, radio6, radio7,
            radio8, radio9, radio10, radio11, radio12, radio13, radio14,
            radio15, radio16, radio17, radio18, radio19, radio20, radio21,
            radio22, radio23, radio24, radio25, radio26, radio27, radio28,
            radio29, radio30, radio31, radio32, radio33, radio34, radio35,
            radio36, radio37;

    /**
     * Host activity, cast once in onCreateView; the listener writes through its bodyDto field, so
     * that field must be non-null whenever the user changes the selection or the write throws a
     * NullPointerException.
     */
    private ScreeningActivity activity;

    /**
     * Holds 37 labels, the same count as radio1 to radio37; the listener does not index into this
     * array but stores the checked button's own text, so the value written to bodyDto follows the
     * labels in the layout rather than these strings.
     */
    public String[] vehicleType = new String[]{"不限", "普通货车", "单桥车", "双桥车",
            "后八轮车", "三桥车", "四桥车", "前四后八", "前四后十", "平板车", "厢车", "厢式尾板车",
            "高栏车", "中拦车", "低栏车", "仓栏车", "半挂车", "全挂车", "加长挂车", "冷藏车", "保温车",
            "集装箱", "罐体专用车", "自卸车", "危险品车", "框架板车", "高低高板车", "高拉板车", "超低板车",
            "笼子车", "叶片车", "开顶厢车", "封闭车", "工程车", "城市配送车", "吊车", "铲车"

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with a null parent and attachToRoot false, so the fragment returns the view for
        // the framework to attach; layout parameters on the XML root are not resolved against
        // container here.
        View view = inflater.inflate(R.layout.fragment_goods_type, null, false);

        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // ScreeningActivity; it runs before initView so the listener never reads a null activity.
        activity = (ScreeningActivity) this.getActivity();
        initView(view);

        return view;
    }

    /**
     * Looks up the group and all 37 buttons in the inflated view, then attaches the selection
     * listener; the button lookups come first because every branch of the listener reads a button
     * field.
     */
    private void initView(View view) {
        radiogroupOrder = (RadioGroup) view.findViewById(R.id.radiogroup_order);
        radio1 = (RadioButton) view.findViewById(R.id.radio1);
        radio2 = (RadioButton) view.findViewById(R.id.radio2);
        radio3 = (RadioButton) view.findViewById(R.id.radio3);
        radio4 = (RadioButton) view.findViewById(R.id.radio4);
        radio5 = (RadioButton) view.findViewById(R.id.radio5);
        radio6 = (RadioButton) view.findViewById(R.id.radio6);
        radio7 = (RadioButton) view.findViewById(R.id.radio7);
        radio8 = (RadioButton) view.findViewById(R.id.radio8);
        radio9 = (RadioButton) view.findViewById(R.id.radio9);
        radio10 = (RadioButton) view.findViewById(R.id.radio10);
        radio11 = (RadioButton) view.findViewById(R.id.radio11);
        radio12 = (RadioButton) view.findViewById(R.id.radio12);
        radio13 = (RadioButton) view.findViewById(R.id.radio13);
        radio14 = (RadioButton) view.findViewById(R.id.radio14);
        radio15 = (RadioButton) view.findViewById(R.id.radio15);
        radio16 = (RadioButton) view.findViewById(R.id.radio16);
        radio17 = (RadioButton) view.findViewById(R.id.radio17);
        radio18 = (RadioButton) view.findViewById(R.id.radio18);
        radio19 = (RadioButton) view.findViewById(R.id.radio19);
        radio20 = (RadioButton) view.findViewById(R.id.radio20);
        radio21 = (RadioButton) view.findViewById(R.id.radio21);
        radio22 = (RadioButton) view.findViewById(R.id.radio22);
        radio23 = (RadioButton) view.findViewById(R.id.radio23);
        radio24 = (RadioButton) view.findViewById(R.id.radio24);
        radio25 = (RadioButton) view.findViewById(R.id.radio25);
        radio26 = (RadioButton) view.findViewById(R.id.radio26);
        radio27 = (RadioButton) view.findViewById(R.id.radio27);
        radio28 = (RadioButton) view.findViewById(R.id.radio28);
        radio29 = (RadioButton) view.findViewById(R.id.radio29);
        radio30 = (RadioButton) view.findViewById(R.id.radio30);
        radio31 = (RadioButton) view.findViewById(R.id.radio31);
        radio32 = (RadioButton) view.findViewById(R.id.radio32);
        radio33 = (RadioButton) view.findViewById(R.id.radio33);
        radio34 = (RadioButton) view.findViewById(R.id.radio34);
        radio35 = (RadioButton) view.findViewById(R.id.radio35);
        radio36 = (RadioButton) view.findViewById(R.id.radio36);
        radio37 = (RadioButton) view.findViewById(R.id.radio37);
        // The group reports a change only when a different button becomes checked; tapping the
        // button that is already checked raises no event, so bodyDto is not rewritten.
        radiogroupOrder
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        // Runs before the vehicle type is written on every selection change, and
                        // once more at setup after the listener is attached.
                        getBodyDto();

                        // Compares checkedId with each generated resource id in turn; for example,
                        // checking radio3 fails the first two tests and stores radio3's label.
                        // When the group is cleared checkedId is -1, no branch matches, and the
                        // vehicle type stored earlier is left in place.
                        if (checkedId == R.id.radio1) {
                            activity.bodyDto
                                    .setVehicleType(radio1.getText().toString());
                        } else if (checkedId == R.id.radio2) {
                            activity.bodyDto
                                    .setVehicleType(radio2.getText().toString());
                        } else if (checkedId == R.id.radio3) {
                            activity.bodyDto
                                    .setVehicleType(radio3.getText().toString());
                        } else if (checkedId == R.id.radio4) {
                            activity.bodyDto
                                    .setVehicleType(radio4.getText().toString());
                        } else if (checkedId == R.id.radio5) {
                            activity.bodyDto
                                    .setVehicleType(radio5.getText().toString());
                        } else if (checkedId == R.id.radio6) {
                            activity.bodyDto
                                    .setVehicleType(radio6.getText().toString());
                        } else if (checkedId == R.id.radio7) {
                            activity.bodyDto
                                    .setVehicleType(radio7.getText().toString());
                        } else if (checkedId == R.id.radio8) {
                            activity.bodyDto
                                    .setVehicleType(radio8.getText().toString());
                        } else if (checkedId == R.id.radio9) {
                            activity.bodyDto
                                    .setVehicleType(radio9.getText().toString());
                        } else if (checkedId == R.id.radio10) {
                            activity.bodyDto
                                    .setVehicleType(radio10.getText().toString());
                        } else if (checkedId == R.id.radio11) {
                            activity.bodyDto
                                    .setVehicleType(radio11.getText().toString());
                        } else if (checkedId == R.id.radio12) {
                            activity.bodyDto
                                    .setVehicleType(radio12.getText().toString());
                        } else if (checkedId == R.id.radio13) {
                            activity.bodyDto
                                    .setVehicleType(radio13.getText().toString());
                        } else if (checkedId == R.id.radio14) {
                            activity.bodyDto
                                    .setVehicleType(radio14.getText().toString());
                        } else if (checkedId == R.id.radio15) {
                            activity.bodyDto
                                    .setVehicleType(radio15.getText().toString());
                        } else if (checkedId == R.id.radio16) {
                            activity.bodyDto
                                    .setVehicleType(radio16.getText().toString());
                        } else if (checkedId == R.id.radio17) {
                            activity.bodyDto
                                    .setVehicleType(radio17.getText().toString());
                        } else if (checkedId == R.id.radio18) {
                            activity.bodyDto
                                    .setVehicleType(radio18.getText().toString());
                        } else if (checkedId == R.id.radio19) {
                            activity.bodyDto
                                    .setVehicleType(radio19.getText().toString());
                        } else if (checkedId == R.id.radio20) {
                            activity.bodyDto
                                    .setVehicleType(radio20.getText().toString());
                        } else if (checkedId == R.id.radio21) {
                            activity.bodyDto
                                    .setVehicleType(radio21.getText().toString());
                        } else if (checkedId == R.id.radio22) {
                            activity.bodyDto
                                    .setVehicleType(radio22.getText().toString());
                        } else if (checkedId == R.id.radio23) {
                            activity.bodyDto
                                    .setVehicleType(radio23.getText().toString());
                        } else if (checkedId == R.id.radio24) {
                            activity.bodyDto
                                    .setVehicleType(radio24.getText().toString());
                        } else if (checkedId == R.id.radio25) {
                            activity.bodyDto
                                    .setVehicleType(radio25.getText().toString());
                        } else if (checkedId == R.id.radio26) {
                            activity.bodyDto
                                    .setVehicleType(radio26.getText().toString());
                        } else if (checkedId == R.id.radio27) {
                            activity.bodyDto
                                    .setVehicleType(radio27.getText().toString());
                        } else if (checkedId == R.id.radio28) {
                            activity.bodyDto
                                    .setVehicleType(radio28.getText().toString());
                        } else if (checkedId == R.id.radio29) {
                            activity.bodyDto
                                    .setVehicleType(radio29.getText().toString());
                        } else if (checkedId == R.id.radio30) {
                            activity.bodyDto
                                    .setVehicleType(radio30.getText().toString());
                        } else if (checkedId == R.id.radio31) {
                            activity.bodyDto
                                    .setVehicleType(radio31.getText().toString());
                        } else if (checkedId == R.id.radio32) {
                            activity.bodyDto
                                    .setVehicleType(radio32.getText().toString());
                        } else if (checkedId == R.id.radio33) {
                            activity.bodyDto
                                    .setVehicleType(radio33.getText().toString());
                        } else if (checkedId == R.id.radio34) {
                            activity.bodyDto
                                    .setVehicleType(radio34.getText().toString());
                        } else if (checkedId == R.id.radio35) {
                            activity.bodyDto
                                    .setVehicleType(radio35.getText().toString());
                        } else if (checkedId == R.id.radio36) {
                            activity.bodyDto
                                    .setVehicleType(radio36.getText().toString());
                        } else if (checkedId == R.id.radio37) {
                            // Last branch; a button added to the layout beyond radio37 would need
                            // its own field, lookup and branch here, or its selection would write
                            // nothing.
                            activity.bodyDto
                                    .setVehicleType(radio37.getText().toString());
                        }
                    }
                });
        // Runs once after the listener is attached, independent of any user selection.
        getBodyDto();

    }

    private void getBodyDto() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Required by the RadioGroup.OnCheckedChangeListener interface the class declares; selections
     * on the group are handled by the anonymous listener set in initView.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }
}
