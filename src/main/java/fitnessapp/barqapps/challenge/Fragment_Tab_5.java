/*
 * Shows a layout holding one info-box image and picks that image from the challenge info-box value
 * held in the shared Singleton. The value is read each time the view is created, so it must be set
 * before this fragment is shown.
 */
package fitnessapp.barqapps.challenge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fitnessapp.barqapps.R;
import fitnessapp.barqapps.singleton.Singleton;

public class Fragment_Tab_5 extends Fragment {
    int category = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment__tab_5, container, false);

        ImageView infoBoxImageView = (ImageView) view.findViewById(R.id.infoBoxImage);
        // The value 1 selects dialogbox_ch and 2 selects situps_box; any other value, including 0,
        // falls through to squat_dialoguebox.
        if (Singleton.getInstance().getChallenge_InfoBox() == 1) {
            infoBoxImageView.setImageDrawable(getResources().getDrawable(R.drawable.dialogbox_ch));
        } else if (Singleton.getInstance().getChallenge_InfoBox() == 2) {
            infoBoxImageView.setImageDrawable(getResources().getDrawable(R.drawable.situps_box));
        } else {
            infoBoxImageView.setImageDrawable(getResources().getDrawable(R.drawable.squat_dialoguebox));
        }

        return view;
    }
}
