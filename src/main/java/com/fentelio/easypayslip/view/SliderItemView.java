/*
 * One page of an image slider, with an image, a title and a description chosen by a position
 * number from 1 to 6. Each getView call inflates the slider_item layout, hides the three extra
 * description lines and then fills the views for the given position. Only position 6 shows the
 * extra lines. Any other number leaves the layout's own image and texts in place.
 */
package com.fentelio.easypayslip.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.fentelio.easypayslip.R;

public class SliderItemView extends BaseSliderView {

    /**
     * A 1-based page number; values outside 1 to 6 match no branch below.
     */
    private int position;

    public SliderItemView(Context context, int position) {
        super(context);
        this.position = position;
    }

    @Override
    public View getView() {
        // A new view is inflated on every call with no parent, so nothing is reused between calls.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.slider_item, null);
        ImageView target = v.findViewById(R.id.slider_image);
        TextView title = v.findViewById(R.id.slider_title);
        TextView desc = v.findViewById(R.id.slider_desc);
        TextView desc2 = v.findViewById(R.id.slider_desc2);
        TextView desc3 = v.findViewById(R.id.slider_desc3);
        TextView desc4 = v.findViewById(R.id.slider_desc4);
        // The extra lines start hidden so that only position 6 reveals them.
        desc2.setVisibility(View.GONE);
        desc3.setVisibility(View.GONE);
        desc4.setVisibility(View.GONE);

        // Each branch sets only the image, title and first description; the extra lines stay as
        // set above.
        if (position == 1) {
            target.setImageResource(R.drawable.ic_n_slider1);
            title.setText(getContext().getResources().getString(R.string.slider_title1));
            desc.setText(getContext().getResources().getString(R.string.slider_desc1));
        } else if (position == 2) {
            target.setImageResource(R.drawable.ic_n_slider2);
            title.setText(getContext().getResources().getString(R.string.slider_title2));
            desc.setText(getContext().getResources().getString(R.string.slider_desc2));
        } else if (position == 3) {
            target.setImageResource(R.drawable.ic_n_slider3);
            title.setText(getContext().getResources().getString(R.string.slider_title3));
            desc.setText(getContext().getResources().getString(R.string.slider_desc3));
        } else if (position == 4) {
            target.setImageResource(R.drawable.ic_n_slider4);
            title.setText(getContext().getResources().getString(R.string.slider_title4));
            desc.setText(getContext().getResources().getString(R.string.slider_desc4));
        } else if (position == 5) {
            target.setImageResource(R.drawable.ic_n_slider5);
            title.setText(getContext().getResources().getString(R.string.slider_title5));
            desc.setText(getContext().getResources().getString(R.string.slider_desc5));
        } else if (position == 6) {
            target.setImageResource(R.drawable.ic_n_slider6);
            title.setText(getContext().getResources().getString(R.string.slider_title6));
            desc.setText(getContext().getResources().getString(R.string.slider_desc6));
            // Page 6 is the only page that uses all four description lines.
            desc2.setVisibility(View.VISIBLE);
            desc3.setVisibility(View.VISIBLE);
            desc4.setVisibility(View.VISIBLE);
        }

        // The image is already set from resources above, so no target ImageView is passed to the
        // library.
        bindEventAndShow(v, null);
        return v;
    }
}
