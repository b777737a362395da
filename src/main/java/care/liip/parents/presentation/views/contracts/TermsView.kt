/*
 * TermsActivity implements this by loading the URL into its WebView.
 */
package care.liip.parents.presentation.views.contracts

interface TermsView {

    fun showUrl(url: String)
}
