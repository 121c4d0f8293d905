/*
 * Shows a walkthrough dialog whose ViewPager builds one centred white text page for each entry of
 * a string-array resource, so the page count follows the array's length. The pager calls
 * instantiateItem to create a page as it comes near and destroyItem to remove it when it moves
 * away.
 */
package fitnessapp.barqapps.excerciseflow;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fitnessapp.barqapps.R;

/**
 * The training walkthrough: one page per step of the training flow.
 */
public class FragmentDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.walkthrough_dialog, container, false);
        // Read once per view creation; the adapter below captures this array, which is why it is
        // final.
        final String[] pages = getResources().getStringArray(R.array.training_walkthrough);
        ViewPager pager = view.findViewById(R.id.view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View page, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity check is
                // all that is needed.
                return page == object;
            }

            @Override
            public Object instantiateItem(ViewGroup pagerView, int position) {
                // Each page is built in code as a plain TextView; no layout is inflated.
                TextView page = new TextView(pagerView.getContext());
                page.setText(pages[position]);
                page.setGravity(Gravity.CENTER);
                // This overload takes the size in scaled pixels, so 18 follows the user's font
                // setting.
                page.setTextSize(18);
                page.setTextColor(getResources().getColor(R.color.white));
                // The page has to be added to the container here, or the pager has nothing to show
                // at this position.
                pagerView.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup pagerView, int position, Object object) {
                // Removes the view the pager is discarding, the same object returned for that
                // position.
                pagerView.removeView((View) object);
            }
        });
        // The close control only dismisses the dialog.
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
