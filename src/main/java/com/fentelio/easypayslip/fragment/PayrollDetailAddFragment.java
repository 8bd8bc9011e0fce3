/*
 * Shows and edits one list of payslip line items: additional hours, overtime, per-job-unit
 * payments, taxed or untaxed allowances, or deductions. newInstance chooses the kind through a
 * Content value and also passes the item list and a base hourly rate. setUpView binds the views,
 * setUpInfo picks the title and header row, and checkData switches between an empty-state panel
 * and a RecyclerView fed by PayrollAddListAdapter. Adding or editing opens a MaterialDialog for
 * that content type; each dialog uses a Boolean tag on its save button as an enabled flag, which
 * field listeners keep current, and saving writes straight into the shared data list. The back
 * button hands content and that same list to the listener.
 */
package com.fentelio.easypayslip.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.adapter.PayrollAddListAdapter;
import com.fentelio.easypayslip.model.PayrollAdditional;
import com.fentelio.easypayslip.model.PayrollAllowances;
import com.fentelio.easypayslip.model.PayrollDeduction;
import com.fentelio.easypayslip.model.PayrollOvertime;
import com.fentelio.easypayslip.model.PayrollPerQuantity;
import com.fentelio.easypayslip.util.Utils;
import com.fentelio.easypayslip.util.ZToast;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.SpinnerTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PayrollDetailAddFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PayrollDetailAddFragment extends Fragment {

    public static final String CONTENT = "content";
    public static final String DATA = "data";
    public static final String BASE_RATE = "rate";

    /**
     * Receives the back action. newInstance sets it, or onCreate takes it from the parent fragment
     * after re-creation, and onDetach clears it so a late click does nothing.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Selects the titles, item limit, adapter mode and dialog for this screen; ALLOWANCES and
     * ALLOWANCES_NT share the allowance dialog and adapter mode.
     */
    private Content content;
    /**
     * The items are edited in place: every dialog adds to or replaces entries in this same list,
     * and this list is what the back action hands over. Its element type depends on content and is
     * cast unchecked wherever it is read. It may be null until the first add creates it.
     */
    public ArrayList<?> data;
    /**
     * Written into every overtime item that the overtime dialog opens, before any of its values
     * are shown; stays 0 unless newInstance or the arguments supply it.
     */
    private double baseRate = 0;

    public PayrollDetailAddFragment() {
        // Required empty public constructor
    }

    /**
     * The fields are assigned directly, and onCreate reads the arguments only while content is
     * still null. content is an enum and data an ArrayList, so both are Serializable types that
     * putSerializable accepts; the listener passed here is not stored in the Bundle.
     */
    public static PayrollDetailAddFragment newInstance(Content content, ArrayList<?> data, double baseRate, OnFragmentInteractionListener mListener) {
        PayrollDetailAddFragment fragment = new PayrollDetailAddFragment();
        fragment.content = content;
        fragment.data = data;
        fragment.baseRate = baseRate;
        fragment.mListener = mListener;
        // Kept in the arguments as well, for a fragment that the system re-creates; its listener
        // is then the parent screen.
        Bundle args = new Bundle();
        args.putSerializable("content", content);
        args.putSerializable("data", data);
        args.putDouble("baseRate", baseRate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null content means the fields were not set through newInstance, which is the case when
        // the system re-creates the fragment with only its arguments. The cast of the parent
        // fragment throws ClassCastException if the parent does not implement the listener, and a
        // missing parent leaves mListener null.
        if (content == null) {
            content = (Content) getArguments().getSerializable("content");
            data = (ArrayList<?>) getArguments().getSerializable("data");
            baseRate = getArguments().getDouble("baseRate");
            mListener = (OnFragmentInteractionListener) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching. setUpView must run before returning, because
        // it binds every view and decides the first empty or list state.
        View view = inflater.inflate(R.layout.fragment_payroll_detail_add, container, false);
        setUpView(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here on the back click finds a null listener and does nothing.
        mListener = null;
    }

    /**
     * setUpView fills these view references. setUpInfo, checkData and every dialog depend on them,
     * so none of those may run before onCreateView.
     */
    private View contentAdd;
    private RecyclerView listData;
    private View contentList;

    private TextView textTitle;
    private TextView textAllowance;
    private TextView textButtonAdd;
    private View buttonAdd;

    /**
     * Header rows above the list, one per item layout. setUpInfo hides all of them and shows the
     * one for content; the two allowance kinds share contentTitlesAllowance.
     */
    private View contentTitlesAdditional;
    private View contentTitlesOvertime;
    private View contentTitlesAllowance;
    private View contentTitlesPerQuantity;
    private View contentTitlesDeduction;

    /**
     * setUpList builds a new adapter each time checkData finds items. It stays null until the list
     * has held items once, which is why the save paths call checkData for the first item instead
     * of notifyDataSetChanged.
     */
    private PayrollAddListAdapter listAdapter;

    /**
     * The order matters: the views are looked up first, then setUpInfo and checkData set texts and
     * visibility on them. The empty-state panel contentAdd and the buttonAdd button both lead to
     * clickAdd.
     */
    private void setUpView(View view) {
        // Passes the current content and the data list, including any items added, edited or
        // deleted on this screen.
        view.findViewById(R.id.buttonBack).setOnClickListener(v -> {
            if(mListener != null){
                mListener.onFragmentInteraction(Action.CLICK_BACK, content, data);
            }
        });
        textTitle = view.findViewById(R.id.textTitle);
        textAllowance = view.findViewById(R.id.textAllowance);
        textButtonAdd = view.findViewById(R.id.textButtonAdd);
        buttonAdd = view.findViewById(R.id.buttonAdd);
        contentAdd = view.findViewById(R.id.contentAdd);
        buttonAdd.setOnClickListener(view1 -> clickAdd());

        contentList = view.findViewById(R.id.contentList);

        contentTitlesAdditional = view.findViewById(R.id.contentTitlesAdditional);
        contentTitlesOvertime = view.findViewById(R.id.contentTitlesOvertime);
        contentTitlesAllowance = view.findViewById(R.id.contentTitlesAllowance);
        contentTitlesPerQuantity = view.findViewById(R.id.contentTitlesPerQuantity);
        contentTitlesDeduction = view.findViewById(R.id.contentTitlesDeduction);

        listData = view.findViewById(R.id.listData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        listData.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that item changes never resize the RecyclerView itself, so it can
        // skip a layout pass of its own on updates.
        listData.setHasFixedSize(true);

        textAllowance.setVisibility(View.GONE);

        setUpInfo();
        checkData();

        contentAdd.setOnClickListener(view1 -> clickAdd());
    }

    /**
     * Sets all five header rows and the allowance notice to GONE, then sets the title, the
     * add-button label and one header row for content. The notice text is filled for ADDITIONAL
     * and ALLOWANCES, but the view stays GONE in this code. A null content makes the switch throw
     * NullPointerException; the catch prints it, so the headers stay hidden and the titles are not
     * set.
     */
    private void setUpInfo() {
        try {
            contentTitlesAdditional.setVisibility(View.GONE);
            contentTitlesOvertime.setVisibility(View.GONE);
            contentTitlesAllowance.setVisibility(View.GONE);
            contentTitlesPerQuantity.setVisibility(View.GONE);
            contentTitlesDeduction.setVisibility(View.GONE);
            textAllowance.setVisibility(View.GONE);

            switch (content) {
                case ADDITIONAL:
                    textTitle.setText(getString(R.string.base_hourly_rate_title));
                    textButtonAdd.setText(getString(R.string.add_additional_base_hourly));

                    // Fills the string's placeholder with the count 4, the same limit that
                    // clickAdd enforces for ADDITIONAL.
                    textAllowance.setText(getString(R.string.only_additional_items, "4"));

                    contentTitlesAdditional.setVisibility(View.VISIBLE);
                    break;
                case OVERTIME:
                    textTitle.setText(getString(R.string.overtime));
                    textButtonAdd.setText(getString(R.string.add_overtime));
                    contentTitlesOvertime.setVisibility(View.VISIBLE);
                    break;
                case PER_JOB_UNIT:
                    textTitle.setText(getString(R.string.payments_per_job_unit));
                    textButtonAdd.setText(getString(R.string.add_per_job_unit));
                    contentTitlesPerQuantity.setVisibility(View.VISIBLE);
                    break;
                case ALLOWANCES:
                    textTitle.setText(getString(R.string.taxable_allowances_title));
                    textButtonAdd.setText(getString(R.string.add_taxable_allowance));

                    // The count 10 matches the allowance limit in clickAdd, which ALLOWANCES_NT
                    // also uses, although ALLOWANCES_NT sets no notice text.
                    textAllowance.setText(getString(R.string.only_allowance_items, "10"));

                    contentTitlesAllowance.setVisibility(View.VISIBLE);
                    break;
                case ALLOWANCES_NT:
                    textTitle.setText(getString(R.string.untaxed_allowances_title));
                    textButtonAdd.setText(getString(R.string.add_untaxed_allowance));
                    contentTitlesAllowance.setVisibility(View.VISIBLE);
                    break;
                case DEDUCTION:
                    textTitle.setText(getString(R.string.deductions));
                    textButtonAdd.setText(getString(R.string.add_deductions));
                    contentTitlesDeduction.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the empty state when data is null or has no items; otherwise it shows the list and
     * rebuilds the adapter. It runs on first display, after the first item is saved (size becomes
     * 1) and after the last item is deleted (size becomes 0); between those points, changes only
     * notify the existing adapter. An exception is printed and leaves the visibility as it was at
     * that moment.
     */
    private void checkData() {
        try {
            if (data == null || data.size() <= 0) {
                contentAdd.setVisibility(View.VISIBLE);
                contentList.setVisibility(View.GONE);
            } else {
                contentAdd.setVisibility(View.GONE);
                // buttonAdd is only ever made visible here; the empty branch does not touch it,
                // and from the empty state the add action comes through contentAdd.
                buttonAdd.setVisibility(View.VISIBLE);
                contentList.setVisibility(View.VISIBLE);
                setUpList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter over the same data list, so the list shows whatever data holds after
     * notifyDataSetChanged. ALLOWANCES_NT uses the ALLOWANCES layout mode. The action listener is
     * attached after setAdapter.
     */
    private void setUpList() {
        switch (content) {
            case ADDITIONAL:
                listAdapter = new PayrollAddListAdapter(data, Content.ADDITIONAL);
                break;
            case OVERTIME:
                listAdapter = new PayrollAddListAdapter(data, Content.OVERTIME);
                break;
            case PER_JOB_UNIT:
                listAdapter = new PayrollAddListAdapter(data, Content.PER_JOB_UNIT);
                break;
            case ALLOWANCES:
            case ALLOWANCES_NT:
                listAdapter = new PayrollAddListAdapter(data, Content.ALLOWANCES);
                break;
            case DEDUCTION:
                listAdapter = new PayrollAddListAdapter(data, Content.DEDUCTION);
                break;
        }

        listData.setAdapter(listAdapter);
        listAdapter.setOnAction(new PayrollAddListAdapter.OnAction() {
            @Override
            public void onEdit(int position, Object o) {
                switch (content) {
                    case ADDITIONAL:
                        showDialogAddAdditional(position, (PayrollAdditional) o);
                        break;
                    case OVERTIME:
                        showDialogAddOvertime(position, (PayrollOvertime) o);
                        break;
                    case PER_JOB_UNIT:
                        showDialogAddPerQuantity(position, (PayrollPerQuantity) o);
                        break;
                    case ALLOWANCES:
                    case ALLOWANCES_NT:
                        showDialogAddAllowances(position, (PayrollAllowances) o);
                        break;
                    case DEDUCTION:
                        showDialogAddDeduction(position, (PayrollDeduction) o);
                        break;
                }
            }

            @Override
            public void onDelete(int position, Object o) {
                // Removes the item by position from the shared list and refreshes the list; if
                // that was the last item, checkData switches to the empty state. A position out of
                // range throws, the exception is printed, and data is left unchanged.
                try {
                    data.remove(position);
                    listAdapter.notifyDataSetChanged();

                    if (data.size() == 0) {
                        checkData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates the list if it is missing, then checks a maximum per content before opening an add
     * dialog with no item. The limits are 4 additional, 6 overtime, 4 per job unit, 10 for either
     * allowance kind and 6 deductions. For example, with OVERTIME and five items, 5 >= 6 is false,
     * so the dialog opens; once the sixth item is saved, the next click shows the error instead.
     * The position 0 passed here is not used, because the add path appends.
     */
    private void clickAdd() {
        try {
            if (data == null) {
                data = new ArrayList<>();
            }
            switch (content) {
                case ADDITIONAL:
                    if (data.size() >= 4) {
                        // The message joins the limit to a localized label for the kind, such as 4
                        // followed by the base-hourly-rate-additional string, and fills it into
                        // the error text.
                        showErrorMessage(getString(R.string.payroll_quantity_error, "4 " + getString(R.string.base_hourly_rate_additional)));
                    } else {
                        showDialogAddAdditional(0, null);
                    }
                    break;
                case OVERTIME:
                    if (data.size() >= 6) {
                        showErrorMessage(getString(R.string.payroll_quantity_error, "6 " + getString(R.string.overtime)));
                    } else {
                        showDialogAddOvertime(0, null);
                    }
                    break;
                case PER_JOB_UNIT:
                    if (data.size() >= 4) {
                        showErrorMessage(getString(R.string.payroll_quantity_error, "4 " + getString(R.string.per_job_unit)));
                    } else {
                        showDialogAddPerQuantity(0, null);
                    }
                    break;
                case ALLOWANCES:
                case ALLOWANCES_NT:
                    if (data.size() >= 10) {
                        showErrorMessage(getString(R.string.payroll_quantity_error, "10 " + getString(R.string.allowance)));
                    } else {
                        showDialogAddAllowances(0, null);
                    }
                    break;
                case DEDUCTION:
                    if (data.size() >= 6) {
                        showErrorMessage(getString(R.string.payroll_quantity_error, "6 " + getString(R.string.deductions)));
                    } else {
                        showDialogAddDeduction(0, null);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog for one additional-hours item. When editing, payrollAdditional is a new object used
     * only to compute the total shown while rate or hours change; the save writes the field values
     * into the item that was passed in and puts it back at pos. When adding, both names point to
     * the same new object, which is appended.
     */
    private void showDialogAddAdditional(int pos, PayrollAdditional additional) {
        final boolean isEdit = additional != null;
        if (additional == null) {
            additional = new PayrollAdditional();
        }
        final PayrollAdditional payrollAdditional = isEdit ? new PayrollAdditional() : additional;

        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_add_additional, false)
                .build();
        // Replaces the dialog window's default background with a transparent one, so only the
        // custom layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View customView = dialog.getCustomView();

        AppCompatImageButton buttonClose = customView.findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(v -> dialog.dismiss());

        final SpinnerTextView spinnerName = customView.findViewById(R.id.spinnerName);
        final CustomLabelEditText textRate = customView.findViewById(R.id.textRate);
        final CustomLabelEditText textDescription = customView.findViewById(R.id.textDescription);
        final CustomLabelEditText textHours = customView.findViewById(R.id.textHours);
        final CustomLabelEditText textTotalAmount = customView.findViewById(R.id.textTotalAmount);
        // The total field is display-only; the rate and hours listeners fill it from the model.
        textTotalAmount.setEnabled(false);
        final View buttonAddAdditional = customView.findViewById(R.id.buttonAddAdditional);

        // An edit starts with saving allowed; a new item starts blocked until a name, a rate and
        // hours are all entered.
        if (isEdit) {
            buttonAddAdditional.setTag(true);
        } else {
            buttonAddAdditional.setTag(false);
        }
        // A one-element array lets the lambdas below share the duplicate-name flag and change it.
        final Boolean[] nameFound = new Boolean[]{false};

        // Runs on each spinner selection. For a new item, it turns the spinner red when the chosen
        // name already exists in data, so each name can be added only once. Edits skip the check,
        // so an edited item can keep its own name. Saving is allowed only when there is no
        // duplicate, a name is selected, and rate and hours are not empty.
        spinnerName.setListener(position -> {
            nameFound[0] = false;
            if (!isEdit && spinnerName.getSelectedItem() != null) {
                // Unchecked cast: in this content data is expected to hold only PayrollAdditional.
                // The loop runs only for adds, and clickAdd has already created the list by then.
                for (PayrollAdditional additional1 : (List<PayrollAdditional>) data) {
                    if (additional1.name.equals(spinnerName.getSelectedItem())) {
                        nameFound[0] = true;
                        break;
                    }
                }
                spinnerName.setBackgroundResource(nameFound[0] ? R.drawable.et_error_default : R.drawable.et_general_bg);
            }

            if (!nameFound[0]) {
                // check button add
                if (spinnerName.getSelectedItem() != null &&
                        !"".equals(textRate.getRealValue()) &&
                        !"".equals(textHours.getRealValue())) {
                    buttonAddAdditional.setTag(true);
                } else {
                    buttonAddAdditional.setTag(false);
                }
            } else {
                buttonAddAdditional.setTag(false);
            }
        });

        // Sends the rate to the helper model, shows the recomputed total, then checks all four
        // save conditions again.
        textRate.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                try {
                    payrollAdditional.setRate(textRate.getRealValue());
                    textTotalAmount.setText(payrollAdditional.totalAmount);

                    if (spinnerName.getSelectedItem() != null &&
                            !nameFound[0] &&
                            !"".equals(textRate.getRealValue()) &&
                            !"".equals(textHours.getRealValue())) {
                        buttonAddAdditional.setTag(true);
                    } else {
                        buttonAddAdditional.setTag(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Works like the rate listener, for hours. Each listener reads the other field's current
        // text, so the button turns on as soon as the second of the two fields is filled.
        textHours.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                try {
                    payrollAdditional.setHours(textHours.getRealValue());
                    textTotalAmount.setText(payrollAdditional.totalAmount);

                    if (spinnerName.getSelectedItem() != null &&
                            !nameFound[0] &&
                            !"".equals(textRate.getRealValue()) &&
                            !"".equals(textHours.getRealValue())) {
                        buttonAddAdditional.setTag(true);
                    } else {
                        buttonAddAdditional.setTag(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        final PayrollAdditional finalPayrollAdditional = additional;
        buttonAddAdditional.setOnClickListener(v -> {
            try {
                // The tag is the enabled flag: a false tag shakes the button for 1000 ms and keeps
                // the dialog open.
                if (!(Boolean) v.getTag()) {
                    YoYo.with(Techniques.Shake).duration(1000).playOn(buttonAddAdditional);
                    return;
                }

                // Guards against a null list; for adds, clickAdd has already created it.
                if (data == null) {
                    data = new ArrayList<>();
                }

                // Every value, the total included, is read back from the views at save time rather
                // than from the helper model the listeners updated.
                finalPayrollAdditional.name = spinnerName.getSelectedItem();
                finalPayrollAdditional.description = textDescription.getRealValue();
                finalPayrollAdditional.rate = textRate.getRealValue();
                finalPayrollAdditional.hours = textHours.getRealValue();
                finalPayrollAdditional.totalAmount = textTotalAmount.getRealValue();

                // An add appends; an edit replaces the item at pos, so the order of the list is
                // kept.
                if (!isEdit) {
                    ((List) data).add(finalPayrollAdditional);
                } else {
                    ((List) data).set(pos, finalPayrollAdditional);
                }

                // Size 1 after saving means the list was empty before, or holds only the item just
                // edited. checkData then shows the list and builds the adapter; otherwise the
                // existing adapter is refreshed.
                if (data.size() == 1) {
                    checkData();
                } else {
                    listAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This also runs after an exception in the try, so the dialog closes whether or not
            // the save completed.
            dialog.dismiss();
        });

        // Only the edit path loads values into the fields, and they come from the item passed in,
        // not from the new helper model.
        if (isEdit) {
            // set to view
            spinnerName.setSelectedItem(additional.name);
            textRate.setText(additional.rate);
            textDescription.setText(additional.description);
            textHours.setText(additional.hours);
            textTotalAmount.setText(additional.totalAmount);
        }

        dialog.show();
    }

    /**
     * Dialog for one overtime item. The spinner picks a rate kind: positions 0 and 1 set a fixed
     * multiplier, while positions 2 and 3 show a field for a rate multiple or a custom hourly
     * rate. After each change, the read-only field shows the model's overtimeTotalAmount.
     */
    private void showDialogAddOvertime(int pos, PayrollOvertime overtime) {
        boolean isEdit = false;
        if (overtime == null) {
            overtime = new PayrollOvertime();
        } else {
            isEdit = true;
        }

        // Applied to the item that was passed in, before any copy is taken below.
        overtime.setBaseHourlyRate(baseRate);
        // An edit works on a copy, so the listed item changes only when the dialog saves.
        final PayrollOvertime finalOvertime = isEdit ? new Gson().fromJson(new Gson().toJson(overtime), PayrollOvertime.class) : overtime;
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_add_overtime, false)
                .build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View customView = dialog.getCustomView();

        final SpinnerTextView spinnerOvertimeRate = customView.findViewById(R.id.spinnerOvertimeRate);
        // Preselects the stored rate kind before the selection listener is attached.
        if (isEdit) {
            spinnerOvertimeRate.setSelectedItem(finalOvertime.overtime);
        }

        final CustomLabelEditText textManualRate = customView.findViewById(R.id.textManualRate);
        if (isEdit) {
            textManualRate.setText(finalOvertime.overtimeManualRate);
        }
        // Before the selection listener is attached, the manual field stays visible only when the
        // selected entry is at position 2 or 3, the manual entries. From then on the listener
        // controls visibility.
        if (spinnerOvertimeRate.getSelectedItemPosition() < 2) {
            textManualRate.setVisibility(View.GONE);
        }

        AppCompatImageButton buttonClose = customView.findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(v -> dialog.dismiss());

        final CustomLabelEditText textTotalOvertime = customView.findViewById(R.id.textTotalOvertime);
        if (isEdit) {
            textTotalOvertime.setText(finalOvertime.overtimeTotal);
        }

        final CustomLabelEditText textTotalAmount = customView.findViewById(R.id.textTotalAmount);
        if (isEdit) {
            textTotalAmount.setText(finalOvertime.overtimeTotalAmount);
        }
        // The total amount is display-only and comes from the model.
        textTotalAmount.setEnabled(false);
        final View buttonAddOvertime = customView.findViewById(R.id.buttonAddOvertime);
        // An edit starts with saving allowed; a new overtime item starts blocked until the manual
        // rate and the total hours both hold text.
        if (isEdit) {
            buttonAddOvertime.setTag(true);
        } else {
            buttonAddOvertime.setTag(false);
        }

        // selection change overtime
        final AtomicBoolean isAllowToChange = new AtomicBoolean(isEdit);
        // Position follows the order of the spinner's entries, so reordering those entries changes
        // which kind each case handles.
        spinnerOvertimeRate.setListener(position -> {
            try {
                isAllowToChange.set(false);
                // Stores the label of the chosen kind; the position decides the multiplier below.
                finalOvertime.overtime = spinnerOvertimeRate.getSelectedItem();
                switch (position) {
                    case 0: // 1.5x
                        finalOvertime.setOvertimeManualRate("1.5");
                        textManualRate.setVisibility(View.GONE);
                        break;
                    case 1: // 2x
                        finalOvertime.setOvertimeManualRate("2.0");
                        textManualRate.setVisibility(View.GONE);
                        break;
                    case 2: // Rate Multiple
                        finalOvertime.setOvertimeManualRate("");
                        textManualRate.setVisibility(View.VISIBLE);
                        // The hint and text format change with the kind, so one field accepts
                        // either a multiple or an hourly amount.
                        textManualRate.setHint(getResources().getString(R.string.enter_rate_multiple) + "*");
                        textManualRate.setTextFormat(1);
                        break;
                    case 3: // Custom hourly rate
                        finalOvertime.setOvertimeManualRate("");
                        textManualRate.setVisibility(View.VISIBLE);
                        textManualRate.setHint(getResources().getString(R.string.enter_hourly_rate) + "*");
                        textManualRate.setTextFormat(7);
                        break;
                }
                // Set true again before the field is refilled, so typing after this point updates
                // the model. The field and the total are then shown from the model's values.
                isAllowToChange.set(true);
                textManualRate.setText(finalOvertime.overtimeManualRate);
                textTotalAmount.setText(finalOvertime.overtimeTotalAmount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        textManualRate.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                try {
                    // Skips changes while the spinner listener is resetting the rate, and, for new
                    // items, any change before the first selection.
                    if (!isAllowToChange.get()) {
                        return;
                    }

                    finalOvertime.setOvertimeManualRate(textManualRate.getRealValue());
                    textTotalAmount.setText(finalOvertime.overtimeTotalAmount);

                    // Saving needs both the manual rate and the total hours to be non-empty.
                    if ("".equals(textManualRate.getRealValue())
                            || "".equals(textTotalOvertime.getRealValue())) {
                        buttonAddOvertime.setTag(false);
                    } else {
                        buttonAddOvertime.setTag(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        textTotalOvertime.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                try {
                    // The total hours go into the model; the button rule is the same as in the
                    // manual-rate listener.
                    finalOvertime.setOvertimeTotal(textTotalOvertime.getRealValue());
                    textTotalAmount.setText(finalOvertime.overtimeTotalAmount);

                    if ("".equals(textManualRate.getRealValue())
                            || "".equals(textTotalOvertime.getRealValue())) {
                        buttonAddOvertime.setTag(false);
                    } else {
                        buttonAddOvertime.setTag(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Copy of isEdit: the lambda cannot capture isEdit, because it is reassigned above and so
        // is not effectively final.
        boolean finalIsEdit = isEdit;
        buttonAddOvertime.setOnClickListener(v -> {
            try {
                if (!(Boolean) v.getTag()) {
                    YoYo.with(Techniques.Shake).duration(1000).playOn(buttonAddOvertime);
                    return;
                }

                if (data == null) {
                    data = new ArrayList<>();
                }

                // The values are read from the views. When editing, finalOvertime is the JSON
                // copy, and it replaces the original at pos.
                finalOvertime.overtime = spinnerOvertimeRate.getSelectedItem();
                finalOvertime.overtimeManualRate = textManualRate.getRealValue();
                finalOvertime.overtimeTotal = textTotalOvertime.getRealValue();
                finalOvertime.overtimeTotalAmount = textTotalAmount.getRealValue();

                if (!finalIsEdit) {
                    ((List) data).add(finalOvertime);
                } else {
                    ((List) data).set(pos, finalOvertime);
                }

                if (data.size() == 1) {
                    checkData();
                } else {
                    listAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Dialog for one deduction. A new PayrollDeduction is built even for edits; on save it
     * replaces the item at pos or is appended. The description field appears only when the
     * manual-entry item is chosen. This dialog is shown before its views are wired.
     */
    private void showDialogAddDeduction(int pos, PayrollDeduction deduction) {
        final boolean isEdit = deduction != null;

        final PayrollDeduction payrollDeduction = new PayrollDeduction();

        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_add_deduction, false)
                .build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        View customView = dialog.getCustomView();

        customView.findViewById(R.id.buttonClose).setOnClickListener(v -> dialog.dismiss());

        final SpinnerTextView spinnerItems = customView.findViewById(R.id.spinnerItems);
        final CustomLabelEditText textDescription = customView.findViewById(R.id.textDescription);
        final CustomLabelEditText textTotal = customView.findViewById(R.id.textTotal);
        final View buttonAdd = customView.findViewById(R.id.buttonAdd);

        // Stays hidden until the spinner selects the manual-entry item.
        textDescription.setVisibility(View.GONE);

        final Boolean[] nameFound = new Boolean[]{false};
        // For a new deduction, a type already in data counts as a duplicate, except the
        // manual-entry item, which can be added any number of times. Saving needs no duplicate, a
        // selection and a non-empty total.
        spinnerItems.setListener(position -> {
            nameFound[0] = false;
            String selectedItem = spinnerItems.getSelectedItem();
            if (!isEdit && selectedItem != null) {
                if (!selectedItem.equals(getString(R.string.allowance_item_manual_entry))) {
                    for (PayrollDeduction deduction1 : (List<PayrollDeduction>) data) {
                        if (deduction1.type.equals(selectedItem)) {
                            nameFound[0] = true;
                            break;
                        }
                    }
                }
                spinnerItems.setBackgroundResource(nameFound[0] ? R.drawable.et_error_default : R.drawable.et_general_default_gray);
            }

            // A null selection becomes an empty string so the equals call below cannot throw.
            String selectedName = spinnerItems.getSelectedItem();
            if (selectedName == null) {
                selectedName = "";
            }
            textDescription.setVisibility(selectedName.equals(getString(R.string.allowance_item_manual_entry)) ? View.VISIBLE : View.GONE);

            if (!nameFound[0]) {
                // check button add
                if (spinnerItems.getSelectedItem() != null &&
                        !"".equals(textTotal.getRealValue())) {
                    buttonAdd.setTag(true);
                } else {
                    buttonAdd.setTag(false);
                }
            } else {
                buttonAdd.setTag(false);
            }
        });

        textDescription.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                try {
                    // Changes are ignored while the field is hidden.
                    if (textDescription.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    payrollDeduction.description = textDescription.getRealValue();

                    if (!nameFound[0] &&
                            spinnerItems.getSelectedItem() != null &&
                            !"".equals(textTotal.getRealValue())) {
                        buttonAdd.setTag(true);
                    } else {
                        buttonAdd.setTag(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        textTotal.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                try {
                    // Keeps the numeric total in the model; the save path reads it from the field
                    // again.
                    payrollDeduction.total = textTotal.getDoubleRealValue();
                    if (!nameFound[0] &&
                            spinnerItems.getSelectedItem() != null &&
                            !"".equals(textTotal.getRealValue())) {
                        buttonAdd.setTag(true);
                    } else {
                        buttonAdd.setTag(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // An edit loads the type, description and total. The double becomes text through string
        // concatenation, so a total of 12.5 shows as 12.5 and 12.0 shows as 12.0.
        if (isEdit) {
            spinnerItems.setSelectedItem(deduction.type);
            textDescription.setText(deduction.description);
            textTotal.setText(deduction.total + "");
        } else {
            buttonAdd.setTag(false);
        }

        boolean finalIsEdit = isEdit;
        buttonAdd.setOnClickListener(v -> {
            try {
                if (!(Boolean) v.getTag()) {
                    YoYo.with(Techniques.Shake).duration(1000).playOn(buttonAdd);
                    return;
                }

                if (data == null) {
                    data = new ArrayList<>();
                }

                payrollDeduction.type = spinnerItems.getSelectedItem();
                // The description is saved whether the field is visible or not.
                payrollDeduction.description = textDescription.getRealValue();
                payrollDeduction.total = textTotal.getDoubleRealValue();

                if (finalIsEdit) {
                    ((List) data).set(pos, payrollDeduction);
                } else {
                    ((List) data).add(payrollDeduction);
                }

                // Same rule as the other dialogs: the first item makes checkData build the list,
                // and later saves only refresh the adapter.
                if (data.size() == 1) {
                    checkData();
                } else {
                    listAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialog.dismiss();
        });
    }

    /**
     * Dialog for one per-job-unit payment. After each change to the count or rate, the helper's
     * totalAmount is shown read-only. When editing, perQuantity is a new helper used only for that
     * total, and the save writes into the item passed in; when adding, both names point to the
     * same new object.
     */
    private void showDialogAddPerQuantity(int pos, PayrollPerQuantity quantity) {
        final boolean isEdit = quantity != null;
        if (quantity == null) {
            quantity = new PayrollPerQuantity();
        } else {
            // Runs on the edited item before its name goes into the spinner; the save path calls
            // computeId on the same item.
            quantity.computeNameById(getContext());
        }

        final PayrollPerQuantity perQuantity = isEdit ? new PayrollPerQuantity() : quantity;

        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_add_per_quantity, false)
                .build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        View customView = dialog.getCustomView();

        customView.findViewById(R.id.buttonClose).setOnClickListener(v -> dialog.dismiss());

        final SpinnerTextView spinnerName = customView.findViewById(R.id.spinnerPerQuantityTypeName);
        final CustomLabelEditText textDescription = customView.findViewById(R.id.textPerQuantityDescription);
        final CustomLabelEditText textCount = customView.findViewById(R.id.textPerQuantityCount);
        final CustomLabelEditText textRate = customView.findViewById(R.id.textPerQuantityRate);
        final CustomLabelEditText textTotal = customView.findViewById(R.id.textPerQuantityTotal);
        textTotal.setEnabled(false);
        final View buttonAdd = customView.findViewById(R.id.buttonAddPerQuantity);

        // Shared duplicate flag; as in the additional-hours dialog, names are checked against data
        // only for new items.
        final Boolean[] nameFound = new Boolean[]{false};
        spinnerName.setListener(position -> {
            nameFound[0] = false;
            if (!isEdit && spinnerName.getSelectedItem() != null) {
                for (PayrollPerQuantity perQuantity1: (List<PayrollPerQuantity>) data) {
                    if (perQuantity1.name.equals(spinnerName.getSelectedItem())) {
                        nameFound[0] = true;
                        break;
                    }
                }
                spinnerName.setBackgroundResource(nameFound[0] ? R.drawable.et_error_default : R.drawable.et_general_bg);
            }

            if (!nameFound[0]) {
                // check button add
                if (spinnerName.getSelectedItem() != null &&
                        !"".equals(textCount.getRealValue()) &&
                        !"".equals(textRate.getRealValue())) {
                    buttonAdd.setTag(true);
                } else {
                    buttonAdd.setTag(false);
                }
            } else {
                buttonAdd.setTag(false);
            }
        });

        textCount.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                try {
                    // An empty or non-numeric count makes parseDouble throw. The catch then skips
                    // the total for that change and turns the add button off, and the model keeps
                    // its previous quantity.
                    perQuantity.setQuantity(Double.parseDouble(textCount.getRealValue()));
                    textTotal.setText(perQuantity.totalAmount);

                    if (spinnerName.getSelectedItem() != null &&
                            !nameFound[0] &&
                            !"".equals(textRate.getRealValue()) &&
                            !"".equals(textCount.getRealValue())) {
                        buttonAdd.setTag(true);
                    } else {
                        buttonAdd.setTag(false);
                    }
                } catch (Exception e) {
                    buttonAdd.setTag(false);
                    e.printStackTrace();
                }
            }
        });

        textRate.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                try {
                    // Same as the count field: an empty or non-numeric rate throws, turns the add
                    // button off, and leaves the total and the model's rate untouched.
                    perQuantity.setRate(Double.parseDouble(textRate.getRealValue()));
                    textTotal.setText(perQuantity.totalAmount);

                    if (spinnerName.getSelectedItem() != null &&
                            !nameFound[0] &&
                            !"".equals(textRate.getRealValue()) &&
                            !"".equals(textCount.getRealValue())) {
                        buttonAdd.setTag(true);
                    } else {
                        buttonAdd.setTag(false);
                    }
                } catch (Exception e) {
                    buttonAdd.setTag(false);
                    e.printStackTrace();
                }
            }
        });

        // An edit loads the stored values; the numbers are turned into strings and formatted
        // through Utils before they are shown. A new item starts with saving blocked.
        if (isEdit) {
            spinnerName.setSelectedItem(quantity.name);
            textDescription.setText(quantity.description);

            textRate.setText(Utils.formatMoneyMin2Max4Decimal(quantity.rate + ""));
            textCount.setText(Utils.formatNumberMin2Max4Decimal(quantity.quantity + ""));
            textTotal.setText(Utils.formatMoneyTwoDecimal(quantity.totalAmount));
        } else {
            buttonAdd.setTag(false);
        }

        boolean finalIsEdit = isEdit;
        // The save target is the item passed in for edits, and the new object for adds.
        final PayrollPerQuantity finalQuantity = quantity;
        buttonAdd.setOnClickListener(v -> {
            try {
                // Checked before the tag: a description of DESC_MAX_CHAR_COUNT characters or more
                // is rejected, the field turns red and a toast explains why. An empty description
                // passes.
                boolean isDescriptionShort = textDescription.getRealValue().length() < PayrollPerQuantity.DESC_MAX_CHAR_COUNT;
                textDescription.setBackgroundResource(isDescriptionShort ? R.drawable.et_general : R.drawable.et_error_default);
                if (!isDescriptionShort || !(Boolean) v.getTag()) {
                    YoYo.with(Techniques.Shake).duration(1000).playOn(buttonAdd);
                    if (!isDescriptionShort) {
                        Toast.makeText(getContext(), R.string.error_description, Toast.LENGTH_SHORT).show();
                    }

                    return;
                }

                if (data == null) {
                    data = new ArrayList<>();
                }

                finalQuantity.name = spinnerName.getSelectedItem();
                finalQuantity.description = textDescription.getRealValue();
                finalQuantity.rate = textRate.getDoubleRealValue();
                finalQuantity.quantity = textCount.getDoubleRealValue();
                finalQuantity.totalAmount = textTotal.getRealValue();
                // Called after name has been set from the spinner and before the item goes into
                // the list.
                finalQuantity.computeId(getContext());

                if (!finalIsEdit) {
                    ((List) data).add(finalQuantity);
                } else {
                    ((List) data).set(pos, finalQuantity);
                }

                if (data.size() == 1) {
                    checkData();
                } else {
                    listAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialog.dismiss();
        });
    }

    /**
     * Dialog for one allowance, taxed or untaxed depending on content. The entries come from a
     * string array chosen by content, and the manual-entry item shows a free-text field. For
     * edits, totals are computed on a JSON copy, and the click handler receives the original item.
     */
    private void showDialogAddAllowances(int pos, PayrollAllowances allowances) {
        boolean isEdit = false;
        if (allowances == null) {
            allowances = new PayrollAllowances();
        } else {
            isEdit = true;
        }

        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_add_allowances, false)
                .build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View customView = dialog.getCustomView();
        customView.findViewById(R.id.buttonClose).setOnClickListener(v -> dialog.dismiss());

        // Any content other than ALLOWANCES_NT counts as taxed, which decides the array, title and
        // prompt below.
        boolean isTaxed = content != Content.ALLOWANCES_NT;
        final TextView textTitle = customView.findViewById(R.id.textTitle);
        final SpinnerTextView spinnerAllowanceType = customView.findViewById(R.id.spinnerAllowanceType);
        final CustomLabelEditText text = customView.findViewById(R.id.textCustomValue);
        final CustomLabelEditText textQTY = customView.findViewById(R.id.textQTY);
        final CustomLabelEditText textAmount = customView.findViewById(R.id.textAmount);
        final CustomLabelEditText textTotalAmount = customView.findViewById(R.id.textTotalAmount);
        final View buttonAddAllowances = customView.findViewById(R.id.buttonAddAllowances);
        text.setVisibility(View.GONE);

        textTotalAmount.setEnabled(false);
        String[] allowances1 = getResources().getStringArray(isTaxed ? R.array.allowances : R.array.untaxable_allowances);

        textTitle.setText(isTaxed ? getString(R.string.add_taxable_allowance) : getString(R.string.add_untaxed_allowance));
        spinnerAllowanceType.setPrompt(isTaxed ? getString(R.string.taxable_allowances_type) : getString(R.string.untaxed_allowances_type));
        spinnerAllowanceType.setEntries(allowances1);
        final PayrollAllowances finalAllowances = allowances;
        // Looks up the same array that was given to the spinner, so position and entry match. On
        // each selection, the manual field is refilled from the original item's manualValue.
        spinnerAllowanceType.setListener(position -> {
            try {
                String selected = allowances1[position];
                text.setVisibility(selected.equals(getString(R.string.allowance_item_manual_entry)) ? View.VISIBLE : View.GONE);
                text.setText(finalAllowances.manualValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // An edit works on a copy, so the listed item changes only when the dialog saves.
        final PayrollAllowances finalAllowances1 = isEdit ? new Gson().fromJson(new Gson().toJson(allowances), PayrollAllowances.class) : allowances;
        // Quantity and amount both update the copy and show its totalAmount. Saving is allowed
        // once both fields are non-empty; the spinner choice is checked only at save.
        textQTY.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                try {
                    finalAllowances1.setQTY(textQTY.getRealValue());
                    textTotalAmount.setText(finalAllowances1.totalAmount);
                    if ("".equals(textQTY.getRealValue()) || "".equals(textAmount.getRealValue())) {
                        buttonAddAllowances.setTag(false);
                    } else {
                        buttonAddAllowances.setTag(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        textAmount.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                try {
                    finalAllowances1.setAmount(textAmount.getRealValue());
                    textTotalAmount.setText(finalAllowances1.totalAmount);
                    if ("".equals(textQTY.getRealValue()) || "".equals(textAmount.getRealValue())) {
                        buttonAddAllowances.setTag(false);
                    } else {
                        buttonAddAllowances.setTag(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // An edit loads values from the original item; a new item starts with saving blocked.
        if (isEdit) {
            spinnerAllowanceType.setSelectedItem(allowances.value);
            text.setText(allowances.manualValue);
            textQTY.setText(allowances.qty);
            textAmount.setText(allowances.amount);
            textTotalAmount.setText(allowances.totalAmount);
        } else {
            buttonAddAllowances.setTag(false);
        }

        // The click handler receives the views, the original item rather than the copy, the edit
        // flag and pos.
        buttonAddAllowances.setOnClickListener(new PayrollDetailAddAllowancesClickListener(this, buttonAddAllowances,
                spinnerAllowanceType, text, allowances, textQTY, textAmount, textTotalAmount, isEdit, pos, dialog));

        // Shown last, after every listener and loaded value is in place, unlike the deduction and
        // per-quantity dialogs, which are shown first.
        dialog.show();
    }

    /**
     * The add button of dialog_add_allowances, for PayrollDetailAddAllowancesClickListener: saves
     * the fields into allowances, adds it to data (or replaces item pos when editing) and closes
     * the dialog. buttonAdd is shaken, and nothing saved, while clicked has a false tag.
     */
    void addAllowances(View buttonAdd, SpinnerTextView spinnerAllowanceType, CustomLabelEditText text, PayrollAllowances allowances,
                       CustomLabelEditText textQTY, CustomLabelEditText textAmount, CustomLabelEditText textTotalAmount,
                       boolean isEdit, int pos, MaterialDialog dialog, View clicked) {
        try {
            if (!(Boolean) clicked.getTag()) {
                YoYo.with(Techniques.Shake).duration(1000).playOn(buttonAdd);
                return;
            }

            // A negative position means no entry is selected; in that case the spinner shakes
            // instead of the button.
            if (spinnerAllowanceType.getSelectedItemPosition() < 0) {
                YoYo.with(Techniques.Shake).duration(1000).playOn(spinnerAllowanceType);
                return;
            }

            if (data == null) {
                data = new ArrayList<>();
            }

            // Clears a hidden manual field so that text typed under an earlier manual-entry choice
            // is not saved with a listed type.
            if (text.getVisibility() != View.VISIBLE) {
                text.setText("");
            }

            allowances.value = spinnerAllowanceType.getSelectedItem();
            // The free text is read with getValue, while the fields below use getRealValue.
            allowances.manualValue = text.getValue();
            allowances.qty = textQTY.getRealValue();
            allowances.amount = textAmount.getRealValue();
            allowances.totalAmount = textTotalAmount.getRealValue();

            if (!isEdit) {
                ((List) data).add(allowances);
            } else {
                ((List) data).set(pos, allowances);
            }

            // The first item makes checkData show the list and build the adapter; later saves
            // refresh the existing adapter.
            if (data.size() == 1) {
                checkData();
            } else {
                listAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.dismiss();
    }

    /**
     * Shows msg as an error toast through ZToast; clickAdd uses it when an item limit is reached.
     */
    public void showErrorMessage(String msg) {
        ZToast.error(getContext(), msg);
    }

    /**
     * Only back is reported. Adds, edits and deletes change data in place and reach the listener
     * with it when back is pressed.
     */
    public enum Action {
        CLICK_BACK
    }

    /**
     * When the fragment is re-created, the parent fragment must implement this, because onCreate
     * casts getParentFragment to this type.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Action action, Content content, ArrayList<?> data);
    }

    /**
     * One value per kind of list. ALLOWANCES_NT differs from ALLOWANCES only in its texts, the
     * entry array and the taxed flag.
     */
    public enum Content {
        ADDITIONAL,
        OVERTIME,
        PER_JOB_UNIT,
        ALLOWANCES,
        ALLOWANCES_NT,
        DEDUCTION
    }
}
