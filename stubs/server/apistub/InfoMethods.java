// Stand-in for the platform server's information API methods: bills, messages, notices, activities,
// help, basic data, navigation markers, feedback and the app version.
package apistub;

import apistub.ApiServer.ApiError;
import apistub.ApiServer.Call;
import apistub.ApiServer.Handler;
import apistub.State.Bill;
import apistub.State.Member;
import apistub.State.Message;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static apistub.ApiServer.fail;
import static apistub.ApiServer.grid;
import static apistub.ApiServer.o;
import static apistub.ApiServer.page;
import static apistub.State.date;
import static apistub.State.iso;
import static apistub.State.money;

final class InfoMethods {

    private InfoMethods() {
    }

    static void register(Map<String, Handler> m) {
        m.put("GetBillTypeList", c -> {
            List<Object> rows = new ArrayList<>();
            for (State.BillType t : c.st.billTypes) rows.add(o("BillType", t.type, "BillTypeStr", t.name));
            return grid(rows);
        });
        m.put("GetTotalBillData", c -> {
            Member mb = c.login();
            int year = c.integer("DateYear", 0), month = c.integer("DateMonth", 0);
            if (year < 1900 || month < 1 || month > 12) throw fail("日期不正确");
            String id = String.format("%04d%02d", year, month);
            double recharge = 0, withdraw = 0, income = 0;
            int n = 0;
            for (Bill b : monthBills(c.st, mb, id)) {
                n++;
                if (b.type == 1) recharge += b.amount;
                if (b.type == 2) withdraw += b.amount;
                if (b.type == 3) income += b.amount;
            }
            return o("Id", n == 0 ? "0" : id, "DateNumber", "" + n, "DateYear", "" + year, "DateMonth", String.format("%02d", month),
                    "TotalRechargeAmount", money(recharge), "TotalRechargeAmountStr", money(recharge),
                    "TotalWithdrawalAmount", money(withdraw), "TotalWithdrawalAmountStr", money(withdraw),
                    "TotalIncome", money(income), "TotalIncomeStr", money(income));
        });
        m.put("GetBillDataList", c -> {
            Member mb = c.login();
            String id = c.str("TotalBillID");
            if (!id.matches("0|\\d{6}")) throw fail("账单不存在"); // 0: every month
            int type = c.integer("BillTypeID", 0);
            List<Object> rows = new ArrayList<>();
            for (Bill b : monthBills(c.st, mb, id)) {
                if (type != 0 && b.type != type) continue;
                State.Product p = c.st.product(b.productId);
                rows.add(o("BillID", "" + b.id, "BillTypeID", "" + b.type, "ObjectID", "" + b.objectId, "Title", b.title,
                        "Intro", b.intro, "Remark", b.remark, "BillDate", b.date, "OperationType", "" + b.type,
                        "AmountType", b.in ? "1" : "2", "BillAmount", b.amount, "AmountTypes", b.in ? "+" : "-",
                        "BillAmountStr", (b.in ? "+" : "-") + money(b.amount), "ProductTypeParentID", p == null ? "" : p.typeId,
                        "ProductTypeID", p == null ? "" : p.productTypeId, "ProductID", b.productId, "IsClick", b.type == 3 ? "0" : "1"));
            }
            return grid(page(rows, c));
        });
        m.put("BillDetail", InfoMethods::billDetail);
        m.put("MemberMessageList", c -> {
            Member mb = c.login();
            List<Message> list = new ArrayList<>();
            for (Message msg : c.st.messages) if (mb.phone.equals(msg.phone)) list.add(msg);
            return grid(page(messageRows(list), c));
        });
        m.put("MemberMessageById", c -> {
            Member mb = c.login();
            Message msg = byId(c.st.messages, c.str("Id"));
            if (msg == null || !mb.phone.equals(msg.phone)) throw fail("消息不存在");
            msg.read = true;
            return o("Id", msg.id, "Title", msg.title, "Content", msg.content, "CreateTime", msg.time);
        });
        m.put("NoticeList", c -> grid(page(messageRows(c.st.notices), c)));
        m.put("NoticeById", c -> {
            Message msg = byId(c.st.notices, c.str("Id"));
            if (msg == null) throw fail("公告不存在");
            return o("Id", msg.id, "Title", msg.title, "Content", msg.content, "CreateTime", msg.time);
        });
        m.put("ActivityList", c -> grid(page(activityRows(c.st, false), c)));
        m.put("NewActivityList", c -> grid(page(activityRows(c.st, true), c)));
        m.put("NewActivityInfo", c -> {
            State.Activity a = activity(c);
            return o("Id", a.id, "ShareTitle", a.shareTitle, "ShareIcon", a.shareIcon, "ShareIntro", a.shareIntro, "ShareToLink", a.shareLink);
        });
        m.put("ActivityById", c -> {
            State.Activity a = activity(c);
            return o("Id", a.id, "Title", a.title, "Content", a.content);
        });
        m.put("GetHelpType", c -> {
            List<Object> hot = new ArrayList<>(), types = new ArrayList<>();
            for (State.HelpQuestion q : c.st.helpQuestions) if (q.hot) hot.add(o("Id", q.id, "Title", q.title));
            for (State.HelpType t : c.st.helpTypes) types.add(o("Id", t.id, "Title", t.title, "ImgUrl", t.imgUrl, "LinkUrl", t.linkUrl));
            return o("HotHelpList", hot, "HelpTypeList", types, "grid", List.of(o("HotHelpList", hot, "HelpTypeList", types)));
        });
        m.put("HelpCenterList", c -> {
            int type = c.integer("Id", -1);
            boolean known = false;
            for (State.HelpType t : c.st.helpTypes) known |= t.id == type;
            if (!known) throw fail("帮助分类不存在");
            List<Object> rows = new ArrayList<>();
            for (State.HelpQuestion q : c.st.helpQuestions) if (q.typeId == type) rows.add(o("Id", q.id, "Title", q.title));
            return grid(page(rows, c));
        });
        m.put("BasicData", c -> {
            List<Object> rows = new ArrayList<>();
            for (State.Basic b : c.st.basics)
                rows.add(o("KeyName", b.keyName, "Value", b.value, "Title", b.title, "ShowValue", b.showValue));
            rows.add(o("KeyName", "Version", "Value", c.st.version.name, "Title", "当前版本", "ShowValue", c.st.version.name));
            String maxNotice = "" + maxId(c.st.notices, null);
            rows.add(o("KeyName", "MessageId", "Value", maxNotice, "Title", "最新公告", "ShowValue", maxNotice));
            Map<String, Object> answer = markers(c.st, c.member());
            answer.put("grid", rows);
            return answer;
        });
        m.put("NavigationExchange", c -> markers(c.st, c.login()));
        m.put("Feedback", c -> {
            Member mb = c.member();
            State.Feedback f = new State.Feedback();
            f.id = c.st.id();
            f.phone = mb == null ? "" : mb.phone;
            f.opinion = c.need("Opinion", "意见");
            f.imageUrl = c.str("ImageUrl");
            f.contactInfo = c.str("ContactInfo");
            f.time = State.now();
            c.st.feedbacks.add(f);
            return o("Id", f.id);
        });
        m.put("GetAppVersionUpdate", c -> {
            State.Version v = c.st.version;
            return o("title", v.title, "ver_code", v.name, "IsMustUpdate", v.forced, "dl_url", c.st.baseUrl + "files/app.apk",
                    "content", v.notes, "version", v.code);
        });
    }

    /** The member's bills of a month ("yyyyMM", or "0" for all), newest first. */
    static List<Bill> monthBills(State st, Member mb, String month) {
        String prefix = "0".equals(month) ? "" : month.substring(0, 4) + "-" + month.substring(4);
        List<Bill> list = new ArrayList<>();
        for (Bill b : st.bills) if (b.phone.equals(mb.phone) && b.date.startsWith(prefix)) list.add(b);
        list.sort(Comparator.comparing((Bill b) -> b.date).reversed());
        return list;
    }

    static Message byId(List<Message> list, String id) {
        for (Message msg : list) if (String.valueOf(msg.id).equals(id)) return msg;
        return null;
    }

    static long maxId(List<Message> list, String phone) {
        long max = 0;
        for (Message msg : list) if (phone == null || phone.equals(msg.phone)) max = Math.max(max, msg.id);
        return max;
    }

    /** Newest message and coupon ids of the member (0 when logged out), for the new-item markers. */
    static Map<String, Object> markers(State st, Member mb) {
        long coupon = 0;
        for (State.Coupon cp : st.coupons)
            if (mb != null && cp.phone.equals(mb.phone) && "0".equals(State.couponStatus(cp))) coupon = Math.max(coupon, cp.id);
        return o("MemberMaxCouponId", coupon, "MemberMaxMessageId", mb == null ? 0 : maxId(st.messages, mb.phone));
    }

    /** Messages or notices as MessageEntity rows, newest first; IsRead "0" = read, "1" = unread (notices: the app keeps their read state). */
    static List<Object> messageRows(List<Message> list) {
        List<Message> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparing((Message msg) -> msg.time).reversed());
        List<Object> rows = new ArrayList<>();
        for (Message msg : sorted)
            rows.add(o("ID", msg.id, "Title", msg.title, "Intro", msg.intro, "CreateTime", iso(msg.time),
                    "CreateTimeStr", msg.time, "IsRead", msg.read ? "0" : "1"));
        return rows;
    }

    static State.Activity activity(Call c) throws ApiError {
        for (State.Activity a : c.st.activities) if (String.valueOf(a.id).equals(c.str("Id"))) return a;
        throw fail("活动不存在");
    }

    /** Activities as ActivityEntity rows, newest first; only running ones when ongoing. Status 0 coming, 1 running, 2 ended. */
    static List<Object> activityRows(State st, boolean ongoing) {
        List<State.Activity> list = new ArrayList<>(st.activities);
        list.sort(Comparator.comparing((State.Activity a) -> a.startTime).reversed());
        LocalDateTime now = LocalDateTime.now();
        List<Object> rows = new ArrayList<>();
        for (State.Activity a : list) {
            String status = State.time(a.endTime).isBefore(now) ? "2" : State.time(a.startTime).isAfter(now) ? "0" : "1";
            if (ongoing && "2".equals(status)) continue;
            rows.add(o("ID", a.id, "Id", "" + a.id, "Title", a.title, "ImageUrl", a.imageUrl, "EndImageUrl", a.imageUrl,
                    "LinkUrl", a.linkUrl, "StartShowTime", iso(a.startTime), "EndShowTime", iso(a.endTime), "Status", status,
                    "CreateTimeStr", date(a.startTime), "ShowImageUrl", a.imageUrl));
        }
        return rows;
    }

    private static Object billDetail(Call c) throws ApiError {
        Member mb = c.login();
        String id = c.str("ObjectID"), op = c.str("OperationType");
        State st = c.st;
        State.Bank bank = st.bank(mb.bankId);
        String bankName = bank == null ? "" : bank.bankName, card = mb.bankNo.isEmpty() ? "" : State.maskCard(mb.bankNo);
        if ("1".equals(op))
            for (State.RechargeOrder r : st.rechargeOrders)
                if (String.valueOf(r.id).equals(id) && r.phone.equals(mb.phone))
                    return o("Id", "" + r.id, "Title", "充值", "StatusStr", r.paid ? "充值成功" : "待支付", "Status", r.paid ? "1" : "0",
                            "OrderNo", r.orderNo, "RechargeAmount", money(r.amount), "RechargeAmountStr", money(r.amount),
                            "RechargeTime", iso(r.time), "RechargeTimeStr", r.time, "Remark", r.paid ? "" : "订单尚未支付",
                            "BankName", bankName, "BankCardID", card);
        if ("2".equals(op))
            for (State.Withdrawal w : st.withdrawals)
                if (String.valueOf(w.id).equals(id) && w.phone.equals(mb.phone))
                    return o("Id", "" + w.id, "Title", "提现", "StatusStr", w.status, "OrderNo", w.orderNo,
                            "RechargeAmount", money(w.amount + w.fee), "RechargeAmountStr", money(w.amount + w.fee),
                            "CreateTime", iso(w.time), "CreateTimeStr", w.time, "ArrivalAmount", money(w.amount),
                            "ArrivalAmountStr", money(w.amount), "Remark", w.fee > 0 ? "手续费" + money(w.fee) + "元" : "",
                            "BankName", bankName, "BankCardID", card);
        if ("5".equals(op) || "6".equals(op))
            for (State.Trade t : st.trades)
                if (String.valueOf(t.id).equals(id) && t.phone.equals(mb.phone) && t.kind.equals("5".equals(op) ? "buy" : "redeem")) {
                    State.Product p = st.product(t.productId);
                    State.Holding h = null;
                    for (State.Holding x : st.holdings) if (x.id == t.holdingId) h = x;
                    if ("6".equals(op))
                        return redeemDetail("" + t.id, p, t.amount, 0, t.time);
                    String arrival = ProductMethods.current(p) || h == null ? State.plusDays(t.time, 2) : h.endTime;
                    return o("Id", "" + t.id, "ProductID", p.id, "Title", p.title, "StatusStr", "购买成功", "OrderNo", "B" + t.id,
                            "BuyShares", money(t.amount), "BuySharesStr", money(t.amount), "BuyTime", iso(t.time), "BuyTimeStr", t.time,
                            "PayAmount", money(t.pay), "PayAmountStr", money(t.pay), "RechargeAmountStr", money(t.pay),
                            "CalculateIncomeTime", date(State.plusDays(t.time, 1)), "ArrivalIncomeTime", date(arrival));
                }
        if ("6".equals(op))
            for (State.Holding h : st.holdings) // a fixed-term holding paid out at its end
                if (String.valueOf(h.id).equals(id) && h.phone.equals(mb.phone) && "redeemed".equals(h.status)
                        && !ProductMethods.current(st.product(h.productId)))
                    return redeemDetail("" + h.id, st.product(h.productId), h.redeemed, h.income, h.redeemTime);
        throw fail("账单详情不存在");
    }

    static Map<String, Object> redeemDetail(String id, State.Product p, double amount, double income, String time) {
        return o("Id", id, "ProductID", p.id, "Title", p.title, "StatusStr", "赎回成功", "OrderNo", "D" + id,
                "RedeemShares", money(amount), "RedeemSharesStr", money(amount), "RedeemTime", iso(time), "RedeemTimeStr", time,
                "RedeemIncome", money(income), "RedeemIncomeStr", money(income), "RechargeAmountStr", money(amount + income));
    }
}
