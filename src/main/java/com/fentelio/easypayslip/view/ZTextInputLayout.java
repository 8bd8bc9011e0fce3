/*
 * Wraps a CustomLabelEditText in an inflated layout with a message line, a background container
 * and an optional end icon, and exposes the field's text, hint, format and values through thin
 * delegates. Background and padding set on this view, from XML or by later calls, are redirected:
 * backgrounds go to the container and padding to the inner field, while this layout itself keeps
 * neither. setError and removeError change the message text and the container's drawable together.
 */
package com.fentelio.easypayslip.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentelio.easypayslip.R;

public class ZTextInputLayout extends LinearLayout {

    private TextView messageTextView;
    private CustomLabelEditText textInputLayout;
    private View backgroundLayout;
    private ImageView iconEnd;
    /**
     * Called only from the icon's own click listener set in init.
     */
    private OnClickListener onIconClickListener;

    public ZTextInputLayout(Context context) {
        this(context, null);
    }

    public ZTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.zTextInputStyle);
    }

    public ZTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        Drawable background = null;
        Drawable drawableEnd = null;
        if (attrs != null) {
            int[] textFromAttr = new int[]{android.R.attr.background, android.R.attr.drawableEnd};

            // Read with the default style too, so a theme's zTextInputStyle can supply the
            // background and end icon.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, textFromAttr, defStyleAttr, 0);
            background = ta.getDrawable(0);
            drawableEnd = ta.getDrawable(1);
            ta.recycle();
        }
        setOrientation(LinearLayout.VERTICAL);
        final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_z_text_input, null, false);
        messageTextView = rootView.findViewById(R.id.z_input_messageText);
        textInputLayout = rootView.findViewById(R.id.z_input_textInputLayout);
        backgroundLayout = rootView.findViewById(R.id.z_input_backgroundLayout);
        iconEnd = rootView.findViewById(R.id.z_input_iconEnd);
        // The inner field reads the same attributes and default style on its own.
        textInputLayout.init(attrs, defStyleAttr);

        messageTextView.setText("");
        iconEnd.setImageDrawable(drawableEnd);
        // The icon is hidden when no drawableEnd was given.
        iconEnd.setVisibility(drawableEnd == null ? GONE : VISIBLE);

        addView(rootView);

        // Moves the XML background onto the container through the override below.
        setBackground(background);
        // Re-setting the current padding through the override moves it to the inner field and
        // leaves this layout with zero padding.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());

        iconEnd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onIconClickListener != null) {
                    onIconClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setBackground(Drawable background) {
        // These fields are null until init has found the inflated children, so the checks let the
        // override run before then.
        if (backgroundLayout != null) {
            backgroundLayout.setBackground(background);
        }
        if (textInputLayout != null) {
            // The inner field is made transparent so the container's drawable shows through.
            textInputLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        // This layout never draws a background of its own.
        super.setBackground(null);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (textInputLayout != null) {
            textInputLayout.setPadding(left, top, right, bottom);
        }
        super.setPadding(0, 0, 0, 0);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling is passed to the inner field as well as applied to this layout.
        if (textInputLayout != null) {
            textInputLayout.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    public void setIconVisibility(int visibility) {
        iconEnd.setVisibility(visibility);
    }

    public void setOnIconClickListener(OnClickListener onIconClickListener) {
        this.onIconClickListener = onIconClickListener;
    }

    public void setHint(CharSequence text) {
        textInputLayout.setHint(text);
    }

    public void setError(CharSequence text) {
        messageTextView.setText(text);
        // setBackgroundResource goes through the overridden setBackground, so the error drawable
        // lands on the container.
        setBackgroundResource(R.drawable.et_error_default);
    }

    public void removeError() {
        messageTextView.setText("");
        // Restores et_general rather than any background given in XML.
        setBackgroundResource(R.drawable.et_general);
    }

    public void setRequired(boolean isRequired) {
        textInputLayout.setRequired(isRequired);
    }

    public CustomLabelEditText getTextInputLayout() {
        return textInputLayout;
    }

    public CustomEditText getEditText() {
        return textInputLayout.getEditText();
    }

    public void setTextChangeListener(CustomEditText.TextChangeListener textChangeListener) {
        textInputLayout.setTextChangeListener(textChangeListener);
    }

    public void setText(String text) {
        textInputLayout.setText(text);
    }

    public void setSingleLine() {
        textInputLayout.setSingleLine();
    }

    public String getValue() {
        return textInputLayout.getValue();
    }

    public String getRealValue() {
        return textInputLayout.getRealValue();
    }

    public Double getDoubleRealValue() {
        return textInputLayout.getDoubleRealValue();
    }

    public void setTextFormat(int textFormat) {
        textInputLayout.setTextFormat(textFormat);
    }
}
