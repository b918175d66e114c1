/*
 * Immutable value object for one wallet transaction: every field is public final and set once by
 * the constructor, so a changed transaction means a new instance. All values, amount and date
 * included, are Strings, which TransactionAdapter shows without parsing.
 */
package com.app.ui.model;

/**
 * One wallet transaction, with its values in the order the transaction history gives them.
 */
public final class TransactionModel {
    public final String transactionId;
    /**
     * This is text, not a number, so sums or comparisons need parsing first.
     */
    public final String amount;
    public final String transactionType;
    public final String transactionNote;
    public final String transferNote;
    public final String amountStatus;
    public final String insertDate;
    public final String txRequestNumber;

    public TransactionModel(String transactionId, String amount, String transactionType, String transactionNote, String transferNote, String amountStatus, String insertDate, String txRequestNumber) {
        this.transactionId = transactionId;
        this.amount = amount;
        this.transactionType = transactionType;
        this.transactionNote = transactionNote;
        this.transferNote = transferNote;
        this.amountStatus = amountStatus;
        this.insertDate = insertDate;
        this.txRequestNumber = txRequestNumber;
    }
}
