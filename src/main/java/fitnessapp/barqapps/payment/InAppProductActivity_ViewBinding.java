/*
 * Wires InAppProductActivity's annotated view fields and click handlers to views looked up by ID
 * under a root view. Each required lookup throws if the layout lacks that ID or the view has the
 * wrong type, so the activity's layout must supply every one. The back and OK views get debounced
 * click listeners that call backClick and okClick. unbind later nulls every bound field and
 * removes both listeners.
 */
package fitnessapp.barqapps.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fitnessapp.barqapps.R;

public class InAppProductActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls it and uses that null to detect a second call.
   */
  private InAppProductActivity target;

  /**
   * Kept only so unbind can detach the listeners; ll_ok has no field on the activity.
   */
  private View backView;
  private View okView;

  @UiThread
  public InAppProductActivity_ViewBinding(InAppProductActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InAppProductActivity_ViewBinding(final InAppProductActivity target, View source) {
    this.target = target;

    View view;
    target.headingText = Utils.findRequiredViewAsType(source, R.id.heading_text, "field 'headingText'", TextView.class);
    target.top_bar =  Utils.findRequiredView(source, R.id.top_bar, "field 'top_bar'");
    target.llToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'llToolBar'", LinearLayout.class);
    target.ivHamburg = Utils.findRequiredViewAsType(source, R.id.iv_hamburg, "field 'ivHamburg'", ImageView.class);
    // Looked up once as a plain View so the same instance serves both the ivBack field and the
    // backClick listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RelativeLayout.class);
    target.ivHeartBeat = Utils.findRequiredViewAsType(source, R.id.iv_heartbeat, "field 'ivHeartBeat'", ImageView.class);
    target.llBgFirst = Utils.findRequiredViewAsType(source, R.id.ll_bg_first, "field 'llBgFirst'", RelativeLayout.class);
    target.rlCongratx = Utils.findRequiredViewAsType(source, R.id.rl_congratx, "field 'rlCongratx'", RelativeLayout.class);
    // Looked up only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_ok, "method 'okClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InAppProductActivity target = this.target;
    // A second unbind throws IllegalStateException instead of touching views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headingText = null;
    target.top_bar = null;
    target.llToolBar = null;
    target.ivHamburg = null;
    target.ivBack = null;
    target.ivSearch = null;
    target.progressBar = null;
    target.ivHeartBeat = null;
    target.llBgFirst = null;
    target.rlCongratx = null;

    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
