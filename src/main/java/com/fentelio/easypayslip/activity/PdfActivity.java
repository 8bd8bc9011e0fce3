/*
 * Shows one bundled PDF asset, picked by the "file" string extra, with a matching title, and lets
 * the user share it. That one asset name drives the whole screen. setUpView's switch uses it to
 * choose the title, and the viewer loads the asset of that name. share first has copyAsset write
 * the asset into app-specific external storage, then builds a FileProvider content URI for that
 * copy and opens a chooser. The copy must happen before the URI is built, because the URI points
 * at the copied file rather than the asset.
 */
package com.fentelio.easypayslip.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.fentelio.easypayslip.R;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PdfActivity extends AppCompatActivity {
    /**
     * These constants serve both as asset file names and as the values callers put in the "file"
     * extra; setUpView's switch matches against them.
     */
    public static final String TFN_DECLARATION_FILE = "tfn_declaration_form.pdf";
    public static final String SUPER_FORMS_FILE = "superannuation_form.pdf";
    public static final String PRIVACY_POLICY_FILE = "privacy_policy.pdf";
    public static final String TERMS_OF_USE_FILE = "terms_of_use.pdf";
    public static final String PAYG_PAYMENT_SUMMARY_STATEMENT = "payg_payment_summary_statement.pdf";
    public static final String ATO_PAYMENT_SUMMARY_FORM = "ato_employee_payment_summary_form.pdf";
    public static final String FAIR_WORK_INFO = "fair_work_information_statement.pdf";

    /**
     * Asset name read from the launching intent in onCreate, before setUpView and share use it.
     */
    private String file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);

        file = getIntent().getStringExtra("file");

        setUpView();
    }

    private void setUpView() {
        TextView textTitle = findViewById(R.id.textTitle);

        // A name not listed here leaves the title as the layout set it, while the viewer still
        // loads the asset of that name.
        switch (file) {
            case ATO_PAYMENT_SUMMARY_FORM:
                textTitle.setText(getString(R.string.payment_ato_summary_form));
                break;
            case PAYG_PAYMENT_SUMMARY_STATEMENT:
                textTitle.setText(getString(R.string.payg));
                break;
            case FAIR_WORK_INFO:
                textTitle.setText(getString(R.string.fair_work_info_statement));
                break;
            case PRIVACY_POLICY_FILE:
                textTitle.setText(getString(R.string.privacy_policy));
                break;
            case SUPER_FORMS_FILE:
                textTitle.setText(getString(R.string.super_forms));
                break;
            case TERMS_OF_USE_FILE:
                textTitle.setText(getString(R.string.terms_of_use));
                break;
            case TFN_DECLARATION_FILE:
                textTitle.setText(getString(R.string.tfn_declaration));
                break;
        }

        PDFView pdfView = findViewById(R.id.pdfView);

        // Renders straight from the app's assets, opening at page index 0, with swipe and
        // double-tap enabled.
        pdfView
                .fromAsset(file)
                .defaultPage(0)
                .enableSwipe(true)
                .enableDoubletap(true)
                .load();

        findViewById(R.id.buttonShare).setOnClickListener(v -> share());
        findViewById(R.id.buttonBack).setOnClickListener(v -> finish());
    }

    private void share() {
        try {
            // copyAsset logs copy failures instead of throwing, so execution continues here to
            // build the URI either way.
            copyAsset(file);

            ArrayList<Uri> uris = new ArrayList<>();
            File newFile = new File(this.getExternalFilesDir(null), file);

            // The authority is the package name plus ".fileprovider". The file must lie under a
            // path that provider exposes, or getUriForFile throws IllegalArgumentException, which
            // the catch below handles.
            uris.add(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", newFile));

            Intent share = new Intent();
            // For ACTION_SEND_MULTIPLE, EXTRA_STREAM is read as an ArrayList of Uris, so the
            // single file still goes in a list.
            share.setAction(Intent.ACTION_SEND_MULTIPLE);
            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            share.setType("application/pdf");
            // Gives the app the user picks temporary read access to the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share to.."));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Writes the named asset to a file of the same name in getExternalFilesDir(null), replacing
     * any earlier copy. An IOException is logged, not thrown, and both streams are closed in
     * finally even after a partial copy.
     */
    private void copyAsset(String filename) {
        AssetManager assetManager = getAssets();

        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(filename);
            File newFile = new File(this.getExternalFilesDir(null), filename);
            out = new FileOutputStream(newFile);

            copyFile(in, out);
        } catch(IOException e) {
            e.printStackTrace();
            Log.e("tag", "Failed to copy asset file: " + filename, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) { }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) { }
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read. For
     * example, a 2500-byte asset is written as 1024, 1024, then 452 bytes.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }
}
