/*
 * Connects FVListingActivity to its layout. The constructor finds each required view under the
 * source view, stores it in the activity's fields, and attaches debounced listeners that call
 * setImageClick for back and callSearch for search. unbind clears those fields and listeners once,
 * and a second call throws. rl_black is not handled here, since the activity looks it up itself.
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

public class FVListingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; cleared by unbind to mark the bindings as released.
   */
  private FVListingActivity target;

  /**
   * Keeps the back view so unbind can detach its listener.
   */
  private View view2131296601;

  /**
   * Keeps the search view, which has no field in the activity, for the same purpose.
   */
  private View view2131296625;

  @UiThread
  public FVListingActivity_ViewBinding(FVListingActivity target) {
    // Uses the decor view as the root, so any id in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FVListingActivity_ViewBinding(final FVListingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing or the view has the
    // wrong type.
    target.headingText = Utils.findRequiredViewAsType(source, R.id.heading_text, "field 'headingText'", TextView.class);
    target.llToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'llToolBar'", LinearLayout.class);
    target.ivHamburg = Utils.findRequiredViewAsType(source, R.id.iv_hamburg, "field 'ivHamburg'", ImageView.class);
    target.ivHeartBeat = Utils.findRequiredViewAsType(source, R.id.iv_heartbeat, "field 'ivHeartBeat'", ImageView.class);
    // iv_back is both stored and clicked, so it is found once and then cast separately.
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
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LinearLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    // iv_search is only a click target and is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'callSearch'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FVListingActivity target = this.target;
    // Blocks a second unbind, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headingText = null;
    target.llToolBar = null;
    target.ivHamburg = null;
    target.ivHeartBeat = null;
    target.ivBack = null;
    target.fvList = null;
    target.progressBar = null;
    target.rlMain = null;
    target.progressLayout = null;

    // Detaching the listeners stops the views from calling back into a finished activity.
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
  }
}
