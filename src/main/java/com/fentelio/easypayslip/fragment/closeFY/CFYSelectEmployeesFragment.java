/*
 * Lets the user choose which employees to update for a close-of-year, from the employee list in
 * the given CloseFYInfo. initViews wires the buttons, and init builds the adapter and clears every
 * selection. After each checkbox change or bulk toggle, selectionChange keeps the continue button
 * and the select-all toggle in step with the adapter. Continue sends the selection through
 * CloseFYApi.selectEmployees and, on success, opens CFYUpdateEmployeesMainFragment. newInstance
 * must supply both CloseFY and CloseFYInfo for the list to appear.
 */
package com.fentelio.easypayslip.fragment.closeFY;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.adapter.CFYEmployeesAdapter;
import com.fentelio.easypayslip.adapter.OnItemChecked;
import com.fentelio.easypayslip.api.OnSuccessListener;
import com.fentelio.easypayslip.api.request.CloseFYApi;
import com.fentelio.easypayslip.fragment.BaseFragment;
import com.fentelio.easypayslip.model.CloseFY;
import com.fentelio.easypayslip.model.CloseFYInfo;

public class CFYSelectEmployeesFragment  extends BaseFragment {
    private CloseFY closeFY;
    private CloseFYInfo closeFYInfo;

    private Button selectAllButton, continueButton;

    /**
     * Created in init only when both models are present.
     */
    private CFYEmployeesAdapter adapter;

    private View view;

    public CFYSelectEmployeesFragment() {
    }

    public static CFYSelectEmployeesFragment newInstance(CloseFY closeFY, CloseFYInfo closeFYInfo) {
        CFYSelectEmployeesFragment f = new CFYSelectEmployeesFragment();
        f.closeFY = closeFY;
        f.closeFYInfo = closeFYInfo;
        return f;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view = inflater.inflate(R.layout.fragment_cfy_select_employees, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        init();
    }

    private void initViews() {
        selectAllButton = view.findViewById(R.id.fragment_cfy_employees_selectAllButton);
        continueButton = view.findViewById(R.id.fragment_cfy_employees_continueButton);

        // The layout reuses the review screen's toolbar ids; here the share icon is hidden and the
        // back label is set.
        TextView title = view.findViewById(R.id.fragment_cfy_review_toolbarTitle);
        title.setText(getString(R.string.close_fy_review_page_title, closeFY != null ? closeFY.name : ""));

        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works as a toggle: if anything is checked, everything is cleared, otherwise
                // everything is selected. For example, with 1 of 5 checked, a tap clears all 5.
                adapter.selectAll(!adapter.isAnySelected());
                selectionChange();
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchSelectEmployees();
            }
        });

        view.findViewById(R.id.fragment_cfy_review_toolbarShareIcon).setVisibility(View.GONE);

        TextView backText = view.findViewById(R.id.fragment_cfy_review_toolbarBack);
        backText.setText(getString(R.string.back));
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) getActivity().onBackPressed();
            }
        });
    }

    private void fetchSelectEmployees() {
        new CloseFYApi(getBaseActivity()).selectEmployees(closeFY, adapter.getSelectedItems(), new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String result) {
                // getSelectedItems is called again when the response arrives, so the next screen
                // gets the selection as it stands at that moment.
                getBaseActivity().pushFragment(CFYUpdateEmployeesMainFragment.newInstance(closeFY, closeFYInfo, adapter.getSelectedItems()));
            }
        });
    }

    private void init() {
        if (closeFY == null || closeFYInfo == null) return;

        adapter = new CFYEmployeesAdapter(getBaseActivity(), closeFYInfo.closeFYEmployeeList, new OnItemChecked() {
            @Override
            public void OnChecked(boolean isChecked) {
                selectionChange();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.fragment_cfy_employees_recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Starts with nothing checked, then syncs the buttons so that continue begins disabled.
        adapter.selectAll(false);
        selectionChange();
    }

    /**
     * Runs after every selection change. It enables continue only when at least one employee is
     * checked and switches the bulk button between its deselect and select-all labels.
     */
    private void selectionChange() {
        boolean isAnySelected = adapter.isAnySelected();

        continueButton.setEnabled(isAnySelected);

        selectAllButton.setSelected(isAnySelected);
        selectAllButton.setText(getString(isAnySelected ? R.string.deselect2 : R.string.select_all2));
    }
}
