/*
 * Keeps process-wide static state for the bank-card binding flow: one lazily created BindCard
 * record, the current binding state and an activity class stored with it. createBindCardCache
 * hands out the shared record, screens fill it through chained setters, and clear() drops the
 * record and resets the state to NONE and the class to null. Every BindCard accessor reads and
 * writes FJWCache.mBindCard rather than its own instance, so a record must be cached while they
 * run.
 */
package com.meltevik.fangjinwang.application;

import java.io.Serializable;

/**
 * 缓存工具
 */
public class FJWCache {

    /**
     * 绑定银行卡 枚举
     */
    public enum BindBankState {
        NONE, // 默认状态
        CHANGE_BANK, // 修改银行信息
        CHANGE_BRANCH_BANK_ONLY, // 只修改支行
        BUY_NOT_BINDED, // 购买绑定银行卡
    }

    private static FJWCache.BindCard mBindCard; // 绑定银行卡缓存

    private static BindBankState currSate; // 当前绑卡状态
    private static Class currClazz; // 当前界面

    /**
     * Creates the record on the first call and returns that same instance on later calls until
     * clear() nulls it; the next call then starts a fresh, empty record.
     */
    public static BindCard createBindCardCache() {
        if (mBindCard == null) {
            mBindCard = new BindCard();
        }
        return mBindCard;
    }

    /**
     * 清除所有缓存
     */
    public static void clear() {
        if (mBindCard != null) {
            mBindCard = null;
        }
        currSate = BindBankState.NONE; // 重置绑卡状态
        currClazz = null; // 重置当前界面
    }

    /**
     * 获取当前状态
     */
    public static BindBankState getCurrState() {
        // A state never set is null and is reported as NONE, so callers can switch on the result
        // without a null check.
        return currSate == null ? BindBankState.NONE : currSate;
    }

    /**
     * Null until the two-argument setCurrSate stores a class, and null again after clear().
     */
    public static Class getCurrActivity() {
        return currClazz;
    }

    /**
     * 设置当前状态
     */
    public static void setCurrSate(BindBankState state, Class clazz) {
        currSate = state;
        currClazz = clazz;
    }

    /**
     * 设置当前状态
     */
    public static void setCurrSate(BindBankState state) {
        // Changes only the state; the activity class stored earlier stays as it was.
        currSate = state;
    }

    /**
     * 绑卡缓存信息
     */
    public static class BindCard implements Serializable {
        private String RealName;
        private String CardId;
        private String Mobile;

        private String BankId;
        private String BankNo;
        private String BankName;
        private String BankSubBranch;


        /**
         * Private, so records come only from createBindCardCache.
         */
        private BindCard() {
            new IllegalArgumentException();
        }

        /**
         * Accessors act on FJWCache.mBindCard, not this, so a BindCard held across clear() reaches
         * whatever record is cached at call time; with none cached, the field access throws
         * NullPointerException.
         */
        public String getRealName() {
            return FJWCache.mBindCard.RealName;
        }

        /**
         * Each setter returns the cached record so calls chain, e.g.
         * createBindCardCache().setRealName(name).setCardId(id).
         */
        public BindCard setRealName(String realName) {
            FJWCache.mBindCard.RealName = realName;
            return FJWCache.mBindCard;
        }

        public String getCardId() {
            return FJWCache.mBindCard.CardId;
        }

        public BindCard setCardId(String cardId) {
            FJWCache.mBindCard.CardId = cardId;
            return FJWCache.mBindCard;
        }

        public String getBankNo() {
            return FJWCache.mBindCard.BankNo;
        }

        public BindCard setBankNo(String bankNo) {
            FJWCache.mBindCard.BankNo = bankNo;
            return FJWCache.mBindCard;
        }

        public BindCard setBankName(String bankName) {
            FJWCache.mBindCard.BankName = bankName;
            return FJWCache.mBindCard;
        }

        public String getBankName() {
            return FJWCache.mBindCard.BankName;
        }

        public String getBankId() {
            return FJWCache.mBindCard.BankId;
        }

        public BindCard setBankId(String bankId) {
            FJWCache.mBindCard.BankId = bankId;
            return FJWCache.mBindCard;
        }

        public String getBankSubBranch() {
            return FJWCache.mBindCard.BankSubBranch;
        }

        public BindCard setBankSubBranch(String bankSubBranch) {
            FJWCache.mBindCard.BankSubBranch = bankSubBranch;
            return FJWCache.mBindCard;
        }

        public String getMobile() {
            return FJWCache.mBindCard.Mobile;
        }

        public BindCard setMobile(String mobile) {
            FJWCache.mBindCard.Mobile = mobile;
            return FJWCache.mBindCard;
        }

    }
}
