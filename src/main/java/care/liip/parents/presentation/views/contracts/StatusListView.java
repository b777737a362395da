/*
 * List screen that receives Status entries in bulk and exposes its Context.
 */
package care.liip.parents.presentation.views.contracts;

import android.content.Context;

import care.liip.parents.domain.entities.Status;

import java.util.List;

public interface StatusListView {

    Context getContext();

    void setDataList(List<Status> statuses);

}
