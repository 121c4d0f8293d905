/*
 * Shows a dialog whose ViewPager holds five fixed tab fragments, plus a close control that
 * dismisses it. The pager's FragmentPagerAdapter uses the child fragment manager, so the pages are
 * kept inside this dialog fragment.
 */
package fitnessapp.barqapps.challenge;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fitnessapp.barqapps.R;

/**
 * The challenge walkthrough: its five pages, swiped one by one.
 */
public class FragmentDialogNew extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.walkthrough_dialog, container, false);
        ViewPager pager = view.findViewById(R.id.view_pager);
        // FragmentPagerAdapter calls getItem only when it has no fragment yet for a position.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new Fragment_Tab_1();
                    case 1:
                        return new Fragment_Tab_2();
                    case 2:
                        return new Fragment_Tab_3();
                    case 3:
                        return new Fragment_Tab_4();
                    // getCount limits positions to 0 through 4, so position 4 reaches default and
                    // gets the fifth tab.
                    default:
                        return new Fragment_Tab_5();
                }
            }

            @Override
            public int getCount() {
                // Must match the cases in getItem; a higher count would repeat the fifth tab
                // through default.
                return 5;
            }
        });
        // Closing only dismisses the dialog.
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
