// Generated code from Butter Knife. Do not modify!
package fitnessapp.barqapps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.flexbox.FlexboxLayout;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects an EditProfileActivity to its layout. It fills 23 view fields through lookups in a root
 * view and wires four click targets, and unbind reverses all of it. The target is held only until
 * unbind.
 */
public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  /**
   * Views with click handlers are saved here, separate from the activity's fields, so unbind can
   * still reach them after those fields are nulled.
   */
  private View view2131427777;

  private View view2131427789;

  private View view2131427671;

  private View view2131427730;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Looks ids up from the window's decor view, so this works only once the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at once, with the field name in the message.
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvJoinDate = Utils.findRequiredViewAsType(source, R.id.tv_join_date, "field 'tvJoinDate'", TextView.class);
    target.headingText = Utils.findRequiredViewAsType(source, R.id.heading_text, "field 'headingText'", TextView.class);
    target.ivHamburg = Utils.findRequiredViewAsType(source, R.id.iv_hamburg, "field 'ivHamburg'", ImageView.class);
    target.ivHeartBeat = Utils.findRequiredViewAsType(source, R.id.iv_heartbeat, "field 'ivHeartBeat'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // The back icon is found as a plain View, cast for ivBack, saved for unbind, and given a click
    // handler that calls setImageClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setImageClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131427777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImageClick();
      }
    });
    target.llToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'llToolBar'", LinearLayout.class);
    // The profile image is bound as a CircleImageView, and tapping it calls upLoadImageClick.
    view = Utils.findRequiredView(source, R.id.edit_profile_image, "field 'editProfileImage' and method 'upLoadImageClick'");
    target.editProfileImage = Utils.castView(view, R.id.edit_profile_image, "field 'editProfileImage'", CircleImageView.class);
    view2131427789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upLoadImageClick();
      }
    });
    target.spinnerSex = Utils.findRequiredViewAsType(source, R.id.spnr_sex, "field 'spinnerSex'", Spinner.class);
    target.spinnerWeight = Utils.findRequiredViewAsType(source, R.id.spnr_weight, "field 'spinnerWeight'", Spinner.class);
    target.spinnerHeight = Utils.findRequiredViewAsType(source, R.id.spnr_height, "field 'spinnerHeight'", Spinner.class);
    target.hashTagGoals = Utils.findRequiredViewAsType(source, R.id.hash_tag_goals, "field 'hashTagGoals'", FlexboxLayout.class);
    target.etCurrentBMI = Utils.findRequiredViewAsType(source, R.id.et_bmi, "field 'etCurrentBMI'", EditText.class);
    target.LinearProfile = Utils.findRequiredViewAsType(source, R.id.linear_profile, "field 'LinearProfile'", LinearLayout.class);
    target.tvEditWH = Utils.findRequiredViewAsType(source, R.id.tv_edit_w_h, "field 'tvEditWH'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    // The password EditText gets a click handler as well as a field, so tapping it calls
    // openNewPasswordActivityClick.
    view = Utils.findRequiredView(source, R.id.et_pass, "field 'etPass' and method 'openNewPasswordActivityClick'");
    target.etPass = Utils.castView(view, R.id.et_pass, "field 'etPass'", EditText.class);
    view2131427671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNewPasswordActivityClick();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'etName'", EditText.class);
    target.llPass = Utils.findRequiredViewAsType(source, R.id.ll_pass, "field 'llPass'", LinearLayout.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    // pasView and view2 stay plain Views, so any view type under these ids is accepted.
    target.pasView = Utils.findRequiredView(source, R.id.pas_view, "field 'pasView'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    // tv_save has a click method but no field, so it is only found as a View and saved for unbind.
    // No cast is made.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'updateProfileClick'");
    view2131427730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateProfileClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // Only one unbind is allowed; a second call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding releases the activity before clearing its fields.
    this.target = null;

    // All 23 fields set in the constructor are nulled, so the activity stops holding these views.
    target.tvGender = null;
    target.tvJoinDate = null;
    target.headingText = null;
    target.ivHamburg = null;
    target.ivHeartBeat = null;
    target.ivSearch = null;
    target.ivBack = null;
    target.llToolBar = null;
    target.editProfileImage = null;
    target.spinnerSex = null;
    target.spinnerWeight = null;
    target.spinnerHeight = null;
    target.hashTagGoals = null;
    target.etCurrentBMI = null;
    target.LinearProfile = null;
    target.tvEditWH = null;
    target.etEmail = null;
    target.etPass = null;
    target.etName = null;
    target.llPass = null;
    target.llEmail = null;
    target.pasView = null;
    target.view2 = null;

    // Listeners are cleared through the saved views, because the matching activity fields are
    // already null by this point.
    view2131427777.setOnClickListener(null);
    view2131427777 = null;
    view2131427789.setOnClickListener(null);
    view2131427789 = null;
    view2131427671.setOnClickListener(null);
    view2131427671 = null;
    view2131427730.setOnClickListener(null);
    view2131427730 = null;
  }
}
