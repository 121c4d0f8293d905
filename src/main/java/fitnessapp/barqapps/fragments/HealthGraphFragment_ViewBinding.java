/*
 * Links HealthGraphFragment's view fields to views found by id in the given root view, and clears
 * those fields again on unbind. The constructor must run after the layout has been inflated,
 * because each lookup needs its id to be present with the expected type.
 */
package fitnessapp.barqapps.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fitnessapp.barqapps.R;

import org.eazegraph.lib.charts.PieChart;

public class HealthGraphFragment_ViewBinding implements Unbinder {
  private HealthGraphFragment target;

  @UiThread
  public HealthGraphFragment_ViewBinding(HealthGraphFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another class, and the text
    // argument names the field in that error.
    target.totalView = Utils.findRequiredViewAsType(source, R.id.steps, "field 'totalView'", TextView.class);
    target.pg = Utils.findRequiredViewAsType(source, R.id.graph, "field 'pg'", PieChart.class);
    target.averageView = Utils.findRequiredViewAsType(source, R.id.average, "field 'averageView'", TextView.class);
    target.stepsView = Utils.findRequiredViewAsType(source, R.id.total, "field 'stepsView'", TextView.class);
    target.tvWeeklyGraph = Utils.findRequiredViewAsType(source, R.id.tv_weekly_graph, "field 'tvWeeklyGraph'", TextView.class);
    target.llWeeklyGraph = Utils.findRequiredViewAsType(source, R.id.ll_weekly_graph, "field 'llWeeklyGraph'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthGraphFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    // Nulling the fields lets the fragment let go of its views once they are destroyed.
    target.totalView = null;
    target.pg = null;
    target.averageView = null;
    target.stepsView = null;
    target.tvWeeklyGraph = null;
    target.llWeeklyGraph = null;
  }
}
