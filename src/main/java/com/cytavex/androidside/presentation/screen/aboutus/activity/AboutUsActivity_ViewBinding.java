/*
 * On construction, looks up the activity's recycler view in the source view after the base
 * activity binding has run. On unbind it clears that field and then hands over to the base unbind,
 * so both layers are set and released in a fixed order.
 */
package com.cytavex.androidside.presentation.screen.aboutus.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

/**
 * Binds the @BindView field of AboutUsActivity (ButterKnife finds this class by name in bind()).
 */
public class AboutUsActivity_ViewBinding extends CytavexActivity_ViewBinding {
  public AboutUsActivity target;

  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a CytavexRecyclerView, and names the field in
    // the message.
    target.aboutUsRecyclerView = Utils.findRequiredViewAsType(source, R.id.about_us_recyclerView, "field 'aboutUsRecyclerView'", CytavexRecyclerView.class);
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // A second unbind fails loudly; the target reference is dropped before its field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutUsRecyclerView = null;

    super.unbind();
  }
}
