/*
 * RecyclerView adapter that binds each GameResult of a list owned by the caller to an item_game
 * row. Its Holder looks up the row's four TextViews once. rvstatus is fixed at construction and
 * applies to every row alike.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.callbacks.models.GameResult;

import com.e.MahaLaxmiMatkaApp.R;

import java.util.ArrayList;

/**
 * The home screen's games, one row each with its name, open and close times and results, and msg.
 * A rvstatus of "0" (betting off) hides the msg.
 */
public final class GameResultAdapter extends RecyclerView.Adapter<GameResultAdapter.Holder> {
    public final Context context;
    /**
     * The list is stored as given, so a later change to it needs a notify call on the adapter
     * before the rows redraw.
     */
    public final ArrayList<GameResult> result;
    /**
     * Must not be null, because onBindViewHolder calls equals on it for every row.
     */
    public final String rvstatus;

    public GameResultAdapter(Context context, ArrayList<GameResult> result, String rvstatus) {
        this.context = context;
        this.result = result;
        this.rvstatus = rvstatus;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself, and passing parent still
        // gives the row its layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_game, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GameResult game = result.get(position);
        holder.name.setText(game.gameName);
        // Joins the pair with " - ", so 10:00 and 11:00 show as "10:00 - 11:00". A null value
        // shows as the text "null".
        holder.times.setText(game.openTime + " - " + game.closeTime);
        holder.results.setText(game.openResult + " - " + game.closeResult);
        holder.msg.setText(game.msg);
        // Visibility is set on every bind, not only when hiding, because a recycled holder keeps
        // the state of the row it showed last.
        holder.msg.setVisibility(rvstatus.equals("0") ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView times;
        public final TextView results;
        public final TextView msg;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tvgamename);
            times = view.findViewById(R.id.tvtimes);
            results = view.findViewById(R.id.tvresults);
            msg = view.findViewById(R.id.tvmsg);
        }
    }
}
