/*
 * Wraps a view's current click listener in a HookOnClickListener built with the given
 * milliseconds, reaching the listener by reflection through View's non-public getListenerInfo and
 * the ListenerInfo field mOnClickListener, so that later clicks go through the wrapper first.
 */
package com.cydavik.doubleclicklibrary.hook;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * HOOK实现的一种方式
 * 获取到View的ListenerInfo对象，然后取出mOnClickListener对象，获取到mOnClickListener就可以做一些其他的判断
 * */
public class BaseHookView implements IHookView {
    @Override
    public void hookView(View view, long timeMillis) {

        try {
            // 拿到mListenerInfo
            Class viewCls = Class.forName("android.view.View");
            Method listenerInfoMethod = viewCls.getDeclaredMethod("getListenerInfo");
            // Both the method and the field below are not public, so without setAccessible the
            // invoke and get calls throw IllegalAccessException, which the catch swallows.
            if(!listenerInfoMethod.isAccessible()) listenerInfoMethod.setAccessible(true);
            Object listenerInfoObj = listenerInfoMethod.invoke(view);


            //拿到mlistenrInfo 的mOnClickListener
            Class listenerInfoCls = Class.forName("android.view.View$ListenerInfo");
            Field onClickListenerField = listenerInfoCls.getDeclaredField("mOnClickListener");
            if(!onClickListenerField.isAccessible()) onClickListenerField.setAccessible(true);
            View.OnClickListener onclickListener = (View.OnClickListener) onClickListenerField.get(listenerInfoObj);

            HookOnClickListener hookOnClickListener = new HookOnClickListener(timeMillis);
            // Skipping a listener that is already a wrapper keeps repeated calls from nesting
            // wrappers; a view with no listener fails instanceof on null and gets a wrapper
            // holding null.
            if(!(onclickListener instanceof HookOnClickListener)) {
                hookOnClickListener.setOnclickListener(onclickListener);
                onClickListenerField.set(listenerInfoObj, hookOnClickListener);
            }
        } catch (Exception e) {
            // Any failure is only printed, and since the field is written last, the view keeps its
            // original listener.
            e.printStackTrace();
        }
    }
}
