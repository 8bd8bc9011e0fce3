/*
 * Supplies a fixed list of fragments to a view pager, with optional tab titles matched to the
 * fragments by index. All three constructors lead to the list-based one. getPageTitle uses a
 * stored title when one exists for the position and otherwise defers to the base class.
 */
package com.fentelio.easypayslip.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;
    private final List<String> titleList;

    /**
     * Copies the array into a new mutable ArrayList, so later writes to the caller's array do not
     * reach the adapter.
     */
    private static List<String> getList(String[] strings){
        List<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(strings));
        return list;
    }

    public ZFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList){
        // The cast selects the List overload, because a bare null would match both the String[]
        // and the List<String> constructors.
        this(fm,fragmentList,(List<String>) null);
    }

    public ZFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titleList) {
        this(fm,fragmentList,getList(titleList));
    }

    /**
     *
     * @param fm
     * @param fragmentList
     * @param titleList page titles; if null, the default page title is used
     */
    public ZFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    /**
     * Returns the stored list itself, not a copy; getCount and getItem read it directly, so edits
     * to it take effect on the next notifyDataSetChanged.
     */
    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With titles ["Pay", "Staff"], position 1 gives "Staff", while position 2 fails the size
        // check and falls through to the base class's title.
        if (titleList !=null && titleList.size() > position)
            return titleList.get(position);
        return super.getPageTitle(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Causes adapter to reload all Fragments when
        // notifyDataSetChanged is called
        return POSITION_NONE;
    }
}
