/*
 * Drives the chart screen from the main screen over summaries stored through the app's
 * repositories. Two minute summaries and two hour summaries are stored, then each vital-sign
 * button opens the chart. The chart's points for the hour, day and week ranges are turned into
 * text by points() and compared. click() and tap() press views and run the main looper so the
 * screen updates before each assertion. The later steps tap chart slots to pick older values and
 * check the text and colour shown.
 */
package care.liip.parents.presentation.graph;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import care.liip.parents.R;
import care.liip.parents.presentation.views.GraphActivity;
import care.liip.parents.presentation.views.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chart job: from the main screen, HR, SpO2 and temperature charts for the hour, day and week,
 * from summaries the app stored, and the value of a picked point.
 */
@RunWith(RobolectricTestRunner.class)
public class GraphJobsTest {
    /**
     * A fresh session per test, so each test logs in anew and the server is stopped in tearDown
     * even when the test fails.
     */
    private ChartSession session;

    @Before
    public void setUp() throws Exception {
        session = new ChartSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void chartsShowStoredSummariesForHourDayWeekAndThePickedValue() {
        // Minute summaries 50 and 10 minutes ago, and hour summaries 5 and 72 hours ago, with
        // their times formatted the way the chart labels them.
        String m50 = hm(session.storeMinute(50, 120, 97, 36.5));
        String m10 = hm(session.storeMinute(10, 130, 98, 36.8));
        Date h5 = session.storeHour(5, 125, 96, 36.6);
        Date h72 = session.storeHour(72, 110, 95, 37.2);
        // The week chart labels its points by weekday, so the 72-hour and 5-hour rows are expected
        // under their days.
        String d72 = day(h72), d5 = day(h5);
        MainActivity main = ChartSession.openMain();

        // {main screen button, title, hour points, day points, week points}, each point "x label=value"
        Object[][] cases = {
                {R.id.main_btn_hr, "Frecuencia cardiaca", m50 + "=120.0 " + m10 + "=130.0", hm(h5) + "=125.0", d72 + "=110.0 " + d5 + "=125.0"},
                {R.id.main_btn_spo2, "Saturación de oxígeno", m50 + "=97.0 " + m10 + "=98.0", hm(h5) + "=96.0", d72 + "=95.0 " + d5 + "=96.0"},
                {R.id.main_btn_temperature, "Temperatura", m50 + "=36.5 " + m10 + "=36.8", hm(h5) + "=36.6", d72 + "=37.2 " + d5 + "=36.6"},
        };
        for (Object[] c : cases) {
            GraphActivity activity = ChartSession.openFromMain(main, (Integer) c[0]);
            assertEquals(c[1], ((TextView) activity.findViewById(R.id.header_secondary_title)).getText().toString());
            LineChart chart = activity.findViewById(R.id.main_chart);
            // The hour chart has 61 x slots, the day chart 25 and the week chart 8. Minute
            // summaries feed the hour chart; hour summaries feed the day and week charts.
            assertEquals(c[1] + " hour", c[2], points(chart, 61));
            click(activity, R.id.radioButtonDay);
            assertEquals(c[1] + " day", c[3], points(chart, 25));
            click(activity, R.id.radioButtonWeek);
            assertEquals(c[1] + " week", c[4], points(chart, 8));
        }

        // The hour chart selects the newest reading; a tap on the older point shows its value.
        GraphActivity activity = ChartSession.openFromMain(main, R.id.main_btn_hr);
        TextView measurement = activity.findViewById(R.id.fragment_main_graphs_measurement);
        TextView status = activity.findViewById(R.id.fragment_main_graphs_status);
        // Opened on the hour range, the chart selects the newest reading, 130 from ten minutes
        // ago.
        assertEquals("130 lpm a las " + m10, measurement.getText().toString());
        LineChart chart = activity.findViewById(R.id.main_chart);
        // The hour slots count back from the current minute, so 10/61 of the width aims at slot
        // 10, the minute 60 - 10 = 50 before the current one.
        tap(chart, chart.getWidth() * 10f / 61, chart.getHeight() / 2f);
        assertEquals("120 lpm a las " + m50, measurement.getText().toString());
        assertEquals("Pulso estable", status.getText().toString());
        // A normal HR is shown in the soft colour, the same colour points() expects on every
        // circle.
        assertEquals(activity.getResources().getColor(R.color.colorLiipSoft), measurement.getCurrentTextColor());
        // Drawing onto a bitmap runs the chart's rendering with a value selected; this step passes
        // if nothing is thrown.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));

        // The week chart names the day of the picked value.
        activity = ChartSession.openFromMain(main, R.id.main_btn_temperature);
        click(activity, R.id.radioButtonWeek);
        chart = activity.findViewById(R.id.main_chart);
        // Week slot 4 of 0 to 7 is 7 - 4 = 3 days back, the day of the 72-hour-old summary, whose
        // temperature is 37.2.
        tap(chart, chart.getWidth() * 4f / 8, chart.getHeight() / 2f);
        assertEquals("37.2 ºC el " + new SimpleDateFormat("d MMMM").format(h72),
                ((TextView) activity.findViewById(R.id.fragment_main_graphs_measurement)).getText().toString());
    }

    /** "x label=value" of every point of the chart, with the number of x labels and each point's colour checked. */
    static String points(LineChart chart, int labels) {
        LineData data = chart.getData();
        // The label count is checked on its own, because empty slots have labels but no entries.
        assertEquals(labels, data.getXValCount());
        List<String> out = new ArrayList<>();
        int soft = chart.getResources().getColor(R.color.colorLiipSoft);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                assertEquals(soft, set.getCircleColor(j));
                // An entry's label is looked up by its x index among the chart's x values.
                String p = data.getXVals().get(set.getEntryForIndex(j).getXIndex()) + "=" + set.getEntryForIndex(j).getVal();
                // A point that appears in more than one data set is listed once.
                if (!out.contains(p)) out.add(p);
            }
        }
        return String.join(" ", out);
    }

    /** Butterknife's debouncing listener takes the next click once the main looper has run. */
    static void click(GraphActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A down event and an up event 50 ms apart at the same spot form a tap; idling the looper lets
     * the selection update the text views.
     */
    static void tap(LineChart chart, float x, float y) {
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Hours without a leading zero, in the default locale, as the chart labels and the measurement
     * text are expected to show them.
     */
    static String hm(Date date) {
        return new SimpleDateFormat("H:mm").format(date);
    }

    /**
     * The weekday abbreviation in the default locale, which is the week chart's label.
     */
    private static String day(Date date) {
        return new SimpleDateFormat("EEE").format(date);
    }
}
