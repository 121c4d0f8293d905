/*
 * Binds LoginActivity's login-screen views from a root view to the activity's fields and sends
 * their clicks to its handler methods. The constructor looks up each view by id through Butter
 * Knife's Utils and casts it where the field needs a specific widget type. It keeps every
 * clickable view in a private field so unbind can later detach that view's listener. Each listener
 * is a DebouncingOnClickListener that only calls one handler on the target. unbind reverses all of
 * this and works only once per instance.
 */
package fitnessapp.barqapps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private LoginActivity target;

  /**
   * The clickable views are held only so unbind can clear their listeners; each is assigned once
   * in the constructor.
   */
  private View view2131296464;

  private View view2131296609;

  private View view2131296611;

  private View view2131296618;

  private View view2131297063;

  private View view2131297069;

  private View view2131297084;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so the layout must already be set or the first
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_fb, "field 'ivFb' and method 'facebookClick'");
    // castView throws if the found view is not an ImageView, so the layout's widget type must
    // match the field.
    target.ivFb = Utils.castView(view, R.id.iv_fb, "field 'ivFb'", ImageView.class);
    view2131296609 = view;
    // The debounced listener ignores the clicked view p0 and just forwards to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_google, "field 'ivGoogle' and method 'googleClick'");
    target.ivGoogle = Utils.castView(view, R.id.iv_google, "field 'ivGoogle'", ImageView.class);
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleClick();
      }
    });
    // The password field gets a click handler as well as a field binding.
    view = Utils.findRequiredView(source, R.id.et_pass, "field 'etPass' and method 'passwordEditTextClick'");
    target.etPass = Utils.castView(view, R.id.et_pass, "field 'etPass'", EditText.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordEditTextClick();
      }
    });
    // etEmail, scroll and progressBar have no listeners, so unbind only nulls them; progressBar is
    // bound as a plain View with no cast check.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    // Views bound only for a method get no field on the activity; the private field here is the
    // only reference kept.
    view = Utils.findRequiredView(source, R.id.iv_login_skip, "method 'textViewClick'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_pass, "method 'forgotPasswordClick'");
    view2131297063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'loginClick'");
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'signUpClick'");
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The guard makes unbind single-use: target is cleared next, so a repeat call throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree.
    target.ivFb = null;
    target.ivGoogle = null;
    target.etPass = null;
    target.etEmail = null;
    target.scroll = null;
    target.progressBar = null;

    // Listeners are removed before each view reference is dropped, so the anonymous listeners,
    // which capture target, no longer reach the activity.
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131297063.setOnClickListener(null);
    view2131297063 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
  }
}
