package com.alvator.casoslov;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

/**
 * One listener per tab. The fragment is created only on the first selection and then reused: it is
 * attached when the tab is selected and detached when it is unselected, so the same instance is
 * shown again.
 */
public class CustomTabListener<T extends Fragment> implements ActionBar.TabListener {
    private final Activity mActivity;
    private final String mTag;
    private final Class<T> mClass;
    private Fragment mFragment;
    private final String key;
    private final String value;

    /** Constructor used each time a new tab is created.
     * @param activity  The host Activity, used to instantiate the fragment
     * @param tag  The identifier tag for the fragment
     * @param clazz  The fragment's Class, used to instantiate the fragment
     */
    public CustomTabListener(Activity activity, String tag, Class<T> clazz, String key, String value){
        mActivity = activity;
        mTag = tag;
        mClass = clazz;
        this.key = key;
        this.value = value;
    }

    /* The following are each of the ActionBar.TabListener callbacks */

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Check if the fragment is already initialized
        if (mFragment == null) {
            // If not, instantiate and add it to the activity
            mFragment = Fragment.instantiate(mActivity, mClass.getName());
            // Added to android.R.id.content, the activity's root content view, under mTag.
            ft.add(android.R.id.content, mFragment, mTag);
        } else {
            // If it exists, simply attach it in order to show it
            ft.attach(mFragment);
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Unselect can come before this tab was ever selected, while mFragment is still null.
        if (mFragment != null) {
            // Detach the fragment, because another one is being attached
            ft.detach(mFragment);
        }
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // User selected the already selected tab. Usually do nothing.
    }
}
