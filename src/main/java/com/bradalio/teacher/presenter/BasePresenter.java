/*
 * Holds the one view a presenter talks to and lets callbacks reach it only while it is attached.
 */
package com.bradalio.teacher.presenter;

import com.bradalio.teacher.ui.MvpView;

import java.lang.ref.SoftReference;

public class BasePresenter<V extends MvpView> {

    private SoftReference<V> viewRef;

    public void attachView(V view){
        viewRef = new SoftReference<V>(view);
    }

    public void detachView(){
        if(viewRef != null){
            if(viewRef.get() != null){
                viewRef.get().dismissProgress();
            }
            viewRef.clear();
        }
        viewRef = null;
    }

    /**
     * Returns null after detachView or once the SoftReference has been cleared, so callers must
     * null-check.
     */
    public V getView(){
        if(viewRef != null){
            return viewRef.get();
        }else {
            return null;
        }
    }
}
