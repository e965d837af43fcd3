/*
 * Binds the four views IdoTicketFragment declares: each is looked up by id in the inflated layout
 * and written to its field. The list and date fields are cast to RecyclerView and TextView, and a
 * missing id stops binding with an error naming the field.
 */
package com.quameren.quarotia.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class IdoTicketFragment_ViewBinding implements Unbinder {
  /**
   * Fields are set in order, so a failure leaves the earlier ones bound.
   */
  public IdoTicketFragment_ViewBinding(IdoTicketFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noResultContainer = Utils.findRequiredView(source, R.id.noResultContainer, "field 'noResultContainer'");
    target.noResultUserContainer = Utils.findRequiredView(source, R.id.noResultUserContainer, "field 'noResultUserContainer'");
    target.noResultDate = Utils.findRequiredViewAsType(source, R.id.noResultDate, "field 'noResultDate'", TextView.class);
  }

  public void unbind() {
  }
}
