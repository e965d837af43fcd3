/*
 * Looks up each view the bus-info dialog needs in an inflated layout and stores it in the matching
 * field of the target, so the dialog's code can use those fields once this constructor has run.
 * Each lookup throws an exception naming the field when the id is missing or the view has another
 * type, so the layout and these fields must change together.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import butterknife.internal.Utils;

public class BusInfoDialog_ViewBinding implements Unbinder {
  /**
   * source is the root that is searched, and every lookup happens here, so the target's fields are
   * set only when this constructor runs.
   */
  public BusInfoDialog_ViewBinding(BusInfoDialog target, View source) {
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.kalkis = Utils.findRequiredViewAsType(source, R.id.kalkis, "field 'kalkis'", TextView.class);
    target.fiyat = Utils.findRequiredViewAsType(source, R.id.fiyat, "field 'fiyat'", ImageView.class);
    // The container fields take a plain View with no type check, so any kind of view fits there,
    // while the text view inside each container is looked up separately.
    target.seyahatTipContainer = Utils.findRequiredView(source, R.id.seyahatTipContainer, "field 'seyahatTipContainer'");
    target.seyahatTipi = Utils.findRequiredViewAsType(source, R.id.seyahatTipi, "field 'seyahatTipi'", TextView.class);
    target.otobusModelContainer = Utils.findRequiredView(source, R.id.otobusModelContainer, "field 'otobusModelContainer'");
    target.otobusModeli = Utils.findRequiredViewAsType(source, R.id.otobusModeli, "field 'otobusModeli'", TextView.class);
    target.koltukTipContainer = Utils.findRequiredView(source, R.id.koltukTipContainer, "field 'koltukTipContainer'");
    target.koltukTip = Utils.findRequiredViewAsType(source, R.id.koltukTip, "field 'koltukTip'", TextView.class);
    target.guzergah = Utils.findRequiredViewAsType(source, R.id.guzergah, "field 'guzergah'", TextView.class);
    target.guzergahContaier = Utils.findRequiredViewAsType(source, R.id.guzergahContainer, "field 'guzergahContaier'", LinearLayout.class);
    target.applyButton = Utils.findRequiredView(source, R.id.applyButton, "field 'applyButton'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ozellikWrapper = Utils.findRequiredView(source, R.id.ozellikWrapper, "field 'ozellikWrapper'");
    target.ozellikContainer = Utils.findRequiredViewAsType(source, R.id.ozellikContainer, "field 'ozellikContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
