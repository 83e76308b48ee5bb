/*
 * Wraps the list of cards bound for full payment. Each Bankcard pairs read-only card and bank
 * fields with a mutable selected flag, so a list can mark a card without changing its data. The
 * outer holder is not Serializable, but Bankcard is, so a single card can be passed on its own.
 */
package com.altevia.mfshop.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * The cards bound for full payment.
 */
public class FullPayBankCard {

    private List<Bankcard> cards;

    public List<Bankcard> getCards() {
        return cards;
    }

    /**
     * A bound card, or a supported bank of assets/SupportBankCard.json. Quotas are in fen.
     */
    public static class Bankcard implements Serializable {

        private String cardId;
        private String bankCode;
        private String bankName;
        private String bankNo;
        /**
         * Both quotas are in fen, so 500000 stands for 5000.00 yuan per payment and dayQuota caps
         * the total over a day.
         */
        private long singleQuota;
        private long dayQuota;
        /**
         * The only field with a setter, which lets a picker mark a card.
         */
        private boolean selected;

        public String getCardId() {
            return cardId;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public long getSingleQuota() {
            return singleQuota;
        }

        public long getDayQuota() {
            return dayQuota;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
