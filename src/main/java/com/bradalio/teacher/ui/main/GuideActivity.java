/*
 * Shows the first-run guide as a pager of full-screen images and asks SignPresenter to sign in
 * once the user moves past the fourth image. Sign-in starts either from the button shown only on
 * the fourth page or from dragging that page toward the fifth. onStatusChanged, the StatusView
 * callback this activity supplies, then opens the main screen when the status is true, or the
 * login screen otherwise, and finishes the guide. Whenever the activity stops, it records in the
 * "guide" preferences that the guide has been seen, along with the current version name.
 */
package com.bradalio.teacher.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.SharedPreferencesCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.SignPresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.util.AppUtils;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, StatusView {

    @Bind(R.id.photoViewPager)
    ViewPager mPhotoViewPager;

    private Context context;
    /**
     * Set on the first drag past the fourth page, so that swipe calls signIn once even though
     * onPageScrolled fires on every frame of the drag.
     */
    private boolean hasReachedLastPage = false;
    private GuidePagerAdapter adapter;
    /**
     * Five entries, with the last image repeated: the fifth page gives the fourth something to be
     * dragged toward, which is what onPageScrolled watches for.
     */
    private static int[] guideImages = {
            R.drawable.guide1,
            R.drawable.guide2,
            R.drawable.guide3,
            R.drawable.guide4,
            R.drawable.guide4
    };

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
        setContentView(R.layout.activity_guide);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        // Binding above must come before setupPager uses mPhotoViewPager, and context must be set
        // before the adapter inflates pages with it.
        this.context = this;
        setupPager();
    }

    @Override
    protected void onStop() {
        // Runs on every stop, including the one after finish in onStatusChanged, so the flag is
        // written whether the user completes the guide or just leaves it. The apply call writes in
        // the background, so stopping does not wait on disk.
        SharedPreferences sharedPreferences = getSharedPreferences("guide", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("first",false);
        editor.putString("version", AppUtils.getVersionName());
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
        super.onStop();
    }

    private void setupPager() {
        //设置Adapter
        adapter = new GuidePagerAdapter();
        mPhotoViewPager.setAdapter(adapter);
        //设置ViewPager页面切换监听器,当滑到最后一页时打开新的Activity
        mPhotoViewPager.addOnPageChangeListener(this);

        adapter.notifyDataSetChanged();
        mPhotoViewPager.setCurrentItem(0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page. A value of 3 with a positive pixel offset means
        // page 3 is being dragged to reveal page 4. For example, position 3 with an offset of 120
        // px triggers sign-in, while resting exactly on page 3 with offset 0 does not.
        if (position == 3 && positionOffsetPixels > 0 && !hasReachedLastPage) {
            hasReachedLastPage = true;
            ((SignPresenter)presenter).signIn();
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    public SignPresenter newPresenter() {
        return new SignPresenter();
    }

    public StatusView newView() {
        return this;
    }

    @Override
    protected boolean needStatusBarPadding() {
        return false;
    }

    @Override
    public void onStatusChanged(boolean status) {
        Intent intent;
        // true leads to MainActivity and false to LoginActivity; finishing afterwards removes the
        // guide from the back stack.
        if (status) {
            intent = new Intent(this, MainActivity.class);
        }else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        this.finish();
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View layoutView = LayoutInflater.from(context).inflate(R.layout.item_guide, container, false);
            ((ImageView) layoutView.findViewById(R.id.guideImage)).setImageResource(guideImages[position]);
            Button nextBtn = (Button) layoutView.findViewById(R.id.nextBtn);
            // guideImages.length - 2 is index 3, the fourth page, which is the only one that keeps
            // its next button, wired to sign in on tap.
            if (position == guideImages.length - 2) {
                nextBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SignPresenter)presenter).signIn();
                    }
                });
            } else {
                nextBtn.setVisibility(View.GONE);
            }
            // The inflated view is both added to the container and returned as the page key. That
            // is why isViewFromObject compares by identity and destroyItem removes the key object
            // itself.
            container.addView(layoutView);
            return layoutView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }
}
