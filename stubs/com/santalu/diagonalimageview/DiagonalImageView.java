/*
 * Stand-in for the diagonal image view library, which no registry here serves: a plain
 * ImageView, without the diagonal cut.
 */
package com.santalu.diagonalimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DiagonalImageView extends ImageView {
    public DiagonalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
