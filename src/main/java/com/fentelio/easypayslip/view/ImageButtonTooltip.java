/*
 * An image view that, when tapped, shows a tooltip anchored to itself. The tooltip layout, the id
 * of a TextView inside it and the text to show all come from XML attributes read in init. Each
 * click inflates a fresh copy of the layout, shows it in the root view and then fills in the text.
 */
package com.fentelio.easypayslip.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenchtose.tooltip.Tooltip;
import com.fenchtose.tooltip.TooltipAnimation;
import com.fentelio.easypayslip.R;

public class ImageButtonTooltip extends AppCompatImageView implements View.OnClickListener {

    private int content_view_id;
    private int content_view_text_id;
    private String content_text;

    public ImageButtonTooltip(Context context) {
        super(context);
        init(null);
    }

    public ImageButtonTooltip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ImageButtonTooltip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.ImageButtonTooltip);
            // Both resource ids fall back to -1 when the attribute is absent; onClick relies on
            // them pointing to a real layout and a TextView in it.
            content_view_id = a.getResourceId(1, -1);
            content_view_text_id = a.getResourceId(2, -1);
            content_text = a.getString(0);
            a.recycle();
        }

        // The view acts as its own click listener, so any later setOnClickListener call replaces
        // the tooltip behavior.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent on every click, so each tooltip gets its own view.
        View tooltipView = inflater.inflate(content_view_id, null);
        new Tooltip.Builder(getContext())
                .anchor(this, 0)
                .content(tooltipView)
                .into((ViewGroup) getRootView())
                .animate(new TooltipAnimation(2, 150))
                .show();
        // The text is set after show; this works because the view object is the same one already
        // handed to the tooltip.
        TextView textView = tooltipView.findViewById(content_view_text_id);
        textView.setText(content_text);
    }

}
