/*
 * Runs the whole registration wizard against the recording Backend, starting from the state an SMS
 * login leaves: a token stored, not registered, a phone known, and registration started now. Each
 * screen is reached from the previous one with Start.reach, then filled in and advanced. Steps
 * that depend on a list wait for the backend's answer through tapSuggestion before tapping. At the
 * end the one register request is parsed and each field is checked against the choices, and the
 * stored token must be the one the register answer brought.
 */
package com.zalratix.nest.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.MainActivity;
import com.zalratix.nest.R;
import com.zalratix.nest.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import greennest.backend.Backend;

/**
 * The registration wizard, resumed after the SMS login of a phone not yet registered: the identity, an industry, the
 * name, a suggested company and position, two fields of interest; the register request carries them all and the
 * refreshed token leads to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationWizardTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(new File("src/test/resources/backend/RegistrationWizardTest"));
        SharePreUtils.setDoMain(backend.start());
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void workingUserRegistersWithTheChosenProfile() throws Exception {
        // The register body must echo back this login token.
        Start.loggedIn("token-1001");
        //the SMS login answered is_register=false, and the phone is known
        SharePreUtils.setIsRegister(false);
        SharePreUtils.setUserPhone("13800000000");
        // A registration time of now keeps the wizard going; as LoginHelpTest shows, a time a day
        // old would start it over.
        SharePreUtils.setRegisterTime(System.currentTimeMillis());
        SharePreUtils.setInputCode(true);

        RegisterActivity register = Start.reach(Start.launch(), RegisterActivity.class);
        // The working identity is sent later as id_type 2.
        register.findViewById(R.id.workView).performClick();

        TradesActivity trades = Start.reach(register, TradesActivity.class);
        ExpandableListView tree = trades.findViewById(R.id.rv_tree);
        // The tree gets its adapter only after the industry answer arrives, so tapping before then
        // would find no rows.
        Start.follow(trades, () -> tree.getExpandableListAdapter() != null, 5000);
        tree.performItemClick(tree.getChildAt(0), 0, 0); //环保 opens
        // Once group 0 is expanded, its first child shows at list position 1; that choice becomes
        // industry id 11 in the body.
        tree.performItemClick(tree.getChildAt(1), 1, 0); //its 水处理
        trades.findViewById(R.id.nextView).performClick();

        InputNameActivity name = Start.reach(trades, InputNameActivity.class);
        ((EditText) name.findViewById(R.id.nameView)).setText("林小巢");
        name.findViewById(R.id.nextView).performClick();

        CompanyActivity company = Start.reach(name, CompanyActivity.class);
        ((EditText) company.findViewById(R.id.companyView)).setText("绿巢");
        // Typing in the company field sends a suggestion request with type=2, which the first
        // check at the end looks for.
        tapSuggestion(company, R.id.recycleview, 0); //绿巢科技

        ProfessionActivity profession = Start.reach(company, ProfessionActivity.class);
        ((EditText) profession.findViewById(R.id.companyView)).setText("产品");
        tapSuggestion(profession, R.id.recycleview, 1); //产品经理

        InterestedActivity interested = Start.reach(profession, InterestedActivity.class);
        tapSuggestion(interested, R.id.recyclerView, 0); //水务
        // The interest items at positions 0 and 2 become the domains 101 and 103 in the body.
        tapSuggestion(interested, R.id.recyclerView, 2); //碳中和
        interested.findViewById(R.id.nextView).performClick();

        EntryActivity entry = Start.reach(interested, EntryActivity.class);
        entry.findViewById(R.id.finishView).performClick();
        Activity top = Start.reach(entry, MainActivity.class);

        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("v1/search/sug")
                && r.query.contains("type=2") && r.query.contains("query=%E7%BB%BF%E5%B7%A2")));
        JsonObject body = backend.requests().stream().filter(r -> r.path.equals("v1/user/register"))
                .map(r -> JsonParser.parseString(r.body).getAsJsonObject()).findFirst().get();
        assertEquals("13800000000", body.get("phone").getAsString());
        assertEquals("林小巢", body.get("name").getAsString());
        assertEquals("绿巢科技", body.get("company").getAsString());
        assertEquals("产品经理", body.get("title").getAsString());
        assertEquals(2, body.get("id_type").getAsInt());
        // toString keeps the element as compact JSON, so the arrays compare as text with no
        // spaces.
        assertEquals("[11]", body.get("industry_ids").toString());
        assertEquals("[101,103]", body.get("domains").toString());
        assertEquals("token-1001", body.get("token").getAsString());
        assertTrue(top instanceof MainActivity);
        // The token from the register answer replaced the login token.
        assertEquals("token-2002", SharePreUtils.getToken());
    }

    /** Waits for the list's answer, then taps its item at position. */
    private static void tapSuggestion(Activity activity, int listId, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        // A count greater than position means the item exists: position 2 needs at least three
        // items.
        Start.follow(activity, () -> list.getAdapter().getItemCount() > position, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
