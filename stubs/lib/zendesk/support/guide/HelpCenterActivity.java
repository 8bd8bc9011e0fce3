package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the Zendesk Guide SDK's help centre screen: a plain screen saying what it stands
 * for, opened by builder().show(context).
 */
public class HelpCenterActivity extends Activity {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public void show(Context context) {
            context.startActivity(new Intent(context, HelpCenterActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("This screen stands in for the help centre.");
        setContentView(text);
    }
}
