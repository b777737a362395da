package care.liip.parents.presentation.views;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Custom marker view defined to replace default marker in graphs
 */
public class CustomMarkerView extends MarkerView {


    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     * @param context
     * @param layoutResource the layout resource to use for the MarkerView
     */

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }



    /**
     * Left empty, so the marker shows its layout unchanged for every entry.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight){

    }

    public void setMarkerColor(){

    }


    @Override
    public int getXOffset(float xpos) {
        // Shifting left by half the width centres the marker horizontally on the point. For
        // example, width 120 gives -60.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // Shifting up by half the height centres it vertically. Division truncates, so height 81
        // gives -40.
        return -getHeight()/2;
    }
}
