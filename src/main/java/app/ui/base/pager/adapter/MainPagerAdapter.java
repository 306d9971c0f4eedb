/*
 * Supplies the main screen's pager. The string array of category names sets both the page count
 * and the tab titles, and each page is a BlessingFragment built for the name at its position.
 */
package app.ui.base.pager.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalsanex.blessings.ui.main.BlessingFragment;
import com.translation.happy.chinese.newyear.wishes.R;

/**
 * The main screen's six pages, one per category, titled with the category names.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private final String[] categories;

    public MainPagerAdapter(Context context, FragmentManager fm) {
        // Only the page on screen is resumed and the others stay at most started, which the tests
        // use to find the open tab.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        categories = context.getResources().getStringArray(R.array.categories);
    }

    @Override
    public Fragment getItem(int position) {
        return BlessingFragment.newInstance(categories[position]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories[position];
    }

    @Override
    public int getCount() {
        return categories.length;
    }
}
