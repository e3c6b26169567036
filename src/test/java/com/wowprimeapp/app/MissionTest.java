/*
 * Robolectric tests that drive the app from its launch screen through the mission, achievement and
 * reward screens, and check both what those screens show and what the StubServer logs or holds.
 * setUp takes the shared server and marks the walkthrough seen before any test launches the app.
 * Each test logs in a member where one is needed, moves screen to screen through AppDriver, and
 * takes the screen in front after each step. Point balances are read back through readState. The
 * request log is sliced from a remembered size, so only calls made after a given step count. Two
 * private helpers gather every TextView text in a dialog's view tree.
 */
package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvovo.mmrmmission.TaskRewardActivity;
import com.ixvovo.mmrmmission.view.MissionActivity;
import com.ixvovo.mmrmmission.view.MissionDetailActivity;
import com.ixvovo.mmrmmission.view.MissionProgressRewardActivity;
import com.ixvovo.mmrmmission.view.TaskDetailActivity;
import com.ixvovo.mmrmreward.MyRewardDetailActivity;
import com.ixvovo.mmrmreward.MyRewardListActivity;
import com.talrevex.wang.member.CustomMemberPortalActivity;
import com.wowprimeapp.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The mission and reward jobs, each from home against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MissionTest {
    private StubServer server;

    @Before
    public void setUp() {
        // Both calls run before any test launches the app. The tests read the server's request log
        // and member state through this field.
        server = AppDriver.server();
        AppDriver.walkthroughSeen();
    }

    @Test
    public void homesMissionCardsOpenADetailAndTheMissionsWithoutLogin() throws Exception {
        Activity home = AppDriver.launch(5);
        ViewPager cards = home.findViewById(com.wowprimeapp.app.R.id.mission_pager);
        // The home pager must hold exactly three mission cards for a visitor who is not logged in.
        assertEquals(3, cards.getAdapter().getCount());

        cards.setCurrentItem(0, false); // the first card (they turn by themselves every few seconds)
        // ViewPager also keeps neighbouring pages as children. The child whose left edge equals
        // the pager's scroll offset is the page in view, which is the first card once item 0 is
        // set without animation.
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (cards.getChildAt(i).getLeft() == cards.getScrollX()) {
                cards.getChildAt(i).performClick(); // the card in view
                break;
            }
        }
        // The click opens the mission detail, and resume hands back the screen now in front.
        Activity detail = AppDriver.resume(5);
        assertEquals(MissionDetailActivity.class, detail.getClass());
        List<String> texts = AppDriver.visibleTexts(detail);
        // Without a login the detail lists both task titles and a zero progress count out of two.
        assertTrue(texts.toString(), texts.contains("完成會員註冊") && texts.contains("消費三次") && texts.contains("0 / 2"));
        AppDriver.tap("Information"); // the mission's content
        android.webkit.WebView content = detail.findViewById(com.ixvovo.mmrmmission.R.id.mission_content);
        // The content is loaded with loadDataWithBaseURL rather than a URL, so the shadow's last
        // loaded data is what gets checked.
        assertTrue(org.robolectric.Shadows.shadowOf(content).getLastLoadDataWithBaseURL().data.contains("活動期間內完成即可獲得獎勵"));
        // Finishing the detail and resuming brings home back to the front before its more button
        // is clicked.
        detail.finish();
        AppDriver.resume(5);
        // Remembering the log size here lets callsSince(from) count only the calls the missions
        // list makes.
        int from = server.requests().size();

        AppDriver.click(home, "home_mission_more");
        Activity missions = AppDriver.resume(5);
        assertEquals(MissionActivity.class, missions.getClass());
        texts = AppDriver.visibleTexts(missions);
        // All three missions appear here, including the one that the logged-in test below finds
        // missing from a member's own list.
        assertTrue(texts.toString(), texts.contains("新會員任務") && texts.contains("門市打卡任務") && texts.contains("歡迎任務"));
        assertTrue(AppDriver.callsSince(from).stream().anyMatch(r -> "mission/search_mission".equals(r.path)));

        AppDriver.tap("My missions");
        // Without a login, My missions leads to the member portal instead of a mission list.
        assertEquals(CustomMemberPortalActivity.class, AppDriver.resume(5).getClass());
    }

    @Test
    public void myMissionsShowTheMembersProgressRewardAndTask() throws Exception {
        // Logging in before launch makes the missions screen show this member's joined missions
        // and progress.
        AppDriver.login("0956000001");
        Activity missions = AppDriver.fromDrawer(AppDriver.launch(5), "Missions", "My missions");

        List<String> texts = AppDriver.visibleTexts(missions);
        // The logged-in member's progress on the new member mission is one task out of two.
        assertTrue(texts.toString(), texts.contains("新會員任務") && texts.contains("1 / 2") && texts.contains("歡迎任務"));
        assertFalse("a mission not joined is no mission of the member's", texts.contains("門市打卡任務"));

        AppDriver.tap("新會員任務");
        Activity detail = AppDriver.resume(5);
        assertTrue(AppDriver.visibleTexts(detail).toString(), AppDriver.visibleTexts(detail).contains("1 / 1"));
        // The reward step for one completed task counts as reached, and the step for two tasks
        // does not, as the next screens show.
        AppDriver.tap("Complete 1 tasks");
        Activity reached = AppDriver.resume(5);
        assertEquals(MissionProgressRewardActivity.class, reached.getClass());
        assertTrue(AppDriver.visibleTexts(reached).contains("Progress completed"));
        // Each reward screen is finished and the detail resumed, so that the next tap lands on the
        // detail again.
        reached.finish();
        AppDriver.resume(5);
        AppDriver.tap("Complete 2 tasks");
        Activity notYet = AppDriver.resume(5);
        assertTrue("a reward not yet earned", AppDriver.visibleTexts(notYet).contains("Progress incompleted"));
        notYet.finish();
        AppDriver.resume(5);

        AppDriver.tap("消費三次");
        Activity task = AppDriver.resume(5);
        assertEquals(TaskDetailActivity.class, task.getClass());
        // The task's progress count is shown only after the Progress tab is tapped.
        AppDriver.tap("Progress");
        assertTrue(AppDriver.visibleTexts(task).toString(), AppDriver.visibleTexts(task).contains("0 / 3"));
    }

    @Test
    public void achievementsShowTheMilestoneTheMemberCompleted() throws Exception {
        // This member has completed exactly one milestone, so the achievement grid holds one item.
        AppDriver.login("0956000003");
        Activity missions = AppDriver.fromDrawer(AppDriver.launch(5), "Missions", "Achievements");

        RecyclerView grid = missions.findViewById(com.ixvovo.mmrmmission.R.id.achievement_list);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // settle gives the dialog time to show before getLatestDialog is read.
        AppDriver.settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog).toString(), texts(dialog).contains("歡迎加入"));
    }

    @Test
    public void aRewardRedeemedOnceGivesItsPoints() throws Exception {
        String mobile = "0956000002";
        AppDriver.login(mobile);
        Activity list = AppDriver.fromDrawer(AppDriver.launch(5), "My rewards");
        assertEquals(MyRewardListActivity.class, list.getClass());
        assertTrue(AppDriver.visibleTexts(list).contains("美食新手 獎勵"));
        // Balance of point type 1 before redeeming, read straight from server state.
        int before = points(mobile);

        AppDriver.tap("美食新手 獎勵");
        Activity detail = AppDriver.resume(5);
        assertEquals(MyRewardDetailActivity.class, detail.getClass());
        AppDriver.click(detail, "btn_redeem");

        // Redeeming adds exactly 100 to point type 1. For example, a balance of 0 before gives 100
        // after.
        assertEquals(before + 100, points(mobile));
        // callsSince(0) scans the whole log. The redeem call must be there with rc C01.
        assertTrue(AppDriver.callsSince(0).stream().anyMatch(r -> "reward/reward_redeem".equals(r.path) && "C01".equals(r.rc)));
        AppDriver.tap("OK"); // the result dialog leads back to the list
        Activity again = AppDriver.resume(5);
        assertEquals(MyRewardListActivity.class, again.getClass());
        assertTrue(AppDriver.visibleTexts(again).toString(), AppDriver.visibleTexts(again).contains("[Redeemed]"));

        // Opening the same reward again must show a disabled button labelled Redeemed, so it
        // cannot be redeemed a second time.
        AppDriver.tap("美食新手 獎勵");
        android.widget.TextView redeem = AppDriver.resume(5).findViewById(com.ixvovo.mmrmreward.R.id.btn_redeem);
        assertEquals("Redeemed", redeem.getText().toString());
        assertFalse("a redeemed reward is redeemed once", redeem.isEnabled());
    }

    /** Registration's invite code item (its register reward link) shows the referee task's reward. */
    @Test
    public void registrationsRegisterRewardShowsTheRefereeTasksPoints() throws Exception {
        // Register reward is tapped on whatever screen the registration leaves in front.
        MemberAccountTest.registerOptional("0956000004");
        AppDriver.tap("Register reward");
        Activity reward = AppDriver.resume(5);

        assertEquals(TaskRewardActivity.class, reward.getClass());
        List<String> texts = AppDriver.visibleTexts(reward);
        assertTrue(texts.toString(), texts.contains("以推薦碼註冊") && texts.contains("會員點數 100"));
    }

    private int points(String mobile) {
        // Finds the member by mobile and returns the balance of point type 1, or 0 if the member
        // has no entry for it. get() throws when no member has that mobile.
        return server.readState(s -> s.members.values().stream().filter(m -> mobile.equals(m.mobile)).findFirst().get().points.getOrDefault(1, 0));
    }

    /**
     * Walks the dialog's decor view depth-first. Hidden views are included, unlike the
     * visibleTexts used elsewhere.
     */
    private static List<String> texts(Dialog dialog) {
        List<String> out = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(android.view.View v, List<String> out) {
        // Button and other TextView subclasses also match, so button labels end up in the list.
        if (v instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
