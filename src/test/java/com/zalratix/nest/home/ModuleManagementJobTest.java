/*
 * Runs the 模块管理 screen against a local Backend whose data hold one configured module, 2, and
 * others waiting to be added. The @Before method launches the app, taps the module button on
 * MainActivity and keeps the opened screen in modules. tap clicks a row in one of the two lists
 * and lets the UI settle. moduleSet returns the save request.
 */
package com.zalratix.nest.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.MainActivity;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import greennest.backend.Backend;

/**
 * The home screen's daily modules: 模块管理 from the home tab lists the configured and the other modules; a tap
 * moves a module between the two, and 确定 sends the configured ones in their new order. The last configured module
 * stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleManagementJobTest {
    private Backend backend;
    private Activity modules;

    @Before
    public void openModuleManagement() throws Exception {
        backend = new Backend(new File("src/test/resources/backend/ModuleManagementJobTest"));
        SharePreUtils.setDoMain(backend.start());
        Start.loggedIn("tok-module");
        Activity main = Start.until(Start.launch(), MainActivity.class);
        main.findViewById(R.id.module).performClick();
        // The condition never holds, so the wait lasts 1500 ms while the management screen starts.
        modules = Start.follow(main, () -> false, 1500);
        assertTrue(modules instanceof ModuleManagementActivity);
    }

    @After
    public void stop() throws Exception {
        backend.shutdown();
    }

    @Test
    public void addedModulesAreSentInTheirNewOrder() throws Exception {
        tap(R.id.unConfigureRecyclerView, 1);
        // Unconfigured row 1 is added first, then row 0, which is not shifted by the first tap.
        // The sent order 2,3,1 keeps 2 first and appends each added module, so row 1 was module 3
        // and row 0 was module 1.
        tap(R.id.unConfigureRecyclerView, 0);
        modules.findViewById(R.id.confirmView).performClick();
        // The screen finishing marks that the save is done.
        Start.follow(modules, modules::isFinishing, 2000);

        assertEquals("{\"ids\":[2,3,1]}", moduleSet().body);
        assertTrue(modules.isFinishing());
    }

    @Test
    public void theLastModuleCannotBeRemoved() throws Exception {
        tap(R.id.configureRecyclerView, 0);

        // Removing the only configured module is refused with this toast, and the list keeps its
        // one item.
        assertEquals("最少保留一个配置项", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) modules.findViewById(R.id.configureRecyclerView)).getAdapter().getItemCount());
        modules.findViewById(R.id.confirmView).performClick();
        Start.follow(modules, modules::isFinishing, 2000);
        assertEquals("{\"ids\":[2]}", moduleSet().body);
    }

    private void tap(int list, int position) throws InterruptedException {
        RecyclerView view = modules.findViewById(list);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the position must be on screen.
        view.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The 300 ms idle lets both lists update before the next tap.
        Start.follow(modules, () -> false, 300);
    }

    private Backend.Request moduleSet() {
        return backend.requests().stream().filter(r -> r.path.equals("v1/app/home/module/set")).findFirst().get();
    }
}
