// Generated code from Butter Knife. Do not modify!
package fitnessapp.barqapps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import fitnessapp.barqapps.utils.BackAwareEditText;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills a ContactUsActivity's view fields by looking up ids in a root view, and sends six click
 * targets to the activity's handler methods. unbind undoes both. A binding can be unbound only
 * once.
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  /**
   * Each view that has a click method is kept in its own field so unbind can remove its listener.
   * This matters because by then the activity's matching field has already been set to null.
   */
  private View view2131427777;

  private View view2131427626;

  private View view2131427630;

  private View view2131427629;

  private View view2131427631;

  private View view2131427627;

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    // The window's decor view becomes the lookup root, so ids are searched across the whole
    // window. The content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not the requested type, and
    // the message names the field. A layout that loses one of these ids therefore fails here, at
    // bind time.
    target.llToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'llToolBar'", LinearLayout.class);
    target.ivHamburg = Utils.findRequiredViewAsType(source, R.id.iv_hamburg, "field 'ivHamburg'", ImageView.class);
    target.headingText = Utils.findRequiredViewAsType(source, R.id.heading_text, "field 'headingText'", TextView.class);
    // Views that carry both a field and a click method are found once as a plain View. They are
    // then cast for the field and saved for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setImageClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131427777 = view;
    // A DebouncingOnClickListener ignores a click that follows straight after one it has just
    // handled, so a quick double tap calls setImageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImageClick();
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivHeartBeat = Utils.findRequiredViewAsType(source, R.id.iv_heartbeat, "field 'ivHeartBeat'", ImageView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'etName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etPhoneNumber'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", BackAwareEditText.class);
    target.llSocialMedia = Utils.findRequiredViewAsType(source, R.id.ll_social_media, "field 'llSocialMedia'", LinearLayout.class);
    // The send row gets the same three steps: cast to a field, save for unbind, and wire the
    // handler, here sendClick.
    view = Utils.findRequiredView(source, R.id.ll_send, "field 'llSend' and method 'sendClick'");
    target.llSend = Utils.castView(view, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    view2131427626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendClick();
      }
    });
    // The Twitter, Facebook and Instagram rows are each bound the same way, and each calls its own
    // handler method on the activity.
    view = Utils.findRequiredView(source, R.id.ll_tw, "field 'llTw' and method 'twitter'");
    target.llTw = Utils.castView(view, R.id.ll_tw, "field 'llTw'", LinearLayout.class);
    view2131427630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fb, "field 'llFb' and method 'facebook'");
    target.llFb = Utils.castView(view, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
    view2131427629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inst, "field 'llInst' and method 'instagram'");
    target.llInst = Utils.castView(view, R.id.ll_inst, "field 'llInst'", LinearLayout.class);
    view2131427631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.instagram();
      }
    });
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.dotProgressBar = Utils.findRequiredViewAsType(source, R.id.dot_progress_bar, "field 'dotProgressBar'", DotProgressBar.class);
    // The field name ll_unsub is used as it stands, both in the message and in the assignment.
    view = Utils.findRequiredView(source, R.id.ll_unsub, "field 'll_unsub' and method 'unsubscribe'");
    target.ll_unsub = Utils.castView(view, R.id.ll_unsub, "field 'll_unsub'", LinearLayout.class);
    view2131427627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unsubscribe();
      }
    });
    // pLayout is stored as a plain View with no type check, so any view type in the layout is
    // accepted.
    target.pLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'pLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here means this binding no longer holds the activity, even before the
    // fields below are cleared.
    this.target = null;

    // Every field set in the constructor is cleared so the activity stops holding views after
    // unbinding. Any handler code that runs later must not rely on these fields.
    target.llToolBar = null;
    target.ivHamburg = null;
    target.headingText = null;
    target.ivBack = null;
    target.ivSearch = null;
    target.ivHeartBeat = null;
    target.scroll = null;
    target.etName = null;
    target.etPhoneNumber = null;
    target.etEmail = null;
    target.etMessage = null;
    target.llSocialMedia = null;
    target.llSend = null;
    target.llTw = null;
    target.llFb = null;
    target.llInst = null;
    target.main = null;
    target.dotProgressBar = null;
    target.ll_unsub = null;
    target.pLayout = null;

    // Listeners are removed through the saved views because the activity's own fields were nulled
    // just above. Each saved view is then dropped too.
    view2131427777.setOnClickListener(null);
    view2131427777 = null;
    view2131427626.setOnClickListener(null);
    view2131427626 = null;
    view2131427630.setOnClickListener(null);
    view2131427630 = null;
    view2131427629.setOnClickListener(null);
    view2131427629 = null;
    view2131427631.setOnClickListener(null);
    view2131427631 = null;
    view2131427627.setOnClickListener(null);
    view2131427627 = null;
  }
}
