/*
 * Sets the row's title text view on its view holder from the row's view, and clears it in unbind.
 * It implements Unbinder directly rather than extending a base binding, so there is no parent
 * binding to chain to in either step.
 */
package com.cytavex.androidside.presentation.screen.aboutus.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

/**
 * Binds the @BindView fields of AboutUsViewHolder (ButterKnife finds this class by name in bind()).
 */
public class AboutUsViewHolder_ViewBinding implements Unbinder {
  public AboutUsViewHolder target;

  public AboutUsViewHolder_ViewBinding(AboutUsViewHolder target, View source) {
    this.target = target;

    // Throws if title_textView is missing from the row layout or is not a CytavexTextView.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", CytavexTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
