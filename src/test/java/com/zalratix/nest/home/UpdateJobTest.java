/*
 * Runs the upgrade path against a backend whose check_upgrade answer is written at run time. The
 * resource data is copied into a temporary folder, the backend is started over the copy, and the
 * answer is written into it, naming the backend's own address as the download link. With
 * permissions granted and real bound services on, the app is launched and the upgrade dialog is
 * tapped. The test then polls for the install intent and checks the download request, the intent's
 * action, type and content scheme, and that the main screen is finishing.
 */
package com.zalratix.nest.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import greennest.backend.Backend;

/**
 * The version check: when check_upgrade answers a newer version, the screen shows the upgrade dialog; its upgrade
 * downloads the apk from the answer's link and hands it to the installer through the app's file provider.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {
    /**
     * A fresh folder for each test, removed after it; it holds the copy of the backend's data.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Backend backend;

    @After
    public void stop() throws Exception {
        // Cleared so that the setting made in the test does not carry over to later tests in the
        // same run.
        System.clearProperty("robolectric.bindRealServices");
        backend.shutdown();
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        //答复里的下载地址指向这次启动的 backend, 所以答复在启动之后写进数据目录的副本
        Path data = folder.getRoot().toPath();
        Path source = new File("src/test/resources/backend/UpdateJobTest").toPath();
        // Files.walk gives each directory before its contents and starts with source itself, which
        // maps onto the folder's root; Files.copy creates directories empty, so each file's parent
        // already exists when the file is copied.
        for (Path file : (Iterable<Path>) Files.walk(source)::iterator) {
            Files.copy(file, data.resolve(source.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
        }
        // Built over the copy, so the answer written below does not alter the test resources.
        backend = new Backend(data.toFile());
        SharePreUtils.setDoMain(backend.start());
        Path answer = Files.createDirectories(data.resolve("GET/v1/common/app")).resolve("check_upgrade.json");
        // backend.url() is known only after start, which is why the body is written at this point;
        // its download path is the one that the final checks look for among the requests.
        Files.write(answer, ("{\"code\":\"200\",\"message\":\"\",\"result\":"
                + "{\"download_link\":\"" + backend.url() + "download/greennest-v4.0.0.apk\",\"version\":\"v4.0.0\","
                + "\"content\":\"新增定制周报\",\"id\":2,\"type\":1,\"status\":1,\"created_at\":\"2026-12-10\",\"update_at\":\"2026-12-10\"}}")
                .getBytes(StandardCharsets.UTF_8));
        //手机上: 绑定的服务由系统创建; 用户早已允许存储权限和安装这个应用下载的安装包
        System.setProperty("robolectric.bindRealServices", "true");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        Start.loggedIn("tok-update");

        // Waits up to 3 s for the upgrade dialog; the activity it returns is checked at the end to
        // be finishing.
        Activity main = Start.follow(Start.launch(), () -> upgradeDialog() != null, 3000);
        Dialog dialog = upgradeDialog();
        // The title joins the answer's version to a fixed text.
        assertEquals("发现新版本v4.0.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        dialog.findViewById(R.id.tv_upgrade).performClick();

        Intent install = null;
        // Polls at most 150 times, about 6 s in all: each round runs the main looper for 20 ms and
        // also sleeps 20 ms of real time, which gives work off the main thread time to go on.
        for (int i = 0; i < 150 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("download/greennest-v4.0.0.apk")));
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A content scheme is what a file provider gives, as opposed to a file URI.
        assertEquals("content", install.getData().getScheme());
        assertTrue(main.isFinishing());
    }

    /**
     * The upgrade dialog is the shown dialog that holds tv_version; the method returns null while
     * none is shown, which is what the launch wait polls on.
     */
    private static Dialog upgradeDialog() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_version) != null)
                .findFirst().orElse(null);
    }
}
