// Generated code from Butter Knife. Do not modify!
package fitnessapp.barqapps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.greenfrvr.hashtagview.HashtagView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds every view the video detail screen uses inside a root view, stores it in the activity's
 * fields, and routes clicks on the back icon, the empty view and the no-connection view to the
 * activity's methods; unbind clears all of it.
 */
public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private VideoDetailActivity target;

  /**
   * The three stored views are the click targets, kept so unbind can remove their listeners.
   */
  private View view2131427777;

  private View view2131427650;

  private View view2131427683;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is absent or the view is not of the named class; the
    // quoted field name appears in that error.
    target.dotProgressBar = Utils.findRequiredViewAsType(source, R.id.dot_progress_bar, "field 'dotProgressBar'", DotProgressBar.class);
    target.featuredImage = Utils.findRequiredViewAsType(source, R.id.featured_image, "field 'featuredImage'", ImageView.class);
    target.mainDetail = Utils.findRequiredViewAsType(source, R.id.main_detail, "field 'mainDetail'", LinearLayout.class);
    target.hashTag = Utils.findRequiredViewAsType(source, R.id.hash_tag, "field 'hashTag'", HashtagView.class);
    target.headingText = Utils.findRequiredViewAsType(source, R.id.heading_text, "field 'headingText'", TextView.class);
    target.hsHorizontalView = Utils.findRequiredViewAsType(source, R.id.hs_horizontal_view, "field 'hsHorizontalView'", HorizontalScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPublished = Utils.findRequiredViewAsType(source, R.id.tv_published, "field 'tvPublished'", TextView.class);
    target.LinearVideoDetails = Utils.findRequiredViewAsType(source, R.id.linear_video_details, "field 'LinearVideoDetails'", LinearLayout.class);
    target.llHorizontalView = Utils.findRequiredViewAsType(source, R.id.ll_horizontal_view, "field 'llHorizontalView'", LinearLayout.class);
    // progressLayout is held as a plain View, so it is fetched without a type check.
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvCounterViews = Utils.findRequiredViewAsType(source, R.id.tv_counter_views, "field 'tvCounterViews'", TextView.class);
    target.ivHeartBeat = Utils.findRequiredViewAsType(source, R.id.iv_heartbeat, "field 'ivHeartBeat'", ImageView.class);
    target.ivHamburg = Utils.findRequiredViewAsType(source, R.id.iv_hamburg, "field 'ivHamburg'", ImageView.class);
    // The back icon is looked up once, cast to ImageView for the field, and that same instance
    // gets the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setImageClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131427777 = view;
    // The debouncing listener ignores clicks that come before the main thread has run again, so
    // rapid taps call setImageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImageClick();
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // emptyView is a plain View field, so the found view is stored directly with no cast.
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'emptyViewClick'");
    target.emptyView = view;
    view2131427650 = view;
    // A tap on the empty view calls emptyViewClick on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyViewClick();
      }
    });
    target.frMain = Utils.findRequiredViewAsType(source, R.id.fr_main, "field 'frMain'", FrameLayout.class);
    target.llToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'llToolBar'", LinearLayout.class);
    // The no-connection view follows the same pattern, and its tap calls onWifiClick.
    view = Utils.findRequiredView(source, R.id.no_wifi_view, "field 'noWifiView' and method 'onWifiClick'");
    target.noWifiView = view;
    view2131427683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWifiClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // Calling unbind twice throws rather than clearing an already released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so the activity stops referencing the views.
    target.dotProgressBar = null;
    target.featuredImage = null;
    target.mainDetail = null;
    target.hashTag = null;
    target.headingText = null;
    target.hsHorizontalView = null;
    target.tvTitle = null;
    target.tvPublished = null;
    target.LinearVideoDetails = null;
    target.llHorizontalView = null;
    target.progressLayout = null;
    target.tvDetail = null;
    target.tvCounterViews = null;
    target.ivHeartBeat = null;
    target.ivHamburg = null;
    target.ivBack = null;
    target.ivSearch = null;
    target.emptyView = null;
    target.frMain = null;
    target.llToolBar = null;
    target.noWifiView = null;

    // Each listener is removed and its view reference dropped, since the anonymous listeners hold
    // the activity through target.
    view2131427777.setOnClickListener(null);
    view2131427777 = null;
    view2131427650.setOnClickListener(null);
    view2131427650 = null;
    view2131427683.setOnClickListener(null);
    view2131427683 = null;
  }
}
