/*
 * Shows a help page in a WebView with JavaScript enabled. It loads the URL passed under the
 * "custom-help-url" intent extra or, when there are no extras or that key is missing, the help URL
 * from the app's presentation configuration. Both the system back key and the on-screen back
 * control simply finish the activity.
 */
package care.liip.parents.presentation.views;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import care.liip.parents.R;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;

public class HelpWebView_Activity extends AppCompatActivity {


    @BindView(R.id.webView)
    public WebView webViewHelp;

    private PresentationConfiguration presentationConfiguration;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_web_view);

        // Must follow setContentView so the webView id exists in the inflated layout; it fills
        // webViewHelp before the settings call below uses it.
        ButterKnife.bind(this);

        presentationConfiguration = LiipParentsApp.getApp(this).getAppComponent().getPresentationConfiguration();
        webViewHelp.getSettings().setJavaScriptEnabled(true);

        String customHelpUrl = null;
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            customHelpUrl = bundle.getString("custom-help-url");
        }
        webViewHelp.loadUrl(customHelpUrl != null ? customHelpUrl:presentationConfiguration.getHelpUrl());

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.help_back)
    public void backBtn() {
        finish();
    }


}
