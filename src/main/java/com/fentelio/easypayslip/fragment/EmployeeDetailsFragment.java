/*
 * Shows an employee's personal details form: name, birth date, phone, email and address with a
 * state spinner. The form is filled from the held Employee, and its contents are copied back into
 * that same object. On each start it refills the views from the saved employee, scrolls to the top
 * and attaches change listeners that re-run validateForm. validateForm reports a quick
 * completeness result through onFormValid, while validate runs the fuller check and marks failing
 * fields. A contact picker, behind a READ_CONTACTS permission request, can prefill name, phone and
 * email.
 */
package com.fentelio.easypayslip.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.model.Address;
import com.fentelio.easypayslip.model.Employee;
import com.fentelio.easypayslip.model.EmployeeDetails;
import com.fentelio.easypayslip.util.FormValidation;
import com.fentelio.easypayslip.util.OnFormValid;
import com.fentelio.easypayslip.util.OnScrollChange;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.DatePickerView;
import com.fentelio.easypayslip.view.SpinnerLayout;

public class EmployeeDetailsFragment extends BaseFragment {

    /**
     * Bundle keys read in onCreate; newInstance sets the fields directly instead, so these apply
     * only when arguments were supplied.
     */
    public static final String EMPLOYEE = "employee";
    public static final String ON_SCROLL_CHANGE = "on_scroll_change";
    public static final String ON_FORM_VALID = "on_form_valid";
    public Employee employee;
    public OnScrollChange onScrollChange = null;
    public OnFormValid onFormValid = null;
    /**
     * Passed as the first argument of every onFormValid call; it is final and always 0.
     */
    private final int position = 0;
    /**
     * While true, validateForm skips copying the views into employee, so a validateForm call made
     * while saved values are being written into the views cannot overwrite the model with a
     * half-filled form.
     */
    private boolean startFill = false;
    private NestedScrollView scrollContent;

    //Input fields from layout
    private CustomLabelEditText textFirstName,
                                textLastName,
                                textAddress,
                                textAddress2,
                                textTown,
                                textPostcode,
                                textPhoneNumber,
                                textEmail;
    private SpinnerLayout spinnerState;
    private DatePickerView textDateOfBirth;

    /**
     * Request codes that tell the picker result apart from the permission result in the two
     * callbacks at the end of the class.
     */
    private static final int REQUEST_CODE_CONTACT_PICKER = 2;
    private static final int REQUEST_CODE_READ_CONTACTS_PERMISSIONS = 3;

    /**
     * Sets the employee and callbacks as plain fields without an arguments bundle, so onCreate's
     * argument branch is skipped and these values stay.
     */
    public static EmployeeDetailsFragment newInstance(Employee employee, OnScrollChange onScrollChange, OnFormValid onFormValid){
        EmployeeDetailsFragment employeeDetailsFragment = new EmployeeDetailsFragment();
        employeeDetailsFragment.employee = employee;
        employeeDetailsFragment.onScrollChange = onScrollChange;
        employeeDetailsFragment.onFormValid = onFormValid;

        return employeeDetailsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            employee = (Employee) getArguments().getSerializable(EMPLOYEE);
            onScrollChange = (OnScrollChange) getArguments().getSerializable(ON_SCROLL_CHANGE);
            onFormValid = (OnFormValid) getArguments().getSerializable(ON_FORM_VALID);
        }

        // Guarantees a non-null employee, so later code can read employee.detail without a null
        // check on employee itself.
        if (employee == null) {
            employee = new Employee();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_employee_details, container, false);

        setUpView(v);

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Do nothing
    }

    /**
     * Runs on every start, not only the first, so the form is refilled from employee and the
     * listeners are attached again each time the fragment comes back.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (scrollContent != null)
            scrollContent.scrollTo(0, 0);
        setUpSavedEmployee();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (scrollContent != null)
            scrollContent.scrollTo(0, 0);
    }

    private void setUpView(View v) {

        scrollContent = v.findViewById(R.id.scrollContent);

        textFirstName = v.findViewById(R.id.textFirstName);
        textLastName = v.findViewById(R.id.textLastName);
        textDateOfBirth = v.findViewById(R.id.textDateOfBirth);
        textPhoneNumber = v.findViewById(R.id.textPhoneNumber);
        textEmail = v.findViewById(R.id.textEmail);
        textAddress = v.findViewById(R.id.textAddress1);
        textAddress2 = v.findViewById(R.id.textAddress2);
        textTown = v.findViewById(R.id.textTown);
        textPostcode = v.findViewById(R.id.textPostcode);
        spinnerState = v.findViewById(R.id.spinnerState);

        // Sets the keyboard action on the last-name field to Done.
        textLastName.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);

        v.findViewById(R.id.buttonImport).setOnClickListener(view -> showContactsDialog());

        // The cast is required because NestedScrollView has its own setOnScrollChangeListener
        // overload as well as View's, and both accept this five-parameter lambda. Only the
        // vertical offset is forwarded, and only while the fragment is attached.
        scrollContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v1, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (isAdded() && onScrollChange!= null)
                onScrollChange.onScrollChange(v1, scrollY);
        });
    }

    private void showContactsDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_general_info, false)
                .build();

        // A transparent window background lets the custom layout's own shape show instead of the
        // dialog's default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = dialog.getCustomView();

        TextView textTitle = view.findViewById(R.id.textTitle);
        TextView textDetail = view.findViewById(R.id.textDetail);
        View separator = view.findViewById(R.id.separatorMiddle);
        Button buttonOk = view.findViewById(R.id.buttonOk);
        Button buttonCancel = view.findViewById(R.id.buttonCancel);

        // Reuses the general info layout, relabelling the OK button as yes and revealing the
        // cancel button and separator, which this layout does not show until told to.
        buttonOk.setText(getString(R.string.yes));
        textTitle.setText(getString(R.string.import_contact));
        textDetail.setText(getString(R.string.dialog_contacts));
        separator.setVisibility(View.VISIBLE);
        buttonCancel.setVisibility(View.VISIBLE);

        // The dialog is dismissed whether pickContact succeeds or throws; an exception is only
        // printed.
        buttonOk.setOnClickListener(view1 -> {
            try {
                pickContact();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        });
        buttonCancel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    private void configListener() {

        textFirstName.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                validateForm();
            }
        });

        textLastName.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                validateForm();
            }
        });

        textPhoneNumber.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                validateForm();
            }
        });

        textEmail.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                validateForm();
            }
        });

        textAddress.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void onTextChanged() {
                validateForm();
            }
        });

        textTown.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void onTextChanged() {
                validateForm();
            }
        });

        textPostcode.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void onTextChanged() {
                validateForm();
            }
        });

        textDateOfBirth.setOnChangeListener(date -> validateForm());
        spinnerState.getSpinnerTextView().setListener(position -> validateForm());
    }

    /**
     * Each field is written only when the saved value is non-null and non-empty, so blank saved
     * values leave whatever the view already shows. Listeners are attached only after all values
     * are written.
     */
    private void setUpSavedEmployee() {
        startFill = true;

        if (employee.detail.firstName != null && !"".equals(employee.detail.firstName)) {
            textFirstName.setText(employee.detail.firstName);
        }

        if (employee.detail.lastName != null && !"".equals(employee.detail.lastName)) {
            textLastName.setText(employee.detail.lastName);
        }

        // A null address object skips every address field, state included.
        if (employee.detail.address != null) {
            if (employee.detail.address.addressLine1 != null && !employee.detail.address.addressLine1.isEmpty())
                textAddress.setText(employee.detail.address.addressLine1);
            if (employee.detail.address.addressLine2 != null && !employee.detail.address.addressLine2.isEmpty())
                textAddress2.setText(employee.detail.address.addressLine2);
            if (employee.detail.address.townCity != null && !"".equals(employee.detail.address.townCity))
                textTown.setText(employee.detail.address.townCity);
            if (employee.detail.address.postCode != null && !"".equals(employee.detail.address.postCode))
                textPostcode.setText(employee.detail.address.postCode);
            if (employee.detail.address.state != null && !"".equals(employee.detail.address.state))
                spinnerState.getSpinnerTextView().setSelectedItem(employee.detail.address.state);
        }

        if (employee.detail.phoneNumber != null && !"".equals(employee.detail.phoneNumber)) {
            textPhoneNumber.setText(employee.detail.phoneNumber);
        }

        if (employee.detail.email != null && !"".equals(employee.detail.email)) {
            textEmail.setText(employee.detail.email);
        }

        if (employee.detail.dob != null && !"".equals(employee.detail.dob)) {
            textDateOfBirth.setDate(employee.detail.dob);
        }

        configListener();
        startFill = false;
    }

    /**
     * Rebuilds employee.detail from the current view values. A fresh Address replaces the old one
     * on each call, and name joins first and last with one space, so "A" and "B" give "A B". Any
     * exception is printed and leaves the fields assigned so far in place.
     */
    private void getModelData() {
        try {
            employee.detail.firstName = textFirstName.getValue();
            employee.detail.lastName = textLastName.getValue();
            employee.detail.name = employee.detail.firstName + " " + employee.detail.lastName;

            employee.detail.address = new Address();
            employee.detail.address.addressLine1 = textAddress.getValue();
            employee.detail.address.addressLine2 = textAddress2.getValue();
            employee.detail.address.townCity = textTown.getValue();
            employee.detail.address.postCode = textPostcode.getValue();
            employee.detail.address.state = spinnerState.getSpinnerTextView().getSelectedItem();

            employee.detail.phoneNumber = textPhoneNumber.getValue();
            employee.detail.email = textEmail.getValue();
            employee.detail.dob = textDateOfBirth.getDate();
        } catch (Exception e) {
            e.printStackTrace();
            new EmployeeDetails();
        }
    }


    public void validateForm() {
        defaultFields();
        if (!startFill)
            getModelData();

        boolean isValid = (!employee.detail.firstName.isEmpty() &&
                !employee.detail.lastName.isEmpty() &&
                !employee.detail.address.addressLine1.isEmpty() &&
                !employee.detail.address.townCity.isEmpty() &&
                !employee.detail.address.postCode.isEmpty() &&
                employee.detail.address.state != null &&
                !employee.detail.address.state.isEmpty() &&
                employee.detail.dob != null &&
                !employee.detail.email.isEmpty());

        if (isAdded() && onFormValid != null)
            onFormValid.onFormValid(position, isValid);

    }

    /**
     * Full validation, in contrast to validateForm's live check. It copies the views into
     * employee, clears the shared fieldsCheck map so entries from an earlier run cannot flag
     * fields, validates through EmployeePagerFragment, and records the outcome in
     * employee.detail.finished. Fields are highlighted only on failure.
     */
    public boolean validate() {
        getModelData();
        FormValidation.fieldsCheck.clear();

        EmployeePagerFragment pagerFragment = new EmployeePagerFragment(employee, getContext());
        boolean isValid = pagerFragment.validateDetails();
        employee.detail.finished = isValid;

        if (!isValid)
            setError();

        return isValid;
    }

    /**
     * Keeps a 160-pixel margin above the target: a field whose top is 400 scrolls the content to
     * 240.
     */
    private void moveScrollTo(int position){
        scrollContent.smoothScrollTo(0, position - 160);
    }

    private void defaultFields() {
        textFirstName.setBackgroundResource(R.drawable.et_general);
        textLastName.setBackgroundResource(R.drawable.et_general);
        textPhoneNumber.setBackgroundResource(R.drawable.et_general);
        textEmail.setBackgroundResource(R.drawable.et_general);

        textDateOfBirth.setBackgroundResource(R.drawable.et_general);
        textAddress.setBackgroundResource(R.drawable.et_general);
        textTown.setBackgroundResource(R.drawable.et_general);
        textPostcode.setBackgroundResource(R.drawable.et_general);

        spinnerState.setBackgroundResource(R.drawable.sp_general);
    }

    /**
     * Reads only keys present in fieldsCheck, so a field with no entry stays unmarked. Each
     * failing field issues its own scroll request in the order of these checks, so later failures
     * give later scroll targets. A failing phone number also opens a dialog.
     */
    private void setError() {
        defaultFields();
        if (FormValidation.fieldsCheck.containsKey("firstName") && !FormValidation.fieldsCheck.get("firstName")) {
            moveScrollTo(textFirstName.getTop());
            textFirstName.setBackgroundResource(R.drawable.et_error_default);
        }

        if (FormValidation.fieldsCheck.containsKey("lastName") && !FormValidation.fieldsCheck.get("lastName")) {
            moveScrollTo(textLastName.getTop());
            textLastName.setBackgroundResource(R.drawable.et_error_default);
        }

        if (FormValidation.fieldsCheck.containsKey("phoneNumber") && !FormValidation.fieldsCheck.get("phoneNumber")) {
            moveScrollTo(textPhoneNumber.getTop());
            textPhoneNumber.setBackgroundResource(R.drawable.et_error_default);
            showErrorPhone();
        }

        if (FormValidation.fieldsCheck.containsKey("email") && !FormValidation.fieldsCheck.get("email")) {
            moveScrollTo(textEmail.getTop());
            textEmail.setBackgroundResource(R.drawable.et_error_default);
        }

        if (FormValidation.fieldsCheck.containsKey("dob") && !FormValidation.fieldsCheck.get("dob")) {
            moveScrollTo(textDateOfBirth.getTop());
            textDateOfBirth.setBackgroundResource(R.drawable.et_error_default);
        }

        if (FormValidation.fieldsCheck.containsKey("address") && !FormValidation.fieldsCheck.get("address")) {
            moveScrollTo(textAddress.getTop());
            textAddress.setBackgroundResource(R.drawable.et_error_default);
        }

        if (FormValidation.fieldsCheck.containsKey("town") && !FormValidation.fieldsCheck.get("town")) {
            moveScrollTo(textTown.getTop());
            textTown.setBackgroundResource(R.drawable.et_error_default);
        }

        if (FormValidation.fieldsCheck.containsKey("postCode") && !FormValidation.fieldsCheck.get("postCode")) {
            moveScrollTo(textPostcode.getTop());
            textPostcode.setBackgroundResource(R.drawable.et_error_default);
        }

        if (FormValidation.fieldsCheck.containsKey("state") && !FormValidation.fieldsCheck.get("state")) {
            moveScrollTo(spinnerState.getTop());
            spinnerState.setBackgroundResource(R.drawable.sp_error_default);
        }
    }

    /**
     * Not cancelable, so the only way out is the OK button in the general info layout, which just
     * dismisses it.
     */
    private void showErrorPhone() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_general_info, false)
                .build();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        View view = dialog.getView();
        Button buttonOk = view.findViewById(R.id.buttonOk);

        buttonOk.setOnClickListener(v -> dialog.dismiss());
        dialog.show();

    }

    public void restoreScroll(float position){
        // scrollTo clamps it to the scroll range. The float is truncated, so 250.7 becomes 250.
        scrollContent.scrollTo(0, (int) position);
    }

    /**
     * Starts the picker only when permission is already held; otherwise the request is made and
     * the picker is started later from onRequestPermissionsResult.
     */
    private void pickContact() {
        if (getPermissionToReadUserContacts()) {
            Intent contactPickerIntent =
                    new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(contactPickerIntent, REQUEST_CODE_CONTACT_PICKER);
        }
    }

    /**
     * Returns false both when permission is missing and right after asking for it, because the
     * grant arrives asynchronously in onRequestPermissionsResult.
     */
    private boolean getPermissionToReadUserContacts() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                    REQUEST_CODE_READ_CONTACTS_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only a successful picker result is handled; any exception while reading contacts is
        // printed and the form keeps what it had.
        if (reqCode == REQUEST_CODE_CONTACT_PICKER && resultCode == Activity.RESULT_OK) {
            try {
                if (data == null)
                    return;

                Uri uri = data.getData();
                // The picker was opened on the phone table, so the returned URI points at one
                // phone row, whose contact id, display name and number columns are read here.
                Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int contactIdIndex = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
                    int nameIndex = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
                    int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                    String contactId = cursor.getString(contactIdIndex);
                    String name = cursor.getString(nameIndex);
                    // All spaces are stripped, so "123 456 789" becomes "123456789".
                    String number = cursor.getString(phoneIndex).replaceAll(" ", "");

                    // Looks up emails for the same contact id; only the first row is used, and the
                    // email field is left alone when there is none.
                    Cursor emailCursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId,
                            null, null);
                    if (emailCursor != null && emailCursor.moveToFirst()) {
                        int emailIndex = emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                        String email = emailCursor.getString(emailIndex);
                        textEmail.setText(email);
                    }
                    if (emailCursor != null)
                        emailCursor.close();

                    // Splits the display name on single spaces. Word 0 becomes the first name,
                    // word 1 and then word 2 replace the last name, and word 3 is appended. For "P
                    // Q R S" the fields end as "P" and "R S"; words past the fourth are ignored.
                    for (int i = 0; i < name.split(" ").length; i++) {
                        switch (i) {
                            case 0:
                                textFirstName.setText(name.split(" ")[0]);
                                break;
                            case 1:
                                textLastName.setText(name.split(" ")[1]);
                                break;
                            case 2:
                                textLastName.setText(name.split(" ")[2]);
                                break;
                            case 3:
                                textLastName.setText(textLastName.getRealValue() + " " + name.split(" ")[3]);
                                break;
                        }
                    }
                    // The stripped phone number is written after the name fields.
                    textPhoneNumber.setText(number);
                }
                if (cursor != null)
                    cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int reqCode, String[] perms, int[] grantResults) {
        if (reqCode == REQUEST_CODE_READ_CONTACTS_PERMISSIONS) {
            // Only one permission is requested, so a granted single result re-enters pickContact,
            // which now passes its check and launches the picker. A denial does nothing, and other
            // request codes go to the superclass.
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickContact();
            }
        } else {
            super.onRequestPermissionsResult(reqCode, perms, grantResults);
        }
    }
}
