/*
 * Displays a PDF fetched from a URL. loadFromUrl stores the URL and an optional listener, and
 * startDownloadPdf downloads the file through PayrollApi into the app's external files directory
 * while a centred progress bar animates. On success the file is remembered, handed to the
 * downloaded listener, then rendered from the first page with whatever completion listener was set
 * beforehand; on failure an error toast appears unless the failure is silent.
 */
package com.fentelio.easypayslip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.api.OnFileDownloadListener;
import com.fentelio.easypayslip.api.request.PayrollApi;
import com.fentelio.easypayslip.util.ZToast;
import com.fentelio.easypayslip.view.loading.ZIosProgressBar;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;

import javax.annotation.Nullable;

public class ZPdfView extends PDFView {

    @Nullable
    protected String url;

    @Nullable
    protected OnLoadCompleteListener completeListener;

    @Nullable
    protected File downloadedFile;

    @Nullable
    protected OnZPdfDownloadedListener downloadedListener;

    /**
     * Added centred over the PDF content and starting fully transparent.
     */
    protected final ZIosProgressBar progressBar;

    public interface OnZPdfDownloadedListener {
        void onDownloaded(File file);
    }

    public ZPdfView(Context context, AttributeSet set) {
        super(context, set);

        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar = new ZIosProgressBar(getContext());
        progressBar.setLayoutParams(params);
        progressBar.setTintColorRes(R.color.progressBarIos);
        progressBar.setAlpha(0f);
        addView(progressBar);

        // Setting any listener, even an empty one, marks the view clickable.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Intercepts onClick
            }
        });
    }

    /**
     * Read only when a download finishes, so it must be set before then to receive onLoad.
     */
    public void setCompleteListener(@Nullable OnLoadCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void loadFromUrl(String url) {
        loadFromUrl(url, null);
    }

    /**
     * Replaces any earlier URL and listener before starting a new download.
     */
    public void loadFromUrl(String url, OnZPdfDownloadedListener downloadedListener) {
        this.url = url;
        this.downloadedListener = downloadedListener;
        startDownloadPdf();
    }

    protected void startDownloadPdf() {
        // No URL means nothing is downloaded and the progress bar is left untouched.
        if (url == null) {
            return;
        }
        progressBar.startAnimating();
        // The file name is the last path segment, e.g. ".../files/march.pdf" gives "march.pdf";
        // split drops trailing empty strings, so "a/b/" gives "b".
        String[] temps = url.split("/");
        String fileNameWithMonth = temps[temps.length - 1];
        PayrollApi payrollApi = new PayrollApi();
        payrollApi.downloadFile(url, fileNameWithMonth, getContext().getExternalFilesDir(null), new OnFileDownloadListener() {
            @Override
            public void onResult(File result) {
                try {
                    // If the view was detached during the download the result is dropped: the
                    // progress bar keeps animating and downloadedFile stays unchanged.
                    if (!isAttachedToWindow()) {
                        return;
                    }
                    progressBar.stopAnimating();
                    downloadedFile = result;
                    // The listener runs before rendering, so it gets the file even if loading the
                    // PDF then throws.
                    if (downloadedListener != null) {
                        downloadedListener.onDownloaded(result);
                    }
                    fromFile(result)
                            .defaultPage(0)
                            .enableSwipe(true)
                            .enableDoubletap(true)
                            .onLoad(completeListener)
                            .load();
                } catch (Exception ex) {
                    // Rendering errors are only printed; no toast is shown on this path.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFail(boolean silent, String message) {
                // Unlike onResult, this path does not check whether the view is still attached.
                progressBar.stopAnimating();
                if (!silent) {
                    if (message != null) {
                        ZToast.error(getContext(), message);
                    } else {
                        ZToast.error(getContext(), getResources().getString(R.string.unknown_error));
                    }
                }
            }
        });
    }

    /**
     * Null until a download has succeeded while the view was attached.
     */
    @Nullable
    public File getDownloadedFile() {
        return downloadedFile;
    }

}
