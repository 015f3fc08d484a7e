/*
 * Declares two view callbacks: isNext returns a boolean, after returns nothing.
 */
package com.cydavik.doubleclicklibrary.listener;

import android.view.View;

public interface IOnClickListener {
    boolean isNext(View v);
    void after(View v);
}
