/*
 * Pager adapter that holds the registration step fragments in insertion order, and exposes each
 * one both as a Fragment and as a RegisterViewStep.
 */
package care.liip.parents.presentation.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import care.liip.parents.presentation.views.contracts.RegisterViewStep;

import java.util.ArrayList;
import java.util.List;

public class RegisterViewStepsPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public RegisterViewStepsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are zero-based: the first page is "Page 0".
        return String.format("Page %s", position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Appends at the next position; no change notification is sent.
     */
    public void addRegisterViewStep(Fragment fragment) {
        fragments.add(fragment);
    }

    /**
     * Throws ClassCastException if the fragment at this position does not implement
     * RegisterViewStep.
     */
    public RegisterViewStep getRegisterViewStep(int position) {
        return (RegisterViewStep) getItem(position);
    }
}
