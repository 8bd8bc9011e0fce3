/*
 * Hosts two pages, Outstanding and Completed, in a ViewPager with a SmartTabLayout strip, built
 * while the view is inflated. The public status field, if set before that, picks the starting
 * page. After payroll processing it also shows a message once, when the Outstanding page reports
 * back through OnGetSTP, and is then cleared. Tab labels switch between plain and active strings
 * and colours as pages change. Selecting a page logs an analytics event and calls that page's
 * onStart to refetch its data.
 */
package com.fentelio.easypayslip.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.util.TypefaceUtil;
import com.fentelio.easypayslip.util.Utils;
import com.fentelio.easypayslip.util.ZToast;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class STPFragment extends BaseFragment {

    private SmartTabLayout stpPagerTabs;
    private ViewPager stpPager;
    private FragmentPagerItemAdapter stpPagerAdapter;

    /**
     * afterProcessPayroll opens on Outstanding (page 0), any other non-null value opens on
     * Completed (page 1), and null keeps the pager's default; it must be set before onCreateView
     * to affect the start page.
     */
    public Status status;

    public STPFragment() {
        // Required empty public constructor
    }

    public static STPFragment newInstance() {
        STPFragment fragment = new STPFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stp, container, false);
        setUpView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAnalytics().track(Analytics.Event.STPScreen);
    }

    private void setUpView(View root) {
        stpPagerTabs = root.findViewById(R.id.menuPagerTabs);
        stpPager = root.findViewById(R.id.SingleTouchPager);
        configPagerAdapter();
    }

    private void configPagerAdapter() {
        // Page order matters: index 0 is STPOutstandingFragment and index 1 is
        // STPCompleteFragment, matching the cast, tab labels and analytics cases below.
        stpPagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), FragmentPagerItems.with(getContext()).
                add(getString(R.string.outstanding), STPOutstandingFragment.class, new Bundler().get()).
                add(getString(R.string.completed), STPCompleteFragment.class, new Bundler().get()).create());

        stpPager.setAdapter(stpPagerAdapter);
        stpPagerTabs.setViewPager(stpPager);
        configStpPagerTabs();

        if( status != null )
            stpPager.setCurrentItem( status == Status.afterProcessPayroll ? 0 : 1 );

        // Waits 100 ms so the pager has had a chance to create page 0; if getPage(0) is still
        // null, the callback is never attached and the post-payroll message is never shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if( stpPagerAdapter.getPage(0) != null )
                    ((STPOutstandingFragment) stpPagerAdapter.getPage(0) ).onGetSTP = new OnGetSTP() {
                        @Override
                        public void onGetSTP() {
                            // The info toast shows only for afterProcessPayroll; status is cleared
                            // on the first callback either way, so later loads stay silent.
                            if( status != null && status == Status.afterProcessPayroll )
                                ZToast.info(getContext(), getString(R.string.stp_message_load_after_payroll));

                            status = null; //clear status
                        }
                    };
            }

        }, 100);
    }

    private void configStpPagerTabs() {
        try {
            if (stpPagerTabs != null) {
                // Each tab view is made half the first value from Utils.getScreenSize; for
                // example, 1080 gives 540 per tab, so the two tabs share that width equally.
                for (int i = 0; i < ((LinearLayout) stpPagerTabs.getChildAt(0)).getChildCount(); i++) {
                    int[] screenSize = Utils.getScreenSize(getActivity());
                    LinearLayout.LayoutParams btnLayout = (LinearLayout.LayoutParams) ((LinearLayout) stpPagerTabs.getChildAt(0)).getChildAt(i).getLayoutParams();
                    btnLayout.width = (int) (screenSize[0] * 0.5);
                    ((LinearLayout) stpPagerTabs.getChildAt(0)).getChildAt(i).setLayoutParams(btnLayout);
                    TextView tabView = (TextView) stpPagerTabs.getTabAt(i);
                    // Every tab gets the same font loaded from the app's font assets.
                    tabView.setTypeface(TypefaceUtil.getFont(getActivity(), "fonts/avenir-next-regular.otf"));
                }
            }
            // Sets the starting look: tab 0 gets the selected colour and active label, tab 1 the
            // plain colour.
            TextView tabView = (TextView) stpPagerTabs.getTabAt(0);
            tabView.setTextColor(getResources().getColor(R.color.tabTextSelected));
            tabView.setText(getString(R.string.outstanding_active));

            ((TextView) stpPagerTabs.getTabAt(1)).setTextColor(getResources().getColor(R.color.tabText));

            // SmartTabLayout forwards the pager's page events to this listener, which only
            // restyles the tabs.
            stpPagerTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // change the text colour for the select tab
                    for (int i = 0; i < stpPager.getAdapter().getCount(); i++) {
                        TextView tabView = (TextView) stpPagerTabs.getTabAt(i);
                        tabView.setTextColor(getResources().getColor((stpPager.getCurrentItem() == i) ? R.color.tabTextSelected : R.color.tabText));

                        if (i == 0) {
                            tabView.setText(getString(stpPager.getCurrentItem() == i ? R.string.outstanding_active : R.string.outstanding));
                        } else {
                            tabView.setText(getString(stpPager.getCurrentItem() == i ? R.string.completed_active : R.string.completed));
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // A second listener added directly on the pager, separate from the tab-styling one,
            // handles analytics and refreshing.
            stpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // refresh data when change page
                    switch (position){
                        case 0:
                            getAnalytics().track(Analytics.Event.STPOutstandingAction);
                            break;
                        case 1:
                            getAnalytics().track(Analytics.Event.STPCompleteAction);
                            break;
                    }

                    try {
                        if( stpPagerAdapter != null ){
                            // Calls the page's onStart directly to refresh it, which for the
                            // Completed page reruns getSTPInfo; a null page or any error from it
                            // is caught and printed.
                            stpPagerAdapter.getPage(position).onStart();
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //enum status
    public enum Status {
        /**
         * afterProcessPayroll selects the Outstanding page and enables the info toast;
         * afterLodgeSTP selects Completed.
         */
        afterProcessPayroll, afterLodgeSTP
    }

    public interface OnGetSTP {
        /**
         * Implemented in configPagerAdapter and assigned to the Outstanding page's onGetSTP field.
         */
        void onGetSTP();
    }

}
