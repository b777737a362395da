/*
 * Shows a list of Status items in a vertical RecyclerView. onCreate binds the view and attaches an
 * adapter over an empty list. It then builds StatusListPresenterImpl from the app's presentation
 * configuration and a StatusListInteractorImpl and calls its onCreate. setDataList is the entry
 * point for data: it logs each item and replaces the adapter's list. Tapping the header or the
 * title finishes the activity.
 */
package care.liip.parents.presentation.views;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import care.liip.parents.R;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.adapters.StatusListAdapter;
import care.liip.parents.presentation.interactors.StatusListInteractorImpl;
import care.liip.parents.presentation.presenters.StatusListPresenterImpl;
import care.liip.parents.presentation.presenters.contracts.StatusListPresenter;
import care.liip.parents.presentation.views.contracts.StatusListView;

import java.util.ArrayList;
import java.util.List;

public class StatusListActivity extends AppCompatActivity implements StatusListView {

    @BindView(R.id.recyclerViewStatus)
    RecyclerView recyclerViewStatus;

    private StatusListAdapter adapter;
    private StatusListPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_list_activity);
        ButterKnife.bind(this);

        // The adapter must exist before setupRecyclerView attaches it; swapping these two calls
        // would attach a null adapter.
        setupAdapter();
        setupRecyclerView();

        //Setup presenter
        this.presenter = new StatusListPresenterImpl(this,
                LiipParentsApp.getApp(this).getAppComponent().getPresentationConfiguration(),
                new StatusListInteractorImpl(this));
        this.presenter.onCreate();

    }

    private void setupRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerViewStatus.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // relaying out the container.
        this.recyclerViewStatus.setHasFixedSize(true); // fixed size for better performance
        this.recyclerViewStatus.setAdapter(adapter);
    }

    private void setupAdapter(){
        this.adapter = new StatusListAdapter(new ArrayList<>());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Teardown is tied to onStop, so it runs each time the activity leaves the foreground,
        // while the presenter's onCreate runs only from onCreate.
        this.presenter.onDestroy();
    }

    @Override
    public void setDataList(List<Status> statusList) {
        // Logs every item at debug level before the list replaces the adapter's contents.
        for(Status s: statusList){
            Log.d("setDataList",s.toString());
        }

        this.adapter.setStatusList(statusList);
    }

    /**
     * Both the header and the title finish the activity, returning to whatever screen launched it.
     */
    @OnClick({R.id.options_notifications_header, R.id.options_notifications_title})
    public void btnGoBackNotifications(){
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
