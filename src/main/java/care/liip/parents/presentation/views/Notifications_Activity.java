/*
 * Shows the notifications layout and closes the screen when its header or title is tapped.
 */
package care.liip.parents.presentation.views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import care.liip.parents.R;

public class Notifications_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // Binding must follow setContentView, since the clicked views are found in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    /**
     * Either view simply finishes this activity.
     */
    @OnClick({R.id.options_notifications_header, R.id.options_notifications_title})
    public void btnGoBackNotifications() {
        finish();
    }
}
