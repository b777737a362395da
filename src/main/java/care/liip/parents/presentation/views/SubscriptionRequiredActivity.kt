/*
 * Screen shown when a subscription is required. Its one action, tied to the login button, logs the
 * account out and wipes every key in the shared preferences it gets from the app component. It
 * then starts LoginActivity and finishes itself.
 */
package care.liip.parents.presentation.views

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import butterknife.ButterKnife
import butterknife.OnClick

import care.liip.parents.R
import care.liip.parents.domain.IAccountManager
import care.liip.parents.presentation.LiipParentsApp
import care.liip.parents.presentation.views.contracts.SubscriptionRequiredView

class SubscriptionRequiredActivity: AppCompatActivity(),SubscriptionRequiredView {


    /**
     * All three fields stay null until onCreate runs. The safe calls in logout make it do nothing
     * if they are still unset.
     */
    private var sharedpreferences: SharedPreferences? = null
    private var accountManager: IAccountManager? = null
    private var editor: SharedPreferences.Editor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        accountManager = LiipParentsApp.getApp(applicationContext).appComponent.accountManager
        sharedpreferences = LiipParentsApp.getApp(applicationContext).appComponent.sharedPreferences
        editor = sharedpreferences?.edit()

        setContentView(R.layout.activity_subscription_required)
        ButterKnife.bind(this)
    }

    override fun onPause() {
        super.onPause()
    }

    @OnClick(R.id.subscription_login)
    override fun navigateBack() {
        logout()
        val loginIntent = Intent(this, LoginActivity::class.java)
        startActivity(loginIntent)
        finish()
    }

    private fun logout(){
        accountManager?.logout()
        // clear only stages the removal of all keys. commit writes it to storage synchronously
        // before the login screen starts.
        editor?.clear()
        editor?.commit()
    }

}
