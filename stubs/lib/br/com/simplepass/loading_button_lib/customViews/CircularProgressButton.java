package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Stand-in for the loading-button library's CircularProgressButton. startAnimation() puts it in
 * its loading state (text hidden, disabled, a circle drawn in the middle); revertAnimation()
 * brings back its text and enables it; dispose() leaves the loading state.
 */
public class CircularProgressButton extends AppCompatButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loading;
    private CharSequence text;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnimation() {
        if (loading) {
            return;
        }
        loading = true;
        text = getText();
        setText("");
        setEnabled(false);
    }

    public void revertAnimation() {
        if (!loading) {
            return;
        }
        loading = false;
        setText(text);
        setEnabled(true);
    }

    public void dispose() {
        loading = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loading) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(getHeight() / 12f);
            paint.setColor(getCurrentTextColor());
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getHeight() / 4f, paint);
        }
    }
}
