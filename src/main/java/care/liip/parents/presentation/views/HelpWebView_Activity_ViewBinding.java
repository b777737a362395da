/*
 * Looks up HelpWebView_Activity's WebView and back control under a source view, stores the WebView
 * in webViewHelp and routes clicks on help_back to backBtn; unbind reverses both. Each lookup
 * throws if the id is missing or the view has the wrong type.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class HelpWebView_Activity_ViewBinding implements Unbinder {
  private HelpWebView_Activity target;

  private View view2131296485;

  @UiThread
  public HelpWebView_Activity_ViewBinding(HelpWebView_Activity target) {
    // With no source given, the activity window's decor view is searched, which covers the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpWebView_Activity_ViewBinding(final HelpWebView_Activity target, View source) {
    this.target = target;

    View view;
    target.webViewHelp = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webViewHelp'", WebView.class);
    view = Utils.findRequiredView(source, R.id.help_back, "method 'backBtn'");
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpWebView_Activity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewHelp = null;

    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
