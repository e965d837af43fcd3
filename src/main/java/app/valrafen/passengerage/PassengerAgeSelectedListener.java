/*
 * Reacts to a choice in a passenger age row's spinner by changing that row's views through the
 * holder passed in. Spinner position 0 is handled as no age chosen and marks the row as an error;
 * any other position clears the error, reports the age to the holder's listener and refreshes the
 * child age info.
 */
package app.valrafen.passengerage;

import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.valrafen.viewholder.PassengerAgeViewHolder;

public class PassengerAgeSelectedListener implements AdapterView.OnItemSelectedListener {

    public final PassengerAgeViewHolder holder;

    public PassengerAgeSelectedListener(PassengerAgeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        holder.ageTv.setText(holder.spinner.getItemAtPosition(position).toString());
        // Position 0 shows the error and hides the age info but leaves childInfoText as it was.
        if (position == 0) {
            holder.error.setVisibility(View.VISIBLE);
            holder.ageInfoText.setVisibility(View.GONE);
            holder.topContainer.setBackground(ContextCompat.getDrawable(holder.activity.getApplicationContext(), R.drawable.background_ageholder_error));
        } else {
            holder.error.setVisibility(View.GONE);
            holder.ageInfoText.setVisibility(View.VISIBLE);
            holder.childInfoText.setVisibility(View.GONE);
            holder.topContainer.setBackground(ContextCompat.getDrawable(holder.activity.getApplicationContext(), R.color.ageHolderBgColor));
            if (holder.ageListener != null) {
                // The first spinner entry is not an age, so the index is shifted down by one:
                // spinner position 3 reports age index 2, together with the row's adapter
                // position.
                holder.ageListener.onAgeSelected(position - 1, holder.getAdapterPosition());
            }
            holder.updateChildAgeInfo();
        }
    }

    /**
     * With no selection the row gets the same error look as position 0, and the child info is
     * hidden as well.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        holder.error.setVisibility(View.VISIBLE);
        holder.ageInfoText.setVisibility(View.GONE);
        holder.childInfoText.setVisibility(View.GONE);
        holder.topContainer.setBackground(ContextCompat.getDrawable(holder.activity.getApplicationContext(), R.drawable.background_ageholder_error));
    }

}
