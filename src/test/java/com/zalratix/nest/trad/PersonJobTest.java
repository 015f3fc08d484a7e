/*
 * Accepts the newest friend request in 消息 › 人脉 against a backend whose answers live in a temporary
 * folder. The before answers are copied in first; after the accept tap the after answers are
 * copied over them, so the list that is fetched again shows the next request and the new count.
 * The fragment helper finds the person page even when it sits in a child fragment manager, and
 * text reads a TextView under a root view.
 */
package com.zalratix.nest.trad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.MainActivity;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;
import com.zalratix.nest.fragment.MessageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import greennest.backend.Backend;

/**
 * 消息 › 人脉: the newest friend request stands with its count; accepting it sends its id with status 1, and the
 * request list fetched again shows the next request and the new friend count.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonJobTest {
    /**
     * Holds the before and after answer sets, each laid out as the backend expects.
     */
    private static final String DATA = "src/test/resources/backend/PersonJobTest/";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void acceptingTheNewRequestSendsItAndShowsTheNextOne() throws Exception {
        File data = temp.getRoot();
        copy(DATA + "before", data);
        Backend backend = new Backend(data);
        SharePreUtils.setDoMain(backend.start());
        Start.loggedIn("token-1001");
        Activity main = Start.follow(Start.launch(), () -> false, 3000);
        assertTrue(main instanceof MainActivity);

        main.findViewById(R.id.messageTab).performClick();
        Start.follow(main, () -> fragment(main, MessageFragment.class) != null, 3000);
        TabLayout tabs = fragment(main, MessageFragment.class).requireView().findViewById(R.id.tabLayout);
        tabs.getTabAt(1).view.performClick();
        Start.follow(main, () -> fragment(main, PersonFragment.class) != null, 3000);
        View person = fragment(main, PersonFragment.class).requireView();
        // The name shows only once the request list has loaded, so the test waits for it.
        Start.follow(main, () -> text(person, R.id.nameView).equals("王青山"), 5000);
        assertEquals("王青山", text(person, R.id.nameView));
        assertEquals("附言：想和您交流水处理", text(person, R.id.noteView));
        // 2 is the count of open requests; after accepting, 1 is expected, as one is gone.
        assertEquals("2", text(person, R.id.applyNumView));
        assertEquals("5 个好友", text(person, R.id.numView));

        person.findViewById(R.id.agreeView).performClick();
        // The after answers replace the before ones only after the tap, so the requests made from
        // then on get the new data.
        copy(DATA + "after", data);
        // The next request's name appearing marks that the list has been fetched again.
        Start.follow(main, () -> text(person, R.id.nameView).equals("李绿"), 5000);
        Backend.Request handle = backend.requests().stream()
                .filter(r -> r.path.equals("v1/app/network/friend/request/handle")).findFirst().get();
        assertEquals("POST", handle.method);
        // The exact body: the accepted request's id and status 1.
        assertEquals("{\"id\":71,\"status\":1}", handle.body);
        assertEquals("李绿", text(person, R.id.nameView));
        assertEquals("1", text(person, R.id.applyNumView));
        assertEquals("6 个好友", text(person, R.id.numView));
        // Stopped at the end of the test itself, as there is no @After.
        backend.shutdown();
    }

    private static <T extends Fragment> T fragment(Activity main, Class<T> type) {
        // Searches the activity's fragments and one level of their children, and gives the first
        // of the type or null.
        return ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> Stream.concat(Stream.of(f), f.getChildFragmentManager().getFragments().stream()))
                .filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Copies the answers under from into the backend's folder, over those there. */
    private static void copy(String from, File to) throws IOException {
        Path source = new File(from).toPath();
        try (Stream<Path> files = Files.walk(source)) {
            // The stream is cast to Iterable through its iterator, so a for-each can throw
            // IOException, which a forEach lambda could not.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Resolving the relative path as a string keeps the same layout under the target.
                Path target = to.toPath().resolve(source.relativize(file).toString());
                Files.createDirectories(target.getParent());
                // REPLACE_EXISTING lets the after set overwrite the before files.
                Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
