package sitar.pro.models;

/**
 * A sound resource recorded at one note, with its volume and, once loaded, its SoundPool id.
 */
public class Sample
{
	private final int originalPitch;
	private final int resourceId;
	private final float volume;
	private int soundId;

	public Sample(Note note, int resourceId, float volume)
	{
		this.originalPitch=note.getPitch();
		this.resourceId=resourceId;
		this.volume=volume;
	}

	public int getOriginalPitch()
	{
		return originalPitch;
	}

	public int getResourceId()
	{
		return resourceId;
	}

	public int getSoundId()
	{
		return soundId;
	}

	public void setSoundId(int soundId)
	{
		this.soundId=soundId;
	}

	public float getVolume()
	{
		return volume;
	}

	/**
	 * The playback rate that sounds this sample at desiredPitch plus pitchBend semitones.
	 */
	public float getPitchMultiplicator(int desiredPitch, float pitchBend)
	{
		return (float) Math.pow(2, (desiredPitch+pitchBend-originalPitch)/12.0);
	}
}
