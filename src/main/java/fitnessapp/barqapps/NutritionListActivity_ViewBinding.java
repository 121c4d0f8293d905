/*
 * Binds NutritionListActivity's annotated view fields from a root view. It also sends clicks on
 * the back button, search icon and no-wifi view to setImageClick, callSearch and noWifiClick. Each
 * lookup is required and fails on a missing id or, where a cast is made, a wrong widget type, so
 * the layout must be set first. The three clickable views are also kept in private fields so
 * unbind can detach their listeners. unbind clears the activity's fields along with those
 * listeners and may run only once.
 */
package fitnessapp.barqapps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

public class NutritionListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it, and a later unbind call detects this and throws.
   */
  private NutritionListActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View view2131296601;

  private View view2131296625;

  private View view2131296812;

  @UiThread
  public NutritionListActivity_ViewBinding(NutritionListActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NutritionListActivity_ViewBinding(final NutritionListActivity target, View source) {
    this.target = target;

    View view;
    target.headingText = Utils.findRequiredViewAsType(source, R.id.heading_text, "field 'headingText'", TextView.class);
    target.llToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'llToolBar'", LinearLayout.class);
    target.ivHamburg = Utils.findRequiredViewAsType(source, R.id.iv_hamburg, "field 'ivHamburg'", ImageView.class);
    // The back view both fills ivBack and sends debounced clicks to setImageClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setImageClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImageClick();
      }
    });
    target.fvList = Utils.findRequiredViewAsType(source, R.id.fv_list, "field 'fvList'", ListView.class);
    // progressBar is cast to LinearLayout to match the activity's field; a different widget under
    // this id makes castView throw.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LinearLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    // progressLayout and emptyView are bound as plain View, so no type check applies to them.
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.ivHeartBeat = Utils.findRequiredViewAsType(source, R.id.iv_heartbeat, "field 'ivHeartBeat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'callSearch'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callSearch();
      }
    });
    target.dotProgressBar = Utils.findRequiredViewAsType(source, R.id.dot_progress_bar, "field 'dotProgressBar'", DotProgressBar.class);
    target.llMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'llMainLayout'", LinearLayout.class);
    // noWifiView is stored without castView because its field type is just View.
    view = Utils.findRequiredView(source, R.id.no_wifi_view, "field 'noWifiView' and method 'noWifiClick'");
    target.noWifiView = view;
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noWifiClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NutritionListActivity target = this.target;
    // Unbinding twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor filled is nulled, so the activity no longer holds views from
    // this layout.
    target.headingText = null;
    target.llToolBar = null;
    target.ivHamburg = null;
    target.ivBack = null;
    target.fvList = null;
    target.progressBar = null;
    target.rlMain = null;
    target.progressLayout = null;
    target.emptyView = null;
    target.ivHeartBeat = null;
    target.ivSearch = null;
    target.dotProgressBar = null;
    target.llMainLayout = null;
    target.noWifiView = null;

    // Listeners are cleared before each view is dropped, so the anonymous listeners that capture
    // target stop referencing the activity.
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
  }
}
