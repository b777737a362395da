/*
 * Connects GraphActivity's annotated fields to views found under a root view and routes clicks on
 * the hour, day, week and back-header views to the activity's handlers. The one-argument
 * constructor uses the window's decor view as root. unbind clears the fields and listeners and may
 * be called only once.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

import com.github.mikephil.charting.charts.LineChart;

public class GraphActivity_ViewBinding implements Unbinder {
  private GraphActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view2131296686;

  private View view2131296685;

  private View view2131296687;

  private View view2131296480;

  public GraphActivity_ViewBinding(GraphActivity target) {
    // Looks up views in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public GraphActivity_ViewBinding(final GraphActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the expected type, so the layout must
    // contain every bound view.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.main_chart, "field 'mChart'", LineChart.class);
    target.measurementStatusLabel = Utils.findRequiredViewAsType(source, R.id.fragment_main_graphs_status, "field 'measurementStatusLabel'", TextView.class);
    target.measurementLabel = Utils.findRequiredViewAsType(source, R.id.fragment_main_graphs_measurement, "field 'measurementLabel'", TextView.class);
    target.measurementLabelTitle = Utils.findRequiredViewAsType(source, R.id.header_secondary_title, "field 'measurementLabelTitle'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.activity_graph, "field 'background'", LinearLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.fragmen_main_graphs_nodata, "field 'nodata'", RelativeLayout.class);
    // The same view serves as the field value and as the click source; the description text is
    // used only in error messages.
    view = Utils.findRequiredView(source, R.id.radioButtonHour, "field 'radioButtonHour' and method 'onClick'");
    target.radioButtonHour = Utils.castView(view, R.id.radioButtonHour, "field 'radioButtonHour'", RadioButton.class);
    view2131296686 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap makes one presenter request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButtonDay, "field 'radioButtonDay' and method 'onClick'");
    target.radioButtonDay = Utils.castView(view, R.id.radioButtonDay, "field 'radioButtonDay'", RadioButton.class);
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mainLayoutChart = Utils.findRequiredViewAsType(source, R.id.main_layout_chart, "field 'mainLayoutChart'", RelativeLayout.class);
    // The week button gets a click handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.radioButtonWeek, "method 'onClick'");
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_secondary_back, "method 'onHeaderSecondaryBackClick'");
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderSecondaryBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    GraphActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.measurementStatusLabel = null;
    target.measurementLabel = null;
    target.measurementLabelTitle = null;
    target.background = null;
    target.nodata = null;
    target.radioButtonHour = null;
    target.radioButtonDay = null;
    target.mainLayoutChart = null;

    // Removing listeners stops clicks from reaching an activity whose fields are already cleared.
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
  }
}
