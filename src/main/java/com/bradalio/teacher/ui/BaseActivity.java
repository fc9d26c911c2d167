/*
 * Base for the app's screens that links an MVP presenter to its view and provides a shared title
 * bar, reload and no-data views, runtime-permission requests and pull-to-refresh paging. onCreate
 * can add a coloured status-bar strip, then attaches the presenter, registers a logout broadcast
 * receiver and subscribes to EventBus. onDestroy undoes the receiver, presenter and EventBus
 * steps. onResume binds the title-bar and reload views again on every resume. Subclasses mostly
 * override hooks that this class calls: the page title, button flags, permission callbacks,
 * onRefresh and onLoadMore. Paging state in loadType, currentPage and totalPages is shared between
 * the swipe listeners and subclasses.
 */
package com.bradalio.teacher.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.sdk.AnalyticsAgent;
import com.bugtags.library.Bugtags;
import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.R;
import com.bradalio.teacher.app.BaseApplication;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.http.CheckCookieRequest;
import com.bradalio.teacher.ui.main.LoginActivity;
import com.bradalio.teacher.util.Logger;
import com.bradalio.teacher.util.widget.ActionSheetDialog;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ViewType is the object passed to presenter.attachView; createView supplies it, and the activity
 * itself qualifies because it implements MvpView.
 */
public abstract class BaseActivity<ViewType extends MvpView, PresenterType extends BasePresenter>
        extends AppCompatActivity implements MvpView
{
    /**
     * Assigned once in onCreate from createPresenter and may be null; each use in this class
     * checks for null first.
     */
    protected PresenterType presenter;
    ImageView reloadBtn;
    protected ProgressBar headProgress;
    protected TextView headText;
    protected ImageView headArrow;
    protected ProgressBar footerProgress;
    protected TextView footerText;
    protected ImageView footerArrow;
    /**
     * These swipe fields stay null until setupSwipeRefresh runs, and are only assigned there or by
     * the header and footer factories.
     */
    protected SuperSwipeRefreshLayout.OnPullRefreshListener refreshListener;
    protected BaseActivity.RefreshRunnable refreshRunnable;
    protected BaseActivity.HeaderDoneRunnable headDoneRunnable;
    protected BaseActivity.FooterDoneRunnable footerDoneRunnable;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Runs only when needStatusBarPadding stays true and the device is on KitKat or later,
        // where FLAG_TRANSLUCENT_STATUS exists.
        if (needStatusBarPadding() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // The strip is as tall as the platform status_bar_height dimen and is added on top of
            // the decor view.
            View statusBarView = createStatusBarView(this, ContextCompat.getColor(this, R.color.tab_text_pre));
            ((ViewGroup) getWindow().getDecorView()).addView(statusBarView);
            // getChildAt(0) needs a layout already set under android.R.id.content. It is padded
            // by the strip's height so content does not sit under the coloured strip, also where
            // the host reports no status-bar inset.
            ViewGroup contentView = (ViewGroup) ((ViewGroup)
                    findViewById(android.R.id.content)).getChildAt(0);
            contentView.setFitsSystemWindows(false);
            contentView.setClipToPadding(true);
            contentView.setPadding(0, statusBarView.getLayoutParams().height, 0, 0);
        }

        // createPresenter and createView are each called once here. The view is attached only if
        // both are non-null, and detachView in onDestroy pairs with this.
        presenter = createPresenter();
        ViewType view = createView();
        if (presenter != null && view != null)
        {
            presenter.attachView(view);
        }

        // Any broadcast with this action finishes every live BaseActivity except LoginActivity;
        // see logoutReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTIVITY_LOGOUT_ACTION");
        registerReceiver(logoutReceiver, filter);
        // With this flag, onDestroy unregisters only a receiver that was actually registered, and
        // only once.
        receiverRegistered = true;


        // checkCookieAndExit needs this to receive String events; onDestroy unregisters the same
        // instance.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // AnalyticsAgent and Bugtags get a resume call here and a matching pause call in onPause.
        AnalyticsAgent.onResume(this);
        // Views are looked up again on every resume, so a title or button state changed by a
        // subclass appears after the next resume.
        bindTitleBar();
        bindReloadViews();
        Bugtags.onResume(this);
    }

    private LinearLayout noDataLayout;

    private void bindReloadViews()
    {
        // Either view may be absent from a layout; noDataLayout is then null for callers of
        // getNoDataLayout.
        noDataLayout = (LinearLayout) findViewById(R.id.no_data);
        reloadBtn = (ImageView) findViewById(R.id.reload);
        if (reloadBtn != null) reloadBtn.setOnClickListener(ReloadClickListener.create(this));
    }

    /**
     * Package-private entry used by ReloadClickListener; it forwards to the overridable
     * reloadData.
     */
    void onReloadClick(View view)
    {
        reloadData(view);
    }

    /**
     * Hook for subclasses to refetch after a reload tap; the default does nothing.
     */
    public void reloadData(View view)
    {

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        AnalyticsAgent.onPause(this);
        Bugtags.onPause(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unregistering is wrapped so that any failure there is only printed and cannot skip the
        // presenter detach or the EventBus unregister below.
        try
        {
            if (receiverRegistered)
            {
                unregisterReceiver(logoutReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        if (presenter != null)
        {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds whichever title, back and right-button views the layout has, and skips a missing
     * group. Once back_btn or the right group exists, the image and text views inside it are
     * expected to exist too.
     */
    private void bindTitleBar()
    {
        TextView titleView = (TextView) findViewById(R.id.title);
        if (titleView != null)
        {
            titleView.setText(getPageTitle());
        }

        LinearLayout backBtnLayout = (LinearLayout) findViewById(R.id.back_btn);
        if (backBtnLayout != null)
        {
            if (!hasBackBtn())
            {
                backBtnLayout.setVisibility(View.GONE);
            } else
            {
                backBtnLayout.setVisibility(View.VISIBLE);
                ImageView leftImg = (ImageView) findViewById(R.id.left_img);
                // The image comes from getLeftBtnImageRes, which returns 0 unless a subclass
                // overrides it.
                leftImg.setImageResource(getLeftBtnImageRes());
            }
        }

        ViewGroup rightBtnGroup = (ViewGroup) findViewById(getRightBtnId());
        // Shown only when the group exists and hasRightBtn is true; otherwise its visibility stays
        // as the layout declares it.
        if (rightBtnGroup != null && hasRightBtn())
        {
            rightBtnGroup.setVisibility(View.VISIBLE);
            ImageView rightBtn = (ImageView) findViewById(R.id.right_btn_img);
            rightBtn.setImageResource(getRightBtnImageRes());
            rightBtnGroup.setOnClickListener(RightBtnClickListener.create(this));

            TextView rightBtnText = (TextView) findViewById(R.id.right_btn_text);
            rightBtnText.setText(getRightBtnText());

            // Text takes priority over the image. If getRightBtnText returns a label such as
            // "Save", the image is hidden and the label shown; the default "" shows only the
            // image.
            if (TextUtils.isEmpty(getRightBtnText()))
            {
                rightBtn.setVisibility(View.VISIBLE);
                rightBtnText.setVisibility(View.GONE);
            } else
            {
                rightBtn.setVisibility(View.GONE);
                rightBtnText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Package-private target of RightBtnClickListener that routes the click to the overridable
     * onRightBtnClick.
     */
    void dispatchRightBtnClick(View view)
    {
        onRightBtnClick(view);
    }

    /**
     * Overriding this points bindTitleBar at another clickable group. The image and text inside
     * are still looked up by right_btn_img and right_btn_text.
     */
    public int getRightBtnId()
    {
        return R.id.right_btn;
    }

    protected boolean hasRightBtn()
    {
        return false;
    }

    protected int getRightBtnImageRes()
    {
        return 0;
    }

    protected int getLeftBtnImageRes()
    {
        return 0;
    }

    public void onLeftBtnClick(View view)
    {
        onBackPressed();
    }

    public void onRightBtnClick(View view)
    {
    }

    protected String getRightBtnText()
    {
        return "";
    }

    public abstract String getPageTitle();

    protected boolean hasBackBtn()
    {
        return true;
    }

    protected boolean needStatusBarPadding()
    {
        return true;
    }

    public abstract PresenterType createPresenter();

    public abstract ViewType createView();

    @Override
    public void showToast(String message)
    {
        // Under BaseApplication, one Toast stored on the application is reused across activities.
        // A new message replaces the one showing instead of queueing behind it.
        if (getApplication() instanceof BaseApplication)
        {
            BaseApplication app = (BaseApplication) getApplication();
            if (app.toast == null)
            {
                // Duration depends on message length: 10 characters or fewer is short, 11 or more
                // is long. The shared toast keeps the duration chosen for its first message, since
                // later calls only change its text. message must be non-null because its length is
                // read.
                app.toast = Toast.makeText(getApplicationContext(), message, message.length() <= 10 ? Toast.LENGTH_SHORT : Toast
                        .LENGTH_LONG);
            }
            app.toast.setText(message);
            app.toast.show();
        } else
        {
            Toast.makeText(getApplicationContext(), message, message.length() <= 10 ? Toast.LENGTH_SHORT : Toast
                    .LENGTH_LONG).show();
        }
    }

    @Override
    public void showError(String message)
    {

    }

    /**
     * Created on the first showLoading call and reused after that; dismissProgress does nothing
     * before then.
     */
    private ProgressDialog loadingDialog;

    public void showLoading(String message)
    {
        if (loadingDialog == null)
        {
            loadingDialog = new ProgressDialog(this);
            // Not cancelable, so back presses and outside taps do not hide it; only
            // dismissProgress does.
            loadingDialog.setCancelable(false);
        }
        // A null or empty message falls back to a default loading text.
        loadingDialog.setMessage(TextUtils.isEmpty(message) ? "正在加载..." : message);
        loadingDialog.show();
    }

    @Override
    public void dismissProgress()
    {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * Built once per activity and reused. Each showCustomDialog call resets every setting except
     * the header text.
     */
    private ActionSheetDialog customDialog;

    /**
     * content goes into the dialog body and confirmText labels the confirm button. The dialog header
     * text stays fixed; titleVisibility shows or hides it.
     */
    public void showCustomDialog(String content, String confirmText, int titleVisibility, int contentGravity, boolean showCancel, View
            .OnClickListener listener)
    {
        if (customDialog == null)
        {
            customDialog = new ActionSheetDialog(this);
            customDialog.setTitleText("提示");
        }
        // Cancel visibility, content, header visibility, button labels and listener are all set
        // again on every call, so nothing carries over from an earlier call.
        customDialog.setCancelVisibility(showCancel ? View.VISIBLE : View.GONE);
        customDialog.setContentText(content);
        customDialog.setTitleVisibility(titleVisibility);
        // contentGravity: callers pass Gravity.CENTER, the dialog layout's own body gravity.
        customDialog.setButtonTexts("取消", confirmText);
        customDialog.setOnConfirmClickListener(listener);
        customDialog.show();
    }

    public void dismissCustomDialog()
    {
        if (customDialog != null) customDialog.dismiss();
    }

    /**
     * Each request method follows one pattern. Below Android M, or when the permission is already
     * granted, the granted hook runs at once. Otherwise the system prompt is shown and
     * onRequestPermissionsResult routes the answer by request code.
     */
    public void requestPhoneStatePermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager
                    .PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 105);
            } else
            {
                onPhoneStateGranted();
            }
        } else
        {
            onPhoneStateGranted();
        }
    }

    public void requestStoragePermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Both storage permissions are required; if either is missing, the pair is requested
            // together under code 107.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                    .PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager
                            .PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                        .READ_EXTERNAL_STORAGE}, 107);
            } else
            {
                onStorageGranted();
            }
        } else
        {
            onStorageGranted();
        }
    }


    public void requestCameraPermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            {
                // Activity.requestPermissions exists only from M onward, which the version check
                // above ensures.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            } else
            {
                onCameraGranted();
            }
        } else
        {
            onCameraGranted();
        }
    }

    /**
     * Same flow as requestCallPhonePermission but through ActivityCompat. Both use code 102, so
     * their answers reach the same hooks.
     */
    public void requestCallPhonePermissionCompat()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager
                    .PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 102);
            } else
            {
                onCallPhoneGranted();
            }
        } else
        {
            onCallPhoneGranted();
        }
    }

    public void requestCallPhonePermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
            {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 102);
            } else
            {
                onCallPhoneGranted();
            }
        } else
        {
            onCallPhoneGranted();
        }
    }

    public void requestLocationPermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED)
            {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
            } else
            {
                onLocationGranted();
            }
        } else
        {
            onLocationGranted();
        }
    }

    /**
     * Each code from 100 to 108 that has a case maps to a granted/denied hook pair, and any other
     * code is ignored. An empty grantResults counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case 100:
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    onCameraGranted();
                } else
                {
                    onCameraDenied();
                }
                break;
            }
            case 101:
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    onLocationGranted();
                } else
                {
                    onLocationDenied();
                }
                break;
            }
            case 102:
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    onCallPhoneGranted();
                } else
                {
                    onCallPhoneDenied();
                }
                break;
            }
            case 104:
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    onPermission104Granted();
                } else
                {
                    onPermission104Denied();
                }
                break;
            }
            case 105:
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    onPhoneStateGranted();
                } else
                {
                    onPhoneStateDenied();
                }
                break;
            }
            case 106:
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    onPermission106Granted();
                } else
                {
                    onPermission106Denied();
                }
                break;
            }
            case 107:
            {
                // Both entries must be granted, in the order requested. For example, {GRANTED,
                // DENIED} calls onStorageDenied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                {
                    onStorageGranted();
                } else
                {
                    onStorageDenied();
                }
                break;
            }
            case 108:
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    onPermission108Granted();
                } else
                {
                    onPermission108Denied();
                }
                break;
            }
        }
    }

    /**
     * The granted and denied hooks below all do nothing by default; subclasses override the ones
     * whose requests they make.
     */
    public void onPhoneStateGranted()
    {

    }

    public void onStorageGranted()
    {

    }

    public void onPermission104Granted()
    {

    }

    public void onPermission104Denied()
    {

    }

    public void onStorageDenied()
    {

    }

    public void onPermission106Granted()
    {

    }

    public void onPermission106Denied()
    {

    }

    public void onCallPhoneGranted()
    {

    }

    public void onLocationGranted()
    {

    }

    public void onCameraGranted()
    {

    }

    public void onCallPhoneDenied()
    {

    }

    public void onLocationDenied()
    {

    }

    public void onCameraDenied()
    {

    }

    public void onPhoneStateDenied()
    {

    }

    public void onPermission108Granted()
    {

    }

    public void onPermission108Denied()
    {

    }

    /**
     * If the platform lacks the status_bar_height dimen, the identifier is 0 and
     * getDimensionPixelSize throws Resources.NotFoundException. The LinearLayout params make the
     * strip full width at that height.
     */
    private static View createStatusBarView(Activity context, int color)
    {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = context.getResources().getDimensionPixelSize(identifier);
        View statusView = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        statusView.setLayoutParams(params);
        statusView.setBackgroundColor(color);
        return statusView;
    }

    /**
     * Null before the first onResume, or when the layout has no no_data view.
     */
    public LinearLayout getNoDataLayout()
    {
        return noDataLayout;
    }

    /**
     * Runs on the main thread for any String posted to the default EventBus. Only "exit" acts, by
     * asking the server to check the session cookie.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCookieAndExit(String tag)
    {
        if ("exit".equals(tag))
        {
            Logger.debug("TAG2", tag);
            ApiClient.getInstance().execute(new CheckCookieRequest(), new ApiCallback<CommonModule>()
            {
                @Override
                public void onSuccess(CommonModule resp, String message)
                {
                }

                // A failed check clears the login through BaseApplication.logout and opens
                // LoginActivity; a success leaves the user where they are.
                @Override
                public void onFailure(int errCode, String errMsg)
                {
                    BaseApplication.getInstance().logout();
                    Intent i = new Intent(BaseActivity.this, LoginActivity.class);
                    startActivity(i);
                }
            });
        }
    }

    private boolean receiverRegistered;
    /**
     * Closes every open BaseActivity screen on the logout action except LoginActivity, which stays
     * up.
     */
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (!(BaseActivity.this instanceof LoginActivity)) finish();
        }
    };

    // 1000: refresh, 1001: load more
    protected int loadType = 1000;
    /**
     * Subclasses update these from each page response; the load-more listener compares them to
     * decide whether another page exists.
     */
    protected int totalPages = 1;
    protected int currentPage = 1;

    /**
     * Call once a SuperSwipeRefreshLayout is in the layout. Header and footer views are inflated
     * first because the listeners and done-runnables read the headText, headProgress, footerText
     * and other fields those factories assign.
     */
    protected void setupSwipeRefresh(final SuperSwipeRefreshLayout swipeLayout)
    {
        if (swipeLayout instanceof SuperSwipeRefreshLayout && swipeLayout != null)
        {
            swipeLayout.setHeaderView(createHeaderView(swipeLayout));
            refreshListener = new SuperSwipeRefreshLayout.OnPullRefreshListener()
            {
                @Override
                public void onRefresh()
                {
                    headText.setText("正在刷新");
                    headArrow.setVisibility(View.GONE);
                    headProgress.setVisibility(View.VISIBLE);
                    // Set before the subclass's onRefresh, so code that reads loadType during the
                    // request sees a refresh.
                    loadType = 1000;
                    BaseActivity.this.onRefresh();
                }

                @Override
                public void onPullDistance(int y)
                {

                }

                @Override
                public void onPullEnable(boolean pullToRefresh)
                {
                    // The label and arrow flip as the pull crosses the release threshold; 180
                    // degrees turns the down-arrow image upward when releasing would refresh.
                    headText.setText(pullToRefresh ? "松开刷新" : "下拉刷新");
                    headArrow.setVisibility(View.VISIBLE);
                    headArrow.setRotation(pullToRefresh ? 180 : 0);
                }
            };
            swipeLayout.setOnPullRefreshListener(refreshListener);
            swipeLayout.setFooterView(createFooterView(swipeLayout));

            swipeLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener()
            {
                @Override
                public void onLoadMore()
                {
                    //如果加载出的页码小于最大的总页码
                    if (currentPage < totalPages)
                    {
                        footerText.setText("正在加载...");
                        footerArrow.setVisibility(View.GONE);
                        footerProgress.setVisibility(View.VISIBLE);

                        loadType = 1001;
                        BaseActivity.this.onLoadMore();
                    } else
                    {
                        // Example: with currentPage 3 and totalPages 3 this branch runs, and
                        // setLoadMore(false) retracts the footer without calling onLoadMore. With
                        // currentPage 2 of 3 the branch above runs instead.
                        footerText.setText("没有更多数据...");
                        footerArrow.setVisibility(View.VISIBLE);
                        footerProgress.setVisibility(View.GONE);
                        swipeLayout.setLoadMore(false);
                    }
                }

                @Override
                public void onPushDistance(int distance)
                {

                }

                @Override
                public void onPushEnable(boolean pushToLoad)
                {
                    footerText.setText(pushToLoad ? "松开加载" : "上拉加载");
                    footerArrow.setVisibility(View.VISIBLE);
                    // The footer arrow uses the opposite rotation to the header: 0 when releasing
                    // would load, 180 otherwise.
                    footerArrow.setRotation(pushToLoad ? 0 : 180);
                }
            });

            // The first refresh runs 200 ms after setup through the same listener a user pull
            // uses, so the header shows its refreshing state and onRefresh loads the data.
            refreshRunnable = new BaseActivity.RefreshRunnable(swipeLayout, refreshListener);
            swipeLayout.postDelayed(refreshRunnable, 200);
            // Built but not posted here; posting them after a request ends stops the header or
            // footer animation. They capture the progress views created above, which is why they
            // are built last.
            headDoneRunnable = new BaseActivity.HeaderDoneRunnable(swipeLayout, headProgress);
            footerDoneRunnable = new BaseActivity.FooterDoneRunnable(swipeLayout, footerProgress, footerArrow);

        }
    }

    /**
     * Hooks run by the swipe listeners after loadType is set; both do nothing by default.
     */
    protected void onRefresh()
    {

    }

    protected void onLoadMore()
    {

    }

    /**
     * Assigns the footer fields used by the load-more listener and FooterDoneRunnable; an override
     * must assign them too, or they stay null.
     */
    protected View createFooterView(SuperSwipeRefreshLayout swipeLayout)
    {
        View view = LayoutInflater.from(swipeLayout.getContext()).inflate(R.layout.layout_footer, null);
        footerProgress = (ProgressBar) view.findViewById(R.id.footer_pb_view);
        footerArrow = (ImageView) view.findViewById(R.id.footer_image_view);
        footerText = (TextView) view.findViewById(R.id.footer_text_view);
        footerProgress.setVisibility(View.GONE);
        footerArrow.setVisibility(View.VISIBLE);
        footerArrow.setImageResource(R.drawable.down_arrow);
        footerText.setText("上拉加载更多...");
        return view;
    }

    /**
     * Assigns the header fields read by the refresh listener and HeaderDoneRunnable; an override
     * must assign them as well.
     */
    protected View createHeaderView(SuperSwipeRefreshLayout swipeLayout)
    {
        View view = LayoutInflater.from(swipeLayout.getContext()).inflate(R.layout.layout_head, null);
        headProgress = (ProgressBar) view.findViewById(R.id.pb_view);
        headText = (TextView) view.findViewById(R.id.text_view);
        headText.setText("下拉刷新");
        headArrow = (ImageView) view.findViewById(R.id.image_view);
        headArrow.setVisibility(View.VISIBLE);
        headArrow.setImageResource(R.drawable.down_arrow);
        headProgress.setVisibility(View.GONE);
        return view;
    }

    /**
     * Starts a refresh from code: it shows the spinner, then calls the listener's onRefresh just
     * as a user pull would.
     */
    public static class RefreshRunnable implements Runnable
    {
        private SuperSwipeRefreshLayout swipeLayout;
        private SuperSwipeRefreshLayout.OnPullRefreshListener refreshListener;

        public RefreshRunnable(SuperSwipeRefreshLayout swipeLayout,
                               SuperSwipeRefreshLayout.OnPullRefreshListener refreshListener)
        {
            this.swipeLayout = swipeLayout;
            this.refreshListener = refreshListener;
        }

        @Override
        public void run()
        {
            swipeLayout.setRefreshing(true);
            refreshListener.onRefresh();
        }
    }

    /**
     * Ends a refresh by hiding the header progress bar and clearing the refreshing state; the
     * header arrow comes back on the next pull through onPullEnable.
     */
    public static class HeaderDoneRunnable implements Runnable
    {
        private SuperSwipeRefreshLayout swipeLayout;
        private ProgressBar progressBar;

        public HeaderDoneRunnable(SuperSwipeRefreshLayout swipeLayout, ProgressBar progressBar)
        {
            this.swipeLayout = swipeLayout;
            this.progressBar = progressBar;
        }

        @Override
        public void run()
        {
            progressBar.setVisibility(View.GONE);
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * Ends a load-more by restoring the footer arrow, hiding its progress bar and retracting the
     * footer.
     */
    public static class FooterDoneRunnable implements Runnable
    {
        private SuperSwipeRefreshLayout swipeLayout;
        private ProgressBar progressBar;
        private ImageView imageView;

        public FooterDoneRunnable(SuperSwipeRefreshLayout swipeLayout, ProgressBar progressBar, ImageView imageView)
        {
            this.swipeLayout = swipeLayout;
            this.progressBar = progressBar;
            this.imageView = imageView;
        }

        @Override
        public void run()
        {
            imageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            swipeLayout.setLoadMore(false);
        }
    }

    /**
     * Every touch is passed to Bugtags before normal dispatch, and the return value is unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        Bugtags.onDispatchTouchEvent(this, event);
        return super.dispatchTouchEvent(event);
    }
}
