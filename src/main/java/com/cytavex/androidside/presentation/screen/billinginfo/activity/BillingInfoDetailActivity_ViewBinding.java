/*
 * Connects BillingInfoDetailActivity's view fields to the views of an inflated layout and clears
 * them again. The constructor first lets the parent binding handle the base activity's views, then
 * looks up each field's view by id and expected type. unbind nulls the same fields, refuses a
 * second call and hands over to the parent last.
 */
package com.cytavex.androidside.presentation.screen.billinginfo.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;

public class BillingInfoDetailActivity_ViewBinding extends CytavexActivity_ViewBinding {

    /**
     * Set only between construction and unbind; null afterwards marks the binding as cleared.
     */
    public BillingInfoDetailActivity target;

    /**
     * findRequiredViewAsType fails with an error naming the field when an id is missing from the
     * layout or the view has another type, so the layout must contain all eight views.
     */
    public BillingInfoDetailActivity_ViewBinding(BillingInfoDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.firmNameInputLayout = Utils.findRequiredViewAsType(source, R.id.firm_name_inputLayout,
                "field 'firmNameInputLayout'", CytavexInputLayout.class);
        target.taxIdNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.tax_id_number_inputLayout,
                "field 'taxIdNumberInputLayout'", CytavexInputLayout.class);
        target.taxOfficeInputLayout = Utils.findRequiredViewAsType(source, R.id.tax_office_inputLayout,
                "field 'taxOfficeInputLayout'", CytavexInputLayout.class);
        target.addressInputLayout = Utils.findRequiredViewAsType(source, R.id.billing_address_inputLayout,
                "field 'addressInputLayout'", CytavexInputLayout.class);
        target.zipCodeInputLayout = Utils.findRequiredViewAsType(source, R.id.billing_zip_code_inputLayout,
                "field 'zipCodeInputLayout'", CytavexInputLayout.class);
        target.provinceInputLayout = Utils.findRequiredViewAsType(source, R.id.province_inputLayout,
                "field 'provinceInputLayout'", CytavexInputLayout.class);
        target.districtInputLayout = Utils.findRequiredViewAsType(source, R.id.district_inputLayout,
                "field 'districtInputLayout'", CytavexInputLayout.class);
        target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_button,
                "field 'saveButton'", CytavexButton.class);
    }

    /**
     * The target reference is cleared before its fields, so a repeated unbind throws
     * IllegalStateException instead of clearing twice. This class's fields are nulled before
     * super.unbind() runs.
     */
    @Override
    public void unbind() {
        BillingInfoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firmNameInputLayout = null;
        target.taxIdNumberInputLayout = null;
        target.taxOfficeInputLayout = null;
        target.addressInputLayout = null;
        target.zipCodeInputLayout = null;
        target.provinceInputLayout = null;
        target.districtInputLayout = null;
        target.saveButton = null;

        super.unbind();
    }
}
