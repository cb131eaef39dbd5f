// Stand-in for the platform's server-side data: the in-memory state of the API stand-in server
// (members, tokens, products, holdings, bills, coupons, messages, ...), loaded from seed.json.
package apistub;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class State {

    // ---- seeded data (field names are the seed file's keys; times are "yyyy-MM-dd HH:mm:ss") ----

    public static class Member {
        public long id;
        public String phone, password, tradePassword = "", realName = "", cardId = "";
        public String realNameAuthen = "0", bankCardAuthen = "0"; // card: 0 none, 1 bound, 2 change under review
        public String bankId = "", bankNo = "", subBranch = "", reserveMobile = "";
        public String headPhoto = "", contactName = "", contactPhone = "", address = "", zipCode = "";
        public String inviter = "", channel = "", registerTime;
        public double balance, locked;   // locked: recharged money not yet invested (withdrawing it costs a fee)
        public int pwdErrors;
        public long pwdLockUntil;
        public Map<String, String> pendingCard; // ModifyBankCard request under review
    }

    public static class Product {
        public String id, title, typeId, productTypeId; // typeId 1 current (活期), 2 fixed term (定期)
        public String activityType = "0", isPlusInCome = "N", isCash = "Y", incomeMethod = "", incomeDescript = "";
        public String description = "", security = "", startTime, endTime;
        public double incomeRate, startBuyPrice, maxBuyPrice, totalShares, remainingShares;
        public int investmentTime; // days, 0 for current products
    }

    public static class ProductType { public String id, parentId, title; }

    public static class Holding {
        public long id;
        public String phone, productId, buyTime, endTime, status = "active", redeemTime; // status active | redeemed
        public double shares, income, plusRate, redeemed; // income: earned so far; redeemed: total taken out
    }

    public static class Trade { // one buy or redeem
        public long id, holdingId, cashCouponId, plusCouponId;
        public String phone, productId, kind, time; // kind buy | redeem
        public double amount, pay;
    }

    public static class Bill {
        public long id, objectId;
        public int type; // 1 recharge, 2 withdraw, 3 income, 5 buy, 6 redeem (= OperationType)
        public String phone, title, intro = "", remark = "", date, productId = "";
        public boolean in; // money into the balance
        public double amount;
    }

    public static class Coupon {
        public long id;
        public int couponType, minBuyPrice = -1, maxBuyPrice = -1; // 1 cash, 2 plus-rate; -1 = no limit
        public String phone, title, couponValue, productTypeId = "0", useStartTime, useEndTime;
        public String status = "0"; // 0 usable, 1 used, 2 expired
    }

    public static class Message { public long id; public String phone, title, intro, content, time; public boolean read; }

    public static class Activity {
        public long id;
        public String title, imageUrl, linkUrl, startTime, endTime, content, shareTitle, shareIntro, shareIcon, shareLink;
    }

    public static class Bank {
        public String id, code, bankName, icon, cardName;
        public double singlePrice, dayPrice, monthPrice;
        public int cardLength;
        public List<String> prefixes = new ArrayList<>();
    }

    public static class Branch { public String bankName, province, city, point, branchName; }

    public static class HelpType { public int id; public String title, imgUrl, linkUrl = ""; }

    public static class HelpQuestion { public int id, typeId; public String title; public boolean hot; }

    public static class Banner { public String title, imgUrl, linkUrl, shareTitle, shareIntro, shareLink, shareIcon; }

    public static class HomeHot { public String id, title, imgUrl, linkUrl; public boolean isLocalUrl; }

    public static class Basic { public String keyName, value, title, showValue; }

    public static class Version { public int code; public int forced; public String name, title, notes; }

    public static class BillType { public int type; public String name; }

    public static class Share { public String title, desc, icon, link; }

    public static class WithdrawRule { public double minPoundage, rate; public String info; }

    public List<Member> members = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<ProductType> productTypes = new ArrayList<>();
    public List<Holding> holdings = new ArrayList<>();
    public List<Trade> trades = new ArrayList<>();
    public List<Bill> bills = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Message> notices = new ArrayList<>();
    public List<Activity> activities = new ArrayList<>();
    public List<Bank> banks = new ArrayList<>();
    public List<Branch> branches = new ArrayList<>();
    public List<HelpType> helpTypes = new ArrayList<>();
    public List<HelpQuestion> helpQuestions = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<HomeHot> homeHots = new ArrayList<>();
    public List<Basic> basics = new ArrayList<>();
    public List<BillType> billTypes = new ArrayList<>();
    public String homeProductId;
    public Version version = new Version();
    public Share share = new Share();
    public WithdrawRule withdrawRule = new WithdrawRule();

    // ---- runtime records (not seeded) ----

    public static class Session { public String phone; public long expires; }
    public static class SmsCode { public String phone, code, type; public long time; }
    public static class RechargeOrder { public long id; public String phone, orderNo, time; public double amount; public boolean paid; }
    public static class Withdrawal { public long id; public String phone, orderNo, time, status; public double amount, fee; }
    public static class ShareRecord { public long id; public String phone, channel, deviceType, time; }
    public static class Feedback { public long id; public String phone, opinion, imageUrl, contactInfo, time; }

    public Map<String, Session> tokens = new LinkedHashMap<>();
    public Map<String, SmsCode> smsCodes = new LinkedHashMap<>();  // last code per phone
    public Map<String, String> certificates = new LinkedHashMap<>(); // certificate -> phone (password reset)
    public List<RechargeOrder> rechargeOrders = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    public List<ShareRecord> shareRecords = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();
    public Map<String, byte[]> files = new LinkedHashMap<>(); // served at GET <base>/files/<name>
    public long nextId = 1000;
    public String baseUrl;

    static final long TOKEN_LIFE = 7L * 24 * 3600 * 1000;
    static final DateTimeFormatter F = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Random RANDOM = new Random();

    /** Loads the seed (path from -Dapistub.seed, else stubs/server/apistub/seed.json). */
    static State load(String baseUrl) throws Exception {
        String path = System.getProperty("apistub.seed", "stubs/server/apistub/seed.json");
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        text = text.replace("{base}", baseUrl);
        // "now", "now-3d", "now+30d 09:30": times relative to the start of the server
        Matcher m = Pattern.compile("\"now(?:([+-]\\d+)d)?(?: (\\d\\d:\\d\\d))?\"").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            LocalDateTime t = LocalDateTime.now().withNano(0).plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
            if (m.group(2) != null) t = t.with(java.time.LocalTime.parse(m.group(2)));
            m.appendReplacement(sb, "\"" + t.format(F) + "\"");
        }
        m.appendTail(sb);
        State s = new Gson().fromJson(sb.toString(), State.class);
        s.baseUrl = baseUrl;
        Matcher img = Pattern.compile(Pattern.quote(baseUrl) + "files/([\\w.-]+\\.png)").matcher(sb);
        while (img.find()) s.files.put(img.group(1), placeholderPng(img.group(1)));
        s.files.put("app.apk", apk(s.version));
        return s;
    }

    // ---- helpers used by the method groups ----

    long id() { return ++nextId; }

    static String now() { return LocalDateTime.now().withNano(0).format(F); }

    static LocalDateTime time(String s) { return LocalDateTime.parse(s, F); }

    static String plusDays(String s, int days) { return time(s).plusDays(days).format(F); }

    static String iso(String s) { return s == null ? "" : s.replace(' ', 'T'); }

    static String date(String s) { return s == null || s.length() < 10 ? "" : s.substring(0, 10); }

    static String money(double d) { return String.format("%.2f", d); }

    static String mask(String phone) { return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone; }

    static String maskCard(String no) { return no.length() > 8 ? no.substring(0, 4) + " **** **** " + no.substring(no.length() - 4) : no; }

    public Member member(String phone) {
        for (Member m : members) if (m.phone.equals(phone)) return m;
        return null;
    }

    /** The member of a live token, or null. */
    public Member memberOf(String token) {
        Session s = token == null ? null : tokens.get(token);
        if (s == null) return null;
        if (s.expires < System.currentTimeMillis()) {
            tokens.remove(token);
            return null;
        }
        return member(s.phone);
    }

    String issueToken(Member m) {
        Session s = new Session();
        s.phone = m.phone;
        s.expires = System.currentTimeMillis() + TOKEN_LIFE;
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s);
        return token;
    }

    /** Last SMS code sent to a phone (also printed to the server log), or null. */
    public String lastSmsCode(String phone) {
        SmsCode c = smsCodes.get(phone);
        return c == null ? null : c.code;
    }

    String newSmsCode(String phone, String type) {
        SmsCode c = new SmsCode();
        c.phone = phone;
        c.type = type;
        c.code = String.format("%06d", RANDOM.nextInt(1000000));
        c.time = System.currentTimeMillis();
        smsCodes.put(phone, c);
        return c.code;
    }

    Product product(String id) {
        for (Product p : products) if (p.id.equals(id)) return p;
        return null;
    }

    ProductType productType(String id) {
        for (ProductType t : productTypes) if (t.id.equals(id)) return t;
        return null;
    }

    Bank bank(String id) {
        for (Bank b : banks) if (b.id.equals(id)) return b;
        return null;
    }

    Coupon coupon(long id) {
        for (Coupon c : coupons) if (c.id == id) return c;
        return null;
    }

    /** A coupon's status, with a usable one past its end time counted as expired. */
    static String couponStatus(Coupon c) {
        return "0".equals(c.status) && time(c.useEndTime).isBefore(LocalDateTime.now()) ? "2" : c.status;
    }

    Bill addBill(Member m, int type, boolean in, double amount, long objectId, String title, String intro, String productId, String date) {
        Bill b = new Bill();
        b.id = id();
        b.phone = m.phone;
        b.type = type;
        b.in = in;
        b.amount = amount;
        b.objectId = objectId;
        b.title = title;
        b.intro = intro;
        b.productId = productId == null ? "" : productId;
        b.date = date;
        bills.add(b);
        return b;
    }

    boolean hasInvested(Member m) {
        for (Trade t : trades) if (t.phone.equals(m.phone) && "buy".equals(t.kind)) return true;
        return false;
    }

    /** Income a fixed-term holding pays at its end. */
    static double expectedIncome(Holding h, Product p) {
        return Math.round(h.shares * (p.incomeRate + h.plusRate) * p.investmentTime / 365.0) / 100.0;
    }

    /** Pays out fixed-term holdings whose end time has passed: principal and income go to the balance. */
    void settle() {
        LocalDateTime now = LocalDateTime.now();
        for (Holding h : holdings) {
            Product p = product(h.productId);
            if (!"active".equals(h.status) || !"2".equals(p.typeId) || time(h.endTime).isAfter(now)) continue;
            Member m = member(h.phone);
            h.income = expectedIncome(h, p);
            h.status = "redeemed";
            h.redeemTime = h.endTime;
            h.redeemed = h.shares;
            m.balance += h.shares + h.income;
            addBill(m, 6, true, h.shares, h.id, "到期赎回", p.title, p.id, h.endTime);
            addBill(m, 3, true, h.income, h.id, "收益到账", p.title, p.id, h.endTime);
        }
    }

    /** The member as the app's Member entity reads it. */
    Map<String, Object> memberJson(Member m) {
        Bank b = bank(m.bankId);
        boolean card = !"0".equals(m.bankCardAuthen) && b != null;
        return ApiServer.o("Id", m.id, "Phone", m.phone, "Mobile", m.phone, "RealName", m.realName, "CardId", m.cardId,
                "RealNameAuthen", m.realNameAuthen, "BankCardAuthen", m.bankCardAuthen,
                "BankCardId", card ? m.bankNo : "", "BankName", card ? b.bankName : "", "BankIcon", card ? b.icon : "",
                "OpenAccountName", card ? m.subBranch : "",
                "SinglePrice", card ? money(b.singlePrice) : "", "DayPrice", card ? money(b.dayPrice) : "",
                "Account", Math.round(m.balance * 100) / 100.0, "ExistsTradePswd", m.tradePassword.isEmpty() ? "false" : "true",
                "FriendPhone", m.inviter, "FriendStatus", m.inviter.isEmpty() ? "0" : "1", "HeadPhoto", m.headPhoto,
                "Address", m.address, "ContactBoy", m.contactName, "ContactPhone", m.contactPhone, "ZipCode", m.zipCode);
    }

    /** Marks a recharge order paid (the payment SDK stand-in can't tell the server): credits the balance and records the bill. */
    public synchronized boolean payRecharge(String orderNo) {
        for (RechargeOrder o : rechargeOrders) {
            if (!o.orderNo.equals(orderNo) || o.paid) continue;
            Member m = member(o.phone);
            o.paid = true;
            m.balance += o.amount;
            m.locked += o.amount;
            addBill(m, 1, true, o.amount, o.id, "充值", "快捷支付充值", null, now());
            return true;
        }
        return false;
    }

    static byte[] placeholderPng(String name) {
        try {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small zip standing in for the update package. */
    static byte[] apk(Version v) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                // The update package is a zip with one entry, version.txt, holding the version
                // code and name, so it has no manifest or compiled code; Android's package
                // installer rejects such a file, whereas a real APK installs.
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write((v.code + " " + v.name + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
