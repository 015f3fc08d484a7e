/*
 * Carries the screen class to open when a fresh login is needed. The class is fixed when the event
 * is built.
 */
package com.sylabex.base.retrofit;

/**
 * 需要重新登录时发出的事件，带着要跳转的界面
 */
public class LoginEvent {

    private Class<?> eventClass;

    public LoginEvent(Class<?> eventClass) {
        this.eventClass = eventClass;
    }

    public Class<?> getEventClass() {
        return eventClass;
    }
}
