/*
 * Shows a list of pediatricians in an expandable list. Checking or unchecking an entry is reported
 * to the injected presenter as a selection or deselection. onCreate binds the views, injects
 * dependencies, builds an empty adapter and sets the title, and only then calls
 * presenter.onCreate, so the presenter can safely push data back. loadPediatricianList and
 * updatePediatrician are the callbacks that change the list. Most other view callbacks only log,
 * and progress is shown and hidden through the injected dialog.
 */
package care.liip.parents.presentation.views

import android.os.Bundle
import android.util.Log
import android.widget.ExpandableListView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import care.liip.parents.R
import care.liip.parents.di.components.DaggerPediatricianListComponent
import care.liip.parents.di.modules.PediatricianListModule
import care.liip.parents.domain.entities.Country
import care.liip.parents.domain.entities.Pediatrician
import care.liip.parents.presentation.LiipParentsApp
import care.liip.parents.presentation.adapters.PediatricianAdapter
import care.liip.parents.presentation.base.CustomProgressDialog
import care.liip.parents.presentation.presenters.contracts.PediatricianListPresenter
import care.liip.parents.presentation.views.contracts.PediatricianListView

import java.util.ArrayList

import javax.inject.Inject

class PediatricianListActivity : FragmentActivity(), PediatricianListView {

    @Inject
    lateinit var presenter: PediatricianListPresenter

    @Inject
    lateinit var progress: CustomProgressDialog

    @BindView(R.id.pediatrician_list)
    lateinit var pediatricianListView: ExpandableListView
    @BindView(R.id.header_secondary_title)
    lateinit var tvTitle: TextView


    /**
     * Set only in setupAdapter. Any presenter callback that touches it before then would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var pediatricianAdapter: PediatricianAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pediatrician_list)
        // Must run before setupAdapter, because pediatricianListView is a lateinit field that
        // ButterKnife fills here.
        ButterKnife.bind(this)

        // Fills presenter and progress. It must come before presenter.onCreate and before any
        // check event reaches the adapter callback.
        injectDependencies()
        setupAdapter()

        tvTitle.text = getString(R.string.pediatrician_list_title)

        // Called last, so the adapter and title already exist when the presenter starts sending
        // data.
        presenter.onCreate()
    }

    private fun setupAdapter() {
        // Starts with an empty list. The rows arrive later through loadPediatricianList.
        pediatricianAdapter = PediatricianAdapter(context = this,
                pediatricianList = ArrayList(),
                onPediatricianCheck = { pediatrician, isChecked ->
                    if (isChecked) {
                        // A checked box maps to select and an unchecked box to deselect, passing
                        // the adapter's Pediatrician instance.
                        presenter.onPediatricianSelected(pediatrician)
                    } else if (!isChecked) {
                        presenter.onPediatricianDeselected(pediatrician)
                    }
                })

        pediatricianListView.setAdapter(pediatricianAdapter)
    }

    override fun enableInputs() {
        Log.v(javaClass.simpleName, "enableInputs")
    }

    override fun disableInputs() {
        Log.v(javaClass.simpleName, "disableInputs")
    }

    override fun showProgress(message: String) {
        Log.v(javaClass.simpleName, "showProgress")
        progress.show(message)
    }

    override fun hideProgress() {
        Log.v(javaClass.simpleName, "hideProgress")
        progress.hide()
    }

    override fun showError(message: String) {
        Log.v(javaClass.simpleName, "showError $message")
    }

    override fun showMessage(string: String) {
        Log.v(PediatricianListActivity::class.java.simpleName, "showMessage")
    }

    override fun navigateBack() {
        Log.v(PediatricianListActivity::class.java.simpleName, "navigateBack")
    }

    override fun loadPediatricianList(pediatricianList: List<Pediatrician>) {
        // toMutableList makes a new list, so later changes inside the adapter do not touch the
        // presenter's list.
        pediatricianAdapter.setData(pediatricianList.toMutableList())
    }

    override fun clearPediatricianList() {
        Log.v(PediatricianListActivity::class.java.simpleName, "clearPediatricianList")
    }

    override fun loadCountries(countries: List<Country>) {
        Log.v(PediatricianListActivity::class.java.simpleName, "loadCountries")
    }

    override fun updatePediatrician(pediatrician: Pediatrician) {
        Log.v(PediatricianListActivity::class.java.simpleName, "updatePediatrician $pediatrician")
        // Pushes a single changed pediatrician into the adapter instead of reloading the whole
        // list.
        pediatricianAdapter.setPediatrician(pediatrician)
    }

    private fun lockAndSetClicksListenersOnList() {
        // Both listeners return false, meaning the click is not consumed, so the list keeps its
        // default expand and collapse handling.
        pediatricianListView.setOnGroupClickListener { _, _, _, _ -> false }
        pediatricianListView.setOnChildClickListener { _, _, _, _, _ -> false }
    }

    @OnClick(R.id.header_secondary_back)
    fun onHeaderSecondaryBackClick() {
        // Sends the header back button through onBackPressed, so it acts like the system back key.
        onBackPressed()
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }


    private fun injectDependencies() {
        // Combines the app's account component with a module built around this activity, then
        // injects the @Inject fields.
        DaggerPediatricianListComponent.builder()
                .accountComponent(LiipParentsApp.getApp(this).accountComponent)
                .pediatricianListModule(PediatricianListModule(this))
                .build()
                .inject(this)
    }
}
