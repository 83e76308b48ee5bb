/*
 * Carries the bank card for the credit-use page: a flag saying whether a card is bound, and the
 * card itself as a BankBean.
 */
package com.altevia.mfshop.bean.credit;

import com.altevia.mfshop.bean.base.BaseBean;
import com.altevia.mfshop.bean.order.BankBean;

/**
 * 用信页银行卡信息
 */

public class CreditBankCardBean extends BaseBean {
    private boolean bindedCard;
    /**
     * Stays null until setCard is called, so callers should check it before reading card details.
     */
    private BankBean card;

    public boolean isBindedCard() {
        return bindedCard;
    }

    public void setBindedCard(boolean bindedCard) {
        this.bindedCard = bindedCard;
    }

    public BankBean getCard() {
        return card;
    }

    public void setCard(BankBean card) {
        this.card = card;
    }
}
