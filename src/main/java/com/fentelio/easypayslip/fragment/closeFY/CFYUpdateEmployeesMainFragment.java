/*
 * Drives a paged screen that edits and sends each employee's closing-year record, one page per
 * employee. newInstance stores the year and its info, and keeps a separate copy of the saved
 * employee list for editing. onViewCreated wires the toolbar and the continue button, then builds
 * the pages from that copy. Continue sends the current employee through CloseFYApi.updateEmployee
 * and moves forward on success. After the last employee succeeds, it calls regenerate and pushes a
 * review screen with the returned info.
 */
package com.fentelio.easypayslip.fragment.closeFY;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.adapter.ZFragmentPagerAdapter;
import com.fentelio.easypayslip.api.OnSuccessListener;
import com.fentelio.easypayslip.api.request.CloseFYApi;
import com.fentelio.easypayslip.fragment.BaseFragment;
import com.fentelio.easypayslip.model.CloseFY;
import com.fentelio.easypayslip.model.CloseFYEmployee;
import com.fentelio.easypayslip.model.CloseFYInfo;
import com.fentelio.easypayslip.util.ZToast;
import com.fentelio.easypayslip.view.CustomTabView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CFYUpdateEmployeesMainFragment extends BaseFragment {

    /**
     * Root inflated in onCreateView; initViews finds every child through it, so it must be set
     * before onViewCreated runs.
     */
    private View view;

    private CloseFY closeFY;
    private CloseFYInfo closeFYInfo;
    /**
     * Working list given to the pages and sent by updateEmployee; it holds separate objects from
     * savedCFYEmployeeList, so edits here leave the saved list unchanged.
     */
    private List<CloseFYEmployee> fyEmployeeList;
    private List<CloseFYEmployee> savedCFYEmployeeList;

    private SmartTabLayout smartTabLayout;
    private ViewPager viewPager;
    private ZFragmentPagerAdapter pagerAdapter;

    public static CFYUpdateEmployeesMainFragment newInstance(CloseFY closeFY, CloseFYInfo closeFYInfo, List<CloseFYEmployee> savedCFYEmployeeList) {
        CFYUpdateEmployeesMainFragment fragment = new CFYUpdateEmployeesMainFragment();
        fragment.closeFY = closeFY;
        fragment.closeFYInfo = closeFYInfo;
        fragment.savedCFYEmployeeList = savedCFYEmployeeList;
        // Writing the list to JSON and reading it back yields new objects, a deep copy; when the
        // saved list is null, fyEmployeeList stays null, and init and handleNextPage both return
        // early.
        if(savedCFYEmployeeList != null) {
            String json = new Gson().toJson(savedCFYEmployeeList);
            Type listType = new TypeToken<ArrayList<CloseFYEmployee>>(){}.getType();
            List<CloseFYEmployee> copyCFYEmployeeList = (List<CloseFYEmployee>) new Gson().fromJson(json, listType);
            fragment.fyEmployeeList = copyCFYEmployeeList;
        }

        return fragment;
    }

    public CFYUpdateEmployeesMainFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cfy_update_employees_main, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        init();
    }

    private void initViews() {
        smartTabLayout = view.findViewById(R.id.fragment_cfy_update_smartTabLayout);
        viewPager = view.findViewById(R.id.fragment_cfy_update_viewPager);

        View cfyReviewToolbarShareIcon = view.findViewById(R.id.fragment_cfy_review_toolbarShareIcon);
        cfyReviewToolbarShareIcon.setVisibility(View.GONE);

        TextView cfyReviewToolbarTitle = view.findViewById(R.id.fragment_cfy_review_toolbarTitle);
        // An empty name is used when no year was passed, so the format string still gets its
        // argument.
        cfyReviewToolbarTitle.setText(getString(R.string.close_fy_review_page_title, closeFY != null ? closeFY.name : ""));

        TextView cfyReviewToolbarBack = view.findViewById(R.id.fragment_cfy_review_toolbarBack);
        cfyReviewToolbarBack.setText(getString(R.string.back));
        cfyReviewToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() != null) {
                    // On the first page, back leaves the screen; on any later page it steps back
                    // one employee instead.
                    int currentIndex = viewPager.getCurrentItem();
                    if(currentIndex == 0)
                        getActivity().onBackPressed();
                    else
                        viewPager.setCurrentItem(currentIndex - 1);
                }
            }
        });

        View cfyUpdateContinueButton = view.findViewById(R.id.fragment_cfy_update_continueButton);
        cfyUpdateContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleNextPage();
            }
        });
    }

    private void init() {
        // Without all three values no pages are built, and the pager never gets an adapter.
        if(closeFY == null || closeFYInfo == null || fyEmployeeList == null)
            return;

        ZToast.info(getContext(), getString(R.string.close_fy_update_message));

        List<Fragment> fragments = new ArrayList<>();
        // Pages follow list order; the tab provider below depends on that, because it indexes
        // fyEmployeeList by tab position.
        for(CloseFYEmployee cfyEmployee : fyEmployeeList) {
            fragments.add(CFYUpdateEmployeeFragment.newInstance(this, closeFY, closeFYInfo, cfyEmployee));
        }

        // With zero or one employee the tab strip is hidden, since there is nothing to switch
        // between.
        if(fyEmployeeList.size() <= 1)
            smartTabLayout.setVisibility(View.GONE);

        pagerAdapter = new ZFragmentPagerAdapter(getChildFragmentManager(), fragments);

        // Adapter and tabs are attached 300 ms later; setCustomTabView and setAdapter must come
        // before setViewPager so the tabs are built from the adapter with the custom views.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                viewPager.setAdapter(pagerAdapter);
                smartTabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
                    @Override
                    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                        CloseFYEmployee cfyEmployee = fyEmployeeList.get(position);
                        CustomTabView customTabView = new CustomTabView(container.getContext());
                        customTabView.setFullName(cfyEmployee.name);
                        customTabView.setImageUrl(cfyEmployee.imageUrl);
                        return customTabView;
                    }
                });
                smartTabLayout.setViewPager(viewPager);
            }
        };
        handler.postDelayed(runnable, 300);
    }

    private void handleNextPage() {
        if(closeFY == null || closeFYInfo == null || fyEmployeeList == null || fyEmployeeList.isEmpty())
            return;

        boolean isLastPage = false;
        // Example with three employees: on page 1 isLastPage is false, employee 1 is sent, and
        // success moves to page 2 and marks tabs 0 and 1; on page 2 isLastPage is true, so success
        // also calls fetchRegenerate.
        final int currentPosition = viewPager.getCurrentItem();

        if(currentPosition == fyEmployeeList.size() - 1) {
            isLastPage = true;
        }

        CloseFYEmployee cfyEmployee = fyEmployeeList.get(currentPosition);

        // Effectively final copy so the anonymous listener can read it.
        boolean finalIsLastPage = isLastPage;

        new CloseFYApi(getBaseActivity()).updateEmployee(closeFY, cfyEmployee, new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String result) {
                viewPager.setCurrentItem(currentPosition + 1);
                // Marks every tab up to and including the page just saved, so finished employees
                // stay highlighted.
                for(int i = 0; i < currentPosition + 1; i++) {
                    View tabView = smartTabLayout.getTabAt(i);
                    if(tabView instanceof CustomTabView) {
                        CustomTabView customTabView = (CustomTabView) tabView;
                        customTabView.setTabSelected(true);
                    }
                }

                if(finalIsLastPage)
                    fetchRegenerate();
            }
        });
    }

    private void fetchRegenerate() {
        if(closeFY == null)
            return;

        new CloseFYApi(getBaseActivity()).regenerate(closeFY, new OnSuccessListener<CloseFYInfo>() {
            @Override
            public void onSuccess(CloseFYInfo closeFYInfo) {
                // The review screen gets the CloseFYInfo returned by regenerate, not the one this
                // fragment was created with.
                getBaseActivity().pushFragment(CFYReviewFragment.newInstanceAfterRegenerate(closeFY, closeFYInfo));
                // After 320 ms, once the push has been posted, removeFragmentFromBackStack is
                // called with 3.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        getBaseActivity().removeFragmentFromBackStack(3);
                    }
                };
                handler.postDelayed(runnable, 320);
            }
        });
    }

}
