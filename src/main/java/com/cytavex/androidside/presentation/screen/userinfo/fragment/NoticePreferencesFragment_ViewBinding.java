/*
 * Reads the notice preferences screen's email and SMS permission check boxes, with their title and
 * content texts, out of the inflated view into the fragment's fields, and clears all six on
 * unbind. Each lookup is required and typed, so the layout must hold every id with a matching view
 * class. Otherwise construction stops at the first failing field with an exception naming it.
 */
package com.cytavex.androidside.presentation.screen.userinfo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

/**
 * Binds the @BindView fields of NoticePreferencesFragment (ButterKnife finds this class by name in bind()).
 */
public class NoticePreferencesFragment_ViewBinding implements Unbinder {
  public NoticePreferencesFragment target;

  public NoticePreferencesFragment_ViewBinding(NoticePreferencesFragment target, View source) {
    this.target = target;

    target.emailPermCheckBox = Utils.findRequiredViewAsType(source, R.id.email_permission_checkBox, "field 'emailPermCheckBox'", CytavexCheckBox.class);
    target.emailPermTitleTextView = Utils.findRequiredViewAsType(source, R.id.email_permission_title_textView, "field 'emailPermTitleTextView'", CytavexTextView.class);
    target.emailPermissionContentTextView = Utils.findRequiredViewAsType(source, R.id.email_permission_content_textView, "field 'emailPermissionContentTextView'", CytavexTextView.class);
    target.smsPermCheckBox = Utils.findRequiredViewAsType(source, R.id.sms_permission_checkBox, "field 'smsPermCheckBox'", CytavexCheckBox.class);
    target.smsPermTitleTextView = Utils.findRequiredViewAsType(source, R.id.sms_permission_title_textView, "field 'smsPermTitleTextView'", CytavexTextView.class);
    target.smsPermissionContentTextView = Utils.findRequiredViewAsType(source, R.id.sms_permission_content_textView, "field 'smsPermissionContentTextView'", CytavexTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticePreferencesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so calling unbind twice throws instead of running again.
    this.target = null;

    target.emailPermCheckBox = null;
    target.emailPermTitleTextView = null;
    target.emailPermissionContentTextView = null;
    target.smsPermCheckBox = null;
    target.smsPermTitleTextView = null;
    target.smsPermissionContentTextView = null;
  }
}
