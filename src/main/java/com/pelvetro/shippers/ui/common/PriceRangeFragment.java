/*
 * Inflates the price range panel, looks up its group of seven range buttons and registers a
 * listener that matches the checked id against each button's id in turn, from the unlimited option
 * through the open-ended top range. The buttons are looked up before the listener is attached
 * because every comparison reads a button field.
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

public class PriceRangeFragment extends Fragment {

    /**
     * Group whose single checked button picks one of the seven ranges; the group keeps at most one
     * checked at a time.
     */
    private RadioGroup radiogroupRange;
    private String state;
    private RadioButton radioUnlimited, radioFiveHundred, radioOneThousand, radioTwoThousand, radioFiveThousand, radioTenThousand, radioAbove;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A null parent with attachToRoot false leaves attaching to the framework through the
        // returned view.
        View view = inflater.inflate(R.layout.fragment_price_range, null, false);

        initView(view);
        return view;
    }

    private void initView(View view) {
        radiogroupRange = (RadioGroup) view.findViewById(R.id.radiogroup_range);
        radioUnlimited = (RadioButton) view.findViewById(R.id.radio_unlimited);
        radioFiveHundred = (RadioButton) view.findViewById(R.id.radio_five_hundred);
        radioOneThousand = (RadioButton) view.findViewById(R.id.radio_one_thousand);
        radioTwoThousand = (RadioButton) view.findViewById(R.id.radio_two_thousand);
        radioFiveThousand = (RadioButton) view.findViewById(R.id.radio_five_thousand);
        radioTenThousand = (RadioButton) view.findViewById(R.id.radio_ten_thousand);
        radioAbove = (RadioButton) view.findViewById(R.id.radio_above);


        radiogroupRange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Comparison order follows the order of lookups in initView; a cleared group
                // reports -1, which matches none of the seven ids.
                if (checkedId == radioUnlimited.getId()) {
                } else if (checkedId == radioFiveHundred.getId()) {
                } else if (checkedId == radioOneThousand.getId()) {
                } else if (checkedId == radioTwoThousand.getId()) {
                } else if (checkedId == radioFiveThousand.getId()) {
                } else if (checkedId == radioTenThousand.getId()) {
                } else if (checkedId == radioAbove.getId()) {
                }
            }
        });
        // Called once after the listener is attached, before any selection is made.
        getBodyDto();

    }

    private void getBodyDto() {
    }


    @Override
    public void onStart() {
        super.onStart();
    }

}
