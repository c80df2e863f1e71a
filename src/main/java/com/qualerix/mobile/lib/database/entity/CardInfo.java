/*
 * Holds one CARD_INFO row as four nullable fields that match the DAO's columns. CardInfoDao builds
 * it with the four-argument constructor or refills it through the setters, and reads it back
 * through the getters.
 */
package com.qualerix.mobile.lib.database.entity;

/**
 * A home card of an account, kept as its JSON with the server time.
 */
public class CardInfo {

    private Long id;
    private String masterId;
    private String cardJson;
    private Long date;

    public CardInfo(Long id, String masterId, String cardJson, Long date) {
        this.id = id;
        this.masterId = masterId;
        this.cardJson = cardJson;
        this.date = date;
    }

    /**
     * Leaves the id null, so inserting it through CardInfoDao creates a new row and the new row id
     * is written back into it.
     */
    public CardInfo(String masterId, String cardJson, Long date) {
        this(null, masterId, cardJson, date);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getCardJson() {
        return cardJson;
    }

    public void setCardJson(String cardJson) {
        this.cardJson = cardJson;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }
}
