package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of tab fragments that keeps the fragments it has handed out.
 */
public abstract class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> tabFragments = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        if (!tabFragments.contains(fragment)) {
            tabFragments.add(fragment);
        }
    }
}
