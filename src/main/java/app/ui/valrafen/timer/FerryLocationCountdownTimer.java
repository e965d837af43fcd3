/*
 * Runs a countdown that ignores ticks and, when it ends, opens the fragment's location picker. The
 * picked FerryLocation is read from the result map and shown on the fragment. It is then stored on
 * both the fragment and its session, and its id is used to request ferry locations through the
 * fragment's viewModel.
 */
package app.ui.valrafen.timer;

import android.os.CountDownTimer;

import com.cytavex.androidside.domain.entity.FerryLocation;
import com.cytavex.androidside.domain.entity.KeyValueModelTwoType;
import com.cytavex.androidside.domain.model.FerryLocationRequest;
import com.cytavex.androidside.presentation.screen.home.valrafen.ferryjourney.FindFerryJourneyFragment;

public class FerryLocationCountdownTimer extends CountDownTimer {

    public final FindFerryJourneyFragment fragment;


    public FerryLocationCountdownTimer(FindFerryJourneyFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        fragment.showLocationPicker((map) -> {
            // A null result leaves the fragment unchanged.
            if(map == null)
                return;

            // If the map has no entry under this key, rLoc is null and reading shortName throws
            // NullPointerException.
            FerryLocation rLoc = (FerryLocation) map.get("selected_ferry_location");
            fragment.fromWhereTextView.setText(rLoc.shortName);
            fragment.selectedFromWhereFerryLocation = rLoc;
            fragment.session.selectedFromWhereFerryLocation = rLoc;

            KeyValueModelTwoType keyValue = new KeyValueModelTwoType<>("", rLoc.id);
            fragment.viewModel.loadFerryLocations(new FerryLocationRequest(keyValue));

        }, true);
    }
}
