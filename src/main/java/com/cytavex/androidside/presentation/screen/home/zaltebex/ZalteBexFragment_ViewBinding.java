/*
 * Fills ZalteBexFragment's tab layout and view pager from the inflated view, after the base
 * binding has handled the inherited fields. unbind clears both fields and then the base bindings.
 */
package com.cytavex.androidside.presentation.screen.home.zaltebex;

import android.view.View;

import butterknife.internal.Utils;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

/**
 * Binds the @BindView fields of ZalteBexFragment (ButterKnife finds this class by name in bind()).
 */
public class ZalteBexFragment_ViewBinding extends CytavexFragment_ViewBinding {
  public ZalteBexFragment target;

  public ZalteBexFragment_ViewBinding(ZalteBexFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or its view is of another type, naming the
    // field in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.zaltebex_tabLayout, "field 'tabLayout'", CytavexTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.zaltebex_viewPager, "field 'viewPager'", CytavexViewPager.class);
  }

  @Override
  public void unbind() {
    ZalteBexFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
