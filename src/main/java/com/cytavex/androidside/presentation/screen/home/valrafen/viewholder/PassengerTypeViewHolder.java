/*
 * Shows one passenger-type row, with a name, an info text and a count, plus minus and plus buttons
 * that edit the PassengerTypeCriteriaModel carried by the item. bind reads item.type ("Adult",
 * "Child", "Student", "Elderly", "Infant") and marks each button selected or not, using rules that
 * depend on criteriaModel.vertical (3, 5, 6 or any other) and, for 6, on vehicleType. The click
 * handlers re-check similar rules, change one count on the model when allowed, and then always
 * pass the model and an int result code to criteriaListener. The selected states are computed only
 * in bind, so they reflect the model as it was at the last bind.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.widget.CytavexImageButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.ui.valrafen.locationlist.PassengerTypeAdapter;
import app.valrafen.passengertype.PassengerTypeItem;
import app.util.TextFormatter;

public class PassengerTypeViewHolder extends BindableViewHolder {
  @BindView(R.id.passenger_type_info_textView) public CytavexTextView info;
  @BindView(R.id.passenger_type_count_textView) public CytavexTextView count;
  @BindView(R.id.passenger_type_minus_imageButton) public CytavexImageButton minus;
  @BindView(R.id.passenger_type_plus_imageButton) public CytavexImageButton plus;
  @BindView(R.id.passenger_type_name_textView) public CytavexTextView type;
  /**
   * Must be set before a button is clicked, since both handlers call it unconditionally.
   */
  public PassengerTypeAdapter.OnCriteriaSelectedListener criteriaListener;

  public PassengerTypeViewHolder(View itemView) {
    super(itemView);

    ButterKnife.bind(this, itemView);
  }

  /**
   * data must be a PassengerTypeItem. Its type string selects every branch below.
   */
  @Override public void bind(Object data) {
    final PassengerTypeItem item = (PassengerTypeItem) data;

    // item.typeName and item.info replace these texts just below, so the row shows the item's own
    // texts.
    type.setText(TextFormatter.translate("passenger_student"));
    info.setText(TextFormatter.translate("passenger_student_info"));

    PassengerTypeCriteriaModel criteriaModel = item.criteriaModel;

    type.setText(item.typeName);
    info.setText(item.info);
    count.setText(String.valueOf(criteriaModel.getPassengerCount(item.type)));

    // Stays true only in vertical 6 for a type other than Adult or Child when vehicleType is
    // neither 0 nor 1.
    boolean plusEnabled = true;

    // plus enabled/disabled
    if (item.type.equals("Infant")) {
      if (criteriaModel.hasInfantMismatch()) {
        plusEnabled = true;
      } else {
        plusEnabled = false;
      }
    } else if (criteriaModel.vertical == 3) {
      if (item.type.equals("Adult")) {
        plusEnabled = criteriaModel.adultCount != 9;
      } else if (item.type.equals("Child")) {
        plusEnabled = criteriaModel.childCount != 4;
      } else {
        plusEnabled = criteriaModel.adultCount + criteriaModel.studentCount != 13;
      }
    } else if (criteriaModel.vertical == 6) {
      if (item.type.equals("Adult")) {
        plusEnabled = criteriaModel.hasVehicleCapacity();
      } else if (item.type.equals("Child")) {
        plusEnabled = criteriaModel.hasValidChildRatio();
      } else {
        if (criteriaModel.vehicleType == 0) {
          plusEnabled = criteriaModel.adultCount + criteriaModel.studentCount != 9;
        } else if (criteriaModel.vehicleType == 1) {
          plusEnabled = criteriaModel.adultCount + criteriaModel.studentCount != 3;
        }
      }
    }  else if (criteriaModel.vertical == 5) {
      if (item.type.equals("Child")) {
        plusEnabled = criteriaModel.hasValidChildRatio();
      } else {
        plusEnabled = criteriaModel.hasInvalidTotal();
      }
    } else {
      plusEnabled = criteriaModel.hasInvalidTotal();
    }

    // Selection is only the visual state. The buttons stay clickable, and the handlers apply their
    // own checks.
    if (plusEnabled) {
      plus.setSelected(true);
    } else if(criteriaModel.vertical == 5) {

      if (item.type.equals("Child")) {
        plusEnabled = criteriaModel.hasValidChildRatio();
        if (plusEnabled) {
          plus.setSelected(true);
        } else {
          plus.setSelected(false);
        }
      } else {
        plus.setSelected(false);
      }
    } else  {
      plus.setSelected(false);
    }

    boolean minusEnabled;

    //minus enabled/disabled
    if (criteriaModel.getPassengerCount(item.type) != 0) {
      if (criteriaModel.vertical == 5) {
        minusEnabled = criteriaModel.hasValidChildRatio();
      } else if(criteriaModel.vertical == 6){
        minusEnabled = criteriaModel.hasValidChildRatio();
      } else if (item.type.equals("Adult") || item.type.equals("Elderly")) {
        if (criteriaModel.hasInfantMismatch() && criteriaModel.hasMinimumPassengers()) {
          minusEnabled = true;
        } else {
          minusEnabled = false;
        }
      } else {
        minusEnabled = true;
      }
    } else {
      minusEnabled = false;
    }

    if (minusEnabled) {
      minus.setSelected(true);
    } else {
      minus.setSelected(false);
    }

    // Result codes: 1 when the count is zero; 3 when hasMinimumPassengers fails for Adult, Student
    // or Elderly; 4 when hasInfantMismatch fails for Adult or Elderly; 0 otherwise. The result
    // stays 0 even when the ratio check keeps an adult or elderly count unchanged.
    minus.setOnClickListener(v -> {
      String passengerType = item.type;

      // 1 is reported when there is no passenger of this type to remove
      int result = 1;

      if (criteriaModel.getPassengerCount(passengerType) != 0) {
        result = 0;
        if (passengerType.equals("Adult")) {
          if (criteriaModel.hasMinimumPassengers()) {
            if (criteriaModel.hasInfantMismatch()) {
              // For vertical 5, an adult can be removed only while adults + elderly + students
              // exceed children. For example, 2 adults, 0 elderly, 0 students and 1 child allows
              // it; 1 adult and 1 child does not. For vertical 6, adults must be at least
              // children, so 2 adults with 1 child may drop to 1 adult.
              if ((criteriaModel.vertical != 5 && criteriaModel.vertical != 6) || (criteriaModel.vertical == 5
                  && criteriaModel.adultCount + criteriaModel.elderlyCount + criteriaModel.studentCount > criteriaModel.childCount) || (criteriaModel.vertical == 6 && criteriaModel.adultCount > criteriaModel.childCount)) {
                criteriaModel.adultCount--;
              }
            } else {
              result = 4;
            }
          } else {
            result = 3;
          }
        } else if (passengerType.equals("Student")) {
          if (criteriaModel.hasMinimumPassengers()) {
            criteriaModel.studentCount--;
          } else {
            result = 3;
          }
        } else if (passengerType.equals("Child")) {
          // Child and infant counts drop without further checks once their count is non-zero.
          criteriaModel.childCount--;
        } else if (passengerType.equals("Elderly")) {
          if (criteriaModel.hasMinimumPassengers()) {
            if (criteriaModel.hasInfantMismatch()) {
              // Unlike the adult branch, vertical 6 is not tested here, so an elderly passenger is
              // removed whenever the two checks above pass.
              if (criteriaModel.vertical != 5 || (criteriaModel.vertical == 5
                  && criteriaModel.adultCount + criteriaModel.elderlyCount + criteriaModel.studentCount > criteriaModel.childCount)) {

                criteriaModel.elderlyCount--;
              }
            } else {
              result = 4;
            }
          } else {
            result = 3;
          }
        } else {
          // Any type other than Adult, Student, Child or Elderly is treated as an infant.
          criteriaModel.infantCount--;
        }
      }

      // Called on every click, including when no count changed.
      criteriaListener.onCriteriaSelected(criteriaModel, result);
    });

    // Result codes: 0 when a passenger was added; 4 when hasInfantMismatch fails for Infant; 5 or
    // 6 for the vertical 3 adult or child caps; 7 for a failed child ratio; 8 or 9 when vehicle
    // capacity is full for vehicleType 0 or any other; 2 for any remaining refusal.
    plus.setOnClickListener(v -> {
      String passengerType = item.type;

      int result = 0;

      if (passengerType.equals("Infant")) {
        if (criteriaModel.hasInfantMismatch()) {
          criteriaModel.incrementPassengerCount(passengerType);
        } else {
          result = 4;
        }
      } else if (criteriaModel.vertical == 3) {
        if (passengerType.equals("Adult")) {
          if (criteriaModel.adultCount != 9) {
            criteriaModel.incrementPassengerCount(passengerType);
          } else {
            result = 5;
          }
        } else if (passengerType.equals("Child")) {
          if (criteriaModel.childCount != 4) {
            criteriaModel.incrementPassengerCount(passengerType);
          } else {
            result = 6;
          }
        } else {
          // In vertical 3, Student and Elderly are never added here and always report 2.
          result = 2;
        }
      } else if (criteriaModel.vertical == 6) {
         if (passengerType.equals("Adult")) {
          if (criteriaModel.hasVehicleCapacity()) {
            criteriaModel.incrementPassengerCount(passengerType);
          } else {
            if (criteriaModel.vehicleType == 0) {
              result = 8;
            } else {
              result = 9;
            }
          }
        }else if (passengerType.equals("Child")) {
           if (criteriaModel.hasValidChildRatio()) {
             criteriaModel.incrementPassengerCount(passengerType);
           } else {
             result = 7;
           }

         }
          else {

          result = 2;
        }
      } else if (criteriaModel.vertical == 5) {

        if (passengerType.equals("Child")) {
          // Vertical 5 keeps children below adults plus elderly. For example, 2 adults, 0 elderly
          // and 1 child allow a second child, while 2 children then report 7.
          if (criteriaModel.childCount < criteriaModel.adultCount + criteriaModel.elderlyCount) {
            criteriaModel.incrementPassengerCount(passengerType);
          } else {
            result = 7;
          }
        } else {
          // An increment happens only when hasInvalidTotal() returns true.
          if (criteriaModel.hasInvalidTotal()) {
            criteriaModel.incrementPassengerCount(passengerType);
          } else {
            result = 2;
          }
        }
      }
      else {
        if (criteriaModel.hasInvalidTotal()) {
          criteriaModel.incrementPassengerCount(passengerType);
        } else {
          result = 2;
        }
      }

      criteriaListener.onCriteriaSelected(criteriaModel, result);
    });
  }
}
