package sitar.pro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button with the three standard view constructors, so layouts can declare it; EditChordsView
 * treats a click from any view of this type as a request to add a chord.
 */
public class AddChordButton extends Button {

	public AddChordButton(Context context)
	{
		super(context);
	}

	public AddChordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
    }

	public AddChordButton(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
    }

}
