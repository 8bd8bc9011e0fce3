/*
 * Shows and edits one of three pages of an employer's profile, chosen by the Page argument, and
 * writes the input back into the Employer object passed in through the arguments. Page 1 picks
 * either an ABN or a WPN identifier (choosing one empties the other in the model) and an optional
 * logo. Page 2 holds contact and address details, and page 3 holds the authorized person's names.
 * Text-change listeners call validatePageN, which first copies widget values into the employer
 * through getModelData and then reports a boolean to the OnFormValid listener. setError colours
 * fields from the shared FormValidation.fieldsCheck map, so that map must be filled before it is
 * called.
 */
package com.fentelio.easypayslip.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.LoginActivity;
import com.fentelio.easypayslip.dialog.EmployerABNDialog;
import com.fentelio.easypayslip.dialog.EmployerWPNDialog;
import com.fentelio.easypayslip.model.ABNInfo;
import com.fentelio.easypayslip.model.Address;
import com.fentelio.easypayslip.model.Contact;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.UserImage;
import com.fentelio.easypayslip.model.WPNInfo;
import com.fentelio.easypayslip.util.CustomImageLoader;
import com.fentelio.easypayslip.util.FormValidation;
import com.fentelio.easypayslip.util.Utils;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.SpinnerTextView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import gun0912.tedbottompicker.TedBottomPicker;

import java.io.Serializable;

public class EmployerProfileFragment extends Fragment {

	/**
	 * Keys of the argument bundle written by newInstance and read back in onCreate.
	 */
	public static final String PAGE = "page";
	public static final String EMPLOYER = "employer";
	public static final String ON_FORM_VALID = "onFormValid";

	/**
	 * Filled from the arguments in onCreate. While it is null, every validation result is computed
	 * but not reported.
	 */
	public OnFormValid onFormValidListener = null;

	//components screen 1
	private ImageView imageLogo, pickerAbn, pickerWpn;
	private TextView textButtonAbn, textButtonWpn, textEntityType, textEntityName, textTradingName;
	private View buttonAbn, buttonWpn, buttonEditAbn, buttonCloseWpn, contentDataAbn, contentDataWpn, contentOptionId;
	private View contentTradingName, contentEntityName, contentEntityType,buttonAddLogo,contentImage;

	//components screen 2
	private CustomLabelEditText userFirstName, userMiddleName, userLastName, textPhoneNumber, textAddress1, textAddress2, textPostcode, textTown, textEmail;
	private SpinnerTextView spinnerState;
	//components screen 3
	private CustomLabelEditText textFirstName, textMiddleName, textLastName;

	/**
	 * Set in onCreate; it picks the layout in onCreateView and decides which fields getModelData
	 * and setError touch.
	 */
	private Page page;
	private Employer employer;
	/**
	 * The current page-1 choices that getModelData writes back. A non-empty ABN number takes
	 * precedence there, so a stale wpnInfo is ignored while an ABN is set.
	 */
	private ABNInfo abnInfo = null;
	private String wpnInfo = null;
	/**
	 * Its callback, registered in setUpViewPage1, swaps between the add-logo button and the image
	 * container.
	 */
	public final ObservableBoolean showLogo = new ObservableBoolean(false);
	/**
	 * Set only by showImage after a picked image is processed, and copied into
	 * employer.company.imageUpload.
	 */
	private UserImage userImage;

	public enum Page {PAGE_1, PAGE_2, PAGE_3}

	/**
	 * It extends Serializable because newInstance stores the listener in the Bundle with
	 * putSerializable.
	 */
	public interface OnFormValid extends Serializable {
		void onFormValid(boolean isValid);
	}

	//region basic_methods

	public static EmployerProfileFragment newInstance(Page page, Employer employer, OnFormValid onFormValidListener) {
		// Everything is passed through the arguments Bundle, so onCreate can read it back from
		// getArguments instead of taking constructor parameters.
		final EmployerProfileFragment fragment = new EmployerProfileFragment();
		final Bundle args = new Bundle();
		args.putSerializable(PAGE, page);
		args.putSerializable(EMPLOYER, employer);
		args.putSerializable(ON_FORM_VALID, onFormValidListener);
		fragment.setArguments(args);
		return fragment;
	}
	//endregion

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			page = (Page) getArguments().getSerializable(PAGE);
			employer = (Employer) getArguments().getSerializable(EMPLOYER);
			onFormValidListener = (OnFormValid) getArguments().getSerializable(ON_FORM_VALID);
		}
		// Without an employer none of the pages can be filled, so the user is sent to the login
		// screen and the activity is finished.
		if (employer == null) {
			goToLogin();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		// Only PAGE_2 and PAGE_3 are matched explicitly; PAGE_1 and any other value fall into the
		// default branch and get page 1.
		switch (page) {
			case PAGE_3:
				view = inflater.inflate(R.layout.fragment_employer_profile_3, container, false);
				setUpViewPage3(view);
				break;
			case PAGE_2:
				view = inflater.inflate(R.layout.fragment_employer_profile_2, container, false);
				setUpViewPage2(view);
				break;
			default:
				view = inflater.inflate(R.layout.fragment_employer_profile_1, container, false);
				setUpViewPage1(view);
				break;
		}
		return view;
	}

	//region screen_1
	private void setUpViewPage1(View view) {
		//Configuration Components
		imageLogo 					= view.findViewById(R.id.imageLogo);
		contentOptionId 			= view.findViewById(R.id.contentOptionId);

		pickerAbn 					= view.findViewById(R.id.pickerAbn);
		pickerWpn 					= view.findViewById(R.id.pickerWpn);
		textButtonAbn 				= view.findViewById(R.id.textButtonAbn);
		textButtonWpn 				= view.findViewById(R.id.textButtonWpn);
		textEntityType 				= view.findViewById(R.id.textEntityType);
		textEntityName 				= view.findViewById(R.id.textEntityName);
		textTradingName 			= view.findViewById(R.id.textTradingName);

		buttonAbn 					= view.findViewById(R.id.buttonAbn);
		buttonWpn 					= view.findViewById(R.id.buttonWpn);
		buttonEditAbn 				= view.findViewById(R.id.buttonEditAbn);
		buttonCloseWpn 				= view.findViewById(R.id.buttonCloseWpn);

		contentTradingName 			= view.findViewById(R.id.contentTradingName);
		contentEntityName 			= view.findViewById(R.id.contentEntityName);
		contentEntityType 			= view.findViewById(R.id.contentEntityType);

		buttonAddLogo 				= view.findViewById(R.id.buttonAddLogo);
		contentImage				= view.findViewById(R.id.contentImage);
		// pickImage only opens the picker when the permissions are already granted.
		buttonAddLogo.setOnClickListener(view1 -> pickImage());
		view.findViewById(R.id.buttonCloseImage).setOnClickListener(view1 -> showLogo.set(false));

		// This runs before the showLogo callback below is registered, so the saved-logo code
		// inside it sets the visibilities by hand.
		configButtonsScreen1(view);

		showLogo.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable observable, int i) {
				buttonAddLogo.setVisibility(showLogo.get() ? View.GONE : View.VISIBLE);
				contentImage.setVisibility(showLogo.get()?View.VISIBLE:View.GONE);
			}
		});
	}

	/**
	 * Restores a saved ABN or WPN into the panels and wires the four identifier buttons and the
	 * saved logo. It expects setUpViewPage1 to have bound the views first.
	 */
	private void configButtonsScreen1(View view) {
		contentDataAbn 			= view.findViewById(R.id.contentDataAbn);
		contentDataWpn 			= view.findViewById(R.id.contentDataWpn);
		// The ABN panel stays hidden until a valid saved ABN or a dialog result fills it through
		// setContentAbn.
		contentDataAbn.setVisibility(View.GONE);

		//Mostrar datos guardados
		boolean hasAbn = true, hasWpn = true;
		// A missing identifier is treated the same as one whose isValid() is false, and neither is
		// shown.
		if (employer.company.abn == null || !employer.company.abn.isValid()) {
			hasAbn = false;
		}
		if (employer.company.wpn == null || !employer.company.wpn.isValid()) {
			hasWpn = false;
		}
		if (hasAbn) {
			setContentAbn(employer.company.abn);
			abnInfo = employer.company.abn;
		}
		if (hasWpn) {
			setContentWpn(employer.company.wpn.number);
			wpnInfo =  employer.company.wpn.number;
		}


		// Opens an empty ABN dialog. Its result goes through setContentAbn, which also clears any
		// WPN in the model.
		buttonAbn.setOnClickListener(v -> {
			final EmployerABNDialog dialog = new EmployerABNDialog();
			dialog.show(getChildFragmentManager(), "abn_dialog");
			// This lambda parameter shadows the field; the field is updated later by
			// fillAbnFields.
			dialog.setAbnListener(abnInfo -> {
				setContentAbn(abnInfo);
				dialog.dismiss();
			});
		});

		buttonWpn.setOnClickListener(v -> {
			final EmployerWPNDialog dialog = new EmployerWPNDialog();
			dialog.show(getChildFragmentManager(), "abn_dialog");
			dialog.setWpnListener(wpnNumber -> {
				setContentWpn(wpnNumber);
				dialog.dismiss();
			});
		});

		// Unlike buttonAbn, this preloads the current abnInfo into the dialog with setAbn, so the
		// user edits the existing values.
		buttonEditAbn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final EmployerABNDialog dialog = new EmployerABNDialog();
				dialog.show(getChildFragmentManager(), "abn_dialog");
				dialog.setAbn(abnInfo);
				dialog.setAbnListener(abnInfo -> {
					setContentAbn(abnInfo);
					dialog.dismiss();
				});
			}
		});

		// Removing the WPN empties it in the model, shows the option chooser again and reports the
		// form as invalid. Setting wpnInfo to "" makes getModelData skip writing it.
		buttonCloseWpn.setOnClickListener(view1 -> {
			contentDataWpn.setVisibility(View.GONE);
			contentOptionId.setVisibility(View.VISIBLE);
			employer.company.wpn = new WPNInfo();
			wpnInfo = "";
			setButtonWpn(false);
			if (onFormValidListener != null) {
				onFormValidListener.onFormValid(false);
			}
		});
		// userImage is only set by showImage, so this branch applies when an image was already
		// picked on this fragment instance before the view was built again.
		if (userImage!=null){
			imageLogo.setImageBitmap(Utils.ImageTransform.transformToBitmap(userImage.image));
			showLogo.set(employer.company.imageUpload!=null);
			// The visibilities are set directly because the showLogo callback is not registered
			// yet at this point.
			buttonAddLogo.setVisibility(showLogo.get() ? View.GONE : View.VISIBLE);
			contentImage.setVisibility(showLogo.get()?View.VISIBLE:View.GONE);
		}
		else if (employer.company.logo!=null && !employer.company.logo.isEmpty()){
			// The logo loads asynchronously. The completion listener also sets the visibilities
			// directly, because ObservableBoolean only notifies when the value changes, and
			// showLogo may already be true.
			CustomImageLoader.displayImage(employer.company.logo, imageLogo,
					CustomImageLoader.getDisplayOptions(),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							// The logo was checked non-null before the load started, so this
							// normally sets true.
							showLogo.set(employer.company.logo != null);
							buttonAddLogo.setVisibility(showLogo.get() ? View.GONE : View.VISIBLE);
							contentImage.setVisibility(showLogo.get()?View.VISIBLE:View.GONE);
						}
					});
		}
	}

	/**
	 * Makes WPN the chosen identifier. It empties the ABN both in the model and in abnInfo, stores
	 * the number, shows only the WPN panel and styles the two buttons.
	 */
	private void setContentWpn(String wpnNumber) {
		employer.company.abn = new ABNInfo(); // clean info ABN
		abnInfo = null;
		// Writes into the existing WPNInfo, creating one first when none is saved.
		if (employer.company.wpn == null) {
			employer.company.wpn = new WPNInfo();
		}
		employer.company.wpn.number = wpnNumber;
		contentDataWpn.setVisibility(View.VISIBLE);
		contentDataAbn.setVisibility(View.GONE);
		contentOptionId.setVisibility(View.GONE);
		setButtonAbn(false);
		setButtonWpn(true);
		wpnInfo = wpnNumber;
		// Reports valid for whatever number was passed in; the only thing checked here is that an
		// identifier was chosen.
		if (onFormValidListener != null) {
			onFormValidListener.onFormValid(true);
		}
	}

	/**
	 * Makes ABN the chosen identifier and empties the WPN in the model, but leaves wpnInfo alone,
	 * which getModelData then ignores. All three detail rows are shown first, then rows left empty
	 * after fillAbnFields are hidden.
	 */
	private void setContentAbn(ABNInfo abnInfo) {
		employer.company.wpn = new WPNInfo(); // clean info wpn
		contentDataAbn.setVisibility(View.VISIBLE);
		contentDataWpn.setVisibility(View.GONE);
		contentOptionId.setVisibility(View.GONE);
		contentEntityType.setVisibility(View.VISIBLE);
		contentEntityName.setVisibility(View.VISIBLE);
		contentTradingName.setVisibility(View.VISIBLE);
		setButtonAbn(true);
		setButtonWpn(false);
		fillAbnFields(abnInfo);

		// These checks must come after fillAbnFields, because they read the text it has just set.
		if (textEntityType.getText().toString().isEmpty()) {
			contentEntityType.setVisibility(View.GONE);
		}
		if (textEntityName.getText().toString().isEmpty()) {
			contentEntityName.setVisibility(View.GONE);
		}
		if (textTradingName.getText().toString().isEmpty()) {
			contentTradingName.setVisibility(View.GONE);
		}
		if (onFormValidListener != null) {
			onFormValidListener.onFormValid(true);
		}
	}

	/**
	 * Stores the ABN in both this.abnInfo and employer.company.abn. The entity name falls back to
	 * the trading name, and when both are empty textEntityName keeps its earlier text. entityType
	 * and userTradingName must be non-null.
	 */
	private void fillAbnFields(ABNInfo abnInfo) {
		this.abnInfo = abnInfo;
		textEntityType.setText(abnInfo.entityType.description);
		if (abnInfo.name != null && !abnInfo.name.isEmpty()) {
			textEntityName.setText(abnInfo.name);
		} else if (abnInfo.tradingName != null && !abnInfo.tradingName.isEmpty()) {
			textEntityName.setText(abnInfo.tradingName);
		}
		// A trading name of exactly "\n" is emptied in the ABNInfo object itself, so the
		// trading-name row is hidden and the model holds "".
		if (abnInfo.userTradingName.equals("\n")) {
			abnInfo.userTradingName = "";
		}
		textTradingName.setText(abnInfo.userTradingName);
		employer.company.abn = abnInfo;
	}

	/**
	 * Active style: bg_dot_active background, white tint and text, and the filled picker icon.
	 * Inactive style: bg_button_inactive, primaryColor tint, black text and the empty picker icon.
	 */
	private void setButtonAbn(boolean activate) {
		buttonAbn.setBackground(getResources().getDrawable(activate ? R.drawable.bg_dot_active : R.drawable.bg_button_inactive));
		pickerAbn.setImageTintList(getResources().getColorStateList(activate ? R.color.bpWhite : R.color.primaryColor));
		pickerAbn.setImageDrawable(getResources().getDrawable(activate ? R.mipmap.ic_picker : R.mipmap.ic_picker_empty));
		textButtonAbn.setTextColor(getResources().getColor(activate ? R.color.bpWhite : R.color.black));
	}

	private void setButtonWpn(boolean activate) {
		buttonWpn.setBackground(getResources().getDrawable(activate ? R.drawable.bg_dot_active : R.drawable.bg_button_inactive));
		pickerWpn.setImageTintList(getResources().getColorStateList(activate ? R.color.bpWhite : R.color.primaryColor));
		pickerWpn.setImageDrawable(getResources().getDrawable(activate ? R.mipmap.ic_picker : R.mipmap.ic_picker_empty));
		textButtonWpn.setTextColor(getResources().getColor(activate ? R.color.bpWhite : R.color.black));
	}
	//endregion

	//region screen_2
	private void setUpViewPage2(View view) {
		userFirstName 			= view.findViewById(R.id.userFirstName);
		userMiddleName 			= view.findViewById(R.id.userMiddleName);
		userLastName 			= view.findViewById(R.id.userLastName);
		textAddress1 			= view.findViewById(R.id.textAddress1);
		textAddress2 			= view.findViewById(R.id.textAddress2);
		textPostcode 			= view.findViewById(R.id.textPostcode);
		textTown 				= view.findViewById(R.id.textTown);
		spinnerState 			= view.findViewById(R.id.spinnerState);
		textPhoneNumber 		= view.findViewById(R.id.textPhoneNumber);
		textEmail 				= view.findViewById(R.id.textEmail);

		// The views must be bound before this call, since it both fills them and attaches
		// listeners to them.
		configListenerScreen2();
	}

	/**
	 * Saved values are filled in before any listener is attached, so the prefill itself triggers
	 * no validatePage2 call through these listeners.
	 */
	private void configListenerScreen2() {
		fillInfoScreen2();
		// The email comes from the login data and is display only; getModelData never reads
		// textEmail back.
		textEmail.setText(employer.login.email);
		userFirstName.setTextChangeListener(new CustomEditText.TextChangeListener() {
			@Override
			public void onTextChanged() {
				validatePage2();
			}
		});
		userLastName.setTextChangeListener(new CustomEditText.TextChangeListener() {
			@Override
			public void onTextChanged() {
				validatePage2();
			}
		});
		textPhoneNumber.setTextChangeListener(new CustomEditText.TextChangeListener() {
			@Override
			public void onTextChanged() {
				validatePage2();
			}
		});
		textAddress1.setTextChangeListener(new CustomEditText.TextChangeListener() {
			@Override
			public void onTextChanged() {
				validatePage2();
			}
		});
		textTown.setTextChangeListener(new CustomEditText.TextChangeListener() {
			@Override
			public void onTextChanged() {
				validatePage2();
			}
		});
		textPostcode.setTextChangeListener(new CustomEditText.TextChangeListener() {
			@Override
			public void onTextChanged() {
				validatePage2();
			}
		});
		spinnerState.setListener(state -> validatePage2());
	}

	/**
	 * Only non-empty saved values are copied into the views. When contact or address is present,
	 * its name and address strings must be non-null; only phoneNumber is null-checked.
	 */
	private void fillInfoScreen2() {
		Address address = employer.company.address;
		Contact contact = employer.contact;
		if (contact != null) {
			if (!contact.firstName.isEmpty()) {
				userFirstName.setText(contact.firstName);
			}
			if (!contact.middleName.isEmpty()) {
				userMiddleName.setText(contact.middleName);
			}
			if (!contact.lastName.isEmpty()) {
				userLastName.setText(contact.lastName);
			}
		}
		if (contact != null && contact.phoneNumber != null && !contact.phoneNumber.isEmpty()) {
			textPhoneNumber.setText(contact.phoneNumber);
		}
		if (address != null) {
			if (!address.addressLine1.isEmpty()) {
				textAddress1.setText(address.addressLine1);
			}
			if (!address.addressLine2.isEmpty()) {
				textAddress2.setText(address.addressLine2);
			}
			if (!address.postCode.isEmpty()) {
				textPostcode.setText(address.postCode);
			}
			if (!address.townCity.isEmpty()) {
				textTown.setText(address.townCity);
			}
			if (!address.state.isEmpty()) {
				// The state is selected by its stored string value.
				spinnerState.setSelectedItem(address.state);
			}
		}
	}
	//endregion

	//region screen_3
	private void setUpViewPage3(View view) {
		textFirstName 			= view.findViewById(R.id.textFirstName);
		textMiddleName 			= view.findViewById(R.id.textMiddleName);
		textLastName 			= view.findViewById(R.id.textLastName);

		configListenerScreen3();
	}

	/**
	 * Every authorized-person field is null-checked, since the object may have just been created
	 * empty by getModelData. Only first and last name get listeners, matching what validatePage3
	 * requires.
	 */
	private void configListenerScreen3() {
		Contact authorizedPerson = employer.company.authorizedPerson;
		if (authorizedPerson != null) {
			if (authorizedPerson.firstName != null && !authorizedPerson.firstName.isEmpty()) {
				textFirstName.setText(authorizedPerson.firstName);
			}
			if (authorizedPerson.middleName != null && !authorizedPerson.middleName.isEmpty()) {
				textMiddleName.setText(authorizedPerson.middleName);
			}
			if (authorizedPerson.lastName != null && !authorizedPerson.lastName.isEmpty()) {
				textLastName.setText(authorizedPerson.lastName);
			}
		}

		textFirstName.setTextChangeListener(new CustomEditText.TextChangeListener() {
			@Override
			public void onTextChanged() {
				validatePage3();
			}
		});
		textLastName.setTextChangeListener(new CustomEditText.TextChangeListener() {
			@Override
			public void onTextChanged() {
				validatePage3();
			}
		});
	}
	//endregion

	//region validations
	public void validatePage1() {
		// Copies the ABN, WPN and image choices into the employer first, so isValidCompany checks
		// the current selection.
		getModelData();
		if (onFormValidListener != null) {
			boolean isValid = employer.isValidCompany();
			onFormValidListener.onFormValid(isValid);
		}
	}

	public void validatePage2() {
		// getModelData runs first so the checks see the latest text. employer.contact and
		// employer.company.address must already be non-null.
		getModelData();
		if (onFormValidListener != null) {
			boolean isValid = employer.contact.firstName != null && !employer.contact.firstName.isEmpty() &&
					employer.contact.lastName != null && !employer.contact.lastName.isEmpty() &&
					employer.company.address.addressLine1 != null && !employer.company.address.addressLine1.isEmpty() &&
					employer.company.address.state != null && !employer.company.address.state.isEmpty() &&
					employer.company.address.postCode != null && !employer.company.address.postCode.isEmpty() &&
					employer.company.address.townCity != null && !employer.company.address.townCity.isEmpty() &&
					employer.contact.phoneNumber != null && !employer.contact.phoneNumber.isEmpty();
			onFormValidListener.onFormValid(isValid);
		}
	}

	public void validatePage3() {
		// On page 3, getModelData creates authorizedPerson when it is missing, so the check below
		// can dereference it.
		getModelData();
		if (onFormValidListener != null) {
			boolean isValid = employer.company.authorizedPerson.firstName != null && !employer.company.authorizedPerson.firstName.isEmpty() &&
					employer.company.authorizedPerson.lastName != null && !employer.company.authorizedPerson.lastName.isEmpty();
			onFormValidListener.onFormValid(isValid);
		}
	}
	//endregion

	public Employer getModelData() {
		// Updates the shared employer in place and returns that same object. If any step throws,
		// the exception is printed and a new empty Employer is returned instead. Example: with
		// abnInfo.number "123" and wpnInfo "456", the ABN is written and the break skips the WPN.
		Employer employerModified = new Employer();
		try {
			switch (page) {
				case PAGE_1:
					if (userImage!=null){
						employer.company.imageUpload = userImage;
					}
					if (abnInfo != null && abnInfo.number != null && !abnInfo.number.isEmpty()) {
						employer.company.abn = abnInfo;
						break;
					}
					// employer.company.wpn is kept non-null by setContentWpn, setContentAbn and
					// buttonCloseWpn, which always assign a WPNInfo.
					if (wpnInfo != null && !wpnInfo.isEmpty()) {
						employer.company.wpn.number = wpnInfo;
					}
					break;
				case PAGE_2:
					employer.contact.firstName = userFirstName.getValue();
					employer.contact.middleName = userMiddleName.getValue();
					employer.contact.lastName = userLastName.getValue();
					employer.contact.phoneNumber = textPhoneNumber.getValue();
					employer.company.address.addressLine1 = textAddress1.getValue();
					employer.company.address.addressLine2 = textAddress2.getValue();
					employer.company.address.state = spinnerState.getSelectedItem();
					employer.company.address.postCode = textPostcode.getValue();
					employer.company.address.townCity = textTown.getValue();
					break;
				case PAGE_3:
					if (employer.company.authorizedPerson == null) {
						employer.company.authorizedPerson = new Contact();
					}
					employer.company.authorizedPerson.firstName = textFirstName.getValue();
					employer.company.authorizedPerson.middleName = textMiddleName.getValue();
					employer.company.authorizedPerson.lastName = textLastName.getValue();
					break;
				default:
					break;
			}
			// Reached only when no exception occurred, so callers get the live employer only on
			// success.
			employerModified = employer;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return employerModified;
	}

	/**
	 * A field is marked as an error only when its key is present in FormValidation.fieldsCheck and
	 * maps to false. A missing key gives the normal background. Page 1 always resets the
	 * identifier chooser to the normal style.
	 */
	public void setError() {
		try {
			switch (page) {
				case PAGE_1:
					contentOptionId.setBackgroundResource(R.drawable.et_general);
					break;
				case PAGE_2:
					userFirstName.setBackgroundResource(FormValidation.fieldsCheck.containsKey("first_name") && !FormValidation.fieldsCheck.get("first_name") ? R.drawable.et_error_default : R.drawable.et_general);
					userLastName.setBackgroundResource(FormValidation.fieldsCheck.containsKey("last_name") && !FormValidation.fieldsCheck.get("last_name") ? R.drawable.et_error_default : R.drawable.et_general);
					textAddress1.setBackgroundResource(FormValidation.fieldsCheck.containsKey("address") && !FormValidation.fieldsCheck.get("address") ? R.drawable.et_error_default : R.drawable.et_general);
					textPostcode.setBackgroundResource(FormValidation.fieldsCheck.containsKey("postcode") && !FormValidation.fieldsCheck.get("postcode") ? R.drawable.et_error_default : R.drawable.et_general);
					textTown.setBackgroundResource(FormValidation.fieldsCheck.containsKey("town") && !FormValidation.fieldsCheck.get("town") ? R.drawable.et_error_default : R.drawable.et_general);
					spinnerState.setBackgroundResource(FormValidation.fieldsCheck.containsKey("state") && !FormValidation.fieldsCheck.get("state") ? R.drawable.sp_error_default : R.drawable.sp_general);
					// An invalid phone number also opens the phone error dialog, once for each
					// setError call. The next line sets the same background again.
					if (FormValidation.fieldsCheck.containsKey("phoneNumber") && !FormValidation.fieldsCheck.get("phoneNumber")) {
						textPhoneNumber.setBackgroundResource(R.drawable.et_error_default);
						showErrorPhone();
					}
					textPhoneNumber.setBackgroundResource(!FormValidation.fieldsCheck.containsKey("phoneNumber") || FormValidation.fieldsCheck.get("phoneNumber") ? R.drawable.et_general : R.drawable.et_error_default);
					break;
				case PAGE_3:
					// The two expressions below are equivalent by De Morgan's law: an error only
					// for a present key that maps to false.
					textFirstName.setBackgroundResource(FormValidation.fieldsCheck.containsKey("user_name") && !FormValidation.fieldsCheck.get("user_name") ? R.drawable.et_error_default : R.drawable.et_general);
					textLastName.setBackgroundResource(!FormValidation.fieldsCheck.containsKey("user_last_name") || FormValidation.fieldsCheck.get("user_last_name") ? R.drawable.et_general : R.drawable.et_error_default);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showErrorPhone() {
		// Built from the dialog_general_info layout. The window background is made transparent so
		// only the layout's own shape shows, and cancelable is turned off so only buttonOk closes
		// it.
		final MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).
				customView(R.layout.dialog_general_info, false).
				build();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCancelable(false);
		dialog.getView().findViewById(R.id.buttonOk).setOnClickListener(view -> {
			dialog.dismiss();
		});
		dialog.show();
	}

	//region images
	private void pickImage() {
		// When permissions had to be requested instead, nothing opens on this tap.
		if (getPermissionToPickImageContacts()) {
			new TedBottomPicker.Builder(getActivity())
					.setOnImageSelectedListener(uri -> {
						final String imagePathString = "file://" + uri.getPath();
						showImage(imagePathString);
					})
					.setOnErrorListener(message -> Log.e("errorImage", message))
					.create()
					.show(getChildFragmentManager());
		}
	}

	/**
	 * The picked image is center-cropped, then scaled to 400 by 400, stored as a Base64
	 * "image.png" in both userImage and the employer, and shown. If any step throws, the exception
	 * is printed and the logo stays as it was.
	 */
	private void showImage(String imagePathString) {
		CustomImageLoader.getImageLoader().loadImage(imagePathString, CustomImageLoader.getDisplayOptions(), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
				try {
					loadedImage = CustomImageLoader.getCenterCropBitmap(loadedImage);
					final int crop = 400;
					loadedImage = CustomImageLoader.getResizedBitmap(loadedImage, crop, crop);
					userImage = new UserImage();
					userImage.name = "image.png";
					userImage.image = Utils.ImageTransform.transformToBase64(loadedImage);
					imageLogo.setImageBitmap(loadedImage);
					employer.company.imageUpload = userImage;
					// When showLogo was false, this fires the callback that swaps the add button
					// for the image.
					showLogo.set(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Both storage writing and the camera must be granted. Below API 23 (M) there are no runtime
	 * permissions, so it returns true. From API 23 on, it requests both with request code 1 and
	 * returns false.
	 */
	private boolean getPermissionToPickImageContacts() {
		String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA};
		boolean permitionWRITE_EXTERNAL_STORAGE = (ContextCompat.checkSelfPermission(getActivity(),
				permissions[0])
				== PackageManager.PERMISSION_GRANTED);
		boolean permitionCAMERA = (ContextCompat.checkSelfPermission(getActivity(),
				permissions[1])
				== PackageManager.PERMISSION_GRANTED);

		if (permitionWRITE_EXTERNAL_STORAGE && permitionCAMERA) {
			return true;
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				requestPermissions(permissions, 1);
			} else {
				return true;
			}
		}
		return false;
	}

	//endregion

	private void goToLogin() {
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		// NEW_TASK together with CLEAR_TASK leaves LoginActivity as the only activity in a new
		// task, and the current activity is also finished.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		getActivity().finish();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// state is intentionally not saved
	}
}
