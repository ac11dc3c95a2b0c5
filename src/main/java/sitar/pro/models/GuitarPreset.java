package sitar.pro.models;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The chords of a preset, in order. Chord keeps Object's equals, so a chord is found by the very
 * object that the preset holds.
 */
public class GuitarPreset implements Iterable<Chord>
{
	private final ArrayList<Chord> chordList=new ArrayList<Chord>();

	public void add(Chord chord)
	{
		chordList.add(chord);
	}

	public void removeChord(Chord chord)
	{
		chordList.remove(chord);
	}

	public void replaceChord(Chord oldChord, Chord newChord)
	{
		chordList.set(chordList.indexOf(oldChord), newChord);
	}

	public int size()
	{
		return chordList.size();
	}

	@Override
	public Iterator<Chord> iterator()
	{
		return chordList.iterator();
	}
}
