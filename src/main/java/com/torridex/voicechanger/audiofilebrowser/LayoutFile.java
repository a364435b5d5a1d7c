/*
 * Builds one file-browser row in code: a horizontal layout with the entry's icon on the left. The
 * entry's text fills the rest as a single line of black, vertically centred text. The setters
 * change the icon, text or size of an existing row.
 */
package com.torridex.voicechanger.audiofilebrowser;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LayoutFile extends LinearLayout {

    private ImageView img;
    private TextView textTitle;

    public LayoutFile(Context context,
                      Comparing comparing) {
        super(context);

        setOrientation(HORIZONTAL);

        img = new ImageView(context);
        img.setImageDrawable(comparing.getDrawable());
        // Padding values are pixels.
        img.setPadding(8, 12, 6, 12);
        addView(img, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        textTitle = new TextView(context);
        textTitle.setText(comparing.getPath());
        textTitle.setPadding(8, 8, 6, 8);

        textTitle.setTextSize(14);
        textTitle.setSingleLine();
        textTitle.setTextColor(Color.BLACK);
        // This later call is the one in effect, so the text is 16 sp.
        textTitle.setTextSize(16);
        textTitle.setGravity(Gravity.CENTER_VERTICAL);
        addView(textTitle, new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

    }

    public void setIcon(Drawable drawable) {
        img.setImageDrawable(drawable);
    }

    public void setText(String message) {
        textTitle.setText(message);
    }

    public void setTextSize(int size) {
        textTitle.setTextSize(size);
    }
}
