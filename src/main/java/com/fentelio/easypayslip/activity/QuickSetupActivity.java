/*
 * Runs a step-by-step onboarding form on five stacked ViewPagers, only one of which is visible at
 * a time. currentValidationPosition, changed through onValidationSuccess and onValidationError, is
 * the number of steps unlocked and chooses the visible pager. currentPosition is the page index
 * that loadPage keeps in step across pagers 1-4 and the page indicator. Every change goes through
 * handleViewPagersVisibility. It shows the right pager, pushes the error-check flag into the
 * visible fragments through updateValues, and logs an analytics screen event. onCreate also
 * requests an onboarding token and stores it in preferences.
 */
package com.fentelio.easypayslip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.adapter.ZFragmentPagerAdapter;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnSuccessListener;
import com.fentelio.easypayslip.api.request.OnboardApi;
import com.fentelio.easypayslip.fragment.QuickSetupFragment;
import com.fentelio.easypayslip.model.QuickSetup;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class QuickSetupActivity extends BaseActivity {

    private PageIndicatorView quick_indicator;
    /**
     * Pager N (1-4) holds steps 0 to N-1, so swiping cannot pass the furthest unlocked step. Pager
     * 5 holds only step 4, the success page.
     */
    private ViewPager quick_viewPager1;
    private ViewPager quick_viewPager2;
    private ViewPager quick_viewPager3;
    private ViewPager quick_viewPager4;
    private ViewPager quick_viewPager5;

    List<Fragment> fragmentList1 = new ArrayList<>();
    List<Fragment> fragmentList2 = new ArrayList<>();
    List<Fragment> fragmentList3 = new ArrayList<>();
    List<Fragment> fragmentList4 = new ArrayList<>();
    List<Fragment> fragmentList5 = new ArrayList<>();

    private ZFragmentPagerAdapter adapter1;
    private ZFragmentPagerAdapter adapter2;
    private ZFragmentPagerAdapter adapter3;
    private ZFragmentPagerAdapter adapter4;
    private ZFragmentPagerAdapter adapter5;

    /**
     * Page index within the visible pager. loadPage clamps it to 0-4, and the toolbar back button
     * steps it back while it is above 0.
     */
    private int currentPosition;
    /**
     * Furthest unlocked step, 0-4, which picks the visible pager: 0 shows pager 1, 3 shows pager
     * 4, 4 shows pager 5.
     */
    public int currentValidationPosition;
    /**
     * Holds currentValidationPosition as it was just before the latest validation callback.
     */
    private int savedValidationPosition;

    public QuickSetup savedQuickSetup = new QuickSetup();
    public QuickSetup quickSetup = new QuickSetup();

    /**
     * Copied into each visible fragment's isParentCheckError by updateValues. It is true only
     * while onValidationError runs, so only refreshes started from there pass true.
     */
    private boolean isAllowToCheckError;

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, QuickSetupActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_setup);
        setTitle("");

        quick_indicator = findViewById(R.id.quick_indicator);
        quick_viewPager1 = findViewById(R.id.quick_viewPager1);
        quick_viewPager2 = findViewById(R.id.quick_viewPager2);
        quick_viewPager3 = findViewById(R.id.quick_viewPager3);
        quick_viewPager4 = findViewById(R.id.quick_viewPager4);
        quick_viewPager5 = findViewById(R.id.quick_viewPager5);

        // Only pager 1 starts visible, matching the initial currentValidationPosition of 0.
        quick_viewPager2.setVisibility(View.GONE);
        quick_viewPager3.setVisibility(View.GONE);
        quick_viewPager4.setVisibility(View.GONE);
        quick_viewPager5.setVisibility(View.GONE);

        // Each pager holds the steps unlocked so far; the last one shows only the success page
        fragmentList1.add(QuickSetupFragment.newInstance(this, 0));

        fragmentList2.add(QuickSetupFragment.newInstance(this, 0));
        fragmentList2.add(QuickSetupFragment.newInstance(this, 1));

        fragmentList3.add(QuickSetupFragment.newInstance(this, 0));
        fragmentList3.add(QuickSetupFragment.newInstance(this, 1));
        fragmentList3.add(QuickSetupFragment.newInstance(this, 2));

        fragmentList4.add(QuickSetupFragment.newInstance(this, 0));
        fragmentList4.add(QuickSetupFragment.newInstance(this, 1));
        fragmentList4.add(QuickSetupFragment.newInstance(this, 2));
        fragmentList4.add(QuickSetupFragment.newInstance(this, 3));

        fragmentList5.add(QuickSetupFragment.newInstance(this, 4));

        adapter1 = new ZFragmentPagerAdapter(getSupportFragmentManager(), fragmentList1);
        adapter2 = new ZFragmentPagerAdapter(getSupportFragmentManager(), fragmentList2);
        adapter3 = new ZFragmentPagerAdapter(getSupportFragmentManager(), fragmentList3);
        adapter4 = new ZFragmentPagerAdapter(getSupportFragmentManager(), fragmentList4);
        adapter5 = new ZFragmentPagerAdapter(getSupportFragmentManager(), fragmentList5);

        quick_viewPager1.setAdapter(adapter1);
        quick_viewPager2.setAdapter(adapter2);
        quick_viewPager3.setAdapter(adapter3);
        quick_viewPager4.setAdapter(adapter4);
        quick_viewPager5.setAdapter(adapter5);

        // Only a success listener is given; on success the token is saved to preferences.
        getOnboardToken();

        // Logged here because no page-change callback fires for the initial page.
        getAnalytics().track(Analytics.Event.OnboardScreen1);

        // Swipes in pagers 1-4 update currentPosition directly. Pager 5 has a single page and gets
        // no listener.
        quick_viewPager1.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                handleViewPagersVisibility();
            }
        });

        quick_viewPager2.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                handleViewPagersVisibility();
            }
        });

        quick_viewPager3.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                handleViewPagersVisibility();
            }
        });

        quick_viewPager4.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                handleViewPagersVisibility();
            }
        });

        // The toolbar back button goes back one page while past the first page; on page 0 it falls
        // back to the activity's normal back handling.
        setOnToolbarBackButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPosition > 0) {
                    loadPage(false);
                } else {
                    onBackPressed();
                }
            }
        });

    }

    private void getOnboardToken() {
        new OnboardApi(this).create(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String token) {
                getPreferences().setOnboardToken(token);
            }
        });
    }

    /**
     * Moves one page forward or back and clamps the result to 0-4. It then sets the same index on
     * pagers 1-4, so when another pager becomes visible it opens on the same step. Example:
     * onValidationSuccess(3) sets currentValidationPosition to 4, and next moves currentPosition
     * from 3 to 4, which shows pager 5. Pager 5 is never moved because it has only one page.
     */
    private void loadPage(boolean next) {
        int i;
        if (next) {
            i = currentPosition + 1;
        } else {
            i = currentPosition - 1;
        }
        if (i > 4) i = 4;
        else if (i < 0) i = 0;
        currentPosition = i;
        quick_viewPager1.setCurrentItem(i);
        quick_viewPager2.setCurrentItem(i);
        quick_viewPager3.setCurrentItem(i);
        quick_viewPager4.setCurrentItem(i);

        handleViewPagersVisibility();
    }

    /**
     * Takes the id of the step just validated, unlocks the next step (capped at 4), then advances
     * one page. Example: validationId 1 sets currentValidationPosition to 2, so pager 3 with steps
     * 0-2 becomes visible.
     */
    public void onValidationSuccess(int validationId) {
        savedValidationPosition = currentValidationPosition;
        currentValidationPosition = validationId + 1;
        if (currentValidationPosition > 4) currentValidationPosition = 4;

        loadPage(true);
    }

    /**
     * Only when the failing step is below the furthest unlocked step does this drop one unlock
     * level and move the page to it. Example: with 3 unlocked, an error on step 1 gives 2 and
     * shows pager 3 on page 2; an error on step 3 changes nothing.
     */
    public void onValidationError(int validationId) {
        isAllowToCheckError = true;
        savedValidationPosition = currentValidationPosition;
        if (currentValidationPosition > validationId) {
            currentValidationPosition--;
            currentPosition = currentValidationPosition;
            if (currentValidationPosition < 0) currentValidationPosition = 0;

            if (savedValidationPosition > currentValidationPosition) {
                handleViewPagersVisibility();
            }
        }
        // Cleared again so refreshes started by later swipes or validation successes pass false.
        isAllowToCheckError = false;
    }

    /**
     * Step 4 is the success page, shown alone in pager 5.
     */
    private boolean isSuccessPage() {
        return currentValidationPosition == 4;
    }

    private void handleViewPagersVisibility() {
        boolean isSuccessPage = isSuccessPage();

        quick_indicator.setSelection(currentPosition);

        quick_viewPager1.setVisibility(currentValidationPosition == 0 ? View.VISIBLE : View.GONE);
        quick_viewPager2.setVisibility(currentValidationPosition == 1 ? View.VISIBLE : View.GONE);
        quick_viewPager3.setVisibility(currentValidationPosition == 2 ? View.VISIBLE : View.GONE);
        quick_viewPager4.setVisibility(currentValidationPosition == 3 ? View.VISIBLE : View.GONE);
        quick_viewPager5.setVisibility(isSuccessPage ? View.VISIBLE : View.GONE);

        // Must run after the visibility updates above, because updateValues picks fragments by
        // which pager is visible.
        updateValues();

        // INVISIBLE hides the back button and indicator on the success page but keeps their layout
        // space.
        setToolbarBackButtonVisibility(isSuccessPage ? View.INVISIBLE : View.VISIBLE);
        quick_indicator.setVisibility(isSuccessPage ? View.INVISIBLE : View.VISIBLE);

        // Logs one event per page index 0-3; otherwise it logs Screen5 only when the success page
        // is showing.
        if (currentPosition == 0) {
            getAnalytics().track(Analytics.Event.OnboardScreen1);
        } else if (currentPosition == 1) {
            getAnalytics().track(Analytics.Event.OnboardScreen2);
        } else if (currentPosition == 2) {
            getAnalytics().track(Analytics.Event.OnboardScreen3);
        } else if (currentPosition == 3) {
            getAnalytics().track(Analytics.Event.OnboardScreen4);
        } else if (isSuccessPage()) {
            getAnalytics().track(Analytics.Event.OnboardScreen5);
        }
    }

    /**
     * Does nothing on the success page. Otherwise, for each fragment of the visible pager, it sets
     * isParentCheckError from the current flag and calls onStart directly to re-run it; hidden
     * pagers are skipped. The cast holds because onCreate fills every list with QuickSetupFragment
     * instances.
     */
    private void updateValues() {
        if (isSuccessPage()) return;

        if (quick_viewPager1.getVisibility() == View.VISIBLE) {
            for (Fragment fragment : adapter1.getFragmentList()) {
                ((QuickSetupFragment) fragment).isParentCheckError = isAllowToCheckError;
                fragment.onStart();
            }
        }
        if (quick_viewPager2.getVisibility() == View.VISIBLE) {
            for (Fragment fragment : adapter2.getFragmentList()) {
                ((QuickSetupFragment) fragment).isParentCheckError = isAllowToCheckError;
                fragment.onStart();
            }
        }
        if (quick_viewPager3.getVisibility() == View.VISIBLE) {
            for (Fragment fragment : adapter3.getFragmentList()) {
                ((QuickSetupFragment) fragment).isParentCheckError = isAllowToCheckError;
                fragment.onStart();
            }
        }
        if (quick_viewPager4.getVisibility() == View.VISIBLE) {
            for (Fragment fragment : adapter4.getFragmentList()) {
                ((QuickSetupFragment) fragment).isParentCheckError = isAllowToCheckError;
                fragment.onStart();
            }
        }
    }

}
