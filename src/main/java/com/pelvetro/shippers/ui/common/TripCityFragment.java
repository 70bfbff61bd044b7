/*
 * Lets the user choose a departure area and a destination area for a screening filter through two
 * cascading area pop-ups, and writes the chosen cities into the hosting ScreeningActivity's
 * bodyDto. Tapping either address label opens its pop-up at the bottom of the screen. The pop-up's
 * confirm button splits the selected location on commas, stores the middle part as the city and
 * shows the parts in the label. When the view is built, any cities already held in bodyDto are
 * shown again, so the fragment must sit inside a ScreeningActivity.
 */
package com.pelvetro.shippers.ui.common;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.global.BaseApplication;
import com.pelvetro.shippers.widget.popup.AreaCascadePopupWindow;

public class TripCityFragment extends Fragment implements View.OnClickListener {
    /**
     * Both pop-ups are created in onCreateView with this fragment's listeners, so they exist only
     * once the view has been built.
     */
    private AreaCascadePopupWindow fromCityWindow;
    private AreaCascadePopupWindow endCityWindow;
    private TextView txtDeliveryAddress;
    private TextView txtReceivingAddress;
    private String start;
    private String end;
    private ScreeningActivity activity;
    private int id;


    /*发货地址*/
    private View.OnClickListener fromAreaOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            id = v.getId();
            if (R.id.areaCascade_btn_cancel == id) {
                fromCityWindow.dismiss();
            } else if (R.id.areaCascade_btn_confirm == id) {
                // The selected location must have at least three comma-separated parts, because
                // the indexes below read parts 0 to 2.
                String string = fromCityWindow.getSelectedLocation();
                String[] names = string.split(",");
                // For a selection "P,Cx,D" the start city is "Cx", and the next step trims its
                // last character, so "C" is stored in bodyDto.
                start = names[1];
                if (start != null) {
                    start = start.substring(0, start.length()-1);
                    ((ScreeningActivity) getActivity()).bodyDto.setConFromCity(start);
                }
                // Unlike start, the label keeps the untrimmed names, and CityName also records the
                // third part in BaseApplication.location.
                CityName(names, txtDeliveryAddress);
                fromCityWindow.dismiss();
            }

        }
    };
    /*收货地址*/
    private View.OnClickListener endAreaOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            id = v.getId();
            if (R.id.areaCascade_btn_cancel == id) {
                endCityWindow.dismiss();
            } else if (R.id.areaCascade_btn_confirm == id) {
                String string = endCityWindow.getSelectedLocation();
                String[] names = string.split(",");
                // The destination city is stored as the middle part without trimming, so "P,Cx,D"
                // stores "Cx".
                end = names[1];
                if (end != null) {
                    ((ScreeningActivity) getActivity()).bodyDto.setConToCity(end);
                }
                // When the first two parts match, as in "X,X,D", the duplicate is dropped and the
                // label reads "X  D".
                if (names[0].equals(names[1])) {
                    txtReceivingAddress.setText(names[0] + "  " +names[2]);
                } else {
                    txtReceivingAddress.setText(names[0] +"  "+ names[1] + "  "  + names[2]);
                }
                endCityWindow.dismiss();
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_city, null, false);

        txtDeliveryAddress = (TextView) view.findViewById(R.id.txt_delivery_address);/*发货地址*/
        txtReceivingAddress = (TextView) view.findViewById(R.id.txt_receiving_address);/*收货地址*/

        txtDeliveryAddress.setOnClickListener(this);
        txtReceivingAddress.setOnClickListener(this);

        /*发货地址*/
        fromCityWindow = new AreaCascadePopupWindow(getActivity(), fromAreaOnClick, AppConstants.two);
        /*收货地址*/
        endCityWindow = new AreaCascadePopupWindow(getActivity(), endAreaOnClick, AppConstants.two);

        getBodyDto();

        // Restores the labels from bodyDto, so coming back to this fragment shows the earlier
        // choices; the cast requires the host to be a ScreeningActivity.
        activity = ((ScreeningActivity) getActivity());
        if (activity.bodyDto.getConFromCity() != null )
            txtDeliveryAddress.setText(((ScreeningActivity) getActivity()).bodyDto.getConFromCity());
        if (activity.bodyDto.getConToCity() != null )
            txtReceivingAddress.setText(((ScreeningActivity) getActivity()).bodyDto.getConToCity());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void ChangSharedPreferences() {
        SharedPreferences shared = getActivity().getSharedPreferences(
                "save", getActivity().MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.commit();
    }


    private void getBodyDto() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // This local id shadows the field, so label taps don't change the value kept by the pop-up
        // listeners.
        int id = v.getId();
        if (R.id.txt_delivery_address == id) {
            fromCityWindow.showAtLocation(
                    v, Gravity.BOTTOM, 0, 0);
        } else if (R.id.txt_receiving_address == id) {
            endCityWindow.showAtLocation(
                    v, Gravity.BOTTOM, 0, 0);
        }


    }

    /**
     * Joins the parts with two spaces and skips the second part when it equals the first. It then
     * stores the third part in BaseApplication.location, which the destination listener does not
     * do.
     */
    private void CityName(String[] string, TextView txt) {
        if (string[0].equals(string[1])) {
            txt.setText(string[0] +"  "+ string[2]);
        } else {
            txt.setText(string[0] +"  "+ string[1] + "  " + string[2]);
        }
        BaseApplication.location = string[2];
    }
}
