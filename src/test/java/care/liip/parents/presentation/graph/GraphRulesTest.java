/*
 * Checks single rules of the chart screen, each test on its own session. The rules cover which
 * stored hour rows fall in the day and week ranges, how a day's hourly values become one week
 * point, and which readings are left out as gaps. They also cover the rounding and status text of
 * the picked value and the alert colour. Tests store rows through the session, open GraphActivity
 * directly with a graphic type, and reuse points(), click(), tap() and hm() from GraphJobsTest.
 */
package care.liip.parents.presentation.graph;

import static care.liip.parents.presentation.graph.GraphJobsTest.click;
import static care.liip.parents.presentation.graph.GraphJobsTest.hm;
import static care.liip.parents.presentation.graph.GraphJobsTest.points;
import static care.liip.parents.presentation.graph.GraphJobsTest.tap;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import care.liip.parents.R;
import care.liip.parents.presentation.views.GraphActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the charts rest on: which stored rows a range takes, how a day is summed up, gaps for
 * missing readings, the status and number format of a picked value.
 */
@RunWith(RobolectricTestRunner.class)
public class GraphRulesTest {
    private ChartSession session;

    @Before
    public void setUp() throws Exception {
        session = new ChartSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * The text of a TextView on the screen, read for the measurement and status lines.
     */
    private static String text(GraphActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void noStoredReadingsGiveAnEmptyChartWithNothingSelected() {
        GraphActivity activity = ChartSession.open(GraphActivity.GRAPHIC_HR);
        LineChart chart = activity.findViewById(R.id.main_chart);
        // With nothing stored, the chart has its 61 labels and no points.
        assertEquals("", points(chart, 61));
        // Tapping the empty chart and switching to the week must leave nothing selected, so both
        // text lines stay empty.
        tap(chart, chart.getWidth() / 2f, chart.getHeight() / 2f);
        click(activity, R.id.radioButtonWeek);
        assertEquals("", points(chart, 8));
        assertEquals("", text(activity, R.id.fragment_main_graphs_measurement));
        assertEquals("", text(activity, R.id.fragment_main_graphs_status));
    }

    @Test
    public void aMissingReadingLeavesAGapAndIsNotSelected() {
        String m30 = hm(session.storeMinute(30, 125, 96, 36.5));
        // An HR of -1 here, and of 0 three minutes ago, are gaps in the HR chart, while the same
        // minutes' SpO2 values are drawn.
        String m5 = hm(session.storeMinute(5, -1, 95, 36.6));
        String m3 = hm(session.storeMinute(3, 0, 94, 36.6)); // a zero is a gap too
        GraphActivity hr = ChartSession.open(GraphActivity.GRAPHIC_HR);
        assertEquals(m30 + "=125.0", points(hr.findViewById(R.id.main_chart), 61));
        // The selection skips the gaps and lands on the newest drawn reading, from 30 minutes ago.
        assertEquals("125 lpm a las " + m30, text(hr, R.id.fragment_main_graphs_measurement));
        GraphActivity spo2 = ChartSession.open(GraphActivity.GRAPHIC_SPO2);
        assertEquals(m30 + "=96.0 " + m5 + "=95.0 " + m3 + "=94.0", points(spo2.findViewById(R.id.main_chart), 61));
    }

    @Test
    public void thePickedValueIsRoundedAndNamesItsStatus() {
        // Hour rows 3 hours and 1 hour ago, with fractions, to check how each sign is formatted.
        String h3 = hm(session.storeHour(3, 129.6, 87.4, 36.75));
        String h1 = hm(session.storeHour(1, 130, 96, 36.5));
        GraphActivity spo2 = ChartSession.open(GraphActivity.GRAPHIC_SPO2);
        click(spo2, R.id.radioButtonDay);
        // On the day range the newest row, from one hour ago, is selected by default.
        assertEquals("96 % a las " + h1, text(spo2, R.id.fragment_main_graphs_measurement));
        assertEquals("Oxígeno ideal", text(spo2, R.id.fragment_main_graphs_status));
        LineChart chart = spo2.findViewById(R.id.main_chart);
        // Day slots count back from the current hour, so 21/25 of the width aims at slot 21, which
        // is 24 - 21 = 3 hours ago.
        tap(chart, chart.getWidth() * 21f / 25, chart.getHeight() / 2f);
        // 87.4 is expected as 87, and this SpO2 is named low where 96 was named ideal.
        assertEquals("87 % a las " + h3, text(spo2, R.id.fragment_main_graphs_measurement));
        assertEquals("Oxígeno bajo", text(spo2, R.id.fragment_main_graphs_status));

        GraphActivity hr = ChartSession.open(GraphActivity.GRAPHIC_HR);
        click(hr, R.id.radioButtonDay);
        chart = hr.findViewById(R.id.main_chart);
        tap(chart, chart.getWidth() * 21f / 25, chart.getHeight() / 2f);
        // The HR of 129.6 is expected as 129, with the fraction dropped.
        assertEquals("129 lpm a las " + h3, text(hr, R.id.fragment_main_graphs_measurement));
        GraphActivity temperature = ChartSession.open(GraphActivity.GRAPHIC_TEMPERATURE);
        click(temperature, R.id.radioButtonDay);
        chart = temperature.findViewById(R.id.main_chart);
        tap(chart, chart.getWidth() * 21f / 25, chart.getHeight() / 2f);
        // Temperature keeps one decimal, so 36.75 is expected as 36.8.
        assertEquals("36.8 ºC a las " + h3, text(temperature, R.id.fragment_main_graphs_measurement));
    }

    @Test
    public void aLifeThreateningReadingIsDrawnAndShownInItsAlertColour() {
        session.storeMinute(30, 120, 97, 36.5);
        // An HR of 50 ten minutes ago is the newest reading, and so it is the selected one.
        session.storeMinute(10, 50, 97, 36.5);
        GraphActivity hr = ChartSession.open(GraphActivity.GRAPHIC_HR);
        int red = hr.getResources().getColor(R.color.dark_red);
        assertEquals(red, ((TextView) hr.findViewById(R.id.fragment_main_graphs_measurement)).getCurrentTextColor());
        LineData data = ((LineChart) hr.findViewById(R.id.main_chart)).getData();
        // The newest point sits at the end of the last data set. That point and the measurement
        // text take the alert red, while the older point keeps the soft colour.
        ILineDataSet last = data.getDataSetByIndex(data.getDataSetCount() - 1);
        assertEquals(50f, last.getEntryForIndex(last.getEntryCount() - 1).getVal(), 0f);
        assertEquals(red, last.getCircleColor(last.getEntryCount() - 1));
        assertEquals(hr.getResources().getColor(R.color.colorLiipSoft), data.getDataSetByIndex(0).getCircleColor(0));
    }

    @Test
    public void theDayTakesTheLast24HoursAndTheCurrentOne() {
        // The row 24 hours ago is slot 0 and the current hour is slot 24. The row 25 hours ago is
        // outside the range and must not be drawn.
        String first = hm(session.storeHour(24, 111, 96, 36.5));
        session.storeHour(25, 112, 96, 36.5);
        String now = hm(session.storeHour(0, 113, 96, 36.5));
        GraphActivity activity = ChartSession.open(GraphActivity.GRAPHIC_HR);
        click(activity, R.id.radioButtonDay);
        assertEquals(first + "=111.0 " + now + "=113.0", points(activity.findViewById(R.id.main_chart), 25));
    }

    @Test
    public void theWeekTakesSevenDaysAndTodayEachAsItsMostFrequentHourlyValue() {
        // Midnight seven days ago, the first instant of the week range.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_YEAR, -7);
        Date first = day.getTime();
        session.storeHour(first, 101, 96, 36.5);
        // One millisecond earlier is 23:59:59.999 of the day before, outside the range, so 102
        // must not appear.
        day.add(Calendar.MILLISECOND, -1);
        session.storeHour(day.getTime(), 102, 96, 36.5);
        // Five days on from that instant, then one hour at a time: 00:59:59.999, 01:59:59.999 and
        // 02:59:59.999 of the day two days ago, holding 100, 140 and 100.
        day.add(Calendar.DAY_OF_YEAR, 5);
        for (double hr : new double[]{100, 140, 100}) {
            day.add(Calendar.HOUR_OF_DAY, 1);
            session.storeHour(day.getTime(), hr, 96, 36.5);
        }
        GraphActivity activity = ChartSession.open(GraphActivity.GRAPHIC_HR);
        click(activity, R.id.radioButtonWeek);
        SimpleDateFormat weekday = new SimpleDateFormat("EEE");
        // That day's point is 100, the value met twice, not the mean of about 113.3. The calendar
        // still holds that day's last row, so its weekday names the point.
        assertEquals(weekday.format(first) + "=101.0 " + weekday.format(day.getTime()) + "=100.0",
                points(activity.findViewById(R.id.main_chart), 8));
    }
}
