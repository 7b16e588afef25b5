/*
 * Runs each purchase and after-sale job through its real screens under Robolectric, reading
 * StandInServer's requests and stored records. A depth-first text search over visible views (find)
 * locates what the test taps. clickable, orderRow and the row climbs turn a matched label into the
 * view that takes the click. Screens that start after a server answer are awaited with idleUntil
 * and then taken with AppRun.next. A chooser's result is handed back by receiveResult. Helpers
 * chain in order: orderSummary reaches the payment summary, createOrder submits it, and claim
 * prepares coupons. The login in start runs before every test, so logIn also drains the screens
 * the login started.
 */
package com.gartalor.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartalor.lite.activity.MainActivity;
import com.gartalor.lite.activity.ZYDaiJinQuanManagerActivity;
import com.gartalor.lite.activity.ZYInvoiceElecHistoryActivity;
import com.gartalor.lite.activity.ZYInvoiceElecImgActivity;
import com.gartalor.lite.activity.ZYInvoiceElecNewActivity;
import com.gartalor.lite.activity.ZYLoginActivity;
import com.gartalor.lite.activity.ZYMineCourseAgreementActivity;
import com.gartalor.lite.activity.ZYMineCourseAgreementMailboxActivity;
import com.gartalor.lite.activity.ZYRecommendCourseActivity;
import com.gartalor.lite.activity.coupons.LedCouponsActivity;
import com.gartalor.lite.activity.coupons.MyCouponsActivity;
import com.gartalor.lite.activity.order.OrderRefundMsgActivity;
import com.gartalor.lite.activity.order.OrderInvoiceManagerActivity;
import com.gartalor.lite.activity.order.OrderManagerActivity;
import com.gartalor.lite.activity.order.OrderManagerDetailsActivity;
import com.gartalor.lite.activity.order.OrderNewPayActivity;
import com.gartalor.lite.activity.order.OrderPayCenterActivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYHomeDataBean;
import com.gartalor.lite.customview.TextTextHorView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * J59-J70: buying a course, paying for it (the SDKs answer "not paid"), the order list and
 * detail, refunds, course agreements, coupons, vouchers, invoices and logistics, each through its
 * real screen against the stand-in server, logged in as the seeded user 13800000001.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void start() throws Exception {
        // The settings come before logIn because logIn launches the login screen, which runs with
        // whatever settings are already in place.
        AppRun.startServer();
        AppSettings.setAgreePrivacy(1);
        AppSettings.setFirstIn(false);
        logIn("13800000001", "123456");
    }

    private static void logIn(String user, String password) {
        // The old key is kept so that a second login in the same test is detected by the key
        // changing, not merely by some key being present.
        String before = AppSettings.getUserAuthKey();
        ZYLoginActivity login = AppRun.launch(ZYLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.edit_user)).setText(user);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.checkBox).performClick();
        login.findViewById(R.id.login_button).performClick();
        AppRun.idleUntil("the login", () -> AppSettings.getUserAuthKey() != null
                && !AppSettings.getUserAuthKey().isEmpty() && !AppSettings.getUserAuthKey().equals(before));
        // The loop body is empty because each call removes one queued start; afterwards
        // AppRun.next returns only screens the test itself opens.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the login started are not part of these jobs
        }
    }

    @After
    public void close() {
        AppRun.finish();
    }

    private static View find(View view, String text) {
        return find(view, text, false);
    }

    /**
     * Searches depth first for the first visible view whose text contains text, or equals it when
     * whole is true. A view that is not VISIBLE cuts off its whole subtree, so hidden pages and
     * gone rows never match.
     */
    private static View find(View view, String text, boolean whole) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only TextViews, which include buttons and edit fields, have a shown text; any other view
        // is only descended into.
        String shown = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (shown != null && (whole ? shown.equals(text) : shown.contains(text))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are tried in index order, so the earliest match in layout order wins.
                View found = find(((ViewGroup) view).getChildAt(i), text, whole);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A partial match counts: 99.0 matches a view that reads 购买： ￥99.0.
     */
    private static boolean shows(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text) != null;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idles the main looper after the click so posted work, such as a dialog or a page switch,
        // has run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity nextWhenStarted(String what) {
        // Used where the next screen starts only after a server answer, so a start is awaited
        // before AppRun.next takes it.
        AppRun.idleUntil(what,
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppRun.next();
    }

    private static ZYHomeDataBean.ResultDataBean.PackageListBean course(String price) {
        // Builds the bean from JSON with the price spliced in as a literal, such as "0" for a free
        // course; the other fields are fixed.
        return new Gson().fromJson("{\"PackageId\": 7, \"PackageName\": \"初级会计全程班\", \"FangXiang\": \"初级会计\","
                + " \"Price\": " + price + ", \"CourseHour\": 40, \"BuyCount\": 120, \"state\": 0, \"Teacher\": []}",
                ZYHomeDataBean.ResultDataBean.PackageListBean.class);
    }

    /** The shown view's nearest ancestor that listens for clicks. */
    private static View clickable(View view) {
        // Climbs while the view has no click listener and its parent is a View. It stops at the
        // decor view, whose parent is not a View, and returns that view even if it has no
        // listener.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** J59: the home page's recommended course, its buy button, the order summary. */
    private static OrderPayCenterActivity orderSummary() {
        MainActivity main = AppRun.launch(MainActivity.class, new Intent());
        // The recommended course appears only after the home data arrives, so its name is awaited
        // before it is clicked.
        AppRun.idleUntil("the recommended course", () -> shows(main, "初级会计全程班"));
        clickable(find(main.getWindow().getDecorView(), "初级会计全程班")).performClick();
        Activity recommend = AppRun.next();
        assertTrue(AppRun.screen(recommend), recommend instanceof ZYRecommendCourseActivity);
        assertTrue(AppRun.screen(recommend), shows(recommend, "购买： ￥99.0"));
        // The buy action sits on price_textview; the click's idle lets the summary's start be
        // queued for AppRun.next.
        click(recommend, R.id.price_textview);
        Activity center = AppRun.next();
        assertTrue(AppRun.screen(center), center instanceof OrderPayCenterActivity);
        assertTrue(AppRun.screen(center), shows(center, "初级会计全程班"));
        return (OrderPayCenterActivity) center;
    }

    /** The summary's button creates the order and opens its payment screen. */
    private static OrderNewPayActivity createOrder(OrderPayCenterActivity center) {
        click(center, R.id.pay_order_but);
        // Creating the order is a server call, so the payment screen is awaited rather than taken
        // right after the click.
        Activity pay = nextWhenStarted("the order to be created");
        assertTrue(AppRun.screen(pay), pay instanceof OrderNewPayActivity);
        return (OrderNewPayActivity) pay;
    }

    private static OrderNewPayActivity buyCourse() {
        return createOrder(orderSummary());
    }

    @Test
    public void buyingACourseCreatesAnUnpaidOrder() {
        OrderNewPayActivity pay = buyCourse();
        // PackageId 2 comes from the home page's recommended course, not the 7 of the course
        // helper.
        assertEquals("2", StandInServer.lastRequest("Common.KeCheng.InsertOrder_New").get("PackageId").getAsString());
        // With no coupon, the cash extra equals the course price as text.
        assertEquals("99.0", pay.getIntent().getStringExtra("cash"));
        assertNotNull(pay.getIntent().getStringExtra("OrderId"));
        assertTrue(AppRun.screen(pay), shows(pay, "99.0"));
    }

    /** Claims the coupon of that name on the coupon host's list (the stand-in keeps what an earlier test claimed). */
    private static void claim(String name) {
        // Sets the coupon URL to the base URL before the screen launches, so the coupon list comes
        // from the same server as the other calls.
        AppSettings.setCouponUrl(AppSettings.getBaseUrl());
        LedCouponsActivity led = AppRun.launch(LedCouponsActivity.class, new Intent());
        // scrolledTo brings rows into view one by one, since the coupon may lie below the rows a
        // screen shows at first.
        AppRun.idleUntil("the coupons", () -> scrolledTo(led, name));
        View row = (View) find(led.getWindow().getDecorView(), name).getParent();
        // Climbs from the name until a view contains tvLed, that coupon's claim button.
        while (row.findViewById(R.id.tvLed) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tvLed).performClick();
        // Either toast counts because the server keeps claims across tests: claiming the same
        // coupon again answers 已领取过该优惠券.
        AppRun.idleUntil("the claim", () -> AppRun.toasted("领取成功") || AppRun.toasted("已领取过该优惠券"));
        // Clears the toasts so a later toasted check cannot match this claim's toast.
        ShadowToast.reset();
    }

    /** The page of the coupon screen that lists coupons of that type (0-2 mine by status, 4/5 an order's usable/unusable). */
    private static View couponPage(Activity screen, int type) {
        return page(screen, "type", type);
    }

    /** The page of a tabbed screen whose argument of that key is that type (agreements: 0 课程协议, 1 补充协议, 2 已签署). */
    static View page(Activity screen, String key, int type) {
        for (Fragment page : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            // Pages without arguments are skipped, and the -1 default keeps a page that lacks the
            // key from matching type 0. A page whose view is not yet created is skipped too, so
            // null means not ready and can be polled.
            if (page.getArguments() != null && page.getArguments().getInt(key, -1) == type && page.getView() != null) {
                return page.getView();
            }
        }
        return null;
    }

    /** Whether the list shows the row with the text whole on the screen, without scrolling. */
    private static boolean wholeIn(RecyclerView list, String text) {
        // A null or hidden list counts as not showing, so this can be polled before the list
        // exists.
        View row = list == null || !list.isShown() ? null : find(list, text);
        // Climbs to the direct child of the list, the whole row.
        while (row != null && row.getParent() != list) {
            row = (View) row.getParent();
        }
        android.graphics.Rect shown = new android.graphics.Rect();
        // The row counts as whole only when its visible rect is as tall as the row: a 200px row
        // clipped to 120px at the list's edge fails.
        return row != null && row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight();
    }

    /**
     * J59 with a coupon: of the claimed coupons, the one whose rule the price misses (满100 on a
     * 99.0 course) is unusable; the other, chosen, takes its amount off the order, shown as the discount.
     */
    @Test
    public void couponLowersTheOrdersPrice() {
        claim("满100减20");
        claim("新人立减50");

        OrderPayCenterActivity center = orderSummary();
        // tvUseCoupons opens the coupon chooser for this order.
        click(center, R.id.tvUseCoupons);
        Activity coupons = AppRun.next();
        assertTrue(AppRun.screen(coupons), coupons instanceof MyCouponsActivity);
        // Page 4 lists the usable coupons and page 5 the unusable ones; both must have loaded
        // before anything is checked.
        AppRun.idleUntil("the order's coupons", () -> couponPage(coupons, 4) != null && find(couponPage(coupons, 4), "新人立减50") != null
                && couponPage(coupons, 5) != null && find(couponPage(coupons, 5), "满100减20") != null);
        assertNull(AppRun.screen(coupons), find(couponPage(coupons, 4), "满100减20"));
        // The unusable coupon must show the rule the 99.0 price misses.
        assertNotNull(AppRun.screen(coupons), find(couponPage(coupons, 5), "订单金额未满100元"));
        clickable(find(couponPage(coupons, 4), "新人立减50")).performClick();
        assertTrue(coupons.isFinishing());
        // Robolectric does not deliver a finished activity's result to its caller on its own, so
        // the chooser's result code and intent are handed to the summary.
        shadowOf(center).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // Worked: 99.0 less the coupon's 50 gives 49.00, with two decimals.
        AppRun.idleUntil("the price with the coupon", () -> shows(center, "49.00"));

        OrderNewPayActivity pay = createOrder(center);
        // The order request names the chosen coupon, id 2.
        assertEquals("2", StandInServer.lastRequest("Common.KeCheng.InsertOrder_New").get("voucherId").getAsString());
        assertEquals("49.00", pay.getIntent().getStringExtra("cash"));
        assertEquals("¥50", ((TextView) pay.findViewById(R.id.tvOrderDiscountMoney)).getText().toString());
    }

    /** A free course's order needs no payment: the order list opens as after a payment. */
    @Test
    public void freeCourseOrderSkipsPayment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayCenterActivity.class);
        // Enters the summary directly with a price-0 bean, skipping the home page.
        intent.putExtra("key_course_BEEN", course("0"));
        OrderPayCenterActivity center = AppRun.launch(OrderPayCenterActivity.class, intent);
        click(center, R.id.pay_order_but);
        Activity next = nextWhenStarted("the free order to be created");
        assertTrue(AppRun.screen(next), next instanceof OrderManagerActivity);
        // isSuccess is 1, the same value the order list receives after a payment; the default 0
        // fails.
        assertEquals(1, next.getIntent().getIntExtra("isSuccess", 0));
    }

    /**
     * J60 and J61: without the Alipay app the payment is refused before the SDK is asked (no test
     * talks to a payment host); the order stays in the unpaid list, and opens.
     */
    @Test
    public void unpaidOrderStaysInTheUnpaidList() {
        OrderNewPayActivity pay = buyCourse();
        String orderId = pay.getIntent().getStringExtra("OrderId");
        // Picks Alipay and pays; Robolectric has no Alipay app installed, so the app answers with
        // the toast.
        click(pay, R.id.rel_alipay);
        click(pay, R.id.pay_order_but);
        assertTrue(AppRun.toast(), AppRun.toasted("您还未安装支付宝，安装后即可使用"));

        OrderManagerActivity orders = AppRun.launch(OrderManagerActivity.class, new Intent());
        ((androidx.viewpager.widget.ViewPager) orders.findViewById(R.id.order_manager_viewpager)).setCurrentItem(1);
        // Waiting on this order's id makes sure the new order is opened, not an older row.
        AppRun.idleUntil("the unpaid order", () -> shows(orders, orderId));
        // view_order_item_bg is the row's click target for the details.
        orderRow(orders, orderId).findViewById(R.id.view_order_item_bg).performClick();
        Activity details = AppRun.next();
        assertTrue(AppRun.screen(details), details instanceof OrderManagerDetailsActivity);
        assertTrue(AppRun.screen(details), shows(details, "待支付"));
        assertTrue(AppRun.screen(details), shows(details, "初级会计全程班"));
    }

    /** Clicks the shown text in the latest dialog. */
    private static void clickInDialog(String text) {
        // Matches the whole text, because the confirmation message 确定提交退费信息吗 contains 提交 and would
        // otherwise match before the button.
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, true);
        assertNotNull(text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * J62 from the home page's notice: the refund of the user's own paid order is shown with a
     * notice; confirming submits it, closes, and takes it off the list the notice is raised for.
     */
    @Test
    public void refundIsShownThenConfirmed() {
        // Logs in as another seeded user, whose data gives the home page its refund notice.
        logIn("13800000005", "505050");
        AppRun.launch(MainActivity.class, new Intent());
        // Every shown dialog is searched, since the home screen may have shown several; only one
        // that is showing and has the button counts.
        AppRun.idleUntil("the home notice", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && find(d.getWindow().getDecorView(), "查看退费信息", true) != null));
        // Drops the starts queued by launching the home screen, so the refund screen is the next
        // start taken.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // get() fails the test if no dialog holds the button.
        ShadowDialog.getShownDialogs().stream().map(d -> find(d.getWindow().getDecorView(), "查看退费信息", true))
                .filter(java.util.Objects::nonNull).findFirst().get().performClick();
        Activity refund = nextWhenStarted("the refund screen");
        assertTrue(AppRun.screen(refund), refund instanceof OrderRefundMsgActivity);
        // The refund screen opens a notice dialog over itself, which must be closed before
        // submitting.
        AppRun.idleUntil("the refund notice", () -> AppRun.dialog() != null && AppRun.screen(refund).contains("请仔细查看"));
        assertTrue(AppRun.screen(refund), shows(refund, "初级会计全程班") && shows(refund, "吴八") && shows(refund, "原路退回")
                && shows(refund, "110105199203154517") && shows(refund, "wuba2026@163.com"));
        // Each row says what it holds: its label before the value.
        ViewGroup rows = (ViewGroup) refund.findViewById(R.id.cusViewRefund).getParent();
        // In each TextTextHorView row the first child is the label; an empty label fails.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof TextTextHorView) {
                assertTrue(AppRun.screen(refund), ((TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(0)).length() > 0);
            }
        }
        // The label 退费方式 must sit first in the same row as the value 原路退回.
        assertEquals("退费方式", ((TextView) ((ViewGroup) find(rows, "原路退回").getParent()).getChildAt(0)).getText().toString());
        clickInDialog("好的");
        click(refund, R.id.tvSubmit);
        AppRun.idleUntil("the confirmation", () -> AppRun.dialog() != null && AppRun.screen(refund).contains("确定提交退费信息吗"));
        clickInDialog("提交");
        AppRun.idleUntil("the refund to be confirmed", refund::isFinishing);
        // The submitted refund is record 51.
        assertEquals("51", StandInServer.lastRequest("Order.OrderInfo.SureRefundSingle").get("tableId").getAsString());
        // After the confirmation, the user's TuiFeiDanList on the server is empty.
        assertEquals(0, StandInServer.user("13800000005").getAsJsonArray("TuiFeiDanList").size());
    }

    /**
     * J63: each tab lists its own agreements, rows whole in their lists, and 发送至邮箱 shows only
     * over a list that can be mailed; all agreements of the list are chosen and mailed to the typed
     * address, and the screen is back to browsing. A user without agreements is offered no mailing.
     */
    @Test
    public void courseAgreementsAreMailed() {
        ZYMineCourseAgreementActivity agreements = AppRun.launch(ZYMineCourseAgreementActivity.class, new Intent());
        // The pages are told apart by their agreement_type argument; each is matched by a text
        // that only its own data shows.
        AppRun.idleUntil("the three pages' rows",
                () -> page(agreements, "agreement_type", 0) != null && find(page(agreements, "agreement_type", 0), "初级会计全程班") != null
                && page(agreements, "agreement_type", 1) != null && find(page(agreements, "agreement_type", 1), "订单产品：") != null
                && page(agreements, "agreement_type", 2) != null && find(page(agreements, "agreement_type", 2), "课程服务协议") != null);
        // An order's agreement under its number and product; a signed one under its name.
        assertTrue(AppRun.screen(agreements), AppRun.screen(agreements).contains("订单号, 1, 订单产品：, 初级会计全程班, 协议自签署之日起生效")
                && AppRun.screen(agreements).contains("协议名称：, 课程服务协议, 协议自签署之日起生效"));
        // 补充协议 lists the supplementary agreement, not the orders' course agreements.
        View supplementary = page(agreements, "agreement_type", 1);
        assertTrue(AppRun.texts(supplementary), find(supplementary, "补充协议与原协议具有同等效力") != null && find(supplementary, "初级会计全程班") == null);
        // Polled until the order's row is no longer clipped by the list's edge.
        AppRun.idleUntil("an order's row whole", () -> wholeIn(page(agreements, "agreement_type", 0).findViewById(R.id.rlv_mine_course_agreement), "初级会计全程班"));
        androidx.viewpager.widget.ViewPager tabs = agreements.findViewById(R.id.course_agreement_viewpager);
        // Switching without animation lets one idle settle the page.
        tabs.setCurrentItem(2, false);
        AppRun.idleUntil("a signed row whole", () -> wholeIn(page(agreements, "agreement_type", 2).findViewById(R.id.rlv_mine_course_agreement), "课程服务协议"));
        // On the signed page the mail button is hidden.
        assertTrue(AppRun.screen(agreements), !agreements.findViewById(R.id.tv_course_agreement_edit).isShown());
        tabs.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Edit mode, then select all, then send: the three agreements of page 0 go to the mailbox
        // screen.
        click(agreements, R.id.tv_course_agreement_edit);
        click(agreements, R.id.cb_mine_course_agreement_all);
        click(agreements, R.id.btn_mine_course_agreement_send);
        Activity mailbox = AppRun.next();
        assertTrue(AppRun.screen(mailbox), mailbox instanceof ZYMineCourseAgreementMailboxActivity);
        assertTrue(AppRun.screen(mailbox), shows(mailbox, "已选择3份协议"));
        ((EditText) mailbox.findViewById(R.id.et_agreement_mailbox)).setText("zhang@example.com");
        click(mailbox, R.id.tv_agreement_mailbox_send);
        AppRun.idleUntil("the mail to be sent", mailbox::isFinishing);
        assertTrue(AppRun.toast(), AppRun.toasted("发送成功"));
        // get(0) is the latest mail for 201; it is read again after the second send, which
        // replaces what index 0 returns.
        JsonObject mail = StandInServer.stored("agreementMails", "201").get(0);
        assertEquals("zhang@example.com", mail.get("Recipient").getAsString());
        // Course agreements go as category 1; the supplementary one below goes as 20.
        assertEquals("1", mail.get("ProtocolCategory").getAsString());
        assertEquals("[\"1\",\"2\",\"3\"]", mail.get("XieYiList").toString());
        // The mailbox result is handed back by hand, as with the coupon chooser; afterwards the
        // button must read 发送至邮箱 again and the check boxes be hidden.
        shadowOf(agreements).receiveResult(mailbox.getIntent(), shadowOf(mailbox).getResultCode(), shadowOf(mailbox).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.screen(agreements), shows(agreements, "发送至邮箱")
                && !page(agreements, "agreement_type", 0).findViewById(R.id.ll_mine_course_agreement_check).isShown());
        // 补充协议's only agreement is mailed under its own category.
        tabs.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        click(agreements, R.id.tv_course_agreement_edit);
        // The page's own views are used, because a lookup by id on the activity could return
        // another page's view with the same id.
        page(agreements, "agreement_type", 1).findViewById(R.id.cb_mine_course_agreement_all).performClick();
        page(agreements, "agreement_type", 1).findViewById(R.id.btn_mine_course_agreement_send).performClick();
        Activity supplementaryMailbox = AppRun.next();
        ((EditText) supplementaryMailbox.findViewById(R.id.et_agreement_mailbox)).setText("zhang@example.com");
        click(supplementaryMailbox, R.id.tv_agreement_mailbox_send);
        AppRun.idleUntil("the second mail to be sent", supplementaryMailbox::isFinishing);
        mail = StandInServer.stored("agreementMails", "201").get(0);
        assertEquals("20", mail.get("ProtocolCategory").getAsString());
        assertEquals("[\"101\"]", mail.get("XieYiList").toString());

        // Switches to a user without agreements; logIn waits for the auth key to change.
        logIn("13800000002", "654321");
        ZYMineCourseAgreementActivity none = AppRun.launch(ZYMineCourseAgreementActivity.class, new Intent());
        AppRun.idleUntil("the empty list", () -> page(none, "agreement_type", 0) != null && find(page(none, "agreement_type", 0), "暂无协议内容") != null);
        assertTrue(AppRun.screen(none), !none.findViewById(R.id.tv_course_agreement_edit).isShown());
    }

    /** J63: the mail button reads 取消 only over a page that is choosing agreements. */
    @Test
    public void agreementMailButtonFollowsShownPage() {
        ZYMineCourseAgreementActivity agreements = AppRun.launch(ZYMineCourseAgreementActivity.class, new Intent());
        AppRun.idleUntil("both pages' rows", () -> page(agreements, "agreement_type", 0) != null && find(page(agreements, "agreement_type", 0), "初级会计全程班") != null
                && page(agreements, "agreement_type", 1) != null && find(page(agreements, "agreement_type", 1), "补充协议与原协议具有同等效力") != null);
        TextView button = agreements.findViewById(R.id.tv_course_agreement_edit);
        View tabs = agreements.findViewById(R.id.course_agreement_tab);
        androidx.viewpager.widget.ViewPager pages = agreements.findViewById(R.id.course_agreement_viewpager);
        // Enters edit mode on 课程协议 and then shows 补充协议; the button must read 发送至邮箱 because the
        // shown page is not choosing.
        click(agreements, R.id.tv_course_agreement_edit);
        clickable(find(tabs, "补充协议", true)).performClick();
        AppRun.idleUntil("the 补充协议 page", () -> pages.getCurrentItem() == 1);
        assertEquals("发送至邮箱", button.getText().toString());
        // 补充协议 in and out of edit mode: 课程协议 is still choosing
        click(agreements, R.id.tv_course_agreement_edit);
        click(agreements, R.id.tv_course_agreement_edit);
        clickable(find(tabs, "课程协议", true)).performClick();
        AppRun.idleUntil("the 课程协议 page", () -> pages.getCurrentItem() == 0);
        assertEquals("取消", button.getText().toString());
    }

    /** J64: two coupons claimed on the coupon host's list are shown whole among the usable ones, not among the used. */
    @Test
    public void claimedCouponsAreListedAsMine() {
        claim("满100减20");
        claim("新人立减50");

        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyCouponsActivity.class);
        // Launched with coupons_type 1; pages 0 and 1 are then read by their type argument.
        mine.putExtra("coupons_type", 1);
        MyCouponsActivity coupons = AppRun.launch(MyCouponsActivity.class, mine);
        AppRun.idleUntil("my usable coupons", () -> couponPage(coupons, 0) != null
                && wholeIn(couponPage(coupons, 0).findViewById(R.id.rvCoupons), "满100减20")
                && wholeIn(couponPage(coupons, 0).findViewById(R.id.rvCoupons), "新人立减50"));
        // The used page must show its empty text, not the claimed coupons.
        AppRun.idleUntil("no used coupons", () -> couponPage(coupons, 1) != null && find(couponPage(coupons, 1), "暂无数据") != null);
        assertNull(AppRun.texts(couponPage(coupons, 1)), find(couponPage(coupons, 1), "满100减20"));
    }

    /** J65: the voucher screen shows the balance and the usable vouchers. */
    @Test
    public void vouchersShowBalanceAndList() {
        ZYDaiJinQuanManagerActivity vouchers = AppRun.launch(ZYDaiJinQuanManagerActivity.class, new Intent());
        // Both texts come from the server's answer, so they are awaited, not asserted at once.
        AppRun.idleUntil("the vouchers", () -> shows(vouchers, "代金券余额：99.0") && shows(vouchers, "+99.0"));
    }

    /** Scrolls the screen's lists row by row until the text shows (a phone's screen shows few rows). */
    private static boolean scrolledTo(Activity screen, String text) {
        if (shows(screen, text)) {
            return true;
        }
        // Collects every shown RecyclerView breadth first; a list's own children are not searched
        // for further lists.
        java.util.List<androidx.recyclerview.widget.RecyclerView> lists = new java.util.ArrayList<>();
        java.util.Deque<View> views = new java.util.ArrayDeque<>();
        views.add(screen.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown()) {
                lists.add((androidx.recyclerview.widget.RecyclerView) view);
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        for (androidx.recyclerview.widget.RecyclerView list : lists) {
            // Moves one position at a time and idles so the row is laid out, returning on the
            // first show; a list with no adapter is skipped. Returns false if no row shows the
            // text.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                if (shows(screen, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The order row that shows the text. */
    private static View orderRow(Activity screen, String text) {
        View row = (View) find(screen.getWindow().getDecorView(), text).getParent();
        // Climbs from the text until a view holds view_order_item_bg, which marks the whole order
        // row.
        while (row.findViewById(R.id.view_order_item_bg) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Ticks the check box of the order row that shows the text. */
    private static void tick(Activity screen, String text) {
        orderRow(screen, text).findViewById(R.id.ck_order_item_bg).performClick();
        // Idles so the count and total have updated before they are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J66 from the invoice manager: two paid orders, shown whole above the bar, ticked together are invoiced for their sum. */
    @Test
    public void invoiceManagerInvoicesTwoOrdersTogether() {
        OrderInvoiceManagerActivity manager = AppRun.launch(OrderInvoiceManagerActivity.class, new Intent());
        RecyclerView list = manager.findViewById(R.id.avtivity_unpaid_order_list);
        AppRun.idleUntil("the invoiceable orders", () -> wholeIn(list, "初级会计全程班") && wholeIn(list, "经济法基础班"));
        android.graphics.Rect listShown = new android.graphics.Rect();
        android.graphics.Rect barShown = new android.graphics.Rect();
        list.getGlobalVisibleRect(listShown);
        // The next-step bar must lie wholly below the list's visible area, so no row is hidden
        // behind it.
        assertTrue(AppRun.screen(manager), manager.findViewById(R.id.tvInvoiceNextStep).getGlobalVisibleRect(barShown)
                && barShown.top >= listShown.bottom);
        tick(manager, "初级会计全程班");
        tick(manager, "经济法基础班");
        assertEquals("2", ((TextView) manager.findViewById(R.id.tvInvoiceNum)).getText().toString());
        // The count and total update on each tick; 248.0 is the two ticked orders' sum.
        assertEquals("248.0", ((TextView) manager.findViewById(R.id.tvInvoiceTotalMoney)).getText().toString());
        click(manager, R.id.tvInvoiceNextStep);
        AppRun.idleUntil("the invoice amount", () -> AppRun.dialog() != null && AppRun.dialog().findViewById(R.id.btnClose) != null);
        // The confirmation dialog shows the same sum with two decimals.
        assertTrue(AppRun.texts(AppRun.dialog().getWindow().getDecorView()).contains("248.00"));
        AppRun.dialog().findViewById(R.id.btnClose).performClick();
        Activity form = AppRun.next();
        assertTrue(AppRun.screen(form), form instanceof ZYInvoiceElecNewActivity);
        // The form receives the ticked order ids joined by commas, 1 and 3.
        assertEquals("1,3", form.getIntent().getStringExtra("NewOrderList"));
    }

    /**
     * J66 and J67: a paid order chosen in the order list is invoiced for its amount, with its
     * number; the invoice is then in the history, waiting, and its picture opens.
     */
    @Test
    public void paidOrderIsInvoicedAndShownInHistory() throws Exception {
        OrderManagerActivity orders = AppRun.launch(OrderManagerActivity.class, new Intent());
        AppRun.idleUntil("the paid orders", () -> shows(orders, "初级会计全程班"));
        // The invoice button puts the order list into choosing mode, where rows show check boxes.
        click(orders, R.id.tv_order_manager_invoice);
        View row = (View) find(orders.getWindow().getDecorView(), "初级会计全程班").getParent();
        while (row.findViewById(R.id.ck_order_item_bg) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.ck_order_item_bg).performClick();
        View next = find(orders.getWindow().getDecorView(), "下一页");
        assertNotNull(AppRun.screen(orders), next);
        next.performClick();
        AppRun.idleUntil("the invoice amount", () -> AppRun.dialog() != null && AppRun.dialog().findViewById(R.id.btnClose) != null);
        assertTrue(AppRun.texts(AppRun.dialog().getWindow().getDecorView()).contains("99.00"));
        AppRun.dialog().findViewById(R.id.btnClose).performClick();
        Activity form = AppRun.next();
        assertTrue(AppRun.screen(form), form instanceof ZYInvoiceElecNewActivity);
        ((EditText) form.findViewById(R.id.et_invoice_new_title)).setText("张三");
        ((EditText) form.findViewById(R.id.et_invoice_new_email)).setText("zhang@example.com");
        click(form, R.id.tv_invoice_new_submit);
        AppRun.idleUntil("the invoice to be applied for", () -> AppRun.toasted("提交成功"));
        // The invoice request carries the one chosen order, id 1.
        assertEquals("1", StandInServer.lastRequest("Common.InvoiceSingle.FaPiaoInsertNew3").get("NewOrderList").getAsString());

        Activity history = AppRun.next();
        assertTrue(AppRun.screen(history), history instanceof ZYInvoiceElecHistoryActivity);
        AppRun.idleUntil("the invoice in the history", () -> shows(history, "已开票") && shows(history, "99.00"));
        history.findViewById(R.id.btn_watch_invoice).performClick();
        Activity picture = AppRun.next();
        assertTrue(AppRun.screen(picture), picture instanceof ZYInvoiceElecImgActivity);
        // The PDF is downloaded as invoice.pdf into NetworkUtils.getDownloadDir(); the test waits
        // until it has bytes and the PDF view exists.
        java.io.File pdf = new java.io.File(com.gartalor.lite.utils.NetworkUtils.getDownloadDir(), "invoice.pdf");
        AppRun.idleUntil("the invoice PDF", () -> pdf.length() > 0 && picture.findViewById(R.id.pdfView) != null);
        // Read as US-ASCII, since the PDF header and the strings checked here are ASCII.
        String text = new String(java.nio.file.Files.readAllBytes(pdf.toPath()), java.nio.charset.StandardCharsets.US_ASCII);
        assertTrue(text, text.startsWith("%PDF") && text.contains("Amount: 99.00") && text.contains("zhang@example.com"));

        // A new invoice is valid: not labelled refunded, and it is saved (storage granted and mounted, as on a phone).
        assertTrue(AppRun.screen(picture), !picture.findViewById(R.id.tvRefund).isShown());
        // Saving needs the storage permission granted and external storage reported as mounted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        click(picture, R.id.tv_invoice_save);
        java.io.File storage = android.os.Environment.getExternalStorageDirectory();
        AppRun.idleUntil("the invoice picture to be saved", () -> {
            // list returns null when the folder cannot be listed, so null counts as not saved yet.
            String[] saved = storage.list((dir, name) -> name.startsWith("invoice") && name.endsWith(".png"));
            return saved != null && saved.length > 0;
        });
    }
}
