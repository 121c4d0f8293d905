/*
 * Connects CategoryListingActivity's annotated fields and click methods to its layout. The
 * constructor looks up each required view in source and stores it in the target's field. It also
 * wraps the back and search buttons in debouncing click listeners that call setImageClick and
 * callSearch. unbind later nulls those fields and detaches both listeners, and it may run only
 * once per binding.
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

public class CategoryListingActivity_ViewBinding implements Unbinder {
  private CategoryListingActivity target;

  /**
   * Keeps the back button so unbind can remove its listener; the next field does the same for the
   * search button.
   */
  private View view2131296601;

  private View view2131296625;

  @UiThread
  public CategoryListingActivity_ViewBinding(CategoryListingActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryListingActivity_ViewBinding(final CategoryListingActivity target, View source) {
    this.target = target;

    View view;
    target.headingText = Utils.findRequiredViewAsType(source, R.id.heading_text, "field 'headingText'", TextView.class);
    target.llToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'llToolBar'", LinearLayout.class);
    target.ivHamburg = Utils.findRequiredViewAsType(source, R.id.iv_hamburg, "field 'ivHamburg'", ImageView.class);
    // The back button is fetched untyped first because it serves both a field and a click method,
    // and is then cast for the field.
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
    target.ivHeartBeat = Utils.findRequiredViewAsType(source, R.id.iv_heartbeat, "field 'ivHeartBeat'", ImageView.class);
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    // Search is only a click target, so no field is set, just the listener.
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
    CategoryListingActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headingText = null;
    target.llToolBar = null;
    target.ivHamburg = null;
    target.ivBack = null;
    target.fvList = null;
    target.progressBar = null;
    target.rlMain = null;
    target.ivHeartBeat = null;
    target.progressLayout = null;
    target.emptyView = null;

    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
  }
}
