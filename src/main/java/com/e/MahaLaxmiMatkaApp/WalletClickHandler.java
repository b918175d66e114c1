/*
 * Serves both wallet buttons with one listener class, chosen by clickId. Id 0 sends a back press
 * through the owner's OnBackPressedDispatcher, and id 1 starts AddFunds. The owner must be a
 * Wallet, or the cast fails.
 */
package com.e.MahaLaxmiMatkaApp;

import android.content.Intent;
import android.view.View;

/**
 * Click handler for the wallet screen: 0 goes back, 1 opens the add-funds screen.
 */
public final class WalletClickHandler implements View.OnClickListener {
    public final int clickId;
    public final Object owner;

    @Override
    public final void onClick(View v) {
        switch (clickId) {
            case 0:
                ((Wallet) owner).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                Wallet wallet = (Wallet) owner;
                Intent intent = new Intent(wallet, AddFunds.class);
                wallet.startActivity(intent);
                return;
        }
        // Any other clickId reaches throw null, which raises a NullPointerException.
        throw null;
    }

    public WalletClickHandler(int clickId, Object owner) {
        super();
        this.clickId = clickId;
        this.owner = owner;
    }
}
