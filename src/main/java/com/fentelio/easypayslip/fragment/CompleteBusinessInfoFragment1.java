/*
 * Runs the first step of completing a business profile: an optional logo plus either an ABN or a
 * WPN, all written into the Employer shared through CompleteBusinessInfoMainFragment.employer.
 * Picking a logo goes through a permission check, the bottom picker and showImage. showImage
 * stores the encoded image on employer.company.imageUpload and flips showLogo, whose observer
 * swaps the add-logo area for the preview. Typing an ABN of ten or more characters starts a remote
 * lookup that reveals a confirmation checkbox, and Save then hands the employer to the parent;
 * with WPN chosen, Save first validates the number remotely. onStart refills the fields with
 * isFromOnStart set, so the listeners do not write the refilled values back.
 */
package com.fentelio.easypayslip.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseValidation;
import com.fentelio.easypayslip.api.request.CommonApi;
import com.fentelio.easypayslip.model.ABNInfo;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.UserImage;
import com.fentelio.easypayslip.model.WPNInfo;
import com.fentelio.easypayslip.util.CustomImageLoader;
import com.fentelio.easypayslip.util.Utils;
import com.fentelio.easypayslip.util.ZToast;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.ZTextInputLayout;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import gun0912.tedbottompicker.TedBottomPicker;

public class CompleteBusinessInfoFragment1 extends BaseFragment {

    /**
     * Step index passed to updateEmployer so the parent knows which page finished.
     */
    private final int position = 0;
    private Employer employer;
    private CompleteBusinessInfoMainFragment mainFragment;

    private CheckBox employer_confirmCheckBox;
    private View employer_addLogoLayout;
    private View employer_contentImage;
    private ImageView employer_imageLogo;
    private RadioGroup employer_rg;
    private View employer_contentDataAbn;
    private View employer_contentDataWpn;
    private ZTextInputLayout employer_abnEditText;
    private ZTextInputLayout employer_tradingNameEditText;
    private ZTextInputLayout employer_wpnEditText;
    private Button employer_okButton;
    private View employer_abnLoading;

    private final ObservableBoolean showLogo = new ObservableBoolean(false);
    /**
     * Static, so a ticked confirmation carries over to a new instance of this step and is restored
     * in onStart; onDestroy of any instance clears it again.
     */
    private static boolean isCheckedConfirmBox = false;
    /**
     * True only while onStart fills the fields; updateAbn, updateWpn and the checkbox listener
     * return early on it, so restoring stored values does not count as user input.
     */
    private boolean isFromOnStart;

    private UserImage userImage;

    /**
     * Hands over the parent and the shared employer by reference, so edits made here change the
     * same object the parent and the other steps read.
     */
    public static CompleteBusinessInfoFragment1 newInstance(CompleteBusinessInfoMainFragment mainFragment) {
        CompleteBusinessInfoFragment1 frag = new CompleteBusinessInfoFragment1();
        frag.mainFragment = mainFragment;
        frag.employer = CompleteBusinessInfoMainFragment.employer;
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_complete_business_info_1, container, false);
        // A step that the system re-creates through the empty constructor takes both from its parent.
        if (mainFragment == null) mainFragment = (CompleteBusinessInfoMainFragment) getParentFragment();
        if (employer == null) employer = CompleteBusinessInfoMainFragment.employer;

        employer_addLogoLayout = rootView.findViewById(R.id.employer_addLogoLayout);
        employer_contentImage = rootView.findViewById(R.id.employer_contentImage);
        employer_imageLogo = rootView.findViewById(R.id.employer_imageLogo);
        employer_rg = rootView.findViewById(R.id.employer_rg);

        employer_contentDataAbn = rootView.findViewById(R.id.employer_contentDataAbn);
        employer_contentDataWpn = rootView.findViewById(R.id.employer_contentDataWpn);
        employer_abnLoading = rootView.findViewById(R.id.employer_abnLoading);
        employer_abnEditText = rootView.findViewById(R.id.employer_abnEditText);
        employer_tradingNameEditText = rootView.findViewById(R.id.employer_tradingNameEditText);
        employer_confirmCheckBox = rootView.findViewById(R.id.employer_confirmCheckBox);
        employer_wpnEditText = rootView.findViewById(R.id.employer_wpnEditText);
        employer_okButton = rootView.findViewById(R.id.employer_okButton);

        // Everything but the add-logo area starts hidden; the radio group listener reveals the
        // matching ABN or WPN block and the Save button once a choice is made.
        employer_contentImage.setVisibility(View.GONE);
        employer_contentDataAbn.setVisibility(View.GONE);
        employer_contentDataWpn.setVisibility(View.GONE);
        employer_okButton.setVisibility(View.GONE);
        employer_confirmCheckBox.setVisibility(View.GONE);
        employer_abnLoading.setVisibility(View.GONE);

        // ObservableBoolean notifies only when its value actually changes, so this callback
        // handles the later toggles from picking or removing a logo.
        showLogo.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                employer_addLogoLayout.setVisibility(showLogo.get() ? View.GONE : View.VISIBLE);
                employer_contentImage.setVisibility(showLogo.get() ? View.VISIBLE : View.GONE);
            }
        });

        // userImage lives as long as this instance, so a re-created view redraws the picked image
        // from its base64 before falling back to the stored logo URL. Visibility is also set by
        // hand here, because set() with an unchanged value fires no callback, e.g. set(false)
        // while it is already false.
        if(userImage != null) {
            employer_imageLogo.setImageBitmap(Utils.ImageTransform.transformToBitmap(userImage.image));
            showLogo.set(employer.company.imageUpload != null);
            employer_addLogoLayout.setVisibility(showLogo.get() ? View.GONE : View.VISIBLE);
            employer_contentImage.setVisibility(showLogo.get() ? View.VISIBLE : View.GONE);
        }else if(employer.company.logo != null && !employer.company.logo.isEmpty()){
            CustomImageLoader.displayImage(employer.company.logo, employer_imageLogo, CustomImageLoader.getDisplayOptions());
            showLogo.set(employer.company.logo != null);
            employer_addLogoLayout.setVisibility(showLogo.get() ? View.GONE : View.VISIBLE);
            employer_contentImage.setVisibility(showLogo.get() ? View.VISIBLE : View.GONE);
        }

        employer_addLogoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage();
            }
        });

        rootView.findViewById(R.id.employer_buttonCloseImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops the picked image too, so it is neither saved nor shown again.
                userImage = null;
                employer.company.imageUpload = null;
                showLogo.set(false);
            }
        });

        employer_abnEditText.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                String abn = employer_abnEditText.getEditText().getRealValue().trim();

                employer_okButton.setEnabled(false);

                // Ten characters is the lookup threshold: with 9 the checkbox is hidden and Save
                // stays off, while with 10 or more checkAbn runs. Save was disabled just above, so
                // it stays off while the lookup is pending.
                if (abn.length() >= 10){
                    checkAbn();
                } else {
                    abnFailed();
                }
            }
        });

        employer_wpnEditText.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                String wpn = employer_wpnEditText.getEditText().getRealValue().trim();

                // Any non-blank WPN enables Save; the number itself is checked only by the server
                // when Save is pressed.
                employer_okButton.setEnabled(wpn.length() > 0);
            }
        });

        employer_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // ABN mode keeps Save disabled until a lookup result is confirmed through the
                // checkbox; WPN mode enables it as soon as a WPN is typed.
                boolean isAbsSelected = isSelectedAbn();

                employer_contentDataAbn.setVisibility(isAbsSelected ? View.VISIBLE : View.GONE);
                employer_contentDataWpn.setVisibility(!isAbsSelected ? View.VISIBLE : View.GONE);
                employer_okButton.setText(isAbsSelected ? "Save ABN" : "Save WPN");

                String wpn = employer_wpnEditText.getEditText().getRealValue().trim();
                boolean enabled = !isAbsSelected && wpn.length() > 0;
                employer_okButton.setEnabled(enabled);
                employer_okButton.setVisibility(View.VISIBLE);
            }
        });

        employer_confirmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Solo aplicar cuando se hace aprovado por check
                if (isFromOnStart) return;

                // Kept in the static so a later lookup result and the next onStart reuse the
                // confirmation.
                isCheckedConfirmBox = isChecked;

                employer_okButton.setEnabled(isChecked);
            }
        });

        employer_okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ABN was already looked up while typing, so Save only stores it; a WPN is
                // checked only now.
                if (isSelectedAbn()) {
                    handleAbn();
                } else {
                    checkWpn();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        isFromOnStart = true;

        // Re-reads the static on each start, so this step shows whatever object the parent
        // currently holds.
        employer = CompleteBusinessInfoMainFragment.employer;

        ABNInfo abnInfo = employer.company.abn;
        WPNInfo wpnInfo = employer.company.wpn;

        if (employer_confirmCheckBox != null) {
            employer_confirmCheckBox.setChecked(isCheckedConfirmBox);
            employer_okButton.setEnabled(isCheckedConfirmBox);
        }

        // ABN is restored before WPN, so when both carry a number the second radio button is
        // checked last and WPN mode ends up showing.
        if(employer_abnEditText != null && abnInfo != null && !TextUtils.isEmpty(abnInfo.number)){
            employer_abnEditText.setText(abnInfo.number);
            ((RadioButton) employer_rg.getChildAt(0)).setChecked(true);
        }
        if(employer_tradingNameEditText != null && abnInfo != null){
            employer_tradingNameEditText.setText(abnInfo.userTradingName);
        }
        if(employer_wpnEditText != null && wpnInfo != null && !TextUtils.isEmpty(wpnInfo.number)){
            employer_wpnEditText.setText(wpnInfo.number);
            ((RadioButton) employer_rg.getChildAt(1)).setChecked(true);
        }

        isFromOnStart = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isCheckedConfirmBox = false;
    }

    private boolean isSelectedAbn() {
        return employer_rg.getCheckedRadioButtonId() == R.id.employer_rb_abn;
    }

    /**
     * Copies the typed ABN and trading name into employer.company.abn, creating the ABNInfo when
     * it is absent and keeping its other fields otherwise.
     */
    private void updateAbn() {
        if(isFromOnStart) return;

        String abn = employer_abnEditText.getEditText().getRealValue().trim();
        String tradingName = employer_tradingNameEditText.getEditText().getRealValue().trim();

        ABNInfo abnInfo = employer.company.abn;
        if (abnInfo == null) abnInfo = new ABNInfo();

        abnInfo.number = abn;
        abnInfo.userTradingName = tradingName;

        employer.company.abn = abnInfo;
    }

    /**
     * Same as updateAbn, but only for the WPN number.
     */
    private void updateWpn() {
        if(isFromOnStart) return;

        String wpn = employer_wpnEditText.getEditText().getRealValue().trim();

        WPNInfo wpnInfo = employer.company.wpn;
        if (wpnInfo == null) wpnInfo = new WPNInfo();

        wpnInfo.number = wpn;

        employer.company.wpn = wpnInfo;
    }

    /**
     * Hides the confirmation and disables Save; this runs when the ABN is too short and when the
     * lookup fails.
     */
    private void abnFailed() {
        employer_confirmCheckBox.setVisibility(View.GONE);
        employer_okButton.setEnabled(false);
    }

    /**
     * Writes the fields once more before handing the employer to the parent, so a trading name
     * edited after the lookup is included.
     */
    private void handleAbn() {
        updateAbn();

        mainFragment.updateEmployer(employer, position);
    }

    /**
     * The typed number is stored first because the request reads it back from
     * employer.company.abn.
     */
    private void checkAbn() {
        updateAbn();

        employer_abnLoading.setVisibility(View.VISIBLE);
        new CommonApi().getAbn(employer.company.abn.number, new OnResponseListener<ABNInfo>() {
            @Override
            public void onResult(ABNInfo abnInfo) {
                // The reply can arrive after the fragment is detached, and getString and the views
                // need it attached, so the result is dropped then.
                if (!isAdded()) return;
                employer_abnLoading.setVisibility(View.GONE);

                // Takes the server's ABNInfo and replaces the WPN with an empty one so only the
                // ABN remains; updateAbn then puts the typed number and trading name back over the
                // returned ones.
                employer.company.abn = abnInfo;
                employer.company.wpn = new WPNInfo();

                updateAbn();

                // The confirmation text embeds the business name from the lookup. Save is enabled
                // only if the box was already ticked, e.g. during an earlier lookup.
                String text = getString(R.string.dialog_abn_confirm_message, abnInfo.name);
                employer_confirmCheckBox.setText(text);
                employer_confirmCheckBox.setVisibility(View.VISIBLE);

                employer_okButton.setEnabled(isCheckedConfirmBox);
            }

            @Override
            public void onFail(boolean sessionExpired, String error) {
                if (!isAdded()) return;
                employer_abnLoading.setVisibility(View.GONE);

                // An expired session logs out; otherwise the server's message is shown, or a
                // generic retry message when there is none.
                abnFailed();

                if (sessionExpired) {
                    logout(true);
                } else if (error != null) {
                    ZToast.error(getContext(), error);
                } else {
                    ZToast.error(getContext(), getString(R.string.error_server_retry_later));
                }
            }
        });
    }

    private void checkWpn() {
        updateWpn();

        showLoadingDialog();
        new CommonApi().validateWpn(employer.company.wpn.number, new OnResponseListener<ResponseValidation>() {
            @Override
            public void onResult(ResponseValidation responseValidation) {
                // The dialog is hidden before the attachment check, so a late reply still closes
                // it.
                hideLoadingDialog();
                if (!isAdded()) return;

                // A valid WPN replaces any ABN with an empty one and completes the step; otherwise
                // the server's message is shown and the user stays here.
                if (responseValidation.valid) {
                    employer.company.abn = new ABNInfo();

                    mainFragment.updateEmployer(employer, position);
                } else {
                    ZToast.error(getContext(), responseValidation.message);
                }
            }

            @Override
            public void onFail(boolean sessionExpired, String error) {
                hideLoadingDialog();
                if (!isAdded()) return;

                if (sessionExpired) {
                    logout(true);
                } else if (error != null) {
                    ZToast.error(getContext(), error);
                } else {
                    ZToast.error(getContext(), getString(R.string.error_server_retry_later));
                }
            }
        });
    }

    private void pickImage() {
        // When a permission is missing on Android 6 or later it is requested instead, and this tap
        // opens nothing.
        if(getPermissionToPickImageContacts()) {
            TedBottomPicker tedBottomPicker = new TedBottomPicker.Builder(getActivity())
                    .setOnImageSelectedListener(path -> {
                        showImage("file://"+path.getPath());
                    })
                    .setOnErrorListener(errorImage -> {
                        Log.e("errorImage", errorImage);
                    })
                    .create();

            tedBottomPicker.show(getChildFragmentManager());
        }
    }

    private void showImage(String uri){
        CustomImageLoader.getImageLoader().loadImage(uri, CustomImageLoader.getDisplayOptions(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                try {
                    // The image is center-cropped and then resized to 400 by 400, so the stored
                    // logo is square whatever the source shape. userImage and
                    // employer.company.imageUpload then point to the same object, named image.png.
                    Bitmap bitmap = CustomImageLoader.getCenterCropBitmap(loadedImage);
                    bitmap = CustomImageLoader.getResizedBitmap(bitmap,400, 400);

                    userImage = new UserImage();
                    userImage.name = "image.png";
                    userImage.image = Utils.ImageTransform.transformToBase64(bitmap);

                    employer_imageLogo.setImageBitmap(bitmap);

                    employer.company.imageUpload = userImage;
                    showLogo.set(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns true when both storage and camera permissions are held, or on versions before
     * Android 6 where they are granted at install. Otherwise it requests both with request code 1
     * and returns false.
     */
    private boolean getPermissionToPickImageContacts() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        int permision = ContextCompat.checkSelfPermission(getActivity(), permissions[0]);
        int permisionCAM = ContextCompat.checkSelfPermission(getActivity(), permissions[1]);

        if (permision == PackageManager.PERMISSION_GRANTED && permisionCAM == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, 1);
        } else {
            return true;
        }
        return false;
    }
}
