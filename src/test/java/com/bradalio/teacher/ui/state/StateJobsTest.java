/*
 * Walks the class-posts features through the screens a user reaches, under Robolectric, against a
 * StubServer started and logged into before each test. It covers the feed with paging and likes,
 * post details with comments, deletion, the full-screen photo viewer, publishing with photos and
 * recipient classes, and failures while publishing. Each test starts from the stub's default data,
 * so counts such as 16 feed rows or 3 comments on post 601 come from that seed. Replies are
 * awaited with waitFor, which advances the main looper and sleeps briefly. Helpers find rows by
 * their text, trigger load-more through the swipe layout's private listener and read pages back
 * with the app's own requests.
 */
package com.bradalio.teacher.ui.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradalio.teacher.R;
import com.bradalio.teacher.account.UserPreferences;
import com.bradalio.teacher.module.Iml.DynamicModule;
import com.bradalio.teacher.module.Iml.UserModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.LoginRequest;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.presenter.StatePresenter;
import com.bradalio.teacher.ui.Screens;
import com.bradalio.teacher.ui.main.MainActivity;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;
import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The class-posts jobs, through the screens as a user reaches them, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StateJobsTest {

    /**
     * The stub for the running test, started in login and stopped in stop. A test may stop it
     * early to simulate having no network.
     */
    private StubServer server;

    static void waitFor(String what, BooleanSupplier done) {
        // Polls up to 400 times, moving the main looper on by 50 ms and sleeping 10 ms each time.
        // An interrupt becomes an assertion failure, since callers do not declare
        // InterruptedException.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // and the frame after
        // The failure message names what was awaited and the last toast shown.
        assertTrue("waited for " + what + ", last toast " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    static boolean toasted(String text) {
        // Only the latest toast counts, so a matching toast stops matching as soon as another
        // replaces it.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Logs in as the seed's teacher 王老师 (id 11), as LoginActivity does. */
    @Before
    public void login() {
        // The proxy properties point HTTP at the stub's port. The user id from the login reply is
        // saved in UserPreferences before the flag is set, so every screen opened after this
        // method can read it. onFailure leaves the flag false, which makes waitFor fail the test.
        server = new StubServer(null).start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        final boolean[] in = {false};
        ApiClient.getInstance().execute(new LoginRequest("13800000000", "123456"), new ApiCallback<UserModule>() {
            @Override
            public void onSuccess(UserModule user, String msg) {
                UserPreferences.getInstance().setUserId(user.getUser().getId());
                in[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        waitFor("login", () -> in[0]);
    }

    @After
    public void stop() {
        server.stop();
        // Clearing the proxy properties leaves nothing pointing at this server for the next test.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    // ---- screens and rows

    static RecyclerView feed(Activity host) {
        // Returns null until the posts tab has inflated its list, which openFeed allows for.
        return (RecyclerView) host.findViewById(R.id.dynamic_rv);
    }

    /** The main screen's posts tab, once its first page has arrived. */
    static AppCompatActivity openFeed() {
        // setupActivity creates and resumes MainActivity, and tapping tab_baby shows the posts
        // tab. The wait ends when the first page has filled the adapter.
        AppCompatActivity host = Robolectric.setupActivity(MainActivity.class);
        click(host.findViewById(R.id.tab_baby));
        waitFor("the feed", () -> feed(host) != null && feed(host).getAdapter().getItemCount() > 0);
        return host;
    }

    /** The row of a list whose text view shows text, scrolled into view. */
    static View row(RecyclerView rv, int textId, String text) {
        View row = findRow(rv, textId, text);
        assertNotNull("no row " + text, row);
        return row;
    }

    static View findRow(RecyclerView rv, int textId, String text) {
        // Scrolls to each position in turn, because RecyclerView binds holders only for rows on
        // screen. Returns the first row whose text view starts with text, or null; textId must
        // name a TextView present in every row.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && ((TextView) h.itemView.findViewById(textId)).getText().toString().startsWith(text)) {
                return h.itemView;
            }
        }
        return null;
    }

    /** A push up at the end of a list, as SuperSwipeRefreshLayout reports it. */
    static void pushUp(View layout) throws Exception {
        // Calls the private load-more listener directly, as the layout does on a push up at the
        // list's end.
        Field f = SuperSwipeRefreshLayout.class.getDeclaredField("pushLoadMoreListener");
        f.setAccessible(true);
        ((SuperSwipeRefreshLayout.OnPushLoadMoreListener) f.get(layout)).onLoadMore();
    }

    /** A tap, then the main looper idled (ButterKnife takes one click per frame). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View parent, int id) {
        // id must name a TextView under parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static StateDetailActivity openDetail(int topicId) {
        // The post's id travels as "reply_id". The screen counts as loaded once the author's name
        // is shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StateDetailActivity.class).putExtra("reply_id", topicId);
        StateDetailActivity a = Robolectric.buildActivity(StateDetailActivity.class, intent).setup().get();
        waitFor("the detail", () -> text(a.getWindow().getDecorView(), R.id.state_detail_teacher).length() > 0);
        return a;
    }

    static RecyclerView replies(Activity a) {
        return (RecyclerView) a.findViewById(R.id.state_detail_reply_rv);
    }

    static void comment(StateDetailActivity a, String text) {
        ((EditText) a.findViewById(R.id.state_comment_content)).setText(text);
        click(a.findViewById(R.id.state_comment_post));
        // Waiting for "评论成功" means the next step sees the list after the server accepted the
        // comment.
        waitFor("评论成功", () -> toasted("评论成功"));
    }

    /** A page of posts as the server now lists them. */
    static DynamicModule posts(String url) {
        // Reads a page with the app's request. Only success is handled, so a failing request ends
        // in waitFor's assertion.
        DynamicModule[] page = {null};
        ApiClient.getInstance().execute(new GetNormalRequest(url, DynamicModule.class), new ApiCallback<DynamicModule>() {
            @Override
            public void onSuccess(DynamicModule m, String msg) {
                page[0] = m;
            }
        });
        waitFor("posts", () -> page[0] != null);
        return page[0];
    }

    // ---- one test per job

    @Test
    public void browseTheFeedPageByPage() throws Exception {
        AppCompatActivity host = openFeed();
        RecyclerView rv = feed(host);
        // The default seed gives a first page of 16 posts.
        assertEquals(16, rv.getAdapter().getItemCount());
        View tab = host.getSupportFragmentManager().findFragmentByTag("mStateFragment").getView();
        assertEquals("校区动态", text(tab, R.id.fm_title));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_camera).getVisibility());
        // Found by its content prefix, this post shows 3 likes, 3 comments and 3 photos in its
        // grid.
        View lantern = row(rv, R.id.dynamic_content, "今天的手工课");
        assertEquals("王老师", text(lantern, R.id.dynamic_header_teacher));
        assertEquals("3", text(lantern, R.id.dynamic_attitude_num));
        assertEquals("3", text(lantern, R.id.dynamic_comment_num));
        assertEquals(3, ((RecyclerView) lantern.findViewById(R.id.dynamic_nine_photo)).getAdapter().getItemCount());
        // the user stored for likes and comments, from GET user
        waitFor("login_uid", () -> host.getSharedPreferences("baby_id", 0).getInt("login_uid", 0) == 11);

        // The second page adds one post, for 17. The third push is asserted without any wait, so
        // the footer already reads "没有更多数据..." and the count stays 17.
        pushUp(host.findViewById(R.id.swipe_refresh_dynamic));
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 17);
        pushUp(host.findViewById(R.id.swipe_refresh_dynamic));
        assertEquals("没有更多数据...", text(tab, R.id.footer_text_view));
        assertEquals(17, rv.getAdapter().getItemCount());
    }

    @Test
    public void likeFromTheFeedOnceThenAlreadyLiked() {
        AppCompatActivity host = openFeed();
        View own = row(feed(host), R.id.dynamic_content, "户外活动");
        // This row starts at 0 likes. One tap raises it to 1 with the like_pre image; a second tap
        // is refused with a toast and the count stays 1.
        assertEquals("0", text(own, R.id.dynamic_attitude_num));
        click(own.findViewById(R.id.dynamic_attitude_img));
        waitFor("the like", () -> text(own, R.id.dynamic_attitude_num).equals("1"));
        assertEquals(R.drawable.like_pre, shadowOf(((ImageView) own.findViewById(R.id.dynamic_attitude_img)).getDrawable())
                .getCreatedFromResId());

        click(own.findViewById(R.id.dynamic_attitude_img));
        waitFor("already liked", () -> toasted("已经点过赞了"));
        assertEquals("1", text(own, R.id.dynamic_attitude_num));
        // the lock is released: a like on another post goes through, also when its row has left the screen
        // before the answer comes; then a like on the last row goes through (taps while one is pending are ignored)
        RecyclerView rv = feed(host);
        View other = row(rv, R.id.dynamic_content, "科学小实验");
        // The like is tapped without idling, so its reply is still pending while the list scrolls
        // to the last row and lays out again. assertNull shows the tapped row is detached before
        // the answer is handled.
        other.findViewById(R.id.dynamic_attitude_img).performClick();
        int last = rv.getAdapter().getItemCount() - 1;
        rv.scrollToPosition(last);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom()); // before the answer is handled
        assertNull(other.getParent());
        View end = rv.findViewHolderForAdapterPosition(last).itemView;
        // Each poll that does not yet see "1" taps the last row's like again, so a tap ignored
        // while the earlier like was pending is repeated once that like is answered.
        waitFor("a later like", () -> text(end, R.id.dynamic_attitude_num).equals("1")
                || !end.findViewById(R.id.dynamic_attitude_img).performClick());
    }

    @Test
    public void openADetailWithItsCommentsFromTheFeed() {
        AppCompatActivity host = openFeed();
        click(row(feed(host), R.id.dynamic_content, "今天的手工课"));
        // Tapping a row starts StateDetailActivity, which the test builds from the recorded
        // intent.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(StateDetailActivity.class.getName(), started.getComponent().getClassName());
        StateDetailActivity a = Robolectric.buildActivity(StateDetailActivity.class, started).setup().get();
        waitFor("comments", () -> replies(a).getAdapter().getItemCount() == 3
                && text(a.getWindow().getDecorView(), R.id.state_detail_teacher).length() > 0);
        assertEquals("动态详情", text(a.getWindow().getDecorView(), R.id.title));
        assertEquals("今天的手工课，孩子们做了漂亮的纸灯笼。", text(a.getWindow().getDecorView(), R.id.state_detail_content));
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.state_rv_img)).getAdapter().getItemCount());
        // This reply shows the reply marker and, on the right, the name of the commenter it
        // answers.
        View reply = row(replies(a), R.id.state_detail_reply_content, "不客气");
        assertEquals(View.VISIBLE, reply.findViewById(R.id.state_detail_reply_state).getVisibility());
        assertEquals("张磊", text(reply, R.id.state_detail_reply_name_right));

        // the comment icon opens the detail with the comment bar up
        click(row(feed(host), R.id.dynamic_content, "今天的手工课").findViewById(R.id.dynamic_comment_img));
        // The comment icon's intent opens the detail with the comment bar already visible and its
        // hint addressed to the post's author.
        StateDetailActivity c = Robolectric.buildActivity(StateDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, c.findViewById(R.id.state_comment_bar).getVisibility());
        assertEquals("评论王老师", ((EditText) c.findViewById(R.id.state_comment_content)).getHint().toString());
    }

    @Test
    public void likeFromTheDetailShowsTheCountPlusOne() {
        // Post 606 starts with no likes. The detail raises the count to 1 and refuses a second
        // like.
        StateDetailActivity a = openDetail(606);
        assertEquals("0", text(a.getWindow().getDecorView(), R.id.state_detail_like_list_num));
        click(a.findViewById(R.id.state_detail_like));
        waitFor("like", () -> text(a.getWindow().getDecorView(), R.id.state_detail_like_list_num).equals("1"));
        click(a.findViewById(R.id.state_detail_like));
        waitFor("already liked", () -> toasted("已经点过赞了"));
    }

    @Test
    public void commentOnAPostThenReplyToAComment() {
        StateDetailActivity a = openDetail(601);
        // Post 601 has three comments. The reply button opens the bar, and a posted comment makes
        // four, updates the count and closes the bar.
        waitFor("comments", () -> replies(a).getAdapter().getItemCount() == 3);
        click(a.findViewById(R.id.state_detail_reply));
        assertEquals(View.VISIBLE, a.findViewById(R.id.state_comment_bar).getVisibility());
        comment(a, "孩子们真棒");
        waitFor("4 comments", () -> replies(a).getAdapter().getItemCount() == 4);
        waitFor("count 4", () -> text(a.getWindow().getDecorView(), R.id.state_detail_reply_num).equals("4"));
        assertEquals(View.GONE, a.findViewById(R.id.state_comment_bar).getVisibility());

        // another's comment: a tap opens the bar to answer it
        click(row(replies(a), R.id.state_detail_reply_content, "做得真好看"));
        assertEquals("评论李老师", ((EditText) a.findViewById(R.id.state_comment_content)).getHint().toString());
        // The answer appears as the fifth comment, with the addressee's name on the right.
        comment(a, "谢谢");
        waitFor("5 comments", () -> replies(a).getAdapter().getItemCount() == 5);
        assertEquals("李老师", text(row(replies(a), R.id.state_detail_reply_content, "谢谢"), R.id.state_detail_reply_name_right));

        // empty text is refused
        click(a.findViewById(R.id.state_detail_reply));
        ((EditText) a.findViewById(R.id.state_comment_content)).setText("");
        click(a.findViewById(R.id.state_comment_post));
        // The refusal is asserted with no wait, so the check runs before any network reply could
        // arrive.
        assertTrue(toasted("请输入评论内容"));
    }

    @Test
    public void deleteOwnComment() {
        StateDetailActivity a = openDetail(601);
        waitFor("comments", () -> replies(a).getAdapter().getItemCount() == 3);
        // Tapping one's own comment opens DeleteReplyPop. Its delete button finishes with 4001,
        // and feeding that code back to the detail deletes the comment, leaving two comments and a
        // count of 2.
        click(row(replies(a), R.id.state_detail_reply_content, "不客气"));
        Intent pop = shadowOf(a).getNextStartedActivity();
        assertEquals(DeleteReplyPop.class.getName(), pop.getComponent().getClassName());
        DeleteReplyPop confirm = Robolectric.buildActivity(DeleteReplyPop.class, pop).setup().get();
        click(confirm.findViewById(R.id.state_delete_pop));
        assertEquals(4001, shadowOf(confirm).getResultCode());
        shadowOf(a).receiveResult(pop, 4001, new Intent());
        waitFor("2 comments", () -> replies(a).getAdapter().getItemCount() == 2
                && text(a.getWindow().getDecorView(), R.id.state_detail_reply_num).equals("2"));
    }

    @Test
    public void deleteOwnPost() {
        StateDetailActivity a = openDetail(601);
        // The delete button shows on one's own post. The confirm code 4002 is fed back directly,
        // without building DeleteStatePop.
        assertEquals(View.VISIBLE, a.findViewById(R.id.state_delete).getVisibility());
        click(a.findViewById(R.id.state_delete));
        Intent pop = shadowOf(a).getNextStartedActivity();
        assertEquals(DeleteStatePop.class.getName(), pop.getComponent().getClassName());
        shadowOf(a).receiveResult(pop, 4002, new Intent());
        waitFor("删除成功", () -> toasted("删除成功") && a.isFinishing());
        // The server's list is read back: it returns 16 posts, none with id 601.
        DynamicModule page = posts(Url.getStateList(0, 32));
        assertEquals(16, page.getTopic().size());
        for (DynamicModule.TopicBean t : page.getTopic()) {
            assertFalse(t.getId() == 601);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real image decoding, which MediaStore.insertImage needs
    public void viewPhotosFullScreenSwipeAndSaveOne() throws Exception {
        StateDetailActivity detail = openDetail(601);
        RecyclerView grid = (RecyclerView) detail.findViewById(R.id.state_rv_img);
        // The second thumbnail passes position 1 on, so the viewer opens on that page of three.
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        Intent big = shadowOf(detail).getNextStartedActivity();
        assertEquals(1, big.getIntExtra("position", -1));
        StateDetailBigImgActivity a = Robolectric.buildActivity(StateDetailBigImgActivity.class, big).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.state_detail_big_banner);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Moving to page 2 lights the third dot with dot_pre.
        pager.setCurrentItem(2, false); // a swipe that has settled
        ImageView dot = (ImageView) ((android.view.ViewGroup) a.findViewById(R.id.linearlayout_dot)).getChildAt(2);
        assertEquals(R.drawable.dot_pre, shadowOf(dot.getDrawable()).getCreatedFromResId());

        // a long press asks to save; lifting the finger then is no tap, which would close the viewer
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // A second of looper time between down and up passes the long-press timeout, so the save
        // dialog shows and the viewer stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("是否保存图片", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.action_sheet_content));
        // The save is started directly with the photo's address rather than through the dialog's
        // button.
        a.downloadImage(big.getStringExtra("img"), null);
        waitFor("保存成功", () -> toasted("保存成功"));
        File saved = new File(android.os.Environment.getExternalStorageDirectory(), "Boohee");
        // Exactly one file lands in the save folder under external storage.
        assertEquals(1, saved.list().length);

        // a file where the folder should be: the photo cannot be written, and the user is told so
        assertTrue(saved.renameTo(new File(saved.getParent(), "old")) && saved.createNewFile());
        // With the folder renamed and a plain file of the same name in its place, writing fails
        // and this save reports "保存失败".
        a.downloadImage(big.getStringExtra("img"), null);
        waitFor("保存失败", () -> toasted("保存失败"));
    }

    /** Photos picked in the picker through the grid's + tile, once compressed. */
    static ArrayList<String> pick(PublishStateActivity a, int count) throws Exception {
        // Compression runs asynchronously; the wait ends when every picked photo has a compressed
        // path in photoPaths.
        ArrayList<String> picked = Screens.pickInPicker(a, R.id.snpl_moment_add_photos, count);
        waitFor("compressed", () -> a.photoPaths.size() == count);
        return picked;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the app's own mode: photos are really decoded and compressed
    public void publishTextAndPhotosToChosenClasses() throws Exception {
        AppCompatActivity main = openFeed();
        click(main.findViewById(R.id.iv_camera));
        PublishStateActivity a = Robolectric.buildActivity(PublishStateActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Sending with no text is refused with a toast.
        click(a.findViewById(R.id.right_btn));
        assertTrue(toasted("请说一些有趣的事情"));

        ((EditText) a.findViewById(R.id.state_publish_edit_tv)).setText("新学期第一天");
        Screens.pickInPicker(a, R.id.snpl_moment_add_photos, 2);
        click(a.findViewById(R.id.right_btn)); // while the photos are compressed: the send waits for them
        waitFor("compressed", () -> a.photoPaths.size() == 2);

        // the recipients: only 一年级一班 (21)
        click(a.findViewById(R.id.person_));
        // The recipients screen is opened for a result. Choosing index 0 and passing code 301 back
        // labels the post as going to some classes ("部分班级").
        Intent power = shadowOf(a).getNextStartedActivity();
        StatePowerActivity p = Robolectric.buildActivity(StatePowerActivity.class, power).setup().get();
        Intent chosen = chooseClass(p, 0);
        shadowOf(a).receiveResult(power, 301, chosen);
        assertEquals("部分班级", text(a.getWindow().getDecorView(), R.id.person_));

        click(a.findViewById(R.id.right_btn));
        // With text, photos and recipients set, the send succeeds and the activity finishes.
        waitFor("发布成功", () -> toasted("发布成功") && a.isFinishing());

        // the feed refreshes itself
        waitFor("the new post", () -> findRow(feed(main), R.id.dynamic_content, "新学期第一天") != null);
        // The new row shows both photos in its grid, and they are checked as served by the stub.
        View mine = row(feed(main), R.id.dynamic_content, "新学期第一天");
        assertEquals(2, ((RecyclerView) mine.findViewById(R.id.dynamic_nine_photo)).getAdapter().getItemCount());
        Screens.assertPhotosServed(mine.findViewById(R.id.dynamic_nine_photo), 2);
    }

    /** Opens the class popup of StatePowerActivity, taps the boxes at the indexes given, taps 完成. */
    static Intent chooseClass(StatePowerActivity p, int... taps) {
        // Waits for the class list, opens the popup from rl_bottom and checks that it lists two
        // classes before tapping. Each index in taps toggles that row's checkbox, so an index
        // given twice ends unchecked.
        waitFor("classes", () -> p.classRoomModule != null);
        click(p.findViewById(R.id.rl_bottom));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView rv = (RecyclerView) popup.getContentView().findViewById(R.id.state_power_rv);
        waitFor("class rows", () -> rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, rv.getAdapter().getItemCount()); // the teacher's own classes
        for (int i : taps) {
            click(rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_state_power_class_cb));
        }
        // right_btn finishes the screen and leaves the choice in its result intent.
        click(p.findViewById(R.id.right_btn));
        assertTrue(p.isFinishing());
        return shadowOf(p).getResultIntent();
    }

    @Test
    public void chooseRecipientClasses() {
        StatePowerActivity p = Robolectric.buildActivity(StatePowerActivity.class).setup().get();
        // Taps 0, 1, 0 leave only index 1 checked: class 21 at index 0 is checked and then
        // cleared, so the result lists [22] with code 301.
        Intent chosen = chooseClass(p, 0, 1, 0);
        assertEquals(301, shadowOf(p).getResultCode());
        assertEquals("[22]", chosen.getIntegerArrayListExtra("class_list").toString());
    }

    // ---- the rules the jobs rest on

    @Test
    public void allClassesAfterThePopupGives302() {
        StatePowerActivity p = Robolectric.buildActivity(StatePowerActivity.class).setup().get();
        waitFor("classes", () -> p.classRoomModule != null);
        click(p.findViewById(R.id.rl_bottom));
        // rl_top, tapped after the popup, picks every class, and the result code becomes 302
        // instead of 301.
        click(p.findViewById(R.id.rl_top));
        click(p.findViewById(R.id.right_btn));
        assertEquals(302, shadowOf(p).getResultCode());
    }

    @Test
    public void deleteIsOfferedForOwnPostsAndCommentsOnly() {
        StateDetailActivity a = openDetail(602); // 李老师's post
        waitFor("comments", () -> replies(a).getAdapter().getItemCount() == 1);
        // The delete button stays hidden on another teacher's post, while tapping the single
        // comment on it still opens DeleteReplyPop.
        assertEquals(View.GONE, a.findViewById(R.id.state_delete).getVisibility());
        click(row(replies(a), R.id.state_detail_reply_content, "安静的午后时光"));
        assertEquals(DeleteReplyPop.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentsArePagedAndANewCommentReloadsTheFirstPage() throws Exception {
        // Posts 17 comments on post 603 one at a time, using the presenter's parameter builder and
        // the app's request, before the screen opens.
        for (int i = 0; i < 17; i++) {
            final boolean[] done = {false};
            HashMap<String, Object> params = new StatePresenter().buildCommentParams("c" + i, 11, 1, 0, 603);
            ApiClient.getInstance().execute(new PostNormalRequest(Url.NEW_COMMENT, params, CommonModule.class),
                    new ApiCallback<CommonModule>() {
                        @Override
                        public void onSuccess(CommonModule m, String msg) {
                            done[0] = true;
                        }
                    });
            waitFor("comment " + i, () -> done[0]);
        }
        StateDetailActivity a = openDetail(603);
        // The first page holds 16 comments and the second the 17th. A new comment reloads the
        // first page, so the list drops back to 16 while the count reads 18.
        waitFor("page 1", () -> replies(a).getAdapter().getItemCount() == 16);
        pushUp(a.findViewById(R.id.swipe_refresh_comment));
        waitFor("page 2", () -> replies(a).getAdapter().getItemCount() == 17);
        click(a.findViewById(R.id.state_detail_reply));
        comment(a, "第十八条");
        waitFor("page 1 again", () -> replies(a).getAdapter().getItemCount() == 16
                && text(a.getWindow().getDecorView(), R.id.state_detail_reply_num).equals("18"));
    }

    @Test
    public void aFailedUploadNeitherCrashesNorPublishes() throws Exception {
        PublishStateActivity a = Robolectric.buildActivity(PublishStateActivity.class).setup().get();
        pick(a, 1);
        // A bad upload token makes the photo upload fail. The send must end with canSubmit true
        // again, the progress bar hidden and the screen still open.
        a.onUploadToken("not-a-token");
        click(a.findViewById(R.id.right_btn));
        waitFor("send again", () -> a.canSubmit);
        assertFalse(a.isFinishing());
        assertEquals(View.GONE, a.findViewById(R.id.publish_state_bar).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding, which a broken photo fails
    public void aPhotoThatWillNotCompressLeavesTheGridAndAFailedSendCanBeRetried() throws Exception {
        PublishStateActivity a = Robolectric.buildActivity(PublishStateActivity.class).setup().get();
        View bar = a.findViewById(R.id.publish_state_bar);
        // A photo that fails to decode is dropped: the progress bar hides and the grid ends empty.
        Screens.pickBroken(a, R.id.snpl_moment_add_photos);
        waitFor("compression failed", () -> bar.getVisibility() == View.GONE);
        assertEquals(0, a.mPhotosSnpl.getItemCount());

        ((EditText) a.findViewById(R.id.state_publish_edit_tv)).setText("新学期第一天");
        server.stop(); // no network
        // With the server stopped the send fails. canSubmit turns true again, the bar hides and a
        // toast shows, leaving the screen open for a retry.
        click(a.findViewById(R.id.right_btn));
        waitFor("send again", () -> a.canSubmit);
        assertEquals(View.GONE, bar.getVisibility());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void thePhotosSentAreTheOnesLeftInTheGrid() throws Exception {
        PublishStateActivity a = Robolectric.buildActivity(PublishStateActivity.class).setup().get();
        ArrayList<String> picked = pick(a, 3);
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.snpl_moment_add_photos);
        // Three photos are picked. Tapping the first tile opens the preview, and cancelling it
        // changes nothing. A second preview returning only the last two replaces the grid's photos
        // with those two.
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null); // back
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", new ArrayList<>(picked.subList(1, 3))));
        shadowOf(Looper.getMainLooper()).idle();
        click(((android.view.ViewGroup) grid.findViewHolderForAdapterPosition(0).itemView).getChildAt(2)); // × on b
        // After that removal one photo remains, and the post is sent with no text.
        click(a.findViewById(R.id.right_btn));
        waitFor("发布成功", () -> toasted("发布成功"));
        // The post is found in the own list as the one with an empty description and must carry
        // exactly one image. The first match ends the test; no match fails it.
        for (DynamicModule.TopicBean t : posts(Url.myPublishState(0, 32)).getTopic()) {
            if (t.getDesc().isEmpty()) {
                assertEquals(1, t.getImages().split(",").length);
                return;
            }
        }
        throw new AssertionError("not published");
    }
}
