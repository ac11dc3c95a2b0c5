/*
 * Lists the chords of the app's current GuitarPreset as a vertical stack of ChordView rows and
 * applies their edits to that preset. Each row reports through this view, which updates the preset
 * first and the row second; clicks from an AddChordButton append a new chord and row. Every action
 * does nothing when there is no AppController or no preset.
 */
package sitar.pro.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import sitar.pro.controllers.AppController;
import sitar.pro.models.Chord;
import sitar.pro.models.ChordType;
import sitar.pro.models.GuitarPreset;

public class EditChordsView extends LinearLayout implements
        ChordViewListener, View.OnClickListener
{
	private Context context;

	public EditChordsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		this.context=context;
		populateChordList();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
	}

	/**
	 * Rebuilds the list from scratch: existing rows are removed only once a preset is known, then
	 * one row is added per chord in preset order.
	 */
	private void populateChordList()
	{
		AppController appController=AppController.getAppController();
		if (appController!=null)
		{
			GuitarPreset guitarPreset=appController.getGuitarPreset();
			if (guitarPreset!=null)
			{
				removeAllViews();
				for (Chord chord: guitarPreset)
				{
					ChordView chordView = new ChordView(context, chord, this);
					addView(chordView, new LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT));
				}
			}
		}
	}

	public void onRemoveChord(ChordView chordView, Chord chord)
	{
		AppController appController = AppController.getAppController();
		if (appController != null)
		{
			GuitarPreset guitarPreset = appController.getGuitarPreset();
			// The last remaining chord cannot be removed, so the preset never becomes empty.
			if (guitarPreset != null && guitarPreset.size() > 1)
			{
				guitarPreset.removeChord(chord);
				removeView(chordView);
			}
		}
	}
	
	@Override
	public void onChangeChord(ChordView chordView, Chord chord)
	{
		AppController appController = AppController.getAppController();
		if (appController!=null)
		{
			GuitarPreset guitarPreset = appController.getGuitarPreset();
			if (guitarPreset!=null)
			{
				// Must run before setChord, because chordView.getChord still returns the old chord
				// to be replaced.
				guitarPreset.replaceChord(chordView.getChord(), chord);
				chordView.setChord(chord);
			}
		}
	}

	@Override
	public void onClick(View view)
	{
		if (view instanceof AddChordButton)
		{
			AppController appController = AppController.getAppController();
			if (appController != null)
			{
				GuitarPreset guitarPreset = appController.getGuitarPreset();
				if (guitarPreset != null)
				{
					// Every new row starts as key 4 with the minor type, and the user adjusts it
					// with the spinners.
					Chord chord = new Chord(4, ChordType.m);
					guitarPreset.add(chord);
					ChordView chordView = new ChordView(context, chord, this);
					addView(chordView, new LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT));
					invalidate();
				}
			}
		}
	}
}
