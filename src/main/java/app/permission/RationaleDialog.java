/*
 * Builds the content of the permission rationale dialog: the given images in the header container
 * separated by "+" labels, above the message text. It returns the styled builder without buttons,
 * so the caller adds them and calls show.
 */
package app.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivonor.alarm.R;
import app.util.DimensionUtils;

public class RationaleDialog
{
    public static AlertDialog.Builder build(Context context, String message, int... images)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.permissions_rationale_dialog, null);
        ViewGroup headerContainer = view.findViewById(R.id.header_container);
        TextView textMessage = view.findViewById(R.id.message);
        // A "+" follows every image but the last, e.g. three images give image + image + image;
        // with no images the header stays empty.
        for (int i = 0; i < images.length; i++)
        {
            ImageView imageView = new ImageView(context);
            Drawable drawable = context.getResources().getDrawable(images[i]);
            imageView.setImageDrawable(drawable);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            headerContainer.addView(imageView);
            if (i != images.length - 1)
            {
                TextView plus = new TextView(context);
                plus.setText("+");
                plus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                plus.setTextColor(Color.WHITE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Horizontal margins only, converted by DimensionUtils.toPixels; vertical margins
                // stay zero.
                layoutParams.setMargins(DimensionUtils.toPixels(context, 20), 0, DimensionUtils.toPixels(context, 20), 0);
                plus.setLayoutParams(layoutParams);
                headerContainer.addView(plus);
            }
        }
        textMessage.setText(message);
        return new AlertDialog.Builder(context, R.style.RationaleDialog).setView(view);
    }
}
