package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.viewpager.widget.ViewPager;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmcms.StandardStyleCMSPageListActivity;
import com.ixvovo.mmrmnews.NewsListActivity;
import com.ixvovo.mmrmservice.ServiceHomeActivity;
import com.ixvovo.mmrmservice.ServiceTermListActivity;
import com.ixvovo.mmrmsetting.SettingHomeActivity;
import com.talrevex.wang.edm.CustomEDMListActivity;
import com.wowprimeapp.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Brand pages, news, e-DM, CMS books, customer service and settings, each from home against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BrandCmsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        AppDriver.walkthroughSeen();
    }

    /** Home with its modal ad closed, as a person leaves it. */
    private static Activity home() throws Exception {
        Activity home = AppDriver.launch(5);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_close) != null) {
                dialog.findViewById(R.id.btn_close).performClick();
            }
        }
        AppDriver.settle(500);
        return home;
    }

    @Test
    public void newsListsCurrentItemsOnlyAndOpensTheBookOfOne() throws Exception {
        home();
        AppDriver.tap("News");
        Activity news = AppDriver.resume(5);
        assertEquals(NewsListActivity.class, news.getClass());
        List<String> texts = AppDriver.visibleTexts(news);
        assertTrue(texts.toString(), texts.contains("門市營業時間調整") && texts.contains("會員日加碼"));
        assertFalse("an ended news item is not listed", texts.contains("夏季限定"));

        AppDriver.tap("門市營業時間調整");
        Activity book = AppDriver.resume(5);
        assertEquals(StandardStyleCMSPageListActivity.class, book.getClass());
        assertTrue(AppDriver.visibleTexts(book).contains("我們的開始"));
    }

    @Test
    public void edmListFiltersByTheChosenBrand() throws Exception {
        home();
        AppDriver.tap("More");
        AppDriver.tap("EDM");
        Activity edm = AppDriver.resume(5);
        assertEquals(CustomEDMListActivity.class, edm.getClass());

        AppDriver.tap("示範鐵板燒"); // the brand filter opens over the list
        AppDriver.resume(5);
        assertTrue(AppDriver.visibleTexts(edm).contains("鐵板燒電子報"));
        assertEquals("another brand's e-DM is filtered out", 1,
                ((ViewPager) edm.findViewById(R.id.edm_pager)).getAdapter().getCount());
    }

    @Test
    public void serviceHomeOpensTheFaqAndTheServiceTerms() throws Exception {
        home();
        AppDriver.tap("More");
        AppDriver.tap("Service");
        assertEquals(ServiceHomeActivity.class, AppDriver.resume(5).getClass());

        AppDriver.tap("FAQ");
        Activity faq = AppDriver.resume(5);
        assertEquals(WebActivity.class, faq.getClass());
        faq.onBackPressed();
        AppDriver.resume(5);

        AppDriver.tap("Service terms");
        Activity terms = AppDriver.resume(5);
        assertEquals(ServiceTermListActivity.class, terms.getClass());
        assertTrue(AppDriver.visibleTexts(terms).contains("會員條款"));
    }

    @Test
    public void settingsLogoutEndsTheSessionAtTheServer() throws Exception {
        String token = AppDriver.login("0933000001");
        Activity home = home();
        AppDriver.openDrawer(home);
        AppDriver.tap("Settings");
        assertEquals(SettingHomeActivity.class, AppDriver.resume(5).getClass());

        AppDriver.tap("Log out");
        AppDriver.tap("Log out"); // confirm
        AppDriver.resume(5);

        assertFalse(server.tokens().containsKey(token));
        assertFalse(com.ixvovo.mmrmbase.helper.MemberHelper.isLogin(home));
    }
}
