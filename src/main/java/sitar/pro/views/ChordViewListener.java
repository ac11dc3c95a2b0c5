package sitar.pro.views;

import sitar.pro.models.Chord;

/**
 * Callbacks from a ChordView row: one asks to remove its chord, the other offers a replacement
 * chord built from the spinners.
 */
public interface ChordViewListener
{
	void onRemoveChord(ChordView chordView, Chord chord);
	void onChangeChord(ChordView chordView, Chord chord);
}
