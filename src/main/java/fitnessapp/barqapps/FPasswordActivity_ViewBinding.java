/*
 * Connects FPasswordActivity to its layout. The constructor finds each required view under the
 * source view, casts it and stores it in the activity's package-visible fields. It also attaches
 * debounced click listeners that call backClick and resetClick. unbind reverses all of this
 * exactly once, clearing the fields and detaching the listeners.
 */
package fitnessapp.barqapps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

public class FPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private FPasswordActivity target;

  /**
   * Keeps the back view so unbind can detach its listener.
   */
  private View view2131296601;

  /**
   * Keeps the confirm view, which has no field in the activity, for the same purpose.
   */
  private View view2131296668;

  @UiThread
  public FPasswordActivity_ViewBinding(FPasswordActivity target) {
    // The window's decor view covers the whole window, so views anywhere in the layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FPasswordActivity_ViewBinding(final FPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type, and the message names the field
    // that failed.
    target.headingText = Utils.findRequiredViewAsType(source, R.id.heading_text, "field 'headingText'", TextView.class);
    target.llToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'llToolBar'", LinearLayout.class);
    target.ivHamburg = Utils.findRequiredViewAsType(source, R.id.iv_hamburg, "field 'ivHamburg'", ImageView.class);
    // iv_back is both a field and a click target, so it is found once and then cast separately.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296601 = view;
    // Debouncing drops further taps until clicks are enabled again after the first one, so a
    // double tap cannot finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.ivHeartBeat = Utils.findRequiredViewAsType(source, R.id.iv_heartbeat, "field 'ivHeartBeat'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etResetEmail = Utils.findRequiredViewAsType(source, R.id.et_reset_email, "field 'etResetEmail'", EditText.class);
    target.dotProgressBar = Utils.findRequiredViewAsType(source, R.id.dot_progress_bar, "field 'dotProgressBar'", DotProgressBar.class);
    target.rlProgress = Utils.findRequiredView(source, R.id.rl_progress, "field 'rlProgress'");
    // ll_confirm_email is only a click target, so it is looked up without being stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.ll_confirm_email, "method 'resetClick'");
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FPasswordActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headingText = null;
    target.llToolBar = null;
    target.ivHamburg = null;
    target.ivBack = null;
    target.ivHeartBeat = null;
    target.ivSearch = null;
    target.etResetEmail = null;
    target.dotProgressBar = null;
    target.rlProgress = null;

    // Removing the listeners stops the views from referring back to the activity.
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
  }
}
