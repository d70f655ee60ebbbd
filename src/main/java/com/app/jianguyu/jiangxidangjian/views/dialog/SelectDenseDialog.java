/*
 * A dialog fragment for choosing a secrecy level from a spinner and typing a period in years.
 * onCreateView loads the level names, tracks the spinner selection as a level string and an
 * urgency number, and validates the period when confirm is pressed. On valid input it shows a
 * summary toast, calls the listener and closes. On invalid input it shows an error toast and stays
 * open.
 */
package com.app.jianguyu.jiangxidangjian.views.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.utils.ToastUtils;

public class SelectDenseDialog extends DialogFragment {

    private String[] denseOptions;
    private String selectedDense;
    /**
     * Derived from the spinner position as 4 - position, so the first entry is the highest
     * urgency.
     */
    private int urgency;
    private OnDenseSelectedListener listener;

    public void setOnDenseSelectedListener(OnDenseSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDenseSelectedListener {
        void onDenseConfirm(String dense, int urgency, String years);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the fragment builds its dialog, so it is called in onCreate
        // rather than onCreateView.
        setStyle(STYLE_NORMAL, R.style.my_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_dense_dialog, container, false);
        Spinner spinner = view.findViewById(R.id.sp_urgency);
        // The options are loaded before the spinner listener is attached, because the listener
        // indexes into this array.
        denseOptions = getResources().getStringArray(R.array.dense);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedDense = denseOptions[position];
                // Position 0 gives urgency 4 and position 2 gives urgency 2. The entries in the
                // dense array must follow that order.
                urgency = 4 - position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With no selection, the first option and urgency 4 are used as defaults.
                selectedDense = denseOptions[0];
                urgency = 4;
            }
        });

        Button button1 = (Button) view.findViewById(R.id.confirm);
        Button button2 = (Button) view.findViewById(R.id.cancel);
        final EditText secrecyPeriod = (EditText) view.findViewById(R.id.secrecy_period);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputStr = secrecyPeriod.getText().toString().trim();
                if (!TextUtils.isEmpty(inputStr)) {
                    // A leading '0' or '-' is rejected: "05" and "-3" fail, while "10" passes.
                    if (inputStr.charAt(0) != '0' && inputStr.charAt(0) != '-') {
                        // At most four characters, so "9999" is accepted and "10000" is rejected
                        // as too long.
                        if (inputStr.length() <= 4) {
                            String ret = "密级：" + selectedDense + "    保密年限：" + inputStr + "年";
                            ToastUtils.showToast(getContext(), ret);
                            // The listener receives the formatted text, the urgency and the raw
                            // period string, when a listener was set.
                            if (listener != null) {
                                listener.onDenseConfirm(ret, urgency, inputStr);
                            }
                            dismiss();
                        } else
                            ToastUtils.showShortToast(getContext(), "保密期限过长");
                    } else
                        ToastUtils.showShortToast(getContext(), "请输入正确保密期限");
                } else {
                    // An empty or whitespace-only period is rejected before the other checks.
                    ToastUtils.showShortToast(getContext(), "保密年限不能为空");
                }
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

}
