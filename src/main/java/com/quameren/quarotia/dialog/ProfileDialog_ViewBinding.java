package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class ProfileDialog_ViewBinding implements Unbinder {
  /**
   * Only fields are bound here. ProfileDialog sets its own click listeners and switches on these
   * ids, so both places must use the same ids.
   */
  public ProfileDialog_ViewBinding(ProfileDialog target, View source) {
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.userNameText, "field 'userNameText'", TextView.class);
    target.girisContainer = Utils.findRequiredView(source, R.id.girisContainer, "field 'girisContainer'");
    target.girisButton = Utils.findRequiredView(source, R.id.girisButton, "field 'girisButton'");
    target.biletButton = Utils.findRequiredView(source, R.id.biletButton, "field 'biletButton'");
    target.pnrButton = Utils.findRequiredView(source, R.id.pnrButton, "field 'pnrButton'");
    target.kayitliButton = Utils.findRequiredView(source, R.id.kayitliButton, "field 'kayitliButton'");
    target.cikisContainer = Utils.findRequiredView(source, R.id.cikisContainer, "field 'cikisContainer'");
    target.cikisButton = Utils.findRequiredView(source, R.id.cikisButton, "field 'cikisButton'");
  }

  @Override
  public void unbind() {
  }
}
