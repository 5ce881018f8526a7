/*
 * Event of type 4, category beh, name pay. Builder setters turn typed arguments into string params
 * and skip values they treat as absent, and isValid requires both success and money. Example:
 * setSuccess(true).setMoney(0f) stores only success as "1", so the event is invalid.
 */
package com.elsavia.sdk.event;

import android.text.TextUtils;

/**
 * 支付事件
 * 
 */
public class PayEvent extends BehaviorEvent {

    public static final class PayEventBuilder extends EventBuilder<PayEventBuilder> {

        private PayEventBuilder() {

        }

        @Override
        protected final PayEventBuilder self() {
            return this;
        }

        /**
         * 设置是否成功，必选参数
         * 
         * @param success 布尔值，为true时设置“1”，为false时则设置“0”
         */
        public final PayEventBuilder setSuccess(boolean success) {
            // Always adds the key, so false still counts as present for validity.
            return addParam("success", success ? "1" : "0");
        }

        /**
         * 设置金额，必选参数
         * 
         * @param money 金额（有效值大于0）
         */
        public final PayEventBuilder setMoney(float money) {
            // Zero or negative amounts add nothing, which leaves money missing and the event
            // invalid.
            if (money <= 0) {
                return this;
            }
            // Formatted by String.valueOf, so 9.9f gives "9.9" and 10f gives "10.0".
            return addParam("money", String.valueOf(money));
        }

        /**
         * 设置支付内容类型
         * 
         * @param conType 支付内容类型（例如装备）
         */
        public final PayEventBuilder setConType(String conType) {
            // Empty strings are skipped here, as addParam would skip them anyway.
            if (TextUtils.isEmpty(conType)) {
                return this;
            }
            return addParam("con_type", conType);
        }

        /**
         * 设置支付内容名称
         * 
         * @param conName 支付内容名称（例如木剑）
         */
        public final PayEventBuilder setConName(String conName) {
            if (TextUtils.isEmpty(conName)) {
                return this;
            }
            return addParam("con_name", conName);
        }

        /**
         * 设置支付内容id
         * 
         * @param conId 支付内容id
         */
        public final PayEventBuilder setConId(long conId) {
            // Unlike the other numeric setters this has no range check, so 0 and negative ids are
            // stored.
            return addParam("con_id", String.valueOf(conId));
        }

        /**
         * 设置支付内容数量
         * 
         * @param conNum 数量
         */
        public final PayEventBuilder setConNum(int conNum) {
            // A count of zero or less is left out rather than stored.
            if (conNum <= 0) {
                return this;
            }
            return addParam("con_num", String.valueOf(conNum));
        }

        /**
         * 设置支付渠道，例如支付宝/微信/银联
         * 
         * @param payChannel 支付渠道
         */
        public final PayEventBuilder setPayChannel(String payChannel) {
            if (TextUtils.isEmpty(payChannel)) {
                return this;
            }
            return addParam("pay_ch", payChannel);
        }

        /**
         * 设置货币类型，例如人民币/美元
         * 
         * @param moneyType 货币类型
         */
        public final PayEventBuilder setMoneyType(String moneyType) {
            if (TextUtils.isEmpty(moneyType)) {
                return this;
            }
            return addParam("money_type", moneyType);
        }

        /**
         * Building does not check required params, so call isValid on the result.
         */
        public final PayEvent build() {
            return new PayEvent(this);
        }

    }

    private PayEvent(PayEventBuilder builder) {
        super(builder.params);
    }

    public static PayEventBuilder newBuilder() {
        return new PayEventBuilder();
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public String getCategory() {
        return "beh";
    }

    @Override
    public String getName() {
        return "pay";
    }

    @Override
    public boolean isValid() {
        // Only presence is checked, and the stored values themselves are not checked again.
        return super.isValid() && getParams().containsKey("success") && getParams().containsKey("money");
    }

}
