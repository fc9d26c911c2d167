/*
 * Offers two choices, a top option or a set of classes picked from a popup list, and returns the
 * choice to the caller through setResult. onCreate starts loading through the presenter.
 * bindModule then receives the classes and builds the popup, and togglePopup opens it and switches
 * to class mode. Check changes in the popup reach updateSelection, which maintains
 * selectedClassIds. The right title-bar button returns that list with result 302 for the top
 * option or 301 for classes, then finishes.
 */
package com.bradalio.teacher.ui.state;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.MyClassRoomModule;
import com.bradalio.teacher.presenter.MyClassPresenter;
import com.bradalio.teacher.ui.BaseActivity;

import java.util.ArrayList;

public class StatePowerActivity extends BaseActivity<PowerView, MyClassPresenter> implements PowerView {

    @Bind(R.id.selector_if)
    ImageView selectorIf;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.selector_if_class)
    ImageView selectorIfClass;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    MyClassRoomModule classRoomModule;
    /**
     * Null until bindModule runs, so togglePopup must not be reached before then.
     */
    private PopupWindow popupWindow;
    // 0: top option chosen, 1: classes chosen from the popup
    private int selectedMode = 0;
    /**
     * Ids of checked classes in the order they were checked; recreated empty on every bindModule
     * call, which drops earlier picks.
     */
    private ArrayList<Integer> selectedClassIds;

    @Override
    public MyClassPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public PowerView createView() {
        return newView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are inflated and bound before super.onCreate, so the bound fields are already set
        // while the base class's onCreate runs.
        setContentView(R.layout.activity_state_power);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        presenter.loadMyClass();
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    protected boolean hasBackBtn() {
        return true;
    }

    @Override
    protected boolean hasRightBtn() {
        return true;
    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.mipmap.icon_back;
    }

    @Override
    protected String getRightBtnText() {
        return "完成";
    }

    @Override
    public void onRightBtnClick(View view) {
        super.onRightBtnClick(view);
        Intent intent = new Intent();
        // The list is sent in either mode and is null if the popup was never built. Example: the
        // user checks two classes, then taps the top row; mode becomes 0, the result is 302, and
        // class_list still holds both ids, because the top row does not clear the list.
        intent.putIntegerArrayListExtra("class_list", selectedClassIds);
        if (selectedMode == 0) {
            setResult(302, intent);
        } else if (selectedMode == 1) {
            setResult(301, intent);
        }
        finish();
    }

    public MyClassPresenter newPresenter() {
        return new MyClassPresenter();
    }

    public PowerView newView() {
        return this;
    }

    /**
     * Only rl_top has a case here: it shows the top selector, hides the class selector and sets
     * mode 0.
     */
    @OnClick({R.id.rl_top, R.id.rl_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                selectorIfClass.setVisibility(View.INVISIBLE);
                selectorIf.setVisibility(View.VISIBLE);
                selectedMode = 0;
                break;
        }
    }

    private void setupPopup(MyClassRoomModule classRoomModule) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.state_power_popupwindow, null);
        popupWindow = new PopupWindow(
                popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // Setting a background lets outside touches dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Replaces the click listener placed on rlBottom when the views were bound.
        rlBottom.setOnClickListener(StatePowerClickListener.create(this));

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.state_power_rv);
        final StatePowerPopAdapter adapter = new StatePowerPopAdapter(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_rv_custom));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter.setData(classRoomModule);
        // Created here rather than in onCreate, so it stays null until the class list arrives.
        selectedClassIds = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter.setListener(StatePowerPopSelectListener.create(this));
        popupWindow.setOnDismissListener(PowerPopDismissListener.getInstance());
    }

    void togglePopup(View view) {
        // Closing leaves the mode and selectors as they are; only opening sets mode 1 and shows
        // the class selector.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Anchored below rlBottom with a 16-pixel vertical offset.
            popupWindow.showAsDropDown(findViewById(R.id.rl_bottom), 0, 16);
            selectedMode = 1;
            selectorIfClass.setVisibility(View.VISIBLE);
            selectorIf.setVisibility(View.INVISIBLE);
        }
    }

    void updateSelection(int position, int classRoomId, boolean isSelected) {
        // A check appends the id without testing for duplicates; an uncheck removes entries equal
        // to the id by index, since get(i) is unboxed to int before comparing. Example: with [4,
        // 7], unchecking class 4 removes index 0 and leaves [7].
        if (isSelected) {
            selectedClassIds.add(classRoomId);
        } else {
            if (selectedClassIds.contains(classRoomId)) {
                for (int i = 0; i < selectedClassIds.size(); i++) {
                    if (selectedClassIds.get(i) == classRoomId) {
                        selectedClassIds.remove(i);
                    }
                }
            }
        }
    }

    @Override
    public void bindModule(MyClassRoomModule module) {
        classRoomModule = module;
        // Rebuilds the popup, its adapter and the selection list from this module on each call.
        setupPopup(classRoomModule);
    }
}
