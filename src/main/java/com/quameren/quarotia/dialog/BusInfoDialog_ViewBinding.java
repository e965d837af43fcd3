package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import f.b.c_2;

/**
 * Assigns each view field of a BusInfoDialog from the view under its id in source. The quoted text
 * names the field being filled.
 */
public class BusInfoDialog_ViewBinding implements Unbinder {
  public BusInfoDialog_ViewBinding(BusInfoDialog target, View source) {
    target.logo = c_2.c(source, R.id.logo, "field 'logo'", ImageView.class);
    target.kalkis = c_2.c(source, R.id.kalkis, "field 'kalkis'", TextView.class);
    // fiyat is requested as an ImageView, so the view under R.id.fiyat in the layout has to be
    // one.
    target.fiyat = c_2.c(source, R.id.fiyat, "field 'fiyat'", ImageView.class);
    target.seyahatTipContainer = c_2.b(source, R.id.seyahatTipContainer, "field 'seyahatTipContainer'");
    target.seyahatTipi = c_2.c(source, R.id.seyahatTipi, "field 'seyahatTipi'", TextView.class);
    target.otobusModelContainer = c_2.b(source, R.id.otobusModelContainer, "field 'otobusModelContainer'");
    target.otobusModeli = c_2.c(source, R.id.otobusModeli, "field 'otobusModeli'", TextView.class);
    target.koltukTipContainer = c_2.b(source, R.id.koltukTipContainer, "field 'koltukTipContainer'");
    target.koltukTip = c_2.c(source, R.id.koltukTip, "field 'koltukTip'", TextView.class);
    target.guzergah = c_2.c(source, R.id.guzergah, "field 'guzergah'", TextView.class);
    // The field guzergahContaier is filled from the id guzergahContainer. Renaming either one
    // means changing this line too.
    target.guzergahContaier = c_2.c(source, R.id.guzergahContainer, "field 'guzergahContaier'", LinearLayout.class);
    target.applyButton = c_2.b(source, R.id.applyButton, "field 'applyButton'");
    target.scrollView = c_2.c(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ozellikWrapper = c_2.b(source, R.id.ozellikWrapper, "field 'ozellikWrapper'");
    target.ozellikContainer = c_2.c(source, R.id.ozellikContainer, "field 'ozellikContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
