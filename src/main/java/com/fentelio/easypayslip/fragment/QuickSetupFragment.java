/*
 * One step of a multi-page onboarding flow, chosen by position: 0 asks for a business name, 1 for
 * an email, 2 for a password, 3 for a name plus phone number, and 4 shows the success screen.
 * While the user types, text listeners copy the input into the activity's live quickSetup and
 * validate it. The OK button validates with errors shown, copies the input into savedQuickSetup,
 * and sends only this page's field through OnboardApi.update. On success it tracks analytics and
 * calls the activity's onValidationSuccess; on page 3 it first calls finish and stores the
 * returned Employer. onStart refills the fields from quickSetup with isFromOnStart raised so the
 * listeners do not write back.
 */
package com.fentelio.easypayslip.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.activity.QuickSetupActivity;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnSuccessListener;
import com.fentelio.easypayslip.api.request.OnboardApi;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.QuickSetup;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.ZTextInputLayout;

public class QuickSetupFragment extends BaseFragment
{

	private final String TAG = QuickSetupFragment.class.getSimpleName();

	/**
	 * Set only by newInstance, not through the fragment arguments; the click handlers and helpers
	 * return early when quickSetupActivity is null.
	 */
	private QuickSetupActivity quickSetupActivity;
	private int position;

	/**
	 * Read by onStart as the showErrors flag, and cleared whenever isValidInputs reports an error
	 * to the activity.
	 */
	public boolean isParentCheckError;
	/**
	 * True only while onStart runs isValidInputs, so that setText calls firing the text listeners
	 * do not copy values back or validate again.
	 */
	private boolean isFromOnStart;

	// Ui
	private TextView quick_title;
	private TextView quick_subtitle;

	private ZTextInputLayout quick_editText;
	private ZTextInputLayout quick_phoneNumber;

	private Button quick_okButton;

	private View quick_inputsLayout;
	private View quick_successLayout;
	private View quick_successLayout2;

	public static QuickSetupFragment newInstance(QuickSetupActivity quickSetupActivity, int position)
	{
		QuickSetupFragment fragment = new QuickSetupFragment();

		fragment.quickSetupActivity = quickSetupActivity;
		fragment.position = position;

		return fragment;
	}



	// INIT -------------------------------------------------------------------------


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_quick_setup, container, false);

		quick_title = view.findViewById(R.id.quick_title);
		quick_subtitle = view.findViewById(R.id.quick_subtitle);

		quick_editText = view.findViewById(R.id.quick_editText);
		quick_phoneNumber = view.findViewById(R.id.quick_phoneNumber);

		quick_okButton = view.findViewById(R.id.quick_okButton);

		quick_inputsLayout = view.findViewById(R.id.quick_inputsLayout);
		quick_successLayout = view.findViewById(R.id.quick_successLayout);
		quick_successLayout2 = view.findViewById(R.id.quick_successLayout2);

		// setup ui
		final boolean isLastPage = (position == 3);
		final boolean isSuccessPage = (position == 4);

		quick_inputsLayout.setVisibility(isSuccessPage ? View.GONE : View.VISIBLE);
		quick_successLayout.setVisibility(isSuccessPage ? View.VISIBLE : View.GONE);
		quick_successLayout2.setVisibility(isSuccessPage ? View.VISIBLE : View.GONE);

		quick_phoneNumber.setVisibility(isLastPage ? View.VISIBLE : View.GONE);

		quick_okButton.setText(getString(isLastPage ? R.string.active_free_trial : R.string.next));
		// On input pages the button starts disabled and the text listeners enable it once the
		// field is non-empty; on the last page it is enabled at once because the name is optional.
		quick_okButton.setEnabled(isLastPage);

		quick_editText.setRequired(!isLastPage);

		if(position == 0)
		{
			quick_title.setText("What’s your business name?");
			quick_subtitle.setText("We’ll put this on \nyour payslips");
			quick_editText.setHint(getString(R.string.business_name2));
			quick_editText.getEditText().setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_CAP_SENTENCES);
		}
		else if(position == 1)
		{
			quick_title.setText("What is your email address?");
			quick_subtitle.setText("So we can create \nyour account");
			quick_editText.setHint(getString(R.string.email));
			quick_editText.getEditText().setInputTypeText(3);
		}
		else if(position == 2)
		{
			quick_title.setText("Add a password");
			quick_subtitle.setText("Make sure you add \nat least seven characters");
			quick_editText.setHint(getString(R.string.password));
			quick_editText.getEditText().setInputTypeText(4);
		}
		else if(position == 3)
		{
			quick_title.setText("What do we call you?");
			quick_subtitle.setText("Add your preferred \nname & number");
			quick_editText.setHint("Name (optional)");
			quick_editText.getEditText().setInputTypeText(5);
		}
		else if(position == 4)
		{
			quick_title.setText("Success!");
			quick_subtitle.setText("Let’s show you how \neasy it is to make a payslip");
		}

		// Only non-empty text enables the button; the later steps are skipped while onStart is
		// restoring text.
		quick_editText.setTextChangeListener(new CustomEditText.TextChangeListener() {
			@Override
			public void afterTextChanged() {
				String text = quick_editText.getRealValue();
				if(!isLastPage) quick_okButton.setEnabled(text.length() > 0);

				if(isFromOnStart) return;
				updateValues();
				// showErrors is true but showRequiredError is false, so while typing no field
				// error is drawn, yet the activity is still told through onValidationError when
				// the input is invalid or differs from what was last sent.
				isValidInputs(true, false, false);
			}
		});

		quick_phoneNumber.setTextChangeListener(new CustomEditText.TextChangeListener() {
			@Override
			public void afterTextChanged() {
				String editTextString = quick_phoneNumber.getRealValue();
				if(!isLastPage) quick_okButton.setEnabled(editTextString.length() > 0);
				if(isFromOnStart) return;
				updateValues();
				isValidInputs(true, false, false);
			}
		});

		// Buttons on the success page; both open DashboardActivity, one with the add-employee
		// screen and one with no target screen.
		view.findViewById(R.id.quick_addButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if(quickSetupActivity == null) return;
				quickSetupActivity.getAnalytics().track(Analytics.Event.AddEmployeeAction);
				DashboardActivity.startThisActivity(quickSetupActivity, DashboardActivity.Screen.EMPLOYEE_ADD, null);
			}
		});

		view.findViewById(R.id.quick_later).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if(quickSetupActivity == null) return;
				quickSetupActivity.getAnalytics().track(Analytics.Event.OnboardAction5_LATER);
				DashboardActivity.startThisActivity(quickSetupActivity, null, null);
			}
		});

		quick_okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if(quickSetupActivity == null) return;

				final QuickSetup savedQuickSetup = quickSetupActivity.savedQuickSetup;
				// Passing true for showRequiredError draws field errors, but only for non-empty
				// text.
				boolean valid = isValidInputs(true, false, true);
				if(valid)
				{
					// savedQuickSetup is updated before the request so the value sent matches the
					// copy that isTextChanged later compares against.
					updateSavedValues();

					// The request carries only this page's field; the other fields stay as a new
					// QuickSetup leaves them.
					QuickSetup setupToSend = new QuickSetup();
					if(position == 0) setupToSend.businessName = savedQuickSetup.businessName;
					else if(position == 1) setupToSend.email = savedQuickSetup.email;
					else if(position == 2) setupToSend.password = savedQuickSetup.password;
					else if(position == 3)
					{
						setupToSend.fullName = savedQuickSetup.fullName;
						setupToSend.phone = savedQuickSetup.phone;
					}

					new OnboardApi(getBaseActivity()).update(setupToSend, new OnSuccessListener<String>()
					{
						@Override
						public void onSuccess(String unused) {
							if(isLastPage)
							{
								// On the last page a second call finishes onboarding; analytics
								// and the page advance wait for its Employer result.
								new OnboardApi(getBaseActivity()).finish(new OnSuccessListener<Employer>() {
									@Override
									public void onSuccess(Employer employer) {
										// The employer is stored in preferences before the
										// analytics user is signed up and onValidationSuccess is
										// called.
										Application.instance.preferences.setOnboardEmployer(employer);
										getAnalytics().setUserSignUpAndSignIn(employer);
										getAnalytics().updateUserProps(savedQuickSetup);
										getAnalytics().track(Analytics.Event.OnboardAction4);

										quickSetupActivity.onValidationSuccess(position);
									}
								});
							}
							else
							{
								// OnboardAction1 is the default, so page 0 reports it without
								// reassignment.
								Analytics.Event event = Analytics.Event.OnboardAction1;
								if(position == 0)
								{
									getAnalytics().updateUserBusinessName(savedQuickSetup);
								}
								else if(position == 1)
								{
									event = Analytics.Event.OnboardAction2;
									getAnalytics().updateUserEmail(savedQuickSetup);
								}
								else if(position == 2)
								{
									event = Analytics.Event.OnboardAction3;
								}
								quickSetupActivity.getAnalytics().track(event);

								quickSetupActivity.onValidationSuccess(position);
							}
						}
					});
				}
			}
		});

		return view;
	}


	@Override
	public void onStart()
	{
		super.onStart();

		isFromOnStart = true;
		Log.e(TAG, "---- jjj onStart position=" + position);
		isValidInputs(isParentCheckError, true, true);
		isFromOnStart = false;
	}




	// HELPERS -------------------------------------------------------------------------------


	private void updateValues()
	{
		// Writes into the live quickSetup; updateSavedValues below writes the same fields into
		// savedQuickSetup.
		if(quickSetupActivity != null) updateValues(quickSetupActivity.quickSetup);
	}

	private void updateSavedValues()
	{
		if(quickSetupActivity != null) updateValues(quickSetupActivity.savedQuickSetup);
	}

	private void updateValues(QuickSetup setup)
	{
		// Returns without writing when the view has not been created yet.
		if(quick_editText == null) return;

		String editText = quick_editText.getRealValue();
		String phoneNumber = quick_phoneNumber.getRealValue();

		if(position == 0) setup.businessName = editText;
		else if(position == 1) setup.email = editText;
		else if(position == 2) setup.password = editText;
		else if(position == 3)
		{
			setup.fullName = editText;
			// An empty phone number is stored as null rather than as an empty string.
			setup.phone = (phoneNumber == null || phoneNumber.length() == 0) ? null : phoneNumber;
		}
	}

	private boolean isTextChanged(String editText, String value)
	{
		// A null saved value means nothing has been sent for this field yet, so the input never
		// counts as changed. For example, with "Acme" saved and "Acme Ltd" typed, the result is
		// true.
		if(value == null) return false;
		return !editText.equals(value);
	}


	/**
	 * Validity is judged on the activity's quickSetup, which the text listeners keep in step with
	 * the field, not on the text itself. setEditText restores the fields from quickSetup and moves
	 * the cursor, and showErrors decides whether the activity is notified.
	 */
	private boolean isValidInputs(boolean showErrors, boolean setEditText, boolean showRequiredError)
	{
		if(quickSetupActivity == null || quick_editText == null) return false;

		String editTextString = quick_editText.getRealValue();
		String phoneNumber = quick_phoneNumber.getRealValue();

		boolean success = true;
		boolean changed = false;

		// Old errors are cleared first, so only the current checks decide which errors are shown.
		quick_editText.removeError();
		quick_phoneNumber.removeError();

		QuickSetup setup = quickSetupActivity.quickSetup;

		if(position == 0)
		{
			// Page 3 has no change check, and its name field is not validated; only the phone
			// number can fail there.
			changed = isTextChanged(editTextString, quickSetupActivity.savedQuickSetup.businessName);
			if(setEditText) quick_editText.setText(quickSetupActivity.quickSetup.businessName);
			if(!setup.isValidBusinessName())
			{
				if(showRequiredError && editTextString.length() > 0) quick_editText.setError(getString(R.string.error_validation_business_name));
				success = false;
			}
		}
		else if(position == 1)
		{
			changed = isTextChanged(editTextString, quickSetupActivity.savedQuickSetup.email);
			if(setEditText) quick_editText.setText(quickSetupActivity.quickSetup.email);
			if(!setup.isValidEmail())
			{
				if(showRequiredError && editTextString.length() > 0) quick_editText.setError(getString(R.string.error_validation_email));
				success = false;
			}
		}
		else if(position == 2)
		{
			changed = isTextChanged(editTextString, quickSetupActivity.savedQuickSetup.password);
			if(setEditText) quick_editText.setText(quickSetupActivity.quickSetup.password);
			if(!setup.isValidPassword())
			{
				if(showRequiredError && editTextString.length() > 0) quick_editText.setError(getString(R.string.error_validation_password));
				success = false;
			}
		}
		else if(position == 3)
		{
			if(setEditText)
			{
				quick_editText.setText(quickSetupActivity.quickSetup.fullName);
				quick_phoneNumber.setText(quickSetupActivity.quickSetup.phone);
			}
			if(!setup.isValidPhone())
			{
				if(showRequiredError && phoneNumber.length()>0) quick_phoneNumber.setError(getString(R.string.error_validation_phone));
				success = false;
			}
		}

		// The activity is notified when the input is invalid, or when it differs from the last
		// value sent.
		if((!success && showErrors) || (changed && showErrors))
		{
			isParentCheckError = false;
			quickSetupActivity.onValidationError(position);
		}

		if(setEditText)
		{
			// After restoring text, the cursor is placed at the end of each field and focus is
			// given to the main input.
			quick_editText.getEditText().setSelection(quick_editText.getRealValue().length());
			quick_phoneNumber.getEditText().setSelection(quick_phoneNumber.getRealValue().length());
			quick_editText.requestFocus();
		}
		return success;
	}


}
