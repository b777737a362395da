/*
 * Binds SplashActivity's background field to the splash_background_fade view. unbind clears that
 * field and throws IllegalStateException if called twice.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // The one-argument form searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.background = Utils.findRequiredViewAsType(source, R.id.splash_background_fade, "field 'background'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
  }
}
