/*
 * Butter Knife binding that fills the fragment's five view fields from the inflated layout once
 * the parent binding has run, and clears them again on unbind. Each lookup is required, so a
 * layout that lacks any of the ids, or holds a view of the wrong type there, fails at bind time.
 */
package com.cytavex.androidside.presentation.screen.shared;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class AssociateOrderWithUserFragment_ViewBinding extends CytavexFragment_ViewBinding
{
    public AssociateOrderWithUserFragment target;

    public AssociateOrderWithUserFragment_ViewBinding(AssociateOrderWithUserFragment target, View source)
    {
        super(target, source);

        this.target = target;

        target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailInputLayout'", CytavexInputLayout.class);
        target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.phone_input_layout, "field 'phoneInputLayout'", CytavexInputLayout.class);
        target.tryAgainButton = Utils.findRequiredViewAsType(source, R.id.associate_order_try_again_button, "field 'tryAgainButton'", CytavexButton.class);
        target.noFoundEmailInfoTextView = Utils.findRequiredViewAsType(source, R.id.associate_order_no_found_email_info_textview, "field 'noFoundEmailInfoTextView'", CytavexTextView.class);
        target.orLabelTextView = Utils.findRequiredViewAsType(source, R.id.or_label_textView, "field 'orLabelTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind()
    {
        AssociateOrderWithUserFragment target = this.target;
        // A second unbind throws, because the first one cleared target. Nulling target before the
        // fields is what makes this check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailInputLayout = null;
        target.phoneInputLayout = null;
        target.tryAgainButton = null;
        target.noFoundEmailInfoTextView = null;
        target.orLabelTextView = null;

        // The parent binding's fields are cleared last, after this class has released its own
        // five.
        super.unbind();
    }
}
