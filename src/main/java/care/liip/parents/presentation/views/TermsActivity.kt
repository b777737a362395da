/*
 * Displays a web page in a WebView as the TermsView. onCreate inflates the layout, injects the
 * presenter and turns on JavaScript, then starts the presenter. showUrl loads whatever URL the
 * presenter passes in.
 */
package care.liip.parents.presentation.views

import android.os.Bundle
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import care.liip.parents.R
import care.liip.parents.di.components.DaggerTermsComponent
import care.liip.parents.di.modules.TermsModule
import care.liip.parents.presentation.LiipParentsApp
import care.liip.parents.presentation.presenters.contracts.TermsPresenter
import care.liip.parents.presentation.views.contracts.TermsView

import javax.inject.Inject

class TermsActivity : AppCompatActivity(), TermsView {

    @Inject
    lateinit var presenter: TermsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_conditions)
        // Must run before presenter.onStart, because reading the lateinit presenter before
        // injection throws.
        injectDependences()
        // JavaScript is enabled before the presenter starts, so a page loaded through showUrl can
        // run scripts.
        setupWebView()
        presenter.onStart()
    }

    private fun setupWebView() {
        val webView = findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
    }

    private fun injectDependences() {
        DaggerTermsComponent.builder()
            .appComponent(LiipParentsApp.getApp(this).appComponent)
            .termsModule(TermsModule(this))
            .build()
            .inject(this)
    }

    override fun showUrl(url: String) {
        val webView = findViewById<WebView>(R.id.web_view)
        webView.loadUrl(url)
    }

    /**
     * Closes the screen directly without calling super.
     */
    override fun onBackPressed() {
        finish()
    }
}
