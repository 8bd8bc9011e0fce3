/*
 * A tab showing a person's initials, first name and an optional remote image, with a border and a
 * check icon when it is selected. Each setter stores its value and then calls updateValues, which
 * redraws every part from the three stored fields, so the setters can run in any order. The image
 * is fetched asynchronously through the shared Universal Image Loader instance and written into
 * the logo view once it has loaded.
 */
package com.fentelio.easypayslip.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.util.CustomImageLoader;
import com.fentelio.easypayslip.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class CustomTabView extends LinearLayout {

    private TextView initialsTextView, nameTextView;
    private ImageView logoImageView, checkIcon;
    private View tabView;
    private String fullName, imageUrl;
    private boolean isTabSelected;

    public CustomTabView(Context context) {
        this(context, null);
    }

    public CustomTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated without a parent and then added with addView, so the inflated layout sits
        // inside this LinearLayout.
        tabView = LayoutInflater.from(context).inflate(R.layout.item_custom_tab, null, false);
        initialsTextView = tabView.findViewById(R.id.textInitials);
        nameTextView = tabView.findViewById(R.id.employeeName);
        logoImageView = tabView.findViewById(R.id.imageLogo);
        checkIcon = tabView.findViewById(R.id.icon_check);
        checkIcon.setVisibility(View.GONE);

        initialsTextView.setBackgroundResource(R.drawable.bg_rounded_image);

        addView(tabView);
        // Runs while all fields are still unset, so the tab starts with empty text, no image and
        // the unselected look.
        updateValues();
    }

    private void updateValues() {

        // A null name becomes an empty string, so split and getInitials never receive null. An
        // empty name yields a blank first name, while "Ana Maria Lopez" yields "Ana".
        if (fullName == null) {
            fullName = "";
        }
        String firstName = fullName.split(" ")[0];
        initialsTextView.setText(Utils.getInitials(fullName));
        nameTextView.setText(firstName);
        // With an empty URL the current image is kept rather than cleared. A non-empty URL is
        // loaded again on every setter call, because each setter runs updateValues.
        if (!TextUtils.isEmpty(imageUrl)) {
            showImage(imageUrl, logoImageView);
        }

        initialsTextView.setBackgroundResource(isTabSelected ? R.drawable.bg_rounded_border_image : R.drawable.bg_rounded_image);
        checkIcon.setVisibility(isTabSelected ? View.VISIBLE : View.GONE);
    }

    private void showImage(String url, final ImageView imageLogo) {
        ImageLoader imageLoader = CustomImageLoader.getImageLoader();
        DisplayImageOptions options = CustomImageLoader.getDisplayOptions();
        imageLoader.loadImage(url, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                try {
                    // Center-crops the loaded bitmap and then scales it to 400 by 400 pixels. Any
                    // exception is only printed, and the logo keeps its previous image.
                    Bitmap croppedImage = CustomImageLoader.getCenterCropBitmap(loadedImage);
                    Bitmap resizeBitmap = CustomImageLoader.getResizedBitmap(croppedImage, 400, 400);
                    imageLogo.setImageBitmap(resizeBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
        updateValues();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        updateValues();
    }

    public boolean isTabSelected() {
        return isTabSelected;
    }

    public void setTabSelected(boolean tabSelected) {
        this.isTabSelected = tabSelected;
        updateValues();
    }
}
