package sitar.pro.models;

/**
 * A key 0..11 (C..B) and a chord type. Chords are compared as objects, so two equal chords in a
 * preset stay apart.
 */
public class Chord
{
	/**
	 * Position is the chord key, 0..11. ChordView's key spinner shows these names too.
	 */
	public final static String noteNameList[]={"C", "C#", "D", "D#", "E", "F",
                                               "F#", "G", "G#", "A", "A#", "B"};
	private final int key;
	private final ChordType chordType;

	public Chord(int key, ChordType chordType)
	{
		this.key=key;
		this.chordType=chordType;
	}

	public static ChordType getChordTypeFromId(int chordTypeId)
	{
		return ChordType.values()[chordTypeId];
	}

	public int getKey()
	{
		return key;
	}

	public int getChordTypeId()
	{
		return chordType.ordinal();
	}

	/**
	 * The note name and the type name, such as "E m".
	 */
	@Override
	public String toString()
	{
		return noteNameList[key]+" "+chordType;
	}
}
