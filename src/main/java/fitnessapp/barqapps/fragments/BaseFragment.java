/*
 * Base for fragments that supply their layout through getFragmentLayout. It inflates that layout,
 * applies the Arabic or English setting that Fitness24Utils reports each time a view is created,
 * and binds ButterKnife fields once the view exists.
 */
package fitnessapp.barqapps.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import fitnessapp.barqapps.utils.Fitness24Utils;

import java.text.NumberFormat;
import java.util.Locale;

public abstract class BaseFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getFragmentLayout(), container, false);

        if (Fitness24Utils.getAppUtils(getActivity()).isArabic(getActivity())) {
            Fitness24Utils.getAppUtils(getActivity()).setArabic(getActivity());
        }else{
            Fitness24Utils.getAppUtils(getActivity()).setEnglish(getActivity());
        }
        return view;
    }

public NumberFormat getStepLocalNumber() {
        // Formats step counts with the device's default locale, so digits and grouping follow the
        // current language.
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        if (numberFormat != null) {
        return numberFormat;
        }
        return null;
        }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectViews(view);
    }

    private void injectViews(View view) {
        ButterKnife.bind(this, view);
    }

    protected abstract int getFragmentLayout();
}
