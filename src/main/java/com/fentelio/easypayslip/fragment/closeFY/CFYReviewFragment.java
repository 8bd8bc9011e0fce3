/*
 * Shows a close-of-financial-year report as a PDF and lets the user edit it, lodge it or share it.
 * A factory sets the CloseFY, and optionally a CloseFYInfo that is already known, before the view
 * exists. onViewCreated wires the buttons in initViews, then init either uses the supplied info or
 * requests it with CloseFYApi.startCloseFY. Once the info is available, handleScreen loads the
 * report PDF from its URL and shows the edit/lodge buttons or the update-amounts button, depending
 * on whether the year has been lodged. The downloaded file is kept in pdfFile so that the share
 * icon can attach it later.
 */
package com.fentelio.easypayslip.fragment.closeFY;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.api.OnSuccessListener;
import com.fentelio.easypayslip.api.request.CloseFYApi;
import com.fentelio.easypayslip.fragment.BaseFragment;
import com.fentelio.easypayslip.fragment.PayrollSTPDeclarationFragment;
import com.fentelio.easypayslip.model.CloseFY;
import com.fentelio.easypayslip.model.CloseFYInfo;
import com.fentelio.easypayslip.util.ZToast;
import com.fentelio.easypayslip.view.ZPdfView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;

public class CFYReviewFragment extends BaseFragment {

    private View view;

    private ZPdfView pdfView;

    /**
     * Assigned only by the factory methods. With the bare constructor it stays null, so the title
     * uses an empty name and init returns without doing anything.
     */
    private CloseFY closeFY;
    /**
     * Null until newInstanceAfterRegenerate supplies it or the startCloseFY callback fills it. It
     * is also handed to the employee selection screen, which builds its list only when it is
     * non-null.
     */
    private CloseFYInfo closeFYInfo;

    /**
     * Set only when ZPdfView reports that the download has finished; until then the share icon
     * does nothing.
     */
    private File pdfFile;

    private View editAndLodgeLayout, updateAmountsButton;

    public CFYReviewFragment() {
    }

    public static CFYReviewFragment newInstance(CloseFY closeFY) {
        CFYReviewFragment f = new CFYReviewFragment();
        f.closeFY = closeFY;
        return f;
    }

    /**
     * Used when the info is already known, so init skips the startCloseFY request and goes
     * straight to handleScreen.
     */
    public static CFYReviewFragment newInstanceAfterRegenerate(CloseFY closeFY, CloseFYInfo info) {
        CFYReviewFragment f = new CFYReviewFragment();
        f.closeFY = closeFY;
        f.closeFYInfo = info;
        return f;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view = inflater.inflate(R.layout.fragment_cfy_review, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        pdfView = view.findViewById(R.id.fragment_cfy_review_pdfView);
        TextView title = view.findViewById(R.id.fragment_cfy_review_toolbarTitle);
        editAndLodgeLayout = view.findViewById(R.id.fragment_cfy_review_editAndLodgeLayout);
        updateAmountsButton = view.findViewById(R.id.fragment_cfy_review_updateAmountsButton);

        // Both are hidden until handleScreen knows hasLodged, so no action is offered before the
        // data arrives.
        editAndLodgeLayout.setVisibility(View.GONE);
        updateAmountsButton.setVisibility(View.GONE);

        title.setText(getString(R.string.close_fy_review_page_title, closeFY != null ? closeFY.name : ""));

        // One listener is shared by the edit button and the update-amounts button. It reads
        // closeFYInfo when clicked, so it forwards whatever has been stored by then.
        View.OnClickListener goToEmployeeSelection = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().pushFragment(
                        CFYSelectEmployeesFragment.newInstance(closeFY, closeFYInfo)
                );
            }
        };

        updateAmountsButton.setOnClickListener(goToEmployeeSelection);
        view.findViewById(R.id.fragment_cfy_review_editButton).setOnClickListener(goToEmployeeSelection);

        view.findViewById(R.id.fragment_cfy_review_lodgeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayrollSTPDeclarationFragment.startThisForCloseFY(getBaseActivity(), closeFY);
            }
        });

        view.findViewById(R.id.fragment_cfy_review_toolbarShareIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                String shareBody = "Sharing File...";

                // Sharing needs a downloaded file that still exists on disk; otherwise the tap is
                // ignored.
                if (pdfFile != null && pdfFile.exists()) {
                    sharingIntent.setType("application/pdf");
                    // The authority is the package name plus ".fileprovider" and has to match a
                    // FileProvider declared for the app. The read grant on the next lines lets the
                    // receiving app open the content URI.
                    Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", pdfFile);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                    startActivity(Intent.createChooser(sharingIntent, "Share File"));
                }
            }
        });

        view.findViewById(R.id.fragment_cfy_review_toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) getActivity().onBackPressed();
            }
        });
    }

    private void init() {
        // Without a CloseFY there is nothing to request, so both action areas stay hidden.
        if (closeFY == null) return;

        if (closeFYInfo != null) {
            handleScreen( closeFYInfo);
        } else {
            new CloseFYApi(getBaseActivity()).startCloseFY(closeFY, new OnSuccessListener<CloseFYInfo>() {
                @Override
                public void onSuccess(CloseFYInfo result) {
                    // The response can arrive after the fragment has been detached, and getString
                    // and getContext need an attached fragment, so late results are dropped.
                    if (!isAdded()) return;
                    closeFYInfo = result;
                    handleScreen(result);
                }
            });
        }
    }

    private void handleScreen(CloseFYInfo info) {
        setupPdf();

        // hasLodged picks exactly one area: not lodged shows edit and lodge plus an info toast,
        // lodged shows only update amounts.
        editAndLodgeLayout.setVisibility(!info.hasLodged ? View.VISIBLE : View.GONE);
        updateAmountsButton.setVisibility(info.hasLodged ? View.VISIBLE : View.GONE);

        if (!info.hasLodged)
            ZToast.info(getContext(), getString(R.string.close_fy_review_message, closeFY.name));
    }

    private void setupPdf() {
        // setupPdf reads the field rather than the argument. On the API path the field is assigned
        // before handleScreen runs, so both hold the same object.
        if (closeFYInfo == null) return;

        final String pdfURL = closeFYInfo.reportURL;

        pdfView.setCompleteListener(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                // After loading, the view zooms to 2x centred on the middle of the first page's
                // top edge; for example, a page width of 600 gives the point (300, 0).
                float firstPageWidth = pdfView.getPageSize(0).getWidth();
                PointF centerPoint = new PointF(firstPageWidth / 2, 0);
                pdfView.zoomCenteredTo(2f, centerPoint);
            }
        });
        pdfView.loadFromUrl(pdfURL, new ZPdfView.OnZPdfDownloadedListener() {
            @Override
            public void onDownloaded(File file) {
                pdfFile = file;
            }
        });
    }
}
