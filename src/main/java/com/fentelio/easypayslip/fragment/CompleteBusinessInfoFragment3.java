/*
 * Third step of the business-details flow: it collects the first and last name of the company's
 * authorised person into the employer object shared through
 * CompleteBusinessInfoMainFragment.employer. Each text change re-checks the button and copies both
 * fields into that employer. onStart does the reverse, filling the fields from the employer, and
 * uses isFromOnStart to stop that fill from being copied back. The button submits the employer to
 * the parent through updateEmployer, tagged with this page's index.
 */
package com.fentelio.easypayslip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.ZTextInputLayout;

public class CompleteBusinessInfoFragment3 extends BaseFragment {


    private ZTextInputLayout textFirstName;
    private ZTextInputLayout textLastName;
    private Button letsGoButton;


    /**
     * Index of this step in the parent's pagers; the parent treats index 2 as the final step and
     * leaves the flow after a successful save instead of paging forward.
     */
    private final int position = 2;
    /**
     * True only while onStart writes stored names into the fields, so updateValues ignores any
     * text-change callback those writes cause.
     */
    private boolean isFromOnStart;
    private CompleteBusinessInfoMainFragment detailsMainFragment;


    @Nullable
    private Employer employer;


    public static CompleteBusinessInfoFragment3 newInstance(CompleteBusinessInfoMainFragment detailsMainFragment) {
        CompleteBusinessInfoFragment3 fragment = new CompleteBusinessInfoFragment3();
        fragment.detailsMainFragment = detailsMainFragment;
        // Binds this page to the same Employer object the parent loaded, so edits made here change
        // the object the parent later submits.
        fragment.employer = CompleteBusinessInfoMainFragment.employer;
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complete_business_info_3, container, false);
        // A step that the system re-creates through the empty constructor takes both from its parent.
        if (detailsMainFragment == null) detailsMainFragment = (CompleteBusinessInfoMainFragment) getParentFragment();
        if (employer == null) employer = CompleteBusinessInfoMainFragment.employer;
        textFirstName = view.findViewById(R.id.employer_textFirstName);
        textLastName = view.findViewById(R.id.employer_textLastName);
        letsGoButton = view.findViewById(R.id.employer_letsGoButton);

        textFirstName.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                checkEnableButton();
                updateValues();
            }
        });
        textLastName.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                checkEnableButton();
                updateValues();
            }
        });

        letsGoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValidValues has already marked any blank field when this is false, so nothing
                // is sent.
                if (isValidValues()) {
                    detailsMainFragment.updateEmployer(employer, position);
                }

            }
        });
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The parent also calls onStart directly whenever the shown step changes, which re-reads
        // the names from the shared employer.
        isFromOnStart = true;
        if (textFirstName != null)
            textFirstName.setText(employer.company.authorizedPerson.firstName);
        if (textLastName != null)
            textLastName.setText(employer.company.authorizedPerson.lastName);
        isFromOnStart = false;
    }


    /**
     * The button is enabled only when both trimmed names have at least one character; a first name
     * of three spaces trims to length 0 and keeps it disabled.
     */
    private void checkEnableButton() {
        String fName = textFirstName.getRealValue().trim();
        String lName = textLastName.getRealValue().trim();
        letsGoButton.setEnabled(fName.length() > 0 && lName.length() > 0);
    }

    private void updateValues() {
        if (isFromOnStart)
            return;
        employer.company.authorizedPerson.firstName = textFirstName.getValue();
        employer.company.authorizedPerson.lastName = textLastName.getValue();
    }

    /**
     * Saves the current text into the employer first and clears old errors. It then sets an empty
     * error text on each blank field, checking both so both can be flagged at once, and returns
     * true only if neither is blank.
     */
    private boolean isValidValues() {
        updateValues();
        textFirstName.removeError();
        textLastName.removeError();
        boolean valid = true;
        if (textFirstName.getRealValue().trim().length() == 0) {
            valid = false;
            textFirstName.setError("");
        }
        if (textLastName.getRealValue().trim().length() == 0) {
            valid = false;
            textLastName.setError("");
        }

        return valid;
    }

}
