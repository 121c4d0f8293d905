/*
 * Connects a HomeActivity to its inflated layout. The constructor looks up each view by id, stores
 * it in the activity's fields, and attaches click listeners that forward to the activity's handler
 * methods. Views that carry a listener are also kept in private holder fields. Those holders let
 * unbind detach the listeners after it has already cleared the activity's own fields. The binding
 * is made on the UI thread once the layout exists, and unbind may run only once; a second call
 * throws.
 */
package fitnessapp.barqapps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import fitnessapp.barqapps.utils.CustomScrollView;

/**
 * Owns the lookups for one activity instance. target doubles as the bound flag: it is non-null
 * from construction until unbind.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Holder for the clickable no-wifi view. It is kept apart from target.noWifiView because unbind
   * nulls the activity field first and still has to remove this view's listener. Every other
   * Holder field follows the same rule.
   */
  private View noWifiViewHolder;

  private View emptyViewHolder;

  private View noWifiViewFeaturedHolder;

  private View emptyViewFeaturedHolder;

  private View ivSearchHolder;

  private View signinSignupHolder;

  private View llProfileHolder;

  private View ivHeartBeatHolder;

  private View llSeeAllHolder;

  private View llSeeAllFreeHolder;

  /**
   * Binds against the window's decor view, the root of the whole activity, so any id in its
   * content can be found. The content view must already be set, or the required lookups below
   * throw.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws IllegalStateException when the id is absent, and the message
   * names the field and method from its description string. A layout missing any of these ids
   * therefore fails here at creation, not later as a null field.
   */
  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.llToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'llToolBar'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    // One lookup serves a view that is both a field and a click target. The same View goes into
    // the activity field, into the holder, and receives the listener.
    view = Utils.findRequiredView(source, R.id.no_wifi_view, "field 'noWifiView' and method 'onWifiClick'");
    target.noWifiView = view;
    noWifiViewHolder = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has
    // finished dispatching, so a quick double tap calls onWifiClick once. p0 is ignored because
    // each handler takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWifiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'emptyViewClick'");
    target.emptyView = view;
    emptyViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyViewClick();
      }
    });
    target.main_horizontal_view = Utils.findRequiredView(source, R.id.main_horizontal_view, "field 'main_horizontal_view'");
    target.progressLayoutFeatured = Utils.findRequiredView(source, R.id.progress_layout_featured, "field 'progressLayoutFeatured'");
    view = Utils.findRequiredView(source, R.id.no_wifi_view_featured, "field 'noWifiViewFeatured' and method 'onWifiClickFeatured'");
    target.noWifiViewFeatured = view;
    noWifiViewFeaturedHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWifiClickFeatured();
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_view_featured, "field 'emptyViewFeatured' and method 'emptyViewClickFeatured'");
    target.emptyViewFeatured = view;
    emptyViewFeaturedHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyViewClickFeatured();
      }
    });
    target.tvSignOutIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_out_in, "field 'tvSignOutIn'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
    target.contractorExpandable = Utils.findRequiredViewAsType(source, R.id.contractor_expandable, "field 'contractorExpandable'", ExpandableListView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.llProfileText = Utils.findRequiredViewAsType(source, R.id.ll_profile_text, "field 'llProfileText'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", CircleImageView.class);
    target.ivHamburg = Utils.findRequiredViewAsType(source, R.id.iv_hamburg, "field 'ivHamburg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'callSearch'");
    // castView checks the found view against ImageView and throws with the field name on a
    // mismatch. The holder keeps the uncast View because it only needs setOnClickListener.
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_signIn_signUp, "field 'signinSignup' and method 'signInSignUpClick'");
    target.signinSignup = view;
    signinSignupHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInSignUpClick();
      }
    });
    target.tvSeeAll = Utils.findRequiredViewAsType(source, R.id.tv_see_all, "field 'tvSeeAll'", TextView.class);
    target.viewProfile = Utils.findRequiredViewAsType(source, R.id.view_profile, "field 'viewProfile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_profile, "field 'llProfile' and method 'llProfileClick'");
    target.llProfile = Utils.castView(view, R.id.ll_profile, "field 'llProfile'", LinearLayout.class);
    llProfileHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_heartbeat, "field 'ivHeartBeat' and method 'heratClick'");
    target.ivHeartBeat = Utils.castView(view, R.id.iv_heartbeat, "field 'ivHeartBeat'", ImageView.class);
    ivHeartBeatHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.heratClick();
      }
    });
    target.headingText = Utils.findRequiredViewAsType(source, R.id.heading_text, "field 'headingText'", TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.llDrawerLayout = Utils.findRequiredView(source, R.id.ll_drawer_layout, "field 'llDrawerLayout'");
    // ll_see_all has a click handler but no activity field, so only its holder refers to it;
    // ll_see_all_free below is the same.
    view = Utils.findRequiredView(source, R.id.ll_see_all, "method 'onSeeAllClick'");
    llSeeAllHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_see_all_free, "method 'onSeeAllFreeClick'");
    llSeeAllFreeHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAllFreeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // target is copied to a local and the field is nulled before any clearing, so a repeated call
    // reaches this exception instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llToolBar = null;
    target.progressLayout = null;
    target.noWifiView = null;
    target.emptyView = null;
    target.main_horizontal_view = null;
    target.progressLayoutFeatured = null;
    target.noWifiViewFeatured = null;
    target.emptyViewFeatured = null;
    target.tvSignOutIn = null;
    target.scrollView = null;
    target.contractorExpandable = null;
    target.mDrawerLayout = null;
    target.llProfileText = null;
    target.imageView = null;
    target.ivProfile = null;
    target.ivHamburg = null;
    target.ivSearch = null;
    target.signinSignup = null;
    target.tvSeeAll = null;
    target.viewProfile = null;
    target.llProfile = null;
    target.ivHeartBeat = null;
    target.headingText = null;
    target.rlMain = null;
    target.llDrawerLayout = null;

    // Listeners are removed before the holders are dropped. Each anonymous listener captures
    // target, so a view that outlives the activity would otherwise keep it reachable.
    noWifiViewHolder.setOnClickListener(null);
    noWifiViewHolder = null;
    emptyViewHolder.setOnClickListener(null);
    emptyViewHolder = null;
    noWifiViewFeaturedHolder.setOnClickListener(null);
    noWifiViewFeaturedHolder = null;
    emptyViewFeaturedHolder.setOnClickListener(null);
    emptyViewFeaturedHolder = null;
    ivSearchHolder.setOnClickListener(null);
    ivSearchHolder = null;
    signinSignupHolder.setOnClickListener(null);
    signinSignupHolder = null;
    llProfileHolder.setOnClickListener(null);
    llProfileHolder = null;
    ivHeartBeatHolder.setOnClickListener(null);
    ivHeartBeatHolder = null;
    llSeeAllHolder.setOnClickListener(null);
    llSeeAllHolder = null;
    llSeeAllFreeHolder.setOnClickListener(null);
    llSeeAllFreeHolder = null;
  }
}
