package sitar.pro.models;

/**
 * A key 0..11 (C..B) in an octave. The pitch is the MIDI number, so Note(4,1) is E2, 40.
 */
public class Note
{
	private final int key;
	private final int octave;

	public Note(int key, int octave)
	{
		this.key=key;
		this.octave=octave;
	}

	public int getPitch()
	{
		return 12*(octave+2)+key;
	}
}
