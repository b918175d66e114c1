/*
 * RecyclerView adapter that inflates item_transaction rows and fills one row per TransactionModel,
 * in list order. The Holder looks up the three TextViews once, so a bind only sets text.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.model.TransactionModel;
import com.e.MahaLaxmiMatkaApp.R;

import java.util.ArrayList;

/**
 * The wallet's transactions, one row each with its amount, note and date.
 */
public final class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.Holder> {
    public final Context context;
    /**
     * Held by reference, and getItemCount reads its size on every call, so after the list changes
     * the adapter must be notified.
     */
    public final ArrayList<TransactionModel> transactions;

    public TransactionAdapter(Context context, ArrayList<TransactionModel> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only provides
        // the layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TransactionModel transaction = transactions.get(position);
        // The strings are shown exactly as stored, with no currency or date formatting.
        holder.amount.setText(transaction.amount);
        holder.note.setText(transaction.transactionNote);
        holder.date.setText(transaction.insertDate);
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView amount;
        public final TextView note;
        public final TextView date;

        public Holder(View view) {
            super(view);
            amount = view.findViewById(R.id.tvamount);
            note = view.findViewById(R.id.tvnote);
            date = view.findViewById(R.id.tvdate);
        }
    }
}
