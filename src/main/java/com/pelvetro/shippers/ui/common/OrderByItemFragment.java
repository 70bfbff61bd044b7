/*
 * Shows a panel of four sort options and, when one is chosen, hands the button's label to the
 * hosting SearchVehicleActivity through changTxt and hides its own root view. The root view is
 * kept in a field so both the listener and hidenFragmentView can hide the panel once onCreateView
 * has run.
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
import com.pelvetro.shippers.ui.vehicle.SearchVehicleActivity;

public class OrderByItemFragment extends Fragment {
    private RadioButton defaultSort, sendEarliest, priceLowest, priceHighest;
    private RadioGroup radiogroupOrder;
    /**
     * Root of the inflated layout; it stays null until onCreateView, so calling hidenFragmentView
     * earlier would throw a NullPointerException.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_order_by_item, null, false);

        initView();

        return view;
    }


    /**
     * Hides the panel from outside the fragment; the check skips the call when the view is already
     * GONE.
     */
    public void hidenFragmentView() {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    private void initView() {
        radiogroupOrder = (RadioGroup) view
                .findViewById(R.id.radiogroup_order_by_item);
        defaultSort = (RadioButton) view.findViewById(R.id.radio_default_order);
        sendEarliest = (RadioButton) view
                .findViewById(R.id.radio_send_earliest);
        priceLowest = (RadioButton) view.findViewById(R.id.radio_price_lowest);
        priceHighest = (RadioButton) view
                .findViewById(R.id.radio_price_highest);
        radiogroupOrder
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        getBodyDto();

                        // Ids are read from the buttons themselves; each branch assumes the host
                        // is SearchVehicleActivity, otherwise the cast throws ClassCastException.
                        // Tapping the option that is already checked raises no event, so it
                        // neither calls changTxt nor hides the panel.
                        if (checkedId == defaultSort.getId()) {
                            String defaultSorttext = defaultSort.getText().toString();
                            ((SearchVehicleActivity) getActivity()).changTxt(defaultSorttext);
                            view.setVisibility(View.GONE);

                        } else if (checkedId == sendEarliest.getId()) {
                            String sendEarliesttext = sendEarliest.getText().toString();
                            ((SearchVehicleActivity) getActivity()).changTxt(sendEarliesttext);
                            view.setVisibility(View.GONE);

                        } else if (checkedId == priceLowest.getId()) {
                            String priceLowesttext = priceLowest.getText().toString();
                            // Here the panel is hidden before changTxt, the reverse of the other
                            // branches; both steps still run within the same callback.
                            view.setVisibility(View.GONE);
                            ((SearchVehicleActivity) getActivity()).changTxt(priceLowesttext);

                        } else if (checkedId == priceHighest.getId()) {
                            String priceHighesttext = priceHighest.getText().toString();
                            ((SearchVehicleActivity) getActivity()).changTxt(priceHighesttext);
                            view.setVisibility(View.GONE);

                        }
                    }
                });
        getBodyDto();
    }


    private void getBodyDto() {

    }


    @Override
    public void onStart() {
        super.onStart();
    }

}
