/*
 * Runs the signed-out welcome screen: onCreate marks the analytics user as signed out, fills a
 * slider with six pages, and tracks one analytics event per page shown. Buttons lead to quick
 * setup, to login, or to an info toast for accountants. onResume starts the slider's auto-cycle
 * after a delay, and onPause and onStop stop it, with the isPaused flag and the handler keeping a
 * delayed start from firing while the screen is paused.
 */
package com.fentelio.easypayslip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.util.ZToast;
import com.fentelio.easypayslip.view.SliderItemView;

public class WelcomeActivity extends BaseActivity {

    private SliderLayout sliderLayout;

    /**
     * finishAffinity closes the calling activity and the others below it in its task, so the back
     * button cannot return to them.
     */
    public static void startThisActivity(Activity activity) {
        Intent goToMainIntent = new Intent(activity, WelcomeActivity.class);
        activity.startActivity(goToMainIntent);
        activity.finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        getAnalytics().setUserSignOut();
        sliderLayout = findViewById(R.id.welcome_slider);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Top);
        // Indicator dots are 7 dp wide and high, with separate colors for the selected and
        // unselected page.
        sliderLayout.getPagerIndicator().setDefaultIndicatorSize(7f, 7f, PagerIndicator.Unit.DP);
        sliderLayout.getPagerIndicator().setDefaultIndicatorColor(getResources().getColor(R.color.colorIndicatorSelected), getResources().getColor(R.color.colorIndicatorUnSelected));
        sliderLayout.setDuration(2500);
        // Pages are numbered 1 to 6 for SliderItemView, while slider positions run 0 to 5.
        for (int n = 0; n < 6; n++) {
            SliderItemView SliderItemView = new SliderItemView(this, n + 1);
            sliderLayout.addSlider(SliderItemView);
        }
        sliderLayout.addOnPageChangeListener(new ViewPagerEx.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.e("TAG", "---- mixpanel slider position=" + position);
                // Maps position 0 to 5 onto WelcomeScreen1 to WelcomeScreen6; any other position
                // falls back to WelcomeScreen1.
                Analytics.Event event = Analytics.Event.WelcomeScreen1;
                if (position == 0) {
                    event = Analytics.Event.WelcomeScreen1;
                } else if (position == 1) {
                    event = Analytics.Event.WelcomeScreen2;
                } else if (position == 2) {
                    event = Analytics.Event.WelcomeScreen3;
                } else if (position == 3) {
                    event = Analytics.Event.WelcomeScreen4;
                } else if (position == 4) {
                    event = Analytics.Event.WelcomeScreen5;
                } else if (position == 5) {
                    event = Analytics.Event.WelcomeScreen6;
                }
                getAnalytics().track(event);
            }
        });

        sliderLayout.setCurrentPosition(0);
        // Field initializers run before onCreate, so duration is already 4000 ms here, and this
        // replaces the earlier 2500 ms setting.
        sliderLayout.setDuration(duration);

        findViewById(R.id.welcome_startFreeTrialButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAnalytics().track(Analytics.Event.WelcomeStartFreeTrailAction);
                QuickSetupActivity.startThisActivity(WelcomeActivity.this);
            }
        });

        findViewById(R.id.welcome_signInButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.startThisActivity(WelcomeActivity.this);
            }
        });

        findViewById(R.id.welcome_accountantButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = getResources().getString(R.string.error_accountant);
                ZToast.info(WelcomeActivity.this, msg);
            }
        });
    }

    /**
     * Set in onResume and onPause, and read by the delayed runnable so it does not start cycling
     * after the screen has paused.
     */
    boolean isPaused;
    private final int duration = 4000;
    /**
     * Created with no Looper argument, so it posts to the thread that builds the activity.
     */
    private final Handler autoCycleHandler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        if (sliderLayout != null) {
            // Waits one duration, 4000 ms, before auto-cycling starts, and skips the start if the
            // screen has paused in the meantime.
            autoCycleHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isPaused) {
                        sliderLayout.startAutoCycle();
                    }
                }
            }, duration);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        // A null token removes every pending runnable, including a delayed auto-cycle start that
        // has not fired yet.
        autoCycleHandler.removeCallbacksAndMessages(null);
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
        }
    }

    @Override
    protected void onStop() {
        // Stops the auto-cycle again before the base onStop, even though onPause has already done
        // so.
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
        }
        super.onStop();
    }
}
