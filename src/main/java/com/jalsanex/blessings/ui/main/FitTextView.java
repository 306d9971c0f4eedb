/*
 * Adds nothing to AppCompatTextView. Its two-argument constructor is the one layout inflation
 * calls.
 */
package com.jalsanex.blessings.ui.main;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The card editor's random-blessing text.
 */
public class FitTextView extends AppCompatTextView {

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
