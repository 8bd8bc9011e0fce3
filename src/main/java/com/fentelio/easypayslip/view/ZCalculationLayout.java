/*
 * Shows a labelled numeric entry row: a name label above a CustomEditText value field, set up from
 * XML attributes and kept in step with the name and value fields. init reads the attributes,
 * inflates view_z_calculation into this vertical layout, styles the field by the enabled flag and
 * hooks a text listener. Each edit copies the field's real value back into value and, when a
 * listener is set, reports it as a float together with the sign flag. setName and setValue store
 * first, then push both fields into the views through updateValues.
 */
package com.fentelio.easypayslip.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.util.Utils;

/**
 * Name+Value+[+|-]
 */
public class ZCalculationLayout extends LinearLayout {

    private TextView nameTextView;
    private CustomEditText valueEditText;
    private View valueLayout;
    private String name;
    private String value;
    private OnValueChangeListener onValueChangeListener;
    /**
     * Only passed to the listener next to the value; the number itself is never negated here.
     */
    private boolean isMinus; // +/-
    private boolean isEnabled;
    private boolean isRemoveZeroDecimalOnFocus;
    private boolean isAddZeroIfEmpty;

    public ZCalculationLayout(Context context) {
        this(context, null);
    }

    public ZCalculationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.zCalculationStyle);
    }

    public ZCalculationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * Without an AttributeSet nothing is read, so isEnabled and isAddZeroIfEmpty stay false
     * instead of the true defaults used when inflated from XML.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            // android:text is a framework attribute outside the custom styleable, so it is read
            // through its own one-element array.
            int[] textFromAttr = new int[]{android.R.attr.text};
            TypedArray ta = getContext().obtainStyledAttributes(attrs, textFromAttr);
            name = ta.getString(0);
            ta.recycle();

            // The indices are positions within R.styleable.ZCalculationLayout, so they must follow
            // that array's order.
            ta = getContext().obtainStyledAttributes(attrs, R.styleable.ZCalculationLayout, defStyleAttr, 0);
            value = ta.getString(5);
            isMinus = ta.getBoolean(3, false);
            isEnabled = ta.getBoolean(0, true);
            isRemoveZeroDecimalOnFocus = ta.getBoolean(4, false);
            isAddZeroIfEmpty = ta.getBoolean(2, true);
            ta.recycle();
        }
        setOrientation(LinearLayout.VERTICAL);
        // Inflated without a parent and added afterwards, so layout attributes on the inflated
        // root are not applied.
        final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_z_calculation, null, false);

        nameTextView = rootView.findViewById(R.id.z_cal_nameTextView);
        valueEditText = rootView.findViewById(R.id.z_cal_valueEditText);
        valueLayout = rootView.findViewById(R.id.z_cal_valueLayout);

        addView(rootView);

        valueLayout.setBackgroundResource(isEnabled ? R.drawable.et_general : R.drawable.et_with_with_gray_border);
        valueEditText.setEnabled(isEnabled);
        valueEditText.setTextColor(Color.BLACK);
        valueEditText.setAddZeroIfEmpty(isAddZeroIfEmpty);
        // The integer input type and zero-decimal removal are applied together only when the flag
        // is set; otherwise the field keeps its XML input type.
        if (isRemoveZeroDecimalOnFocus){
            valueEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            valueEditText.setRemoveZeroDecimalOnFocus(isRemoveZeroDecimalOnFocus);
        }

        valueEditText.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                value = valueEditText.getRealValue();
                if (onValueChangeListener != null) {
                    // When getFloatValue gives null it is reported as 0, so the listener always
                    // receives a number.
                    Float floatValue = getFloatValue();
                    if (floatValue == null) {
                        floatValue = 0f;
                    }
                    onValueChangeListener.onValueChange(floatValue, isMinus);
                }
            }
        });

        updateValues();
    }

    private void updateValues() {
        if (nameTextView == null || valueEditText == null) {
            return;
        }
        // Upper-cases the first character and stores the result, e.g. "net pay" becomes "Net pay";
        // the emptiness check guards substring(0, 1).
        if (!TextUtils.isEmpty(name)) {
            name = name.substring(0, 1).toUpperCase() + name.substring(1);
        }
        nameTextView.setText(name);
        valueEditText.setText(value);
    }

    public void setName(String name) {
        this.name = name;
        updateValues();
    }

    public void setValue(String value) {
        // Stored after Utils.formatNumberTwoDecimal, so getValue returns the formatted text until
        // an edit replaces it with the field's real value.
        this.value = Utils.formatNumberTwoDecimal(value);
        updateValues();
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Can return null; the internal listener maps that case to 0.
     */
    public Float getFloatValue() {
        return Utils.parseFloat(value);
    }

    /**
     * Neither notifies nor redraws; the new sign reaches the listener with the next edit.
     */
    public void setMinus(boolean minus) {
        isMinus = minus;
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    public interface OnValueChangeListener {
        void onValueChange(float newValue, boolean isMinus);
    }
}
