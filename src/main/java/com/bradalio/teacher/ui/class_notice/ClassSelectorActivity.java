/*
 * Lets the user tick one or more classes and returns their ids to the screen that opened it. On
 * create it asks MyClassRoomPresenter to load the classes. The result arrives through
 * showClassRooms and fills the adapter, and every checkbox change reaches the lambda, which keeps
 * selectedClassIds in step. The right button sends the list back as the class_list extra with
 * result code 403 and closes the screen.
 */
package com.bradalio.teacher.ui.class_notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.MyClassRoomModule;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.MyClassRoomPresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;

import java.util.ArrayList;

public class ClassSelectorActivity extends BaseActivity implements ClassRoomView{

    @Bind(R.id.rv_class_notice)
    RecyclerView mRecyclerView;

    private ClassSelectorAdapter adapter;
    private ArrayList<Integer> selectedClassIds;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public MvpView createView() {
        return newView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_class_notice_selector);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        ((MyClassRoomPresenter) presenter).loadMyClass();

        this.adapter = new ClassSelectorAdapter();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_rv_custom));
        this.mRecyclerView.setAdapter(this.adapter);
        this.mRecyclerView.addItemDecoration(dividerItemDecoration);
        // Created before the listener is attached, so the lambda never sees a null list.
        this.selectedClassIds = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.mRecyclerView.setLayoutManager(layoutManager);
        // The adapter calls this only when the user toggles a box, with the row's class id and the
        // new state.
        this.adapter.setListener((position, classId, checked) -> {
            // A tick appends the boxed id. An untick removes by index in the loop, because calling
            // remove with an int would treat the id as a position.
            if (checked) {
                selectedClassIds.add(classId);
            } else if (selectedClassIds.contains(classId)) {
                for (int i = 0; i < selectedClassIds.size(); i++) {
                    // get(i) is an Integer and classId an int, so == unboxes and compares the
                    // values.
                    if (selectedClassIds.get(i) == classId) {
                        selectedClassIds.remove(i);
                    }
                }
            }
        });
    }

    @Override
    protected String getRightBtnText() {
        return "添加";
    }

    @Override
    protected boolean hasRightBtn() {
        return true;
    }

    @Override
    public void onRightBtnClick(View view) {
        // The target class only labels the Intent; it carries the class_list extra back through
        // setResult and starts nothing.
        Intent intent = new Intent(this, ClassNoticeActivity.class);
        intent.putIntegerArrayListExtra("class_list", selectedClassIds);
        // 403 is the result code PublishNoticeActivity checks. An empty list still goes back under
        // 403, and that screen then leaves its previous choice unchanged.
        setResult(403, intent);
        finish();
        super.onRightBtnClick(view);
    }

    @Override
    public void showClassRooms(MyClassRoomModule myClassRoomModule) {
        // The adapter replaces its data and allocates a fresh check array, so every row shows
        // unchecked after a load.
        adapter.setClassRooms(myClassRoomModule);
    }

    @Override
    public String getPageTitle() {
        return "选择班级";
    }

    @Override
    protected boolean hasBackBtn() {
        return true;
    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.mipmap.icon_back;
    }

    /**
     * Used by createPresenter; the instance is later cast back to MyClassRoomPresenter in
     * onCreate.
     */
    public MyClassRoomPresenter newPresenter() {
        return new MyClassRoomPresenter();
    }

    public ClassRoomView newView() {
        return this;
    }
}
