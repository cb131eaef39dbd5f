// Stand-in for the platform server's product, purchase, coupon, wallet and holdings API methods.
package apistub;

import apistub.ApiServer.ApiError;
import apistub.ApiServer.Call;
import apistub.ApiServer.Handler;
import apistub.State.Coupon;
import apistub.State.Holding;
import apistub.State.Member;
import apistub.State.Product;
import apistub.State.Trade;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apistub.ApiServer.fail;
import static apistub.ApiServer.grid;
import static apistub.ApiServer.o;
import static apistub.ApiServer.page;
import static apistub.State.date;
import static apistub.State.iso;
import static apistub.State.money;

final class ProductMethods {

    private ProductMethods() {
    }

    static void register(Map<String, Handler> m) {
        m.put("AppHomeData", ProductMethods::home);
        m.put("ProductList", ProductMethods::productList);
        m.put("ProductDetail", ProductMethods::productDetail);
        m.put("BuyRecord", c -> {
            Product p = product(c);
            List<Object> rows = new ArrayList<>();
            for (Trade t : trades(c.st, p.id, "buy", -1))
                rows.add(o("Phone", State.mask(t.phone), "BuyTime", t.time, "Amount", money(t.amount)));
            return grid(page(rows, c));
        });
        m.put("GetMyBuyCurrentProductList", c -> holdingTrades(c, "buy"));
        m.put("GetMyRedeemCurrentProductList", c -> holdingTrades(c, "redeem"));
        m.put("Buy", ProductMethods::buy);
        m.put("Redeem", ProductMethods::redeem);
        m.put("ProductCouponList", ProductMethods::productCoupons);
        m.put("GetAbleCouponList", c -> memberCoupons(c, true));
        m.put("GetUnableCouponList", c -> memberCoupons(c, false));
        m.put("GetWalletAssets", c -> {
            double[] a = assets(c.st, c.login());
            return o("TotalAccountStr", money(a[0]), "TotalProductPrice", money(a[1] + a[2]), "TotalProductPriceStr", money(a[1] + a[2]),
                    "AccountBalance", money(a[3]), "AccountBalanceStr", money(a[3]), "TotalIncome", money(a[4]), "TotalIncomeStr", money(a[4]),
                    "YesterdayIncome", money(a[6]), "YesterdayIncomeStr", money(a[6]),
                    "CurrentProductPrice", money(a[1]), "RegularProductPrice", money(a[2]));
        });
        m.put("GetTotalAssets", c -> {
            double[] a = assets(c.st, c.login());
            return o("TotalAccount", r(a[0]), "TotalAccountStr", money(a[0]), "TotalProductPrice", r(a[1] + a[2]),
                    "TotalProductPriceStr", money(a[1] + a[2]), "AccountBalance", r(a[3]), "AccountBalanceStr", money(a[3]),
                    "CurrentProductPrice", r(a[1]), "CurrentProductPriceStr", money(a[1]), "RegularProductPrice", r(a[2]),
                    "RegularProductPriceStr", money(a[2]), "TotalIncome", r(a[4]), "TotalIncomeStr", money(a[4]),
                    "NotDueIncome", r(a[5]), "NotDueIncomeStr", money(a[5]));
        });
        m.put("GetMyProduct", c -> {
            List<Object> rows = new ArrayList<>();
            for (Holding h : holdings(c.st, c.login(), true)) rows.add(myProduct(c.st, h));
            return grid(page(rows, c));
        });
        m.put("GetMyRedeemProduct", c -> {
            List<Object> rows = new ArrayList<>();
            for (Holding h : holdings(c.st, c.login(), false)) rows.add(myRedeem(c.st, h));
            return grid(page(rows, c));
        });
        m.put("InvestProductTypeList", c -> grid(page(byType(c.st, c.login(), true), c)));
        m.put("RedeemProductTypeList", c -> grid(page(byType(c.st, c.login(), false), c)));
        m.put("InvestProductBillList", c -> typeBills(c, true));
        m.put("RedeemProductBillList", c -> typeBills(c, false));
    }

    static double r(double d) { return Math.round(d * 100) / 100.0; }

    static boolean current(Product p) { return "1".equals(p.typeId); }

    static String timeLimit(Product p) { return current(p) ? "随存随取" : p.investmentTime + "天"; }

    static Product product(Call c) throws ApiError {
        Product p = c.st.product(c.need("ProductId", "产品编号"));
        if (p == null) throw fail("产品不存在");
        return p;
    }

    private static Object home(Call c) throws ApiError {
        State st = c.st;
        if (st.product(st.homeProductId) == null) throw fail("暂无推荐产品");
        List<Object> banners = new ArrayList<>();
        for (State.Banner b : st.banners)
            banners.add(o("Title", b.title, "ImgUrl", b.imgUrl, "LinkUrl", b.linkUrl, "ShareTitle", b.shareTitle,
                    "ShareIntro", b.shareIntro, "ShareLink", b.shareLink, "ShareIcon", b.shareIcon));
        List<Object> hots = new ArrayList<>();
        for (State.HomeHot h : st.homeHots)
            hots.add(o("Id", h.id, "Title", h.title, "ImgUrl", h.imgUrl, "LinkUrl", h.linkUrl, "IsLocalUrl", h.isLocalUrl));
        double sold = 0;
        for (Product p : st.products) sold += p.totalShares - p.remainingShares;
        Product p = st.product(st.homeProductId);
        Map<String, Object> product = o("id", p.id, "title", p.title, "type", current(p) ? "0" : "1",
                "status", p.remainingShares > 0 ? "1" : "0", "productShare", money(p.startBuyPrice),
                "productShareText", money(p.startBuyPrice) + "元起投", "expiresText", current(p) ? "随存随取" : "" + p.investmentTime,
                "yieldRate", "" + p.incomeRate, "yieldRateText", String.format("%.2f", p.incomeRate),
                "percent", r((p.totalShares - p.remainingShares) * 100 / p.totalShares), "remainingShares", money(p.remainingShares));
        return o("numberText", "已有" + st.members.size() + "人加入", "amountText", "累计成交" + money(sold) + "元",
                "homeHot", hots, "banner", banners, "product", product,
                "statistical", o("totalShares", money(sold), "totalMemberCount", "" + st.members.size()));
    }

    static Map<String, Object> productRow(Product p) {
        return o("Id", p.id, "Title", p.title, "IncomeRate", p.incomeRate, "ActivityType", p.activityType,
                "StartBuyPrice", money(p.startBuyPrice), "MaxBuyPrice", money(p.maxBuyPrice), "TimeLimit", timeLimit(p),
                "IsPlusInCome", p.isPlusInCome, "IsCash", p.isCash, "TotalShares", p.totalShares, "RemainingShares", p.remainingShares);
    }

    private static Object productList(Call c) throws ApiError {
        String type = c.need("TypeId", "产品类型");
        Coupon cp = null;
        if (!c.str("CardCouponRecordID").isEmpty()) {
            try {
                cp = c.st.coupon(Long.parseLong(c.str("CardCouponRecordID")));
            } catch (NumberFormatException ignored) {
            }
            if (cp == null) throw fail("卡券不存在");
        }
        List<Object> rows = new ArrayList<>();
        for (Product p : c.st.products)
            if (p.typeId.equals(type) && (cp == null || p.remainingShares > 0 && applies(cp, p))) rows.add(productRow(p));
        return grid(page(rows, c));
    }

    /** Whether a coupon can be used on a product (type "0" = any product). */
    static boolean applies(Coupon cp, Product p) {
        return ("0".equals(cp.productTypeId) || cp.productTypeId.equals(p.productTypeId))
                && (cp.minBuyPrice == -1 || p.maxBuyPrice <= 0 || p.maxBuyPrice >= cp.minBuyPrice)
                && (cp.maxBuyPrice == -1 || p.startBuyPrice <= cp.maxBuyPrice);
    }

    private static Object productDetail(Call c) throws ApiError {
        Product p = product(c);
        String start = date(State.plusDays(State.now(), 1));
        return o("Id", p.id, "Title", p.title, "ProductTypeId", p.productTypeId, "TimeLimit", timeLimit(p),
                "BuyCount", "" + trades(c.st, p.id, "buy", -1).size(), "IncomeRate", p.incomeRate, "TotalShares", p.totalShares,
                "RemainingShares", p.remainingShares, "StartBuyPrice", p.startBuyPrice, "MaxBuyPrice", p.maxBuyPrice,
                "IncomeDescript", p.incomeDescript, "IsPlusInCome", p.isPlusInCome, "Description", p.description,
                "Security", p.security, "DueDateText", current(p) ? "随时赎回" : date(State.plusDays(State.now(), 1 + p.investmentTime)),
                "StartDrawDateText", start, "InvestmentTime", p.investmentTime, "StartTime", iso(p.startTime),
                "EndTime", iso(p.endTime), "IsCash", p.isCash, "IncomeMethod", p.incomeMethod);
    }

    /** Buy or redeem trades of a product (or of one holding when holdingId >= 0), newest first. */
    static List<Trade> trades(State st, String productId, String kind, long holdingId) {
        List<Trade> list = new ArrayList<>();
        for (Trade t : st.trades)
            if (t.kind.equals(kind) && (productId == null || t.productId.equals(productId)) && (holdingId < 0 || t.holdingId == holdingId))
                list.add(t);
        list.sort(Comparator.comparing((Trade t) -> t.time).reversed());
        return list;
    }

    private static Object holdingTrades(Call c, String kind) throws ApiError {
        Member mb = c.login();
        Holding h = null;
        for (Holding x : c.st.holdings) if (String.valueOf(x.id).equals(c.str("Id")) && x.phone.equals(mb.phone)) h = x;
        if (h == null) throw fail("持有记录不存在");
        List<Object> rows = new ArrayList<>();
        for (Trade t : trades(c.st, null, kind, h.id))
            rows.add("buy".equals(kind)
                    ? o("BuyShares", money(t.amount), "BuySharesStr", money(t.amount), "BuyTime", iso(t.time), "BuyTimeStr", t.time)
                    : o("RedeemShares", money(t.amount), "RedeemSharesStr", money(t.amount), "RedeemTime", iso(t.time), "RedeemTimeStr", t.time));
        return grid(page(rows, c));
    }

    /** Checks the trade password; 5 wrong tries lock it for 20 minutes. Failures are S=5 with D {"PwdErrorCount":n}. */
    static void checkTradePassword(Member m, String pwd) throws ApiError {
        if (m.tradePassword.isEmpty()) throw fail("请先设置交易密码");
        long now = System.currentTimeMillis();
        if (m.pwdErrors >= 5 && m.pwdLockUntil > now)
            throw new ApiError(5, "密码错误次数已达到最大次数，账户已被锁定，20分钟后再试", o("PwdErrorCount", 5));
        if (m.pwdErrors >= 5) m.pwdErrors = 0;
        if (!m.tradePassword.equals(pwd)) {
            if (++m.pwdErrors >= 5) m.pwdLockUntil = now + 20 * 60 * 1000;
            throw new ApiError(5, "交易密码错误", o("PwdErrorCount", m.pwdErrors));
        }
        m.pwdErrors = 0;
    }

    /** A coupon chosen for a purchase (id "0" or empty = none). */
    private static Coupon chosenCoupon(Call c, String key, int type, Member mb, Product p, double share) throws ApiError {
        String id = c.str(key);
        if (id.isEmpty() || "0".equals(id)) return null;
        Coupon cp = null;
        try {
            cp = c.st.coupon(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (cp == null || !cp.phone.equals(mb.phone) || cp.couponType != type) throw fail("卡券不存在");
        if (!"0".equals(State.couponStatus(cp)) || State.time(cp.useStartTime).isAfter(java.time.LocalDateTime.now()))
            throw fail("卡券不可用");
        if (!applies(cp, p) || cp.minBuyPrice != -1 && share < cp.minBuyPrice || cp.maxBuyPrice != -1 && share > cp.maxBuyPrice)
            throw fail("该卡券不适用于本次购买");
        return cp;
    }

    private static Object buy(Call c) throws ApiError {
        Member mb = c.login();
        Product p = product(c);
        double share = c.amount("Share");
        checkTradePassword(mb, c.str("TradingPassword"));
        if (p.remainingShares <= 0) throw fail("产品已售罄");
        if (share > p.remainingShares) throw fail("剩余可投金额不足，最多可投" + money(p.remainingShares) + "元");
        boolean tail = share == p.remainingShares;
        if (!tail && share < p.startBuyPrice) throw fail("起投金额为" + money(p.startBuyPrice) + "元");
        if (!tail && Math.abs(share / p.startBuyPrice - Math.rint(share / p.startBuyPrice)) > 1e-9)
            throw fail("购买金额须为" + money(p.startBuyPrice) + "元的整数倍");
        double held = 0;
        for (Holding h : c.st.holdings)
            if (h.phone.equals(mb.phone) && h.productId.equals(p.id) && "active".equals(h.status)) held += h.shares;
        if (p.maxBuyPrice > 0 && held + share > p.maxBuyPrice) throw fail("超过每人限购金额" + money(p.maxBuyPrice) + "元");
        Coupon cash = chosenCoupon(c, "CashId", 1, mb, p, share);
        Coupon plus = chosenCoupon(c, "IncomeId", 2, mb, p, share);
        double pay = Math.max(0, share - (cash == null ? 0 : Double.parseDouble(cash.couponValue)));
        if (mb.balance + 1e-9 < pay) throw fail("账户余额不足，请先充值");

        String now = State.now();
        Holding h = null;
        if (current(p))
            for (Holding x : c.st.holdings)
                if (x.phone.equals(mb.phone) && x.productId.equals(p.id) && "active".equals(x.status)) h = x;
        if (h == null) {
            h = new Holding();
            h.id = c.st.id();
            h.phone = mb.phone;
            h.productId = p.id;
            h.buyTime = now;
            h.endTime = current(p) ? null : State.plusDays(now, p.investmentTime);
            c.st.holdings.add(h);
        }
        h.shares += share;
        if (plus != null) h.plusRate = Double.parseDouble(plus.couponValue);
        mb.balance -= pay;
        mb.locked = Math.max(0, mb.locked - pay);
        p.remainingShares -= share;
        Trade t = trade(c, mb, p, h, "buy", now, share);
        t.pay = pay;
        for (Coupon cp : new Coupon[]{cash, plus}) {
            if (cp == null) continue;
            cp.status = "1";
            if (cp == cash) t.cashCouponId = cp.id;
            else t.plusCouponId = cp.id;
        }
        c.st.addBill(mb, 5, false, pay, t.id, "投资", p.title, p.id, now);
        return o("Id", "" + t.id, "PwdErrorCount", "0");
    }

    /** Records one buy or redeem of the member's holding. */
    private static Trade trade(Call c, Member mb, Product p, Holding h, String kind, String time, double amount) {
        Trade t = new Trade();
        t.id = c.st.id();
        t.holdingId = h.id;
        t.phone = mb.phone;
        t.productId = p.id;
        t.kind = kind;
        t.time = time;
        t.amount = amount;
        c.st.trades.add(t);
        return t;
    }

    private static Object redeem(Call c) throws ApiError {
        Member mb = c.login();
        Product p = product(c);
        if (!current(p)) throw fail("定期产品到期后自动赎回");
        double shares = c.amount("Shares");
        checkTradePassword(mb, c.str("TradingPassword"));
        Holding h = null;
        for (Holding x : c.st.holdings)
            if (x.phone.equals(mb.phone) && x.productId.equals(p.id) && "active".equals(x.status)) h = x;
        if (h == null) throw fail("您没有持有该产品");
        if (shares > h.shares + 1e-9) throw fail("可赎余额不足，最多可赎" + money(h.shares) + "元");
        String now = State.now();
        h.shares -= shares;
        h.redeemed += shares;
        h.redeemTime = now;
        if (h.shares < 0.005) {
            h.shares = 0;
            h.status = "redeemed";
        }
        mb.balance += shares;
        p.remainingShares += shares;
        Trade t = trade(c, mb, p, h, "redeem", now, shares);
        c.st.addBill(mb, 6, true, shares, t.id, "赎回", p.title, p.id, now);
        return o("Id", "" + t.id, "PwdErrorCount", "0");
    }

    private static Object productCoupons(Call c) throws ApiError {
        Member mb = c.login();
        Product p = product(c);
        List<Object> cash = new ArrayList<>(), plus = new ArrayList<>(), all = new ArrayList<>();
        for (Coupon cp : c.st.coupons) {
            if (!cp.phone.equals(mb.phone) || !"0".equals(State.couponStatus(cp)) || !applies(cp, p)
                    || State.time(cp.useStartTime).isAfter(java.time.LocalDateTime.now())) continue;
            Map<String, Object> row = o("Id", cp.id, "ProductTypeId", Long.parseLong(cp.productTypeId), "CouponType", cp.couponType,
                    "Title", cp.title, "CouponValue", cp.couponValue, "MinBuyPrice", cp.minBuyPrice, "MaxBuyPrice", cp.maxBuyPrice,
                    "UseStartTime", iso(cp.useStartTime), "UseEndTime", iso(cp.useEndTime), "Status", 0);
            (cp.couponType == 1 ? cash : plus).add(row);
            all.add(row);
        }
        return o("CashCoupons", cash, "PlusIncomeCoupons", plus, "grid", all);
    }

    /** The member's coupons of a Type: the usable ones (also those whose use has not started yet), or the used and expired ones. */
    private static Object memberCoupons(Call c, boolean usable) throws ApiError {
        Member mb = c.login();
        int type = c.integer("Type", 1);
        List<Object> rows = new ArrayList<>();
        for (Coupon cp : c.st.coupons) {
            String status = State.couponStatus(cp);
            if (cp.phone.equals(mb.phone) && cp.couponType == type && "0".equals(status) == usable)
                rows.add(o("Id", cp.id, "ProductTypeId", cp.productTypeId, "CouponType", "" + cp.couponType, "Title", cp.title,
                        "CouponValue", cp.couponValue, "MinBuyPrice", cp.minBuyPrice, "MaxBuyPrice", cp.maxBuyPrice,
                        "UseStartTime", iso(cp.useStartTime), "UseEndTime", iso(cp.useEndTime), "Status", status));
        }
        return grid(page(rows, c));
    }

    /** {total, current principal, fixed principal, balance, income received, income not yet due, yesterday's income}. */
    static double[] assets(State st, Member m) {
        double cur = 0, fixed = 0, received = 0, notDue = 0, yesterday = 0;
        for (Holding h : st.holdings) {
            if (!h.phone.equals(m.phone) || !"active".equals(h.status)) continue;
            Product p = st.product(h.productId);
            if (current(p)) {
                cur += h.shares;
                yesterday += yesterdayIncome(h, p);
            } else {
                fixed += h.shares;
                notDue += State.expectedIncome(h, p);
            }
        }
        for (State.Bill b : st.bills) if (b.phone.equals(m.phone) && b.type == 3) received += b.amount;
        return new double[]{m.balance + cur + fixed, cur, fixed, m.balance, received, notDue, yesterday};
    }

    static double yesterdayIncome(Holding h, Product p) {
        return State.time(h.buyTime).toLocalDate().isBefore(LocalDate.now()) ? r(h.shares * (p.incomeRate + h.plusRate) / 36500) : 0;
    }

    /** The member's holdings, newest first: active ones, or (active = false) those with money taken out. */
    static List<Holding> holdings(State st, Member m, boolean active) {
        List<Holding> list = new ArrayList<>();
        for (Holding h : st.holdings)
            if (h.phone.equals(m.phone) && (active ? "active".equals(h.status) : h.redeemed > 0)) list.add(h);
        list.sort(Comparator.comparing((Holding h) -> h.buyTime).reversed());
        return list;
    }

    /** A holding as GetMyProduct (both spellings of the type ids, as the entity has both). */
    static Map<String, Object> myProduct(State st, Holding h) {
        Product p = st.product(h.productId);
        double rate = p.incomeRate + h.plusRate;
        double income = current(p) ? h.income : State.expectedIncome(h, p);
        long days = ChronoUnit.DAYS.between(State.time(h.buyTime).toLocalDate(), LocalDate.now());
        return o("Id", "" + h.id, "ProductTypeParentID", p.typeId, "ProductTypeParentId", p.typeId,
                "ProductTypeID", p.productTypeId, "ProductTypeId", p.productTypeId, "ProductID", p.id, "Title", p.title,
                "IncomeRate", String.format("%.4f", rate / 100), "IncomeRateStr", rate, "BuyTime", iso(h.buyTime), "BuyTimeStr", h.buyTime,
                "EndTime", iso(h.endTime), "EndTimeStr", date(h.endTime), "InvestmentTime", "" + (current(p) ? days : p.investmentTime),
                "ProductShares", money(h.shares), "ProductSharesStr", money(h.shares), "ProductIncome", money(income),
                "ProductIncomeStr", money(income), "YesterdayIncome", money(yesterdayIncome(h, p)),
                "YesterdayIncomeStr", money(yesterdayIncome(h, p)), "IncomeMethod", p.incomeMethod,
                "Remark", current(p) ? "随存随取" : h.plusRate > 0 ? "加息" + h.plusRate + "%" : "");
    }

    /** A holding money was taken out of, as GetMyRedeemProduct. */
    static Map<String, Object> myRedeem(State st, Holding h) {
        Product p = st.product(h.productId);
        Map<String, Object> row = myProduct(st, h);
        String end = current(p) ? h.redeemTime : h.endTime;
        row.put("EndTime", iso(end));
        row.put("EndTimeStr", date(end));
        row.put("ProductShares", money(h.redeemed));
        row.put("ProductSharesStr", money(h.redeemed));
        row.put("ProductIncome", money(h.income));
        row.put("ProductIncomeStr", money(h.income));
        row.put("YesterdayIncome", "0.00");
        row.put("YesterdayIncomeStr", "0.00");
        row.put("LastRedeemTime", iso(h.redeemTime));
        row.put("LastRedeemTimeStr", h.redeemTime);
        row.put("StatusRemark", "赎回完成");
        return row;
    }

    /** Current holdings one by one, fixed-term ones summed per product type (opened with *ProductBillList). */
    static List<Object> byType(State st, Member m, boolean active) {
        List<Object> rows = new ArrayList<>();
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        Map<String, double[]> sums = new LinkedHashMap<>();
        for (Holding h : holdings(st, m, active)) {
            Product p = st.product(h.productId);
            Map<String, Object> row = active ? myProduct(st, h) : myRedeem(st, h);
            if (current(p)) {
                rows.add(row);
                continue;
            }
            if (!groups.containsKey(p.productTypeId)) {
                State.ProductType t = st.productType(p.productTypeId);
                row.put("Id", p.productTypeId);
                row.put("Title", t == null ? p.title : t.title);
                groups.put(p.productTypeId, row);
                sums.put(p.productTypeId, new double[3]);
                rows.add(row);
            }
            double[] s = sums.get(p.productTypeId);
            s[0] += active ? h.shares : h.redeemed;
            s[1] += active ? State.expectedIncome(h, p) : h.income;
            s[2]++;
            Map<String, Object> g = groups.get(p.productTypeId);
            for (String k : new String[]{"ProductShares", "ProductSharesStr"}) g.put(k, money(s[0]));
            for (String k : new String[]{"ProductIncome", "ProductIncomeStr"}) g.put(k, money(s[1]));
            g.put("Remark", (int) s[2] + "笔");
        }
        return rows;
    }

    /** Holdings of one product type as TerminalBill rows (with the GetMyProduct keys too). */
    private static Object typeBills(Call c, boolean active) throws ApiError {
        Member mb = c.login();
        String type = c.need("ProductTypeId", "产品类型");
        List<Object> rows = new ArrayList<>();
        for (Holding h : holdings(c.st, mb, active)) {
            Product p = c.st.product(h.productId);
            if (!p.productTypeId.equals(type)) continue;
            Map<String, Object> row = active ? myProduct(c.st, h) : myRedeem(c.st, h);
            row.put("Shares", row.get("ProductShares"));
            row.put("Income", row.get("ProductIncome"));
            row.put("EndTime", row.get("EndTimeStr"));
            row.put("BuyTime", h.buyTime);
            row.put("IncomeRate", "" + (p.incomeRate + h.plusRate));
            rows.add(row);
        }
        return grid(page(rows, c));
    }
}
