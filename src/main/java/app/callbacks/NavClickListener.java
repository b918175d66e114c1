/*
 * Click handler for the home screen's transfer and withdraw rows, where an integer type fixed at
 * construction picks the action. callback must be a MainActivityCallback, because every case casts
 * it to reach its activity. Types 0 and 2 show refusal toasts, type 1 opens the transfer screen
 * and type 3 opens the withdraw screen.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.e.MahaLaxmiMatkaApp.Withdrawfund;
import com.e.MahaLaxmiMatkaApp.transferpoints;

public final class NavClickListener implements View.OnClickListener {
    public final int type;
    public final Object callback;

    public NavClickListener(int type, Object callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0:
                // If callback is not a MainActivityCallback, this cast, like the cast in every
                // other case, throws ClassCastException.
                Toast.makeText(((MainActivityCallback)callback).activity, "You are not authorised to transfer points, Please contact to Admin", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Intent i = new Intent(((MainActivityCallback)callback).activity, transferpoints.class);
                ((MainActivityCallback)callback).activity.startActivity(i);
                break;
            case 2:
                Toast.makeText(((MainActivityCallback)callback).activity, "You can Withdraw only in Given timme", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Intent intent = new Intent(((MainActivityCallback)callback).activity, Withdrawfund.class);
                ((MainActivityCallback)callback).activity.startActivity(intent);
                break;
            default:
                // Any type outside 0 to 3 ends in `throw null`, which throws a
                // NullPointerException on click.
                throw null;
        }

    }
}
