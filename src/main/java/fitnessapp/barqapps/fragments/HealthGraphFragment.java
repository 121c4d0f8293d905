/*
 * Rebuilds every figure on each resume from the map that SensorListener.getSteps returns, whose
 * keys are the strings SensorListener.day makes from a date. It reads today's count first. It then
 * walks the same Calendar back one day per pass to build the pie and the weekly sum, so nothing is
 * kept between resumes.
 */
package fitnessapp.barqapps.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;

import fitnessapp.barqapps.R;
import fitnessapp.barqapps.utils.SensorListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * The steps that SensorListener counted: today's, all of them, the daily average and the last
 * seven days as a pie.
 */
public class HealthGraphFragment extends BaseFragment {

    /**
     * Indexed by days back from today, 0 being today, so it needs seven entries for the loop.
     */
    private static final int[] DAY_COLORS = {0xFF1E6FD9, 0xFFF57C00, 0xFF2E9E44, 0xFFD32F2F, 0xFF6495ED, 0xFF8E24AA, 0xFF00897B};
    TextView totalView;
    PieChart pg;
    TextView averageView;
    TextView stepsView;
    TextView tvWeeklyGraph;
    LinearLayout llWeeklyGraph;

    @Override
    protected int getFragmentLayout() {
        return R.layout.health_graph_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, Integer> steps = SensorListener.getSteps(getActivity());
        int total = 0;
        for (int daySteps : steps.values()) {
            total += daySteps;
        }
        Calendar day = Calendar.getInstance();
        Integer today = steps.get(SensorListener.day(day.getTime()));
        stepsView.setText(getStepLocalNumber().format(today == null ? 0 : today));
        totalView.setText(getStepLocalNumber().format(total));
        // Integer division over every stored day, zero days included: 25000 steps over 3 days
        // shows 8333. An empty map shows 0 instead of dividing by zero.
        averageView.setText(getStepLocalNumber().format(steps.isEmpty() ? 0 : total / steps.size()));
        // Cleared first so a second resume does not stack a new set of slices on the old ones.
        pg.clearChart();
        int week = 0;
        for (int i = 0; i < 7; i++) {
            Integer daySteps = steps.get(SensorListener.day(day.getTime()));
            if (daySteps != null && daySteps > 0) {
                pg.addPieSlice(new PieModel(new SimpleDateFormat("EEE", Locale.getDefault()).format(day.getTime()), daySteps, DAY_COLORS[i]));
                week += daySteps;
            }
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        tvWeeklyGraph.setText(getString(R.string.weekly_steps, getStepLocalNumber().format(week)));
        llWeeklyGraph.setVisibility(week > 0 ? View.VISIBLE : View.GONE);
    }
}
