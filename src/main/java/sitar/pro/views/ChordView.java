/*
 * One editable row for a chord: a spinner for the key, a spinner for the chord type and an X
 * button, side by side with equal weight. Spinner positions are the chord's key and type id, so
 * each list's order must match what Chord expects. Changes are not applied here; the row builds a
 * new Chord and reports it through ChordViewListener, and the listener is expected to call
 * setChord, which resyncs the spinners through invalidate.
 */
package sitar.pro.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import sitar.pro.models.Chord;

@SuppressLint("ViewConstructor")
public class ChordView extends LinearLayout implements
        AdapterView.OnItemSelectedListener, View.OnClickListener
{
	/**
	 * A spinner position here is passed to Chord.getChordTypeFromId, so this order must match the
	 * type ids.
	 */
	private final static String chordTypeNameList[]={"maj", "maj7", "maj9",
            "maj13", "m", "m6", "m7", "m9", "m11", "m13", "mma", "aug", "aug9",
            "add9", "sus2", "sus4", "five", "six", "sixSlashNine", "seven",
            "sevenSusFour", "sevenBFive", "sevenBNine", "nine", "nineSusFour",
            "eleven", "thirteen"};
	private Button closeButton;
	private Spinner noteSpinner;
	private Spinner chordTypeSpinner;
	private ChordViewListener chordViewListener;
	private Chord chord;

	public ChordView(Context context, Chord chord, ChordViewListener chordViewListener)
	{
		super(context);
		this.chordViewListener = chordViewListener;
		this.chord = chord;

		noteSpinner = buildNoteSpinner(context);
		chordTypeSpinner = buildChordTypeSpinner(context);
		setOrientation(HORIZONTAL);
		closeButton = buildCloseButton(context);

		noteSpinner.setPadding(0, 0, 0, 0);
		chordTypeSpinner.setPadding(0, 0, 0, 0);

		// Attached at fixed indexes 0, 1 and 2 to keep the key, type and close order.
		attachViewToParent(noteSpinner, 0,
                new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT, 1f));

		attachViewToParent(chordTypeSpinner, 1,
                new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT, 1f));

		attachViewToParent(closeButton, 2,
                new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT, 1f));
		// Runs before the listeners are attached, so filling in the first values reports nothing.
		setSpinnerValuesFromChord();

		noteSpinner.setOnItemSelectedListener(this);
		chordTypeSpinner.setOnItemSelectedListener(this);
		closeButton.setOnClickListener(this);
	}
	
	@Override
	public void invalidate()
	{
		// Keeps the spinners in step with the current chord on every redraw request, so setChord
		// only needs to call invalidate.
		setSpinnerValuesFromChord();
		super.invalidate();
	}
	
	/**
	 * Each spinner gets an adapter built with this row's context, so that no row keeps an activity
	 * that has gone.
	 */
	private Spinner buildChordTypeSpinner(Context context)
	{
		Spinner spinner=new Spinner(context);
		spinner.setAdapter(new ArrayAdapter<String>
						(context, android.R.layout.simple_spinner_dropdown_item,
                                chordTypeNameList));
		return spinner;
	}

	private Spinner buildNoteSpinner(Context context)
	{
		Spinner spinner=new Spinner(context);
		spinner.setAdapter(new ArrayAdapter<String>
                (context, android.R.layout.simple_spinner_dropdown_item,
                        Chord.noteNameList));
		return spinner;
	}
	
	private Button buildCloseButton(Context context)
	{
		Button closeButton=new Button(context);
		closeButton.setText("X");
		return closeButton;
	}
	
	private void setSpinnerValuesFromChord()
	{
		noteSpinner.setSelection(chord.getKey());
		chordTypeSpinner.setSelection(chord.getChordTypeId());
	}
	
	@Override
	public void onClick(View view)
	{
		if (view==closeButton)
		{
			// The row does not remove itself; the listener decides and can refuse.
			chordViewListener.onRemoveChord(this, chord);
		}
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// The parent tells which spinner fired; the selected row may not be laid out yet. The other
		// spinner's current position supplies the other half of the chord.
		if (parent==noteSpinner)
		{
			Chord newChord = new Chord( position,
                    Chord.getChordTypeFromId(chordTypeSpinner.getSelectedItemPosition()) );
			chordViewListener.onChangeChord(this, newChord);
		} else if (parent==chordTypeSpinner)
		{
			Chord newChord = new Chord( noteSpinner.getSelectedItemPosition(),
                    Chord.getChordTypeFromId(position) );
			chordViewListener.onChangeChord(this, newChord);
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{ }

	/**
	 * Replaces the chord shown and resyncs both spinners.
	 */
	public void setChord(Chord chord)
	{
		this.chord = chord;
		invalidate();
	}

	public Chord getChord()
	{
		return chord;
	}
}
