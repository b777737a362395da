/*
 * Binds the views and click handlers of Options_Activity in the ButterKnife style. The constructor
 * looks up each required view by id in the source view, casts it to the field type and assigns it
 * into the activity. Clickable views get a DebouncingOnClickListener that forwards to the matching
 * activity method, and those views are kept in fields so the listeners can be removed later.
 * unbind nulls the activity's view fields and detaches every listener. A second call to unbind
 * throws.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class Options_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind. A null here marks the bindings as already cleared.
   */
  private Options_Activity target;

  /**
   * Only views with a click binding are stored here. Views bound purely as fields are not kept,
   * because unbind only needs to clear listeners.
   */
  private View closeButtonView;
  private View notificationsRowView;
  private View customizeModeSettingsRowView;
  private View notificationsConfigurationRowView;
  private View backView;
  private View helpRowView;
  private View editAccountRowView;
  private View infoRowView;
  private View changeDeviceRowView;

  public Options_Activity_ViewBinding(Options_Activity target) {
    // Binds against the window's decor view, so it only finds the views after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public Options_Activity_ViewBinding(final Options_Activity target, View source) {
    this.target = target;

    // A reusable slot for each view that carries both a field and a click binding, or only a click
    // binding.
    View view;
    target.label_title = Utils.findRequiredViewAsType(source, R.id.options_label_title, "field 'label_title'", TextView.class);
    target.label_alerts = Utils.findRequiredViewAsType(source, R.id.options_label_alerts, "field 'label_alerts'", TextView.class);
    target.label_notifications = Utils.findRequiredViewAsType(source, R.id.options_label_notifications, "field 'label_notifications'", TextView.class);
    target.label_account = Utils.findRequiredViewAsType(source, R.id.options_label_edit, "field 'label_account'", TextView.class);
    target.label_help = Utils.findRequiredViewAsType(source, R.id.options_label_help, "field 'label_help'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.options_background, "field 'background'", LinearLayout.class);
    // The description string goes into the exception message that Utils raises when the id is
    // missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.options_close_button, "field 'closeBtn' and method 'closeSession'");
    target.closeBtn = Utils.castView(view, R.id.options_close_button, "field 'closeBtn'", Button.class);
    closeButtonView = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // previous one, so a quick double tap opens the confirmation dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeSession();
      }
    });
    target.soundImg = Utils.findRequiredViewAsType(source, R.id.options_img_sound, "field 'soundImg'", ImageView.class);
    target.notificationsImg = Utils.findRequiredViewAsType(source, R.id.options_img_notifications, "field 'notificationsImg'", ImageView.class);
    target.helpImg = Utils.findRequiredViewAsType(source, R.id.options_img_help, "field 'helpImg'", ImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.options_arrow, "field 'arrow'", ImageView.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.options_img_account_edit, "field 'editAccount'", ImageView.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.options_arrow_back, "field 'backArrow'", LinearLayout.class);
    target.separatorLine2 = Utils.findRequiredViewAsType(source, R.id.options_separator_line_2, "field 'separatorLine2'", LinearLayout.class);
    target.optionsSwitchStdby = Utils.findRequiredViewAsType(source, R.id.options_switch_stdby, "field 'optionsSwitchStdby'", Switch.class);
    target.imageStandBy = Utils.findRequiredViewAsType(source, R.id.options_img_stdby, "field 'imageStandBy'", ImageView.class);
    // No cast is applied because standByRow is declared as a plain View.
    target.standByRow = Utils.findRequiredView(source, R.id.options_row_stdby, "field 'standByRow'");
    target.optionsSwitchCustomizeMode = Utils.findRequiredViewAsType(source, R.id.options_switch_customize_mode, "field 'optionsSwitchCustomizeMode'", Switch.class);
    // One lookup serves both the layoutNotificationsHistory field and the btnNotifications click
    // handler.
    view = Utils.findRequiredView(source, R.id.options_row_notifications, "field 'layoutNotificationsHistory' and method 'btnNotifications'");
    target.layoutNotificationsHistory = Utils.castView(view, R.id.options_row_notifications, "field 'layoutNotificationsHistory'", LinearLayout.class);
    notificationsRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNotifications();
      }
    });
    target.imageViewCustomizeMode = Utils.findRequiredViewAsType(source, R.id.options_img_cusomize_mode, "field 'imageViewCustomizeMode'", ImageView.class);
    target.layoutCustomizeMode = Utils.findRequiredViewAsType(source, R.id.options_row_customize_mode, "field 'layoutCustomizeMode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.options_row_customize_mode_settings, "field 'layoutCustomizeModeSettings' and method 'btnCustomizeModeSettings'");
    target.layoutCustomizeModeSettings = Utils.castView(view, R.id.options_row_customize_mode_settings, "field 'layoutCustomizeModeSettings'", LinearLayout.class);
    customizeModeSettingsRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCustomizeModeSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.options_row_notifications_configuration, "field 'layoutNotificationsConfiguration' and method 'btnNotificationsConfiguration'");
    target.layoutNotificationsConfiguration = Utils.castView(view, R.id.options_row_notifications_configuration, "field 'layoutNotificationsConfiguration'", LinearLayout.class);
    notificationsConfigurationRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNotificationsConfiguration();
      }
    });
    // options_back has a click binding but no field in the activity, so only the listener and the
    // stored view are set.
    view = Utils.findRequiredView(source, R.id.options_back, "method 'backBtn'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.options_row_help, "method 'helpBtn'");
    helpRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.options_row_edit_account, "method 'btnEditAccount'");
    editAccountRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEditAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.options_row_info, "method 'btnInformation'");
    infoRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnInformation();
      }
    });
    view = Utils.findRequiredView(source, R.id.options_row_change_device, "method 'btnChangeDevice'");
    changeDeviceRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnChangeDevice();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled right away, which makes any later unbind call hit
    // the exception.
    Options_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label_title = null;
    target.label_alerts = null;
    target.label_notifications = null;
    target.label_account = null;
    target.label_help = null;
    target.background = null;
    target.closeBtn = null;
    target.soundImg = null;
    target.notificationsImg = null;
    target.helpImg = null;
    target.arrow = null;
    target.editAccount = null;
    target.backArrow = null;
    target.separatorLine2 = null;
    target.optionsSwitchStdby = null;
    target.imageStandBy = null;
    target.standByRow = null;
    target.optionsSwitchCustomizeMode = null;
    target.layoutNotificationsHistory = null;
    target.imageViewCustomizeMode = null;
    target.layoutCustomizeMode = null;
    target.layoutCustomizeModeSettings = null;
    target.layoutNotificationsConfiguration = null;

    // Removing the listeners drops the references from the views to these anonymous classes, and
    // through them to the activity.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    notificationsRowView.setOnClickListener(null);
    notificationsRowView = null;
    customizeModeSettingsRowView.setOnClickListener(null);
    customizeModeSettingsRowView = null;
    notificationsConfigurationRowView.setOnClickListener(null);
    notificationsConfigurationRowView = null;
    backView.setOnClickListener(null);
    backView = null;
    helpRowView.setOnClickListener(null);
    helpRowView = null;
    editAccountRowView.setOnClickListener(null);
    editAccountRowView = null;
    infoRowView.setOnClickListener(null);
    infoRowView = null;
    changeDeviceRowView.setOnClickListener(null);
    changeDeviceRowView = null;
  }
}
