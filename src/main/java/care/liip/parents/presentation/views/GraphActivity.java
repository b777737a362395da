/*
 * Shows a line chart of one vital sign (heart rate, SpO2 or temperature), picked by the
 * ARGUMENT_GRAPHIC_TYPE intent extra, over an hour, a day or a week. onCreate reads the baby's
 * age, builds the matching analyzer and the presenter, styles the chart and then clicks the hour
 * button, which asks the presenter for data. The onLoad callbacks of the GraphView contract set
 * the date formatters and label format and hand the readings to setDataList. buildLineData splits
 * valid readings into consecutive segments colored by the analyzer's gravity, and markLastValue
 * highlights the newest valid reading through onValueSelected, which fills the value and status
 * labels and the marker.
 */
package care.liip.parents.presentation.views;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import care.liip.core.config.CvsConfiguration;
import care.liip.core.config.ICvsConfiguration;
import care.liip.core.cvs.HrAnalyzer;
import care.liip.core.cvs.IVitalSignalsAnalyzer;
import care.liip.core.cvs.SpO2Analyzer;
import care.liip.core.cvs.TemperatureAnalyzer;
import care.liip.core.physiologicalstate.IPhysiologicalStateEvaluator;
import care.liip.core.physiologicalstate.PhysiologicalStateConfiguration;
import care.liip.core.physiologicalstate.PhysiologicalStateEvaluator;
import care.liip.core.vs.vitalsignalswrapper.IValueWrapper;
import care.liip.parents.R;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.base.BirthDateCalculator;
import care.liip.parents.presentation.presenters.GraphPresenterImpl;
import care.liip.parents.presentation.presenters.contracts.GraphPresenter;
import care.liip.parents.presentation.views.contracts.GraphView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements GraphView to receive loaded readings and OnChartValueSelectedListener to react when a
 * chart point is tapped or highlighted.
 */
public class GraphActivity extends FragmentActivity implements GraphView, OnChartValueSelectedListener {

    /**
     * File identification.
     */
    private static final String TAG = GraphActivity.class.getSimpleName();

    /**
     * getColorForGravity returns these ids and getMarkerLayout switches on them to pick a marker
     * layout, so the two methods must change together.
     */
    private static final int ACUTE_COLOR = R.color.dark_orange;
    private static final int LTE_COLOR = R.color.dark_red;
    private static final int NORMALITY_COLOR = R.color.colorLiipSoft;


    /**
     * Accepted values of the ARGUMENT_GRAPHIC_TYPE extra; every switch in the class uses them to
     * choose the analyzer, unit, title and y-axis range.
     */
    public static final String GRAPHIC_HR = "graphic-hr";
    public static final String GRAPHIC_SPO2 = "graphic-spo2";
    public static final String GRAPHIC_TEMPERATURE = "graphic-temperature";

    public static final String ARGUMENT_GRAPHIC_TYPE = "graphic-type";


    /**
     * Age in months from the birth date; passed to every analyzer call, so the gravity and status
     * of a reading depend on it.
     */
    private int babyMonths;
    private Baby baby;
    /**
     * Vital Signals Gravity evaluator.
     */
    private IVitalSignalsAnalyzer vitalSignalsAnalyzer;
    private IPhysiologicalStateEvaluator physiologicalStateEvaluator;
    private CvsConfiguration cvsConfiguration;

    /**
     * This label format and the two formatters below are set only by the onLoad callbacks, before
     * setDataList runs; buildLineData and onValueSelected read them.
     */
    private String measurementLabelFormat;
    private SimpleDateFormat axisDatetimeFormatter;
    private SimpleDateFormat measurementLabelDatetimeFormatter;
    /**
     * Fixed y-axis bounds from getMaxLimit and getMinLimit, e.g. 56 to 241 for heart rate.
     */
    private long maxAxisValue;
    private long minAxisValue;

    /**
     * Sentinel for an unusable reading; together with null and 0.0 it is skipped both when
     * plotting and when picking the last value. Double.equals matches exactly -1.0.
     */
    private static final Double INVALID_VALUE = -1.0;
    private String measurement; //Measurement unit label. It may be ºC, % or lpm

    /**
     * List of the graphic.
     */
    private List<IValueWrapper> dataList = null;
    /**
     * Used as a String switch key in several methods; a null extra would make those switches throw
     * NullPointerException, so the intent must carry it.
     */
    private String graphicType;

    /**
     * UI widgets.
     */
    @BindView(R.id.main_chart)
    LineChart mChart;
    @BindView(R.id.fragment_main_graphs_status)
    TextView measurementStatusLabel;
    @BindView(R.id.fragment_main_graphs_measurement)
    TextView measurementLabel;
    @BindView(R.id.header_secondary_title)
    TextView measurementLabelTitle;
    @BindView(R.id.activity_graph)
    LinearLayout background;
    @BindView(R.id.fragmen_main_graphs_nodata)
    RelativeLayout nodata;
    @BindView(R.id.radioButtonHour)
    RadioButton radioButtonHour;
    @BindView(R.id.radioButtonDay)
    RadioButton radioButtonDay;
    @BindView(R.id.main_layout_chart)
    RelativeLayout mainLayoutChart;

    /**
     * {@link GraphPresenter}.
     */
    private GraphPresenter presenter;


    /**
     * Chart widgets.
     */
    private YAxis yAxis;
    private XAxis xAxis;
    private Locale locale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_graphic);

        ButterKnife.bind(this);


        this.graphicType = getIntent().getStringExtra(ARGUMENT_GRAPHIC_TYPE);



        // Needs a current account with a baby whose birth date is set, otherwise the age
        // calculation cannot run.
        baby = LiipParentsApp.getApp(this).getAppComponent().getAccountManager().getCurrentAccount().getBaby();
        locale = LiipParentsApp.getApp(this).getAppComponent().getLocale();
        babyMonths = BirthDateCalculator.getBabyMonths(baby.getDateOfBirth());
        physiologicalStateEvaluator = new PhysiologicalStateEvaluator(new PhysiologicalStateConfiguration());
        cvsConfiguration = new CvsConfiguration(locale);
        // The presenter, analyzer and styled chart must all exist before loadDefaultData, because
        // the click it triggers leads to chart data being built and selected.
        presenter = new GraphPresenterImpl(this, this.graphicType);
        setupVitalSignalsAnalyzer();

        setupChart();

        loadDefaultData();

    }

    private void setupVitalSignalsAnalyzer() {
        // Picks the analyzer that rates readings of this type; an unknown type only logs an error
        // and leaves vitalSignalsAnalyzer unset.
        switch (graphicType) {
            case GRAPHIC_HR:
                vitalSignalsAnalyzer = new HrAnalyzer(cvsConfiguration, physiologicalStateEvaluator);
                break;
            case GRAPHIC_SPO2:
                vitalSignalsAnalyzer = new SpO2Analyzer(cvsConfiguration, physiologicalStateEvaluator);
                break;
            case GRAPHIC_TEMPERATURE:
                vitalSignalsAnalyzer = new TemperatureAnalyzer(cvsConfiguration, physiologicalStateEvaluator);
                break;
            default:
                Log.e(TAG, String.format("Graphic type %s not supported", this.graphicType));
        }
    }

    /**
     * Install the default values.
     */
    private void loadDefaultData() {
        // setChecked only updates the button state; callOnClick runs the click listener bound to
        // this button, which reaches onClick and requests one hour of data.
        radioButtonHour.setChecked(true);
        radioButtonHour.callOnClick();
    }

    private void setupChart() {
        //hide no data
        nodata.setVisibility(View.GONE);

        //Reference the chart elements
        yAxis = mChart.getAxisLeft();
        xAxis = mChart.getXAxis();

        //sets the type of graphic
        String graphicsLabel = "";
        // Sets the unit shown after the value in onValueSelected; an unknown type leaves the unit
        // null and the title empty.
        switch (graphicType) {
            case GRAPHIC_HR: {
                measurement = "lpm"; //HR measurement
                graphicsLabel = getResources().getString(R.string.main_fragment_graphs_hr);
                break;
            }
            case GRAPHIC_SPO2:
                measurement = "%";
                graphicsLabel = getResources().getString(R.string.main_fragment_graphs_spo2);
                break;
            case GRAPHIC_TEMPERATURE:
                measurement = "ºC";
                graphicsLabel = getResources().getString(R.string.main_fragment_graphs_temperature);
                break;
        }
        measurementLabelTitle.setText(graphicsLabel);

        //refresh graphic view
        mChart.invalidate();

        //Sets no description
        mChart.setDescription("");

        //Sets the format of the chart
        mChart.getMeasuredState();
        mChart.setDragEnabled(true);
        mChart.setHighlightPerDragEnabled(true);
        mChart.getLegend().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);
        mChart.setTouchEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawBorders(false);
        mChart.setBorderWidth(1f);

        maxAxisValue = getMaxLimit();
        minAxisValue = getMinLimit();

        yAxis.setAxisMinValue(minAxisValue);
        yAxis.setAxisMaxValue(maxAxisValue);
        // Keeps y-axis label steps at no less than 5 units.
        yAxis.setGranularity(5);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(getResources().getColor(R.color.colorLiipDark));


        yAxis.setDrawZeroLine(false);
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawLabels(true);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setTextColor(getResources().getColor(R.color.colorLiipDark));

        mChart.setBorderColor(getResources().getColor(R.color.colorLiipDark));
        mChart.setDrawBorders(false);
    }


    /**
     * Upper y bound per type; an unknown type gets 99999, paired with a lower bound of 0 from
     * getMinLimit.
     */
    private long getMaxLimit() {
        switch (graphicType) {
            case GRAPHIC_HR: {
                return 241;

            }
            case GRAPHIC_SPO2:
                return 101;
            case GRAPHIC_TEMPERATURE:
                return 42;

        }
        return 99999;
    }

    private long getMinLimit() {
        switch (graphicType) {
            case GRAPHIC_HR: {
                return 56;

            }
            case GRAPHIC_SPO2:
                return 79;
            case GRAPHIC_TEMPERATURE:
                return 26;

        }
        return 0;
    }


    /**
     * Highlights the newest reading that is not null, not INVALID_VALUE and not 0.0 by scanning from the
     * end. On a null or empty list nothing is highlighted and the labels keep their previous text.
     */
    private void markLastValue() {
        // With no readings nothing is highlighted and the labels keep their previous text.
        if (dataList != null && dataList.size() != 0) {

            IValueWrapper valueWrapper = null;
            Integer index = null;

            // Scans from the newest reading backwards. Example: values [80, 95, -1.0, null] skip
            // index 3 (null) and index 2 (invalid), so index 1 with 95 is chosen.
            for (int i = dataList.size() - 1; i >= 0; i--) {
                valueWrapper = dataList.get(i);
                if (valueWrapper != null && valueWrapper.getValue() != null && !valueWrapper.getValue().equals(INVALID_VALUE) && !valueWrapper.getValue().equals(0.0)) {
                    index = i;
                    break;
                }
            }

            // Set the last index not null
            if (index != null && valueWrapper.getValue() != null) {
                // The newest valid reading always lies in the last segment buildLineData created,
                // so the highlight targets the last data set with the reading's x index.
                int lastDataSet = mChart.getData().getDataSetCount() - 1;
                mChart.highlightValue(new Highlight(index, lastDataSet));
                // Called directly so the labels, text color and marker match the highlighted
                // point.
                onValueSelected(
                        new Entry(valueWrapper.getValue().floatValue(), index),
                        lastDataSet,
                        new Highlight(index, lastDataSet)
                );
            }
        }
    }

    /**
     * Stores the list that onValueSelected indexes by x index; entry x indices equal positions in
     * this list, so the two must stay in step.
     */
    private void setDataList(List<IValueWrapper> cvsWrappers, Boolean drawCircles) {
        Log.d(TAG, "Set Datalist");
        for (IValueWrapper valueWrapper : cvsWrappers) {
            Log.d(TAG, valueWrapper.toString());
        }
        mChart.invalidate();
        this.dataList = cvsWrappers;

        //Set xAxis minimum and maximum value
        mChart.getXAxis().setAxisMinValue(0);
        // One x slot per wrapper, invalid ones included, so skipped readings appear as gaps.
        mChart.getXAxis().setAxisMaxValue(cvsWrappers.size());

        // create a dataset and give it a type
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            mChart.getData().removeDataSet(0);
        }
        LineData data = buildLineData(cvsWrappers, drawCircles);

        mChart.setData(data);
        mChart.invalidate();
        markLastValue();

    }

    /**
     * Adds one axis label per wrapper and one entry per valid reading, starting a new data set
     * whenever the gravity color changes. Example with 100 and 110 normal, then 200 and 210 acute:
     * the first set holds 100 and 110 in the soft color, the second holds 110, 200 and 210 in
     * orange, so the line stays joined at 110.
     */
    private LineData buildLineData(List<IValueWrapper> cvsWrappers, Boolean drawCircles) {
        List<String> axisDatetimeLabels = new ArrayList<>();
        List<Entry> values = new ArrayList<>();
        List<LineDataSet> lines = new ArrayList<>();
        List<ILineDataSet> iLines = new ArrayList<>();
        List<Integer> circleColors = new ArrayList<>();

        //Each wrapper has one datetime and one value
        int previousColorRes = 0;
        for (int i = 0; i < cvsWrappers.size(); i++) {
            IValueWrapper valueWrapper = cvsWrappers.get(i);
            axisDatetimeLabels.add(axisDatetimeFormatter.format(valueWrapper.getDatetime()));
            Log.d(TAG, "valueWrapper = " + valueWrapper.getValue());
            if (valueWrapper.getValue() != null && !valueWrapper.getValue().equals(INVALID_VALUE) && !valueWrapper.getValue().equals(0.0)) {
                if (values.size() != 0) {
                    // The gravity depends on age, value and reading time together.
                    int colorRes = getColorForGravity(vitalSignalsAnalyzer.getCvsGravity(
                            babyMonths, valueWrapper.getValue(), valueWrapper.getDatetime()).getGravity());
                    if (previousColorRes != colorRes) {
                        //Something was there before, but now change the color
                        //set the line
                        LineDataSet line1 = new LineDataSet(values, "");
                        //sets specific format
                        setLinesFormat(line1, previousColorRes, circleColors, drawCircles);
                        //adds the line to the list
                        lines.add(line1);
                        //copies only the last entry of the previous set
                        Entry lineSeparator = values.get(values.size() - 1);
                        values = new ArrayList<>();
                        values.add(lineSeparator);
                        circleColors = new ArrayList<>();
                        circleColors.add(getResources().getColor(previousColorRes));
                        values.add(new Entry(valueWrapper.getValue().floatValue(), i));
                        previousColorRes = getColorForGravity(vitalSignalsAnalyzer.getCvsGravity(
                                babyMonths,
                                valueWrapper.getValue(),
                                valueWrapper.getDatetime()).getGravity());
                        circleColors.add(getResources().getColor(previousColorRes));
                    } else {
                        values.add(new Entry(valueWrapper.getValue().floatValue(), i));
                        previousColorRes = getColorForGravity(vitalSignalsAnalyzer.getCvsGravity(
                                babyMonths,
                                valueWrapper.getValue(),
                                valueWrapper.getDatetime()).getGravity());
                        circleColors.add(getResources().getColor(previousColorRes));
                    }
                } else {
                    //This is the first element of the data
                    values.add(new Entry(valueWrapper.getValue().floatValue(), i));
                    previousColorRes = getColorForGravity(vitalSignalsAnalyzer.getCvsGravity(
                            babyMonths,
                            valueWrapper.getValue(),
                            valueWrapper.getDatetime()).getGravity());
                    circleColors.add(getResources().getColor(previousColorRes));
                }
            }
        }


        // Closes the last open segment; with no valid readings no data set is added and the chart
        // gets only the axis labels.
        if (previousColorRes != 0) {
            LineDataSet line1 = new LineDataSet(values, "");
            setLinesFormat(line1, previousColorRes, circleColors, drawCircles);
            lines.add(line1);
        }

        //Convert lines to iLines
        for (ILineDataSet i : lines) {
            iLines.add(i);
        }

        return new LineData(axisDatetimeLabels, iLines);
    }


    /**
     * Nothing is loaded here; data arrives only through the radio button clicks.
     */
    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Set the format of the data lines.
     *
     * @param line        the line
     * @param colorRes    color resource of the line
     * @param colorValues colors by value
     * @param drawCircles if draw circles
     */
    private void setLinesFormat(LineDataSet line, int colorRes, List<Integer> colorValues, Boolean drawCircles) {
        line.setAxisDependency(YAxis.AxisDependency.LEFT);
        line.setColor(getResources().getColor(colorRes));
        line.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        line.setCubicIntensity(1.0f);


        line.setDrawValues(false);
        line.setDrawCircles(drawCircles);
        line.setDrawCircleHole(drawCircles);
        line.setCircleColors(colorValues);

        // set the line's cursor.
        mChart.setDragEnabled(true);
        line.setHighlightEnabled(true);
        line.setDrawHorizontalHighlightIndicator(false);
        line.setDrawVerticalHighlightIndicator(false);
    }

    /**
     * This method, controls the behaviour of the {@link CustomMarkerView}
     *
     * @param e             {@link Entry}
     * @param dataSetIndex  index of the dataset to be successfully highlighted
     * @param h             {@link Highlight}
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

        // Format then parse rounds to at most one decimal: 36.66 becomes 36.7 for temperature,
        // while 97.4 becomes 97 as an int for the other types.
        final DecimalFormat df = new DecimalFormat("#.#");
        SimpleDateFormat sdfTime = new SimpleDateFormat("H:mm");


        //get the used value
        IValueWrapper valueWrapper = dataList.get(e.getXIndex());
        float value = valueWrapper.getValue().floatValue();
        Date date = valueWrapper.getDatetime();
        // Stays empty if parsing fails, and the label then shows no number.
        String cvsValue = "";

        try {
            if (!GRAPHIC_TEMPERATURE.equals(graphicType)) {
                int hrValue = df.parse(df.format(value)).intValue();
                cvsValue = String.valueOf(hrValue);
            } else {
                double temperatureValue = df.parse(df.format(value)).doubleValue();
                cvsValue = String.valueOf(temperatureValue);
            }

        } catch (ParseException pe) {
            pe.getMessage();
        }

        // Status text and color come from the same analyzer, age, value and time, so label color
        // and marker always agree.
        String status = cvsConfiguration.getLocalizedMessage(vitalSignalsAnalyzer.getMessageStatus(babyMonths, value, date));
        int colorRes = getColorForGravity(vitalSignalsAnalyzer.getCvsGravity(babyMonths, value, date).getGravity());
        setColorText(colorRes);
        Log.d("onValueSelected", "Value = " + value + ". Status = " + status);
        // The format takes three arguments in order: rounded value, unit, and the date formatted
        // per the chosen range.
        String measurement = String.format(measurementLabelFormat, cvsValue, this.measurement, measurementLabelDatetimeFormatter.format(date));
        measurementLabel.setText(measurement);
        measurementStatusLabel.setText(status);

        //set the custom view over the value
        int layoutRes = getMarkerLayout(getColorForGravity(vitalSignalsAnalyzer.getCvsGravity(babyMonths, value, date).getGravity()));
        CustomMarkerView customLayout = new CustomMarkerView(this, layoutRes);
        mChart.setMarkerView(customLayout);

    }

    /**
     * Both the value and the status label get the same gravity color.
     */
    private void setColorText(int color) {
        measurementLabel.setTextColor(this.getResources().getColor(color));
        measurementStatusLabel.setTextColor(this.getResources().getColor(color));
    }

    /**
     * Deselection leaves the labels showing the last selected reading.
     */
    @Override
    public void onNothingSelected() {
    }

    /**
     * Returns the application context, not the activity.
     */
    @Override
    public Context getViewContext() {
        return this.getApplicationContext();
    }

    /**
     * One hour: hour-minute labels, nine labels skipped between those drawn, and no point circles.
     */
    @Override
    public void onLoadOneHourData(List<IValueWrapper> cvsWrapperHours) {
        xAxis.setLabelsToSkip(9);
        axisDatetimeFormatter = new SimpleDateFormat("H:mm");
        measurementLabelDatetimeFormatter = new SimpleDateFormat("H:mm");
        measurementLabelFormat = getString(R.string.main_fragment_graphs_message_selected_hour);
        setDataList(cvsWrapperHours, false);
    }

    @Override
    public void onLoadOneDayData(List<IValueWrapper> cvsWrapperDay) {
        // One day: same time formats as the hour view, but circles are drawn and eleven labels
        // skipped.
        xAxis.setLabelsToSkip(11);
        axisDatetimeFormatter = new SimpleDateFormat("H:mm");
        measurementLabelDatetimeFormatter = new SimpleDateFormat("H:mm");
        measurementLabelFormat = getString(R.string.main_fragment_graphs_message_selected_hour);
        setDataList(cvsWrapperDay, true);
    }

    @Override
    public void onLoadOneWeekData(List<IValueWrapper> cvsWrapperWeek) {
        // One week: every label drawn, showing the weekday on the axis and day plus month in the
        // selection label.
        xAxis.setLabelsToSkip(0);
        axisDatetimeFormatter = new SimpleDateFormat("EEE");
        measurementLabelDatetimeFormatter = new SimpleDateFormat("d MMMM");
        measurementLabelFormat = getString(R.string.main_fragment_graphs_message_selected_day);
        setDataList(cvsWrapperWeek, true);
    }


    /**
     * Maps each range button to its presenter request; other ids are ignored.
     */
    @OnClick({R.id.radioButtonDay, R.id.radioButtonHour, R.id.radioButtonWeek})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radioButtonDay:
                presenter.showOneDay();
                break;
            case R.id.radioButtonHour:
                presenter.showOneHour();
                break;
            case R.id.radioButtonWeek:
                presenter.showOneWeek();
                break;
        }
    }

    @OnClick(R.id.header_secondary_back)
    public void onHeaderSecondaryBackClick() {
        onBackPressed();
    }


    /**
     * ACUTE maps to orange, LTE to red, and any other gravity, null included, to the soft color.
     */
    private int getColorForGravity(ICvsConfiguration.Gravity gravity) {
        return gravity == ICvsConfiguration.Gravity.ACUTE ? ACUTE_COLOR
                : gravity == ICvsConfiguration.Gravity.LTE ? LTE_COLOR : R.color.colorLiipSoft;
    }

    /**
     * Switches on the color ids from getColorForGravity; any id other than the two alert colors
     * gets the soft marker.
     */
    private int getMarkerLayout(int sourceColor) {
        switch (sourceColor) {
            case ACUTE_COLOR:
                return R.layout.graph_marker_orange;
            case LTE_COLOR:
                return R.layout.graph_marker_circularred;
            default:
                return R.layout.graph_marker_liipsoft;
        }
    }
}
