package sitar.pro.models;

import android.media.SoundPool;

/**
 * A tampura sound on one key, loaded into the instrument's SoundPool. Nothing here starts it, so
 * the two playing values that the constructor takes are not kept, and it has a stream only once
 * something plays it.
 */
public class Drone
{
	private final Sample sample;
	private boolean isLazyHarmonic;
	private boolean isMinimizePitchShift;
	private int streamId;

	public Drone(int key, int resourceId, float volume, float firstPlayingValue,
			float secondPlayingValue)
	{
		sample=new Sample(new Note(key, 1), resourceId, volume);
	}

	public Sample getSample()
	{
		return sample;
	}

	public void isLazyHarmonic(boolean isLazyHarmonic)
	{
		this.isLazyHarmonic=isLazyHarmonic;
	}

	public void isMinimizePitchShift(boolean isMinimizePitchShift)
	{
		this.isMinimizePitchShift=isMinimizePitchShift;
	}

	public void stop(SoundPool soundPool)
	{
		if (streamId!=0)
		{
			soundPool.stop(streamId);
			streamId=0;
		}
	}
}
