/*
 * Builds one row per passenger for choosing extra checked baggage and cabin baggage on the
 * outbound and return legs. Binding fills the passenger, route and airline views, and turns each
 * leg's options into a dropdown list that ends in a no-selection entry. It also wires the
 * dropdowns, checkboxes and their labels to ExtraBaggageViewHolder. Those handlers write the
 * choice into the passenger's ExtraBaggageModel and then call the shared item-changed listener. A
 * leg's section is hidden when it has no options, and a cabin checkbox is hidden when no cabin
 * offer exists.
 */
package app.flight.payment.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.ExtraBaggageItemModel;
import com.cytavex.androidside.domain.entity.ExtraBaggageModel;
import com.cytavex.androidside.domain.model.BaggageDropdownItemModel;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.custom.ExtraBaggageLayout;

import app.util.CurrencyFormatter;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExtraBaggageAdapter extends RecyclerView.Adapter {
    /**
     * Held as given rather than copied, so selections made in rows land in the caller's own
     * models.
     */
    public final List<ExtraBaggageModel> mDatalist;

    /**
     * Handed to each holder in onCreateViewHolder; set it before the RecyclerView creates rows,
     * since holders keep the value they got at creation.
     */
    public ExtraBaggageLayout.ItemChangedListener mOnItemChangedListener;

    public ExtraBaggageAdapter(List<ExtraBaggageModel> mDatalist) {
        this.mDatalist = mDatalist;
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ExtraBaggageViewHolder.
        final ExtraBaggageViewHolder extraBaggageViewHolder = (ExtraBaggageViewHolder) holder;

        final ExtraBaggageModel extraBaggage = mDatalist.get(position);

        // Every view is found again on each bind instead of being cached in the holder.
        TextView textViewPerson = extraBaggageViewHolder.itemView.findViewById(R.id.textViewPerson);
        TextView textViewGoing = extraBaggageViewHolder.itemView.findViewById(R.id.textViewGoing);
        TextView textViewReturning = extraBaggageViewHolder.itemView.findViewById(R.id.textViewReturning);
        TextView textViewGoingBaggage = extraBaggageViewHolder.itemView.findViewById(R.id.textViewGoingBaggage);
        TextView textViewReturningBaggage = extraBaggageViewHolder.itemView.findViewById(R.id.textViewReturningBaggage);
        final AutoCompleteTextView autoCompleteTextViewGoing = extraBaggageViewHolder.itemView.findViewById(R.id.autoCompleteTextViewGoing);
        final AutoCompleteTextView autoCompleteTextViewReturn = extraBaggageViewHolder.itemView.findViewById(R.id.autoCompleteTextViewReturn);
        ImageView imageViewAirlineGoing = extraBaggageViewHolder.itemView.findViewById(R.id.imageViewAirlineGoing);
        ImageView imageViewAirlineReturning = extraBaggageViewHolder.itemView.findViewById(R.id.imageViewAirlineReturning);
        ConstraintLayout constraintLayoutGoing = extraBaggageViewHolder.itemView.findViewById(R.id.constraintLayoutGoing);
        ConstraintLayout constraintLayoutReturning = extraBaggageViewHolder.itemView.findViewById(R.id.constraintLayoutReturning);
        CheckBox checkBoxGoing = extraBaggageViewHolder.itemView.findViewById(R.id.checkBoxGoing);
        CheckBox checkBoxReturning = extraBaggageViewHolder.itemView.findViewById(R.id.checkBoxReturning);
        TextView textViewCheckBoxGoing = extraBaggageViewHolder.itemView.findViewById(R.id.textViewCheckBoxGoing);
        TextView textViewCheckReturning = extraBaggageViewHolder.itemView.findViewById(R.id.textViewCheckReturning);

        // The label is the translated passenger type followed by the order: type "Child" with
        // order 2 gives the child label, then " 2". A type other than these four leaves the text
        // as it was.
        switch (extraBaggage.type){
            case "Adult":{
                textViewPerson.setText(TextFormatter.translate("passenger_adult") + " " + extraBaggage.order);
                break;
            }
            case "Student":{
                textViewPerson.setText(TextFormatter.translate("passenger_student") + " " + extraBaggage.order);
                break;
            }
            case "Child":{
                textViewPerson.setText(TextFormatter.translate("passenger_child") + " " + extraBaggage.order);
                break;
            }
            case "Elderly":{
                textViewPerson.setText(TextFormatter.translate("passenger_elderly") + " " + extraBaggage.order);
                break;

            }
        }


        // Tracks the unit prices already put into a dropdown; both legs share it, and it is
        // cleared between them so each leg starts empty.
        final HashMap<Double, Boolean> priceMap = new HashMap<>();

        // A null or empty option list hides the whole outbound section, and no dropdown adapter or
        // listener is set for it.
        if (extraBaggage.baggageOptions != null && !extraBaggage.baggageOptions.isEmpty()) {
            constraintLayoutGoing.setVisibility(View.VISIBLE);

            // The translated template takes the origin, then the destination; the return label
            // swaps them.
            textViewGoing.setText(String.format(TextFormatter.translate("extra_baggage_outbound_label"), extraBaggage.originLocationName, extraBaggage.destinationLocationName));


           // A positive included amount means the passenger already has checked baggage. The label
           // then shows that amount cast to int, so 20.0 shows as 20, and the hint asks to add
           // kilograms. Otherwise the empty label and a hint to add checked baggage are used.
           if(extraBaggage.baggage.getAmount() > 0){
                textViewGoingBaggage.setText(String.format(TextFormatter.translate("extra_baggage_check_in_quantity_label"),(int) extraBaggage.baggage.getAmount()));
                autoCompleteTextViewGoing.setHint(TextFormatter.translate("extra_baggage_dropdown_hint_add_baggage_kg"));
            }else{
                textViewGoingBaggage.setText(TextFormatter.translate("extra_baggage_empty_check_in_kg_label"));
                autoCompleteTextViewGoing.setHint(TextFormatter.translate("extra_baggage_dropdown_hint_add_check_in_baggage"));
            }



            ImageLoadHelper.loadImageAuto(imageViewAirlineGoing, extraBaggage.imageUrl);

            final List<BaggageDropdownItemModel> baggageDropdownItemModelList = new ArrayList<>();

            // Options keep their list order, but only the first one for each unit price survives:
            // 10 kg at 50.0 followed by 15 kg at 50.0 yields only the 10 kg entry.
            for (ExtraBaggageItemModel item : extraBaggage.baggageOptions) {
                // The lookup returns null for a price not yet seen, which the check treats as not
                // added.
                Boolean isAdded = priceMap.get(item.getUnitPrice());
                if(isAdded != null && isAdded){
                    continue;
                }
                priceMap.put(item.getUnitPrice(), true);
                String text = "";
                // The option text uses a different template depending on whether checked baggage
                // is already included, filled with the option amount and its lowercased unit.
                if (extraBaggage.baggage.getAmount() > 0) {
                    text = String.format(TextFormatter.translate("dropdown_selected_baggage_label"), item.getAmount(), item.getUnitOfMeasure().toLowerCase());
                } else {
                    text = String.format(TextFormatter.translate("dropdown_selected_check_in_baggage_label"), item.getAmount(),  item.getUnitOfMeasure().toLowerCase());
                }
                // Each entry carries the display text, the formatted price, and the raw price and
                // amount that the selection handler copies into the model.
                baggageDropdownItemModelList.add(new BaggageDropdownItemModel(text, CurrencyFormatter.formatCurrency(item.getUnitPrice()), item.getUnitPrice(), item.getAmount()));
            }

            // Cleared here so outbound prices do not cause return options with the same price to
            // be skipped.
            priceMap.clear();

            // The no-selection entry must stay last, because the selection handlers treat the last
            // position as clearing the choice; its price text is null and both numbers are 0.0.
            baggageDropdownItemModelList.add(new BaggageDropdownItemModel(TextFormatter.translate("extra_baggage_no_selection"), null, 0.0, 0.0));
            autoCompleteTextViewGoing.setAdapter(new BaggageDropdownAdapter(extraBaggageViewHolder.itemView.getContext(), baggageDropdownItemModelList));
            // The lambda captures this bind's list and model, so a pick resolves its position
            // against the list shown in this dropdown.
            autoCompleteTextViewGoing.setOnItemClickListener((parent, view, position1, id) -> {
                extraBaggageViewHolder.onOutboundBaggageSelected(baggageDropdownItemModelList, extraBaggage, parent, view, position1, id);
            });

        } else {
            constraintLayoutGoing.setVisibility(View.GONE);
        }

        // Same steps as the outbound leg, using the return fields, the return image and the
        // swapped route order.
        if (extraBaggage.returnBaggageOptions != null && !extraBaggage.returnBaggageOptions.isEmpty()) {
            constraintLayoutReturning.setVisibility(View.VISIBLE);

            textViewReturning.setText(String.format(TextFormatter.translate("extra_baggage_return_label"),extraBaggage.destinationLocationName, extraBaggage.originLocationName));


            if(extraBaggage.returnBaggage.getAmount() > 0){
                textViewReturningBaggage.setText(String.format(TextFormatter.translate("extra_baggage_check_in_quantity_label"),(int) extraBaggage.returnBaggage.getAmount()));
                autoCompleteTextViewReturn.setHint(TextFormatter.translate("extra_baggage_dropdown_hint_add_baggage_kg"));
            }else{
                textViewReturningBaggage.setText(TextFormatter.translate("extra_baggage_empty_check_in_kg_label"));
                autoCompleteTextViewReturn.setHint(TextFormatter.translate("extra_baggage_dropdown_hint_add_check_in_baggage"));
            }

            ImageLoadHelper.loadImageAuto(imageViewAirlineReturning, extraBaggage.returnImageUrl);

            final List<BaggageDropdownItemModel> baggageDropdownItemModelList = new ArrayList<>();

            // priceMap is empty here whether or not the outbound block ran, because it was either
            // never filled or cleared after that loop.
            for (ExtraBaggageItemModel item : extraBaggage.returnBaggageOptions) {
                Boolean isAdded = priceMap.get(item.getUnitPrice());
                if(isAdded != null && isAdded){
                    continue;
                }
                priceMap.put(item.getUnitPrice(), true);
                String text = "";
                if (extraBaggage.returnBaggage.getAmount() > 0) {
                    text = String.format(TextFormatter.translate("dropdown_selected_baggage_label"), item.getAmount(), item.getUnitOfMeasure().toLowerCase());
                } else {
                    text = String.format(TextFormatter.translate("dropdown_selected_check_in_baggage_label"), item.getAmount(), item.getUnitOfMeasure().toLowerCase());
                }
                baggageDropdownItemModelList.add(new BaggageDropdownItemModel(text, CurrencyFormatter.formatCurrency(item.getUnitPrice()), item.getUnitPrice(), item.getAmount()));
            }

            // As on the outbound side, the no-selection entry goes last so onReturnBaggageSelected
            // can detect it by position.
            baggageDropdownItemModelList.add(new BaggageDropdownItemModel(TextFormatter.translate("extra_baggage_no_selection"), null, 0.0, 0.0));
            autoCompleteTextViewReturn.setAdapter(new BaggageDropdownAdapter(extraBaggageViewHolder.itemView.getContext(), baggageDropdownItemModelList));
            autoCompleteTextViewReturn.setOnItemClickListener((parent, view, position1, id) -> {
                extraBaggageViewHolder.onReturnBaggageSelected(baggageDropdownItemModelList, extraBaggage, parent, view, position1, id);
            });
        } else {
            constraintLayoutReturning.setVisibility(View.GONE);
        }

        // Tapping a cabin baggage label toggles its checkbox
        textViewCheckBoxGoing.setOnClickListener((View v) -> {extraBaggageViewHolder.toggleOutboundCheckBox(checkBoxGoing,v);});
        // Same for the return label; each toggle flips its box, which fires the change listener
        // set next.
        textViewCheckReturning.setOnClickListener((View v) -> {extraBaggageViewHolder.toggleReturnCheckBox(checkBoxReturning,v);});
        // The change listeners set the model's cabin flag and price, then call the item-changed
        // listener.
        checkBoxGoing.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {extraBaggageViewHolder.onOutboundCabinBaggageChecked(extraBaggage, buttonView, isChecked);});
        checkBoxReturning.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {extraBaggageViewHolder.onReturnCabinBaggageChecked(extraBaggage, buttonView, isChecked);});
        // A recycled row still shows the last passenger's ticks; this passenger's own are restored
        // after the new listeners are set, so a change writes back the same choice to this model.
        checkBoxGoing.setChecked(extraBaggage.hasDepartureCabinBaggage);
        checkBoxReturning.setChecked(extraBaggage.hasReturnCabinBaggage);

        // The checkbox and its label show only when a cabin offer exists; the localized template
        // is filled with the formatted unit price and rendered as HTML.
        if (extraBaggage.cabinBaggage != null) {
            checkBoxGoing.setVisibility(View.VISIBLE);
            textViewCheckBoxGoing.setVisibility(View.VISIBLE);
            String outboundCabinPrice = CurrencyFormatter.formatCurrency(extraBaggage.cabinBaggage.getUnitPrice());
            String outboundCabinText = TextFormatter.getLocalizedText("cabin_baggage_checkbox_label", true);
            String outboundCabinFormattedText = String.format(outboundCabinText, outboundCabinPrice);
            textViewCheckBoxGoing.setText(Html.fromHtml(outboundCabinFormattedText));
        } else {
            checkBoxGoing.setVisibility(View.GONE);
            textViewCheckBoxGoing.setVisibility(View.GONE);
        }

        // The return cabin row follows the same rule, using the return cabin offer.
        if (extraBaggage.returnCabinBaggage != null) {
            checkBoxReturning.setVisibility(View.VISIBLE);
            textViewCheckReturning.setVisibility(View.VISIBLE);
            String returnCabinPrice = CurrencyFormatter.formatCurrency(extraBaggage.returnCabinBaggage.getUnitPrice());
            String returnCabinText = TextFormatter.getLocalizedText("cabin_baggage_checkbox_label", true);
            String returnCabinFormattedText = String.format(returnCabinText, returnCabinPrice);
            textViewCheckReturning.setText(Html.fromHtml(returnCabinFormattedText));
        } else {
            checkBoxReturning.setVisibility(View.GONE);
            textViewCheckReturning.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.extra_baggage_item_layout, viewGroup, false);
        // The holder keeps the listener value current at this moment.
        return new ExtraBaggageViewHolder(view, mOnItemChangedListener);
    }


}
