/*
 * Holds the remove icon and the text view of a removable row, and declares the text variable that
 * the subclass binds into the text view.
 */
package app.alarm.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.brivonor.base.widget.DTextView;

/**
 * Row with a remove icon and a text. The text is bound through setText.
 */
public abstract class ItemMenualTimeBinding extends  ViewDataBinding {

    public final AppCompatImageView imageRemove;
    public final DTextView textItem;
    /**
     * Last value given to setText; the subclass's binding pass reads it from here.
     */
    public String text;

    public ItemMenualTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imageRemove, DTextView textItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageRemove = imageRemove;
        this.textItem = textItem;
    }



    /**
     * Implementations store the text before raising its dirty bit.
     */
    public abstract void setText(String text);

}
