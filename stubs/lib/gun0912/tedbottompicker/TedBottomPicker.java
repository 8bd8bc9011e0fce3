/*
 * Builder puts the listeners into one fragment that create() returns; show() commits it, onCreate
 * starts the picker only when there is no saved state, and onActivityResult passes on any chosen
 * Uri before the fragment removes itself.
 */
package gun0912.tedbottompicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for the TedBottomPicker image picker. show() adds it as a headless fragment that asks
 * the system for a picture (ACTION_GET_CONTENT, image/*) and hands the chosen Uri to the
 * OnImageSelectedListener, then removes itself. If no app can pick, the OnErrorListener gets the
 * message.
 */
public class TedBottomPicker extends Fragment {

    static final int REQUEST_IMAGE = 1;

    private OnImageSelectedListener onImageSelectedListener;
    private OnErrorListener onErrorListener;

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    public interface OnErrorListener {
        void onError(String message);
    }

    public void show(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().add(this, "TedBottomPicker").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            try {
                startActivityForResult(intent, REQUEST_IMAGE);
            } catch (ActivityNotFoundException e) {
                onErrorListener.onError(e.getMessage());
                close();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            onImageSelectedListener.onImageSelected(data.getData());
        }
        close();
    }

    private void close() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    public static class Builder {
        private final TedBottomPicker picker = new TedBottomPicker();

        public Builder(Context context) {
        }

        public Builder setOnImageSelectedListener(OnImageSelectedListener listener) {
            picker.onImageSelectedListener = listener;
            return this;
        }

        public Builder setOnErrorListener(OnErrorListener listener) {
            picker.onErrorListener = listener;
            return this;
        }

        public TedBottomPicker create() {
            return picker;
        }
    }
}
