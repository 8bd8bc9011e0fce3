/*
 * Lets the user set manual override amounts for PAYG withholding and superannuation on a Payroll,
 * then either writes them into that Payroll or clears them before handing it back to the host
 * activity. newInstance stores the Payroll in the arguments, onCreate reads it into data, and
 * onCreateView wires the views and runs checkData to show any overrides already present. The
 * dialog only changes the two pending fields. Make change copies those fields onto data, while
 * Discard clears both overrides. Back, Make change and Discard each report CLICK_BACK with data to
 * the host, which must implement the listener or onAttach throws.
 */
package com.fentelio.easypayslip.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.model.Payroll;
import com.fentelio.easypayslip.util.Utils;
import com.fentelio.easypayslip.util.ZToast;
import com.fentelio.easypayslip.view.CustomEditText;

public class PayrollOverwriteFragment extends Fragment {

    /**
     * Pending override amounts, where null means no override. They are seeded from data in
     * checkData, replaced from the dialog, and reach data only when Make change is pressed.
     */
    private Double superannuation = null;
    private Double paygWithholding = null;
    /**
     * Every listener call passes this object, with any overrides already applied or cleared on it.
     */
    public Payroll data;

    private View contentPaygWithholding, contentSuperannuation, buttonAdd;
    private TextView textPaygWithholding, textSuperannuation;
    private Button buttonDiscard, buttonMakeChange;

    private static final String DATA = "data";
    private OnFragmentInteractionListener mListener;

    public PayrollOverwriteFragment() {
    }

    /**
     * The Payroll travels as a Serializable argument, so Payroll must be Serializable or putting
     * it into or restoring the bundle fails.
     */
    public static PayrollOverwriteFragment newInstance(Payroll payroll) {
        PayrollOverwriteFragment fragment = new PayrollOverwriteFragment();
        Bundle args = new Bundle();
        args.putSerializable(DATA, payroll);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = (Payroll) getArguments().getSerializable(DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_payroll_overwrite, container, false);
        setUpView(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that clicks arriving after detach are ignored, which is why each click
        // handler checks mListener for null.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Action action, Payroll payroll);
    }

    private void setUpView(View view) {
        view.findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back leaves data's overrides exactly as they arrived and discards any pending
                // dialog edits.
                if (mListener != null)
                    mListener.onFragmentInteraction(Action.CLICK_BACK, data);
            }
        });

        buttonAdd = view.findViewById(R.id.buttonAdd);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogOverwritePAYG();
            }
        });

        textSuperannuation = view.findViewById(R.id.textSuperannuation);
        textPaygWithholding = view.findViewById(R.id.textPaygWithholding);

        contentSuperannuation = view.findViewById(R.id.contentSuperannuation);
        contentPaygWithholding = view.findViewById(R.id.contentPaygWithholding);

        buttonDiscard = view.findViewById(R.id.buttonDiscard);
        buttonMakeChange = view.findViewById(R.id.buttonMakeChange);

        // checkData uses the views found above, so it must run after them.
        setUpButtons();
        checkData();
    }

    private void setUpButtons() {
        buttonMakeChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both overrides are cleared before the copy, so a field the user emptied in the
                // dialog removes the existing override. For example, if data held PAYG 50 and the
                // dialog PAYG field was left empty, paygWithholding is null and overwrite_PAYG
                // ends as null.
                data.overwrite_PAYG = null;
                data.overwrite_Super = null;

                if (paygWithholding != null)
                    data.overwrite_PAYG = paygWithholding;
                if (superannuation != null)
                    data.overwrite_Super = superannuation;

                if (mListener != null)
                    mListener.onFragmentInteraction(Action.CLICK_BACK, data);
            }
        });
        buttonDiscard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both overrides are removed, including ones that were on data when the screen
                // opened, not only this session's edits.
                data.overwrite_Super = null;
                data.overwrite_PAYG = null;

                if (mListener != null)
                    mListener.onFragmentInteraction(Action.CLICK_BACK, data);
            }
        });
    }

    private void checkData() {

        // Both rows start hidden, and only non-null, non-negative stored values are shown and
        // loaded into the pending fields. A stored value such as -1 stays hidden and is not
        // loaded, so Make change would clear it.
        contentPaygWithholding.setVisibility(View.GONE);
        contentSuperannuation.setVisibility(View.GONE);
        try {
            if (data != null) {
                if (data.overwrite_PAYG != null && data.overwrite_PAYG >= 0) {
                    contentPaygWithholding.setVisibility(View.VISIBLE);
                    paygWithholding = data.overwrite_PAYG;
                    textPaygWithholding.setText(Utils.formatMoneyDecimal(data.overwrite_PAYG.toString()));
                }
                if (data.overwrite_Super != null && data.overwrite_Super >= 0) {
                    superannuation = data.overwrite_Super;
                    contentSuperannuation.setVisibility(View.VISIBLE);
                    textSuperannuation.setText(Utils.formatMoneyDecimal(data.overwrite_Super.toString()));
                }
            }

        } catch (Exception e) {
            // The failure is only logged, and the button state below is still set from whatever
            // pending values were loaded.
            e.printStackTrace();
        }
        // Make change is usable only when at least one pending amount exists, and it is dimmed to
        // 0.65 alpha otherwise.
        buttonMakeChange.setEnabled(paygWithholding != null || superannuation != null);
        buttonMakeChange.setAlpha((paygWithholding != null || superannuation != null) ? 1.0f : 0.65f);
    }

    private void showDialogOverwritePAYG() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_add_payg, false)
                .build();
        // Replaces the window's default background with a transparent one, leaving only the custom
        // layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = dialog.getCustomView();
        Button buttonUpdateAmounts = view.findViewById(R.id.buttonUpdateAmounts);
        CustomEditText editTextPaygWithholding = view.findViewById(R.id.textPaygWithholding);
        CustomEditText editTextSuperannuation = view.findViewById(R.id.textSuperannuation);

        // Prefills the fields from the pending values using Double.toString, so 1250.5 appears as
        // "1250.5".
        if (paygWithholding != null)
            editTextPaygWithholding.setText(paygWithholding.toString());

        if (superannuation != null)
            editTextSuperannuation.setText(superannuation.toString());

        buttonUpdateAmounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //reset update
                contentPaygWithholding.setVisibility(View.GONE);
                contentSuperannuation.setVisibility(View.GONE);
                textPaygWithholding.setText("");
                textSuperannuation.setText("");

                //get new value
                if (editTextPaygWithholding.getText().length() > 0) {
                    // Emptiness is tested on the displayed text, but the amount is parsed from
                    // getRealValue. An empty field sets the pending value to null, which hides its
                    // row.
                    paygWithholding = Double.valueOf(editTextPaygWithholding.getRealValue());

                    textPaygWithholding.setText(Utils.formatMoneyDecimal(editTextPaygWithholding.getRealValue()));
                    contentPaygWithholding.setVisibility(View.VISIBLE);
                } else {
                    paygWithholding = null;
                }

                if (editTextSuperannuation.getText().length() > 0) {
                    superannuation = Double.valueOf(editTextSuperannuation.getRealValue());

                    textSuperannuation.setText(Utils.formatMoneyDecimal(editTextSuperannuation.getRealValue()));
                    contentSuperannuation.setVisibility(View.VISIBLE);
                } else {
                    superannuation = null;
                }

                // Checked again here because the user may have emptied both fields, leaving
                // nothing to apply.
                buttonMakeChange.setEnabled(paygWithholding != null || superannuation != null);
                buttonMakeChange.setAlpha((paygWithholding != null || superannuation != null) ? 1.0f : 0.65f);
                // Closing the dialog applies nothing to data, since the amounts stay pending until
                // Make change.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Public so the host can show an error toast while this fragment is displayed.
     */
    public void showErrorMessage(String error) {
        ZToast.error(getContext(), error);
    }

    /**
     * Back, Make change and Discard all send this single value, so the host can tell them apart
     * only by the overrides on the returned Payroll.
     */
    public enum Action {
        CLICK_BACK
    }
}
