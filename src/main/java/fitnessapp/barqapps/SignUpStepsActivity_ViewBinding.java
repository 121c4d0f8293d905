// Generated code from Butter Knife. Do not modify!
package fitnessapp.barqapps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds each view the sign-up steps screen uses inside a root view, stores it in the activity's
 * fields and wires two click handlers; unbind undoes all of it.
 */
public class SignUpStepsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SignUpStepsActivity target;

  /**
   * Kept so that unbind can detach the click listener from this same view.
   */
  private View view2131427747;

  private View view2131427741;

  @UiThread
  public SignUpStepsActivity_ViewBinding(SignUpStepsActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be in
    // place or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpStepsActivity_ViewBinding(final SignUpStepsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.llBgFirst = Utils.findRequiredViewAsType(source, R.id.ll_bg_first, "field 'llBgFirst'", LinearLayout.class);
    target.ivDotOne = Utils.findRequiredViewAsType(source, R.id.iv_dot_one, "field 'ivDotOne'", ImageView.class);
    target.ivDotTwo = Utils.findRequiredViewAsType(source, R.id.iv_dot_two, "field 'ivDotTwo'", ImageView.class);
    target.ivDotThree = Utils.findRequiredViewAsType(source, R.id.iv_dot_three, "field 'ivDotThree'", ImageView.class);
    target.ivDotFour = Utils.findRequiredViewAsType(source, R.id.iv_dot_four, "field 'ivDotFour'", ImageView.class);
    target.llMainContainer = Utils.findRequiredViewAsType(source, R.id.ll_main_container, "field 'llMainContainer'", LinearLayout.class);
    // A view that is both a field and a click target is fetched once untyped and then cast, so the
    // field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.ll_first_login_sign_up, "field 'llFirstLoginSignUp' and method 'signUpClickNext'");
    target.llFirstLoginSignUp = Utils.castView(view, R.id.ll_first_login_sign_up, "field 'llFirstLoginSignUp'", RelativeLayout.class);
    view2131427747 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run again, so a
    // quick double tap calls signUpClickNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpClickNext();
      }
    });
    // main is kept as a plain View, so no cast is needed.
    target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
    view = Utils.findRequiredView(source, R.id.iv_login_back, "field 'ivLoginBack' and method 'onBackImageClick'");
    target.ivLoginBack = Utils.castView(view, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
    view2131427741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackImageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpStepsActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before the fields are cleared, so any later unbind call hits the
    // check above.
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.llBgFirst = null;
    target.ivDotOne = null;
    target.ivDotTwo = null;
    target.ivDotThree = null;
    target.ivDotFour = null;
    target.llMainContainer = null;
    target.llFirstLoginSignUp = null;
    target.main = null;
    target.ivLoginBack = null;

    // The listeners are removed as well, because each one holds the activity through target.
    view2131427747.setOnClickListener(null);
    view2131427747 = null;
    view2131427741.setOnClickListener(null);
    view2131427741 = null;
  }
}
