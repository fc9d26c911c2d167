package com.bradalio.teacher.ui;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * Reload button click listener; posts the reload event on the event bus.
 */
final class PostReloadClickListener implements View.OnClickListener {
    /**
     * A single stateless instance serves every reload button.
     */
    private static final PostReloadClickListener INSTANCE = new PostReloadClickListener();

    private PostReloadClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        // Subscribers react to the string "reload_data". The sender does not choose which page
        // reloads.
        EventBus.getDefault().post("reload_data");
    }

}
