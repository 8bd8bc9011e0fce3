/*
 * Runs the second step of completing a business profile: the contact's phone and names plus the
 * company address, all stored on the Employer shared through
 * CompleteBusinessInfoMainFragment.employer. onStart copies the stored values into the fields with
 * isFromOnStart set. Editing the phone enables Save and copies every field into the employer. Save
 * validates all fields before handing the employer to the parent as step 1.
 */
package com.fentelio.easypayslip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.util.FormValidation;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.SpinnerTextView;
import com.fentelio.easypayslip.view.ZTextInputLayout;

public class CompleteBusinessInfoFragment2 extends BaseFragment {

    /**
     * Step index the parent receives through updateEmployer.
     */
    private final int position = 1;
    private Employer employer;
    private CompleteBusinessInfoMainFragment detailsMainFragment;

    private ZTextInputLayout textPhoneNumber, userFirstName, userLastName, textAddress1, textAddress2, textTown;
    private SpinnerTextView spinnerState;

    private ZTextInputLayout textPostcode;
    private Button okButton2;
    /**
     * Set while onStart fills the fields, so a text-change callback during filling cannot copy
     * half-filled fields back; e.g. setting the phone before the names would otherwise write the
     * still-empty names over the stored ones.
     */
    private boolean isFromOnStart;

    /**
     * Passes the parent and the shared employer by reference, so the values written here are the
     * ones the parent saves.
     */
    public static CompleteBusinessInfoFragment2 newInstance(CompleteBusinessInfoMainFragment detailsMainFragment) {
        CompleteBusinessInfoFragment2 frag = new CompleteBusinessInfoFragment2();
        frag.detailsMainFragment = detailsMainFragment;
        frag.employer = CompleteBusinessInfoMainFragment.employer;
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_complete_business_info_2, container, false);
        // A step that the system re-creates through the empty constructor takes both from its parent.
        if (detailsMainFragment == null) detailsMainFragment = (CompleteBusinessInfoMainFragment) getParentFragment();
        if (employer == null) employer = CompleteBusinessInfoMainFragment.employer;

        textPhoneNumber = rootView.findViewById(R.id.employer_textPhoneNumber);
        userFirstName = rootView.findViewById(R.id.employer_userFirstName);
        userLastName = rootView.findViewById(R.id.employer_userLastName);
        textAddress1 = rootView.findViewById(R.id.employer_textAddress1);
        textAddress2 = rootView.findViewById(R.id.employer_textAddress2);
        textTown = rootView.findViewById(R.id.employer_textTown);
        spinnerState = rootView.findViewById(R.id.employer_spinnerState);
        textPostcode = rootView.findViewById(R.id.employer_textPostcode);
        okButton2 = rootView.findViewById(R.id.employer_okButton2);

        // Only the phone field has a listener, so edits to the other fields reach the employer on
        // the next phone edit or when Save runs isValidValues.
        textPhoneNumber.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                String phone = textPhoneNumber.getRealValue().trim();
                okButton2.setEnabled(phone.length()>0);

                updateValues();
            }
        });

        okButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save completes the step only when every check passes; isValidValues has already
                // written the fields into the employer.
                if (isValidValues()) {
                    detailsMainFragment.updateEmployer(employer, position);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        isFromOnStart = true;

        if(textPhoneNumber != null){
            textPhoneNumber.setText(employer.contact.phoneNumber);
        }
        if(userFirstName != null){
            userFirstName.setText(employer.contact.firstName);
        }
        if(userLastName != null){
            userLastName.setText(employer.contact.lastName);
        }
        if(textAddress1 != null){
            textAddress1.setText(employer.company.address.addressLine1);
        }
        if(textAddress2 != null){
            textAddress2.setText(employer.company.address.addressLine2);
        }
        if(spinnerState != null){
            spinnerState.setText(employer.company.address.state);
        }
        if(textPostcode != null){
            textPostcode.setText(employer.company.address.postCode);
        }
        if(textTown != null){
            textTown.setText(employer.company.address.townCity);
        }
        isFromOnStart = false;
    }

    /**
     * Copies every field into the employer with getValue. The state comes from the spinner's
     * selected item, while validation reads its displayed text.
     */
    private void updateValues() {
        if(isFromOnStart) return;

        employer.contact.phoneNumber = textPhoneNumber.getValue();
        employer.contact.firstName = userFirstName.getValue();
        employer.contact.lastName = userLastName.getValue();
        employer.company.address.addressLine1 = textAddress1.getValue();
        employer.company.address.addressLine2 = textAddress2.getValue();
        employer.company.address.state = spinnerState.getSelectedItem();
        employer.company.address.postCode = textPostcode.getValue();
        employer.company.address.townCity = textTown.getValue();

    }

    private boolean isValidValues() {
        updateValues();

        // Limpieza de Errores
        textPhoneNumber.removeError();
        userFirstName.removeError();
        userLastName.removeError();
        textAddress1.removeError();
        textTown.removeError();
        textPostcode.removeError();
        spinnerState.setBackgroundResource(R.drawable.sp_general);

        boolean isValid = true;

        /** Valida Telefono*/
        if (!FormValidation.isPhoneValid(textPhoneNumber.getRealValue().trim())) {
            textPhoneNumber.setError(getString(R.string.error_validation_phone));
            isValid = false;
        }

        /** Valida Nombre*/
        if (userFirstName.getRealValue().trim().length() == 0) {
            userFirstName.setError("");
            isValid = false;
        }

        /** Valida Apellido*/
        if (userLastName.getRealValue().trim().length() == 0) {
            userLastName.setError("");
            isValid = false;
        }

        /** Valida Direccion*/
        if (textAddress1.getRealValue().trim().length() == 0) {
            textAddress1.setError("");
            isValid = false;
        }

        /** Valida Ciudad*/
        if (textTown.getRealValue().trim().length() == 0) {
            textTown.setError("");
            isValid = false;
        }

        /** Valida CodePost*/
        if (!FormValidation.isPostCodeValid(textPostcode.getRealValue().trim())) {
            textPostcode.setError("");
            isValid = false;
        }

        /** Valida Estado*/
        if (spinnerState.getText().toString().trim().length() == 0) {
            spinnerState.setBackgroundResource(R.drawable.et_error_default);
            isValid = false;
        }

        // A failed check shakes Save for 1000 ms, repeated once.
        if (!isValid){
            YoYo.with(Techniques.Shake).duration(1000).repeat(1).playOn(okButton2);
        }

        return isValid;
    }
}
