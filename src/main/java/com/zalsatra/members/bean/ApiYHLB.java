/*
 * Describes bank cards; the outer class has no fields, so each card is a DataBean with its bank,
 * number and logo.
 */
package com.zalsatra.members.bean;

/**
 * Bank cards.
 */
public class ApiYHLB {


    /**
     * Static, so a card can be built on its own without an ApiYHLB instance.
     */
    public static class DataBean {

        private String card_bank;
        private String card_number;
        private String cardLogo;

        public String getCard_bank() {
            return card_bank;
        }

        public void setCard_bank(String card_bank) {
            this.card_bank = card_bank;
        }

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public String getCardLogo() {
            return cardLogo;
        }

        public void setCardLogo(String cardLogo) {
            this.cardLogo = cardLogo;
        }
    }
}
