/*
 * Shows the confirmation screen for closing the employer's current financial year. The title and
 * both messages are filled with the year from the employer loaded when the fragment is created.
 * The Yes button does no work itself: it calls the OpenDialogAuthorized callback that the host
 * registers with setOnOpenDialogAuthorized, and without one the tap is ignored. Back delegates to
 * the activity.
 */
package com.fentelio.easypayslip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.model.Employer;

public class ProcessCloseFYFragment extends BaseFragment {
    private Employer employer;
    /**
     * Held only in this field, not in the arguments, so a system-recreated instance has no
     * callback until one is set again.
     */
    private OpenDialogAuthorized openDialogAuthorized;

    public static ProcessCloseFYFragment newInstance() {
        ProcessCloseFYFragment fragment = new ProcessCloseFYFragment();
        // The bundle is empty; the fragment takes no parameters.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded in onCreate so it is ready before onViewCreated reads its financialYear.
        employer = getPreferences().getEmployer();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_process_close_year, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textTitle = view.findViewById(R.id.textTitle);
        // The same year string fills the title and both messages.
        textTitle.setText(getString(R.string.process_close_fy, String.valueOf(employer.financialYear.year)));

        TextView  textCloseFY = view.findViewById(R.id.textCloseFY);
        TextView textCloseAfterRunning = view.findViewById(R.id.textCloseAfterRunning);
        textCloseFY.setText(getString(R.string.process_close_fy_msg, String.valueOf(employer.financialYear.year)));
        textCloseAfterRunning.setText(getString(R.string.after_running_fy, String.valueOf(employer.financialYear.year)));

        Button buttonYes = view.findViewById(R.id.buttonYes);
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered listener, Yes does nothing.
                if(openDialogAuthorized != null){
                    openDialogAuthorized.onListenerOpenDialogAuthorized();
                }
            }
        });

        AppCompatImageButton buttonBack = view.findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(view13 -> getActivity().onBackPressed());
    }

    public void setOnOpenDialogAuthorized(OpenDialogAuthorized openDialogAuthorized){
        this.openDialogAuthorized = openDialogAuthorized;
    }

    public interface OpenDialogAuthorized {
        void onListenerOpenDialogAuthorized();
    }
}
