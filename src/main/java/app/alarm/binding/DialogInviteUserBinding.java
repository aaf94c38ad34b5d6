/*
 * Holds the invite-user dialog's edit field and its header, positive and negative texts.
 * DialogInviteUserBindingImpl passes them in from its bindings array.
 */
package app.alarm.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivonor.base.widget.DEditText;
import com.brivonor.base.widget.DTextView;

/**
 * Views of an edit field with a header and two action texts. This base declares no bound variable.
 */
public abstract class DialogInviteUserBinding extends  ViewDataBinding {

    public final DEditText editText;
    public final DTextView textPositive;
    public final DTextView textNegative;
    public final DTextView textHeader;

    /**
     * localFieldCount goes straight to ViewDataBinding. The four views are stored in argument
     * order.
     */
    public DialogInviteUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DEditText editText, DTextView textPositive, DTextView textNegative
        , DTextView textHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.textPositive = textPositive;
        this.textNegative = textNegative;
        this.textHeader = textHeader;
    }


}
