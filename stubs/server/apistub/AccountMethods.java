// Stand-in for the platform server's account API methods: SMS codes, register, login, passwords,
// member info, bank cards, recharge, withdraw, uploads, address, invitations and sharing.
package apistub;

import apistub.ApiServer.ApiError;
import apistub.ApiServer.Call;
import apistub.ApiServer.Handler;
import apistub.State.Bank;
import apistub.State.Member;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static apistub.ApiServer.fail;
import static apistub.ApiServer.grid;
import static apistub.ApiServer.o;
import static apistub.ApiServer.page;
import static apistub.State.money;

final class AccountMethods {

    private AccountMethods() {
    }

    static final long CODE_LIFE = 10 * 60 * 1000;

    static void register(Map<String, Handler> m) {
        m.put("GetVCode", c -> {
            String phone = phone(c, "Phone");
            String type = c.str("Type");
            if ("1".equals(type) && c.st.member(phone) != null) throw fail("该手机号已注册");
            if (!"1".equals(type) && c.st.member(phone) == null) throw fail("该手机号未注册");
            String code = c.st.newSmsCode(phone, type);
            // The code is only printed to standard output, and no text message goes to the phone.
            System.out.println("SMS code for " + phone + ": " + code);
            return o("Phone", phone);
        });
        m.put("Regist", AccountMethods::regist);
        m.put("Login", c -> {
            Member mb = c.st.member(c.need("Phone", "手机号"));
            if (mb == null) throw fail("该手机号未注册");
            if (!mb.password.equals(c.str("Pswd"))) throw fail("密码错误");
            return o("Token", c.st.issueToken(mb), "Member", c.st.memberJson(mb));
        });
        m.put("ValidateCode", c -> {
            String phone = phone(c, "Phone");
            useCode(c, phone, "2");
            String cert = UUID.randomUUID().toString().replace("-", "");
            c.st.certificates.put(cert, phone);
            return o("Certificate", cert);
        });
        m.put("ForgetLoginPswd", c -> {
            Member mb = certified(c);
            mb.password = loginPassword(c.str("Pswd"));
            return o("Phone", mb.phone);
        });
        m.put("ForgetTradePswd", c -> {
            Member mb = certified(c);
            mb.tradePassword = tradePassword(c.str("Pswd"));
            mb.pwdErrors = 0;
            return o("Phone", mb.phone);
        });
        m.put("GetMemberInfo", c -> c.st.memberJson(c.login()));
        m.put("ModifyLoginPswd", c -> {
            Member mb = c.login();
            if (!mb.password.equals(c.str("OldPswd"))) throw fail("原登录密码错误");
            mb.password = loginPassword(c.str("NewPswd"));
            return o("Phone", mb.phone);
        });
        m.put("ResetTradePswd", c -> {
            Member mb = c.login();
            String pwd = tradePassword(c.str("NewPswd"));
            if (!mb.tradePassword.isEmpty() && !mb.tradePassword.equals(c.str("OldPswd"))) throw fail("原交易密码错误");
            mb.tradePassword = pwd;
            mb.pwdErrors = 0;
            return o("ExistsTradePswd", "true");
        });
        m.put("GetBankTypeList", c -> {
            List<Object> rows = new ArrayList<>();
            for (Bank b : c.st.banks)
                rows.add(o("Id", b.id, "Code", b.code, "BankCode", b.code, "BanlIcon", b.icon, "BankIcon", b.icon, "BankName", b.bankName,
                        "SinglePrice", money(b.singlePrice), "DayPrice", money(b.dayPrice), "MonthPrice", money(b.monthPrice)));
            return grid(rows);
        });
        m.put("BankInfo", c -> {
            String no = c.str("BankCardNo").replace(" ", ""); // the app looks up the first 8 digits
            if (!no.matches("\\d{6,19}")) throw fail("银行卡号格式不正确");
            Bank found = null;
            String prefix = "";
            for (Bank b : c.st.banks)
                for (String p : b.prefixes)
                    if (no.startsWith(p) && p.length() > prefix.length()) {
                        found = b;
                        prefix = p;
                    }
            if (found == null) throw fail("暂不支持该银行卡，请手动选择银行");
            return o("BankId", found.id, "BankName", found.bankName, "BankNo", no, "CardName", found.cardName,
                    "CardLength", found.cardLength, "IdentLength", prefix.length(), "IdentNumber", prefix, "CardType", "借记卡",
                    "BankIcon", found.icon, "BankCode", found.code, "SinglePrice", money(found.singlePrice), "DayPrice", money(found.dayPrice));
        });
        m.put("BankBranchInfo", c -> {
            String bank = c.str("BankName"), q = c.str("CityName");
            List<Object> rows = new ArrayList<>();
            for (State.Branch b : c.st.branches)
                if (b.bankName.equals(bank) && (b.city.contains(q) || b.province.contains(q) || b.branchName.contains(q) || b.point.contains(q)))
                    rows.add(o("BankName", b.bankName, "CityName", b.city, "ProvinceName", b.province, "PointName", b.point,
                            "BranchName", b.branchName));
            return grid(page(rows, c));
        });
        m.put("RealName", c -> {
            Member mb = c.login();
            if ("1".equals(mb.realNameAuthen)) throw fail("您已完成实名认证");
            mb.realName = c.need("RealName", "真实姓名");
            mb.cardId = idNumber(c, "CardNumber");
            mb.realNameAuthen = "1";
            return c.st.memberJson(mb);
        });
        m.put("AddBank", c -> {
            Member mb = c.login();
            if (!"1".equals(mb.realNameAuthen)) throw fail("请先完成实名认证");
            bindCard(c, mb, c.str("BankSubBranch"));
            return c.st.memberJson(mb);
        });
        m.put("BankCardBind", c -> {
            Member mb = c.login();
            String name = c.need("RealName", "真实姓名"), id = idNumber(c, "CardId");
            if ("1".equals(mb.realNameAuthen) && !(mb.realName.equals(name) && mb.cardId.equalsIgnoreCase(id)))
                throw fail("姓名或身份证号与实名信息不一致");
            String mobile = phone(c, "Mobile");
            bindCard(c, mb, c.str("BankSubBranch"));
            mb.realName = name;
            mb.cardId = id;
            mb.realNameAuthen = "1";
            mb.reserveMobile = mobile;
            return c.st.memberJson(mb);
        });
        m.put("ChangeBank", c -> {
            Member mb = c.login();
            if ("0".equals(mb.bankCardAuthen)) throw fail("您还没有绑定银行卡");
            mb.subBranch = c.need("BankSubBranch", "开户支行");
            return o("OpenAccountName", mb.subBranch);
        });
        m.put("ModifyBankCard", c -> {
            Member mb = c.login();
            if ("0".equals(mb.bankCardAuthen)) throw fail("您还没有绑定银行卡");
            if ("2".equals(mb.bankCardAuthen)) throw fail("您的换卡申请正在审核中");
            String no = cardNo(c, "CardNumber");
            if (c.st.bank(c.str("BankId")) == null) throw fail("请选择银行");
            if (c.str("BankImg").isEmpty() || c.str("OwnImg").isEmpty()) throw fail("请上传银行卡和手持身份证照片");
            mb.pendingCard = new java.util.LinkedHashMap<>();
            for (String k : new String[]{"BankId", "OpeningBank", "BankImg", "OwnImg"}) mb.pendingCard.put(k, c.str(k));
            mb.pendingCard.put("CardNumber", no);
            mb.bankCardAuthen = "2";
            return o("BankCardAuthen", "2");
        });
        m.put("Recharge", c -> {
            Member mb = c.login();
            Bank b = boundBank(c, mb);
            double amount = c.amount("RechargeAmount");
            ProductMethods.checkTradePassword(mb, c.str("TradingPassword"));
            if (amount > b.singlePrice) throw fail("超过单笔限额" + money(b.singlePrice) + "元");
            double today = amount;
            for (State.RechargeOrder r : c.st.rechargeOrders)
                if (r.phone.equals(mb.phone) && r.paid && State.date(r.time).equals(State.date(State.now()))) today += r.amount;
            if (today > b.dayPrice) throw fail("超过单日限额" + money(b.dayPrice) + "元");
            State.RechargeOrder r = new State.RechargeOrder();
            r.id = c.st.id();
            r.phone = mb.phone;
            r.time = State.now();
            r.amount = amount;
            r.orderNo = "R" + r.time.replaceAll("\\D", "") + r.id;
            c.st.rechargeOrders.add(r);
            return o("Id", r.id, "Amount", amount, "OrderNo", r.orderNo);
        });
        m.put("GetWithdrawInfo", c -> {
            Member mb = c.login();
            Bank b = "0".equals(mb.bankCardAuthen) ? null : c.st.bank(mb.bankId);
            return o("Balance", ProductMethods.r(mb.balance), "BankCardNumber", b == null ? "" : State.maskCard(mb.bankNo),
                    "BankName", b == null ? "" : b.bankName, "WithdrawInfo", c.st.withdrawRule.info, "IsBankCardAuth", b == null ? "0" : "1",
                    "Icon", b == null ? "" : b.icon, "MinPoundage", c.st.withdrawRule.minPoundage,
                    "OutStandAmount", ProductMethods.r(Math.min(mb.locked, mb.balance)), "OutStandRate", c.st.withdrawRule.rate);
        });
        m.put("Withdraw", AccountMethods::withdraw);
        m.put("UploadFile", c -> {
            byte[] data;
            try {
                data = Base64.getMimeDecoder().decode(c.str("FileStream"));
            } catch (IllegalArgumentException e) {
                throw fail("文件内容不是有效的Base64");
            }
            if (data.length == 0) throw fail("文件内容为空");
            String name = c.st.id() + "_" + (c.str("FileName").isEmpty() ? "file" : c.str("FileName").replaceAll("[^\\w.-]", "_"));
            c.st.files.put(name, data);
            String url = c.st.baseUrl + "files/" + name;
            Member mb = c.member();
            if (mb != null && "1".equals(c.str("Type"))) mb.headPhoto = url;
            return o("Url", url, "url", url, "FileName", name);
        });
        m.put("ModifyAddr", c -> {
            Member mb = c.login();
            String name = c.need("ContactName", "联系人"), addr = c.need("Addr", "地址"), phone = phone(c, "Phone");
            String zip = c.str("ZipCode");
            if (!zip.isEmpty() && !zip.matches("\\d{6}")) throw fail("邮编格式不正确");
            mb.contactName = name;
            mb.address = addr;
            mb.contactPhone = phone;
            mb.zipCode = zip;
            return o("ContactBoy", name, "ContactPhone", phone, "Address", addr, "ZipCode", zip);
        });
        m.put("GetShareInfo", c -> {
            Member mb = c.member();
            State.Share s = c.st.share;
            return o("Title", s.title, "Desc", s.desc, "Icon", s.icon, "Link", s.link.replace("{phone}", mb == null ? "" : mb.phone));
        });
        m.put("GetFriendList", c -> {
            Member mb = c.login();
            int type = c.integer("Type", 0); // 0 all, 1 invested, 2 registered only
            List<Member> friends = new ArrayList<>();
            for (Member f : c.st.members) if (mb.phone.equals(f.inviter)) friends.add(f);
            friends.sort(Comparator.comparing((Member f) -> f.registerTime).reversed());
            List<Object> rows = new ArrayList<>();
            for (Member f : friends) {
                boolean invested = c.st.hasInvested(f);
                if (type == 1 && !invested || type == 2 && invested) continue;
                rows.add(o("FriendPhone", State.mask(f.phone), "StatusText", invested ? "已投资" : "已注册", "Time", f.registerTime));
            }
            return grid(page(rows, c));
        });
        m.put("SubmitInviter", c -> {
            Member mb = c.login();
            if (!mb.inviter.isEmpty()) throw fail("您已填写过邀请人");
            String phone = phone(c, "FriendPhone");
            if (phone.equals(mb.phone)) throw fail("不能填写自己的手机号");
            Member f = c.st.member(phone);
            if (f == null) throw fail("邀请人不存在");
            if (mb.phone.equals(f.inviter)) throw fail("不能填写您邀请的好友");
            mb.inviter = phone;
            return o("FriendPhone", phone);
        });
        m.put("ShareCallback", c -> {
            Member mb = c.member();
            State.ShareRecord r = new State.ShareRecord();
            r.id = c.st.id();
            r.phone = mb == null ? "" : mb.phone;
            r.channel = c.need("ShareChannel", "分享渠道");
            r.deviceType = c.str("DeviceType");
            r.time = State.now();
            c.st.shareRecords.add(r);
            return o("Id", r.id);
        });
    }

    static String phone(Call c, String key) throws ApiError {
        String phone = c.str(key);
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
        return phone;
    }

    static String loginPassword(String pwd) throws ApiError {
        if (pwd.length() < 6 || pwd.length() > 13) throw fail("密码长度为6-13位");
        return pwd;
    }

    static String tradePassword(String pwd) throws ApiError {
        if (!pwd.matches("\\d{6}")) throw fail("交易密码须为6位数字");
        return pwd;
    }

    static String idNumber(Call c, String key) throws ApiError {
        String id = c.str(key).replace(" ", "").toUpperCase();
        if (!id.matches("\\d{17}[\\dX]|\\d{15}")) throw fail("身份证号码格式不正确");
        return id;
    }

    static String cardNo(Call c, String key) throws ApiError {
        String no = c.str(key).replace(" ", "");
        if (!no.matches("\\d{12,19}")) throw fail("银行卡号格式不正确");
        return no;
    }

    /** Consumes a valid SMS code of the given type for the phone. */
    static void useCode(Call c, String phone, String type) throws ApiError {
        State.SmsCode code = c.st.smsCodes.get(phone);
        if (code == null || !code.type.equals(type) || !code.code.equals(c.str("VCode"))
                || code.time + CODE_LIFE < System.currentTimeMillis()) throw fail("验证码错误或已过期");
        c.st.smsCodes.remove(phone);
    }

    /** The member a password-reset certificate was issued for (the certificate is used up). */
    static Member certified(Call c) throws ApiError {
        String phone = c.st.certificates.get(c.str("Certificate"));
        if (phone == null || !phone.equals(c.str("Phone"))) throw fail("验证已失效，请重新获取验证码");
        c.st.certificates.remove(c.str("Certificate"));
        return c.st.member(phone);
    }

    static Bank boundBank(Call c, Member mb) throws ApiError {
        Bank b = c.st.bank(mb.bankId);
        if ("0".equals(mb.bankCardAuthen) || b == null) throw fail("请先绑定银行卡");
        return b;
    }

    static void bindCard(Call c, Member mb, String subBranch) throws ApiError {
        if (!"0".equals(mb.bankCardAuthen)) throw fail("您已绑定银行卡");
        if (c.st.bank(c.str("BankId")) == null) throw fail("请选择银行");
        mb.bankNo = cardNo(c, "BankNo");
        mb.bankId = c.str("BankId");
        mb.subBranch = subBranch;
        mb.bankCardAuthen = "1";
    }

    private static Object regist(Call c) throws ApiError {
        String phone = phone(c, "Phone");
        if (c.st.member(phone) != null) throw fail("该手机号已注册");
        String pwd = loginPassword(c.str("Pswd"));
        String friend = c.str("FriendPhone");
        if (!friend.isEmpty() && (friend.equals(phone) || c.st.member(friend) == null)) throw fail("邀请人不存在");
        useCode(c, phone, "1");
        Member mb = new Member();
        mb.id = c.st.id();
        mb.phone = phone;
        mb.password = pwd;
        mb.inviter = friend;
        mb.channel = c.str("Channel");
        mb.registerTime = State.now();
        c.st.members.add(mb);
        State.Message msg = new State.Message();
        msg.id = c.st.id();
        msg.phone = phone;
        msg.title = "欢迎注册";
        msg.intro = "欢迎加入，完成绑卡即可开始投资。";
        msg.content = msg.intro;
        msg.time = mb.registerTime;
        c.st.messages.add(msg);
        return o("Token", c.st.issueToken(mb), "Member", c.st.memberJson(mb));
    }

    /** Fee as the app shows it: the part above (balance - locked money) costs rate, at least minPoundage, cut to
     *  cents. It is taken out of the amount, so any amount within the balance can be withdrawn, as the app lets it. */
    static double withdrawFee(State st, Member mb, double amount) {
        double free = mb.balance - Math.min(mb.locked, mb.balance);
        double fee = Math.max((amount - free) * st.withdrawRule.rate, st.withdrawRule.minPoundage);
        return amount >= free ? BigDecimal.valueOf(fee).setScale(2, RoundingMode.DOWN).doubleValue() : 0;
    }

    private static Object withdraw(Call c) throws ApiError {
        Member mb = c.login();
        Bank b = boundBank(c, mb);
        double amount = c.amount("Amount");
        if (amount < 10) throw fail("提现最低额度为10元");
        ProductMethods.checkTradePassword(mb, c.str("TradingPassword"));
        if (amount > mb.balance + 1e-9) throw fail("提现金额超出您的余额");
        double fee = withdrawFee(c.st, mb, amount);
        double free = mb.balance - Math.min(mb.locked, mb.balance);
        mb.locked = Math.max(0, Math.min(mb.locked, mb.balance) - Math.max(0, amount - free));
        mb.balance -= amount;
        State.Withdrawal w = new State.Withdrawal();
        w.id = c.st.id();
        w.phone = mb.phone;
        w.time = State.now();
        w.amount = amount - fee; // what reaches the card
        w.fee = fee;
        w.status = "处理中";
        w.orderNo = "W" + w.time.replaceAll("\\D", "") + w.id;
        c.st.withdrawals.add(w);
        State.Bill bill = c.st.addBill(mb, 2, false, amount, w.id, "提现",
                b.bankName + "(" + mb.bankNo.substring(mb.bankNo.length() - 4) + ")", null, w.time);
        bill.remark = fee > 0 ? "手续费" + money(fee) + "元" : "";
        return o("Id", "" + w.id, "PwdErrorCount", "0");
    }
}
