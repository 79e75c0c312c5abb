/*
 * Shows one tab's task list in the task centre and opens the matching screen when a task is
 * tapped. The tab index comes from the fragment arguments. Each task-info response carries all
 * three lists, and the fragment keeps only the list for its own index. Info is requested on setup
 * and again on every resume, so progress made on other screens shows when the user returns.
 */
package com.quick.readoflobster.ui.activity.user.task;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.FindPresenter;
import com.quick.readoflobster.api.response.task.TaskInfoResp;
import com.quick.readoflobster.api.view.IFindView;
import com.quick.readoflobster.bean.TaskData;
import com.quick.readoflobster.ui.activity.communicate.LuckyBagActivity;
import com.quick.readoflobster.ui.activity.communicate.PacketCardListActivity;
import com.quick.readoflobster.ui.activity.user.setting.PhoneAddActivity;
import com.quick.readoflobster.ui.adapter.task.TaskAdapter;
import com.quick.readoflobster.ui.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskListFragment extends BaseMvpFragment<FindPresenter> implements IFindView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private TaskAdapter taskAdapter;
    /**
     * Tab index: 0 everyday, 1 times, 2 newbie; it stays 0 when no arguments were set.
     */
    private int position = 0;

    /**
     * The index goes into the arguments bundle, so it survives when the system recreates the
     * fragment.
     */
    public static TaskListFragment newInstance(int position) {
        TaskListFragment instence = new TaskListFragment();
        Bundle b = new Bundle(1);
        b.putInt("position", position);
        instence.setArguments(b);
        return instence;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_list;
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("position");
        }
        intRec();
        presenter.getTaskInfo();

    }

    @Override
    protected FindPresenter createPresenter() {
        return new FindPresenter(this);
    }

    private List<TaskData> taskDataList = new ArrayList<>();

    private void intRec() {
        // One span makes the grid a single-column list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(manager);
        // Nested scrolling is off, so the list moves with any enclosing scrolling parent instead
        // of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);


        // taskDataList starts empty and is handed to the adapter; later responses replace the
        // adapter's data through setNewData rather than filling this list.
        taskAdapter = new TaskAdapter(getActivity(), taskDataList);
        recyclerView.setAdapter(taskAdapter);
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position parameter here is the tapped row and hides the tab-index field; the
                // empty check covers a tap before any data has arrived.
                if (taskAdapter.getData() == null || taskAdapter.getData().size() <= 0) {
                    return;
                }
                TaskData item = (TaskData) taskAdapter.getData().get(position);
                TaskData.TaskItemType type = item.getType();
                dealClick(type);
            }
        });

    }

    /**
     * lucky_bag, bind_mobile and red_picket open their own screens; every other type opens
     * TaskDetailActivity with the enum constant's name.
     */
    private void dealClick(TaskData.TaskItemType type) {
        switch (type) {
            case lucky_bag:
                LuckyBagActivity.start(getActivity());
                break;
            case bind_mobile:
                PhoneAddActivity.start(getActivity());
                break;
            case red_picket:
                PacketCardListActivity.start(getActivity(),"",false);
                break;
            default:
                TaskDetailActivity.start(getActivity(), type.toString());
                break;
        }
    }


    @Override
    public void showTaskInfoResp(TaskInfoResp resp) {
        List<TaskData> every_day_list = resp.getEveryday();
        if (position == 0) {
            // A null or empty list leaves the rows already shown in place. For example, a fragment
            // at index 1 only ever reads getTimes and ignores the everyday and newbie lists.
            if (every_day_list != null && every_day_list.size() > 0) {
                taskAdapter.setNewData(every_day_list);
            }
        }
        List<TaskData> newbie_list = resp.getNewbie();
        if (position == 2) {
            if (newbie_list != null && newbie_list.size() > 0) {
                taskAdapter.setNewData(newbie_list);
            }
        }
        List<TaskData> level_list = resp.getTimes();
        if (position == 1) {
            if (level_list != null && level_list.size() > 0) {
                taskAdapter.setNewData(level_list);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return to the foreground, so a task finished on a detail screen shows
        // its new progress.
        presenter.getTaskInfo();
    }
}
