package app.mobile.core.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.cytavex.androidside.domain.entity.GaldaVikDetailsCell;
import com.cytavex.androidside.presentation.widget.CytavexButton;

import app.util.TextFormatter;

/**
 * The small popup over a tapped seat on the seat map: a male and a female button. A tap reports
 * the chosen gender (true for male) to the listener for the seat set by setClickedCell.
 */
public class SeatPopupView extends LinearLayout {

    public interface GenderSelectionListener {
        void onGenderSelected(boolean gender);
    }

    public GenderSelectionListener genderSelectionListener;
    public GaldaVikDetailsCell clickedCell;

    public SeatPopupView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);

        CytavexButton maleButton = new CytavexButton(context);
        maleButton.setText(TextFormatter.translate("gender_male"));
        maleButton.setOnClickListener(v -> onGenderClicked(true));
        addView(maleButton);

        CytavexButton femaleButton = new CytavexButton(context);
        femaleButton.setText(TextFormatter.translate("gender_female"));
        femaleButton.setOnClickListener(v -> onGenderClicked(false));
        addView(femaleButton);
    }

    public void setGenderSelectionListener(GenderSelectionListener listener) {
        this.genderSelectionListener = listener;
    }

    public void setClickedCell(GaldaVikDetailsCell cell) {
        this.clickedCell = cell;
    }

    public void onGenderClicked(boolean gender) {
        if (genderSelectionListener != null) {
            genderSelectionListener.onGenderSelected(gender);
        }
    }
}
