/*
 * Filter page with one weight box. Its text watcher writes into the host activity's shared bodyDto
 * on every edit, so the host reads the current filter without asking the fragment. The stored
 * maximum is put back into the box whenever the view is recreated.
 */
package com.pelvetro.shippers.ui.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelvetro.shippers.R;

/**
 * 筛选：货物重量（吨）。输入的重量写入宿主 ScreeningActivity 的 bodyDto：
 * maxWeight 为输入值、minWeight 为 "0"；清空输入时两者都为 ""（不限）。
 */
public class CargoWeightFragment extends Fragment {

	private EditText editMaxWeight;

	private ScreeningActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout_ attributes on the XML root are not applied.
		View view = inflater.inflate(R.layout.fragment_cargo_weight_range, null, false);
		// 宿主必须是 ScreeningActivity
		activity = (ScreeningActivity) getActivity();
		editMaxWeight = (EditText) view.findViewById(R.id.max_cargo_weight);
		// 重新创建视图时恢复已填写的值
		if (activity.bodyDto.getMaxWeight() != null) {
			editMaxWeight.setText(activity.bodyDto.getMaxWeight());
		}
		// The watcher is added after the restoring setText, so restoring the value does not fire
		// it.
		editMaxWeight.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trimmed, so whitespace-only input counts as empty and clears both bounds. Other
				// text is stored without validation; "12.5" gives min "0" and max "12.5".
				String weight = s.toString().trim();
				if ("".equals(weight)) {
					activity.bodyDto.setMinWeight("");
					activity.bodyDto.setMaxWeight("");
				} else {
					activity.bodyDto.setMinWeight("0");
					activity.bodyDto.setMaxWeight(weight);
				}
			}
		});
		return view;
	}
}
