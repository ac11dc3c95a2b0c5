/*
 * Plays an instrument's notes through one SoundPool from a 128-slot table indexed by pitch, with
 * subclasses supplying the samples, an optional drone and the behaviour flags. The constructor
 * runs in a fixed order: loadSamples fills the table through addSample, every sample is loaded
 * into the pool, empty slots are filled from lower slots, then minPitchToPlay and the drone are
 * set. play folds a pitch into range, picks a random sample for that slot and starts a stream at
 * the right rate. When muting per string is on, PlayingStringMemory remembers the last stream of
 * each string so the next note on that string can stop it.
 */
package sitar.pro.models.instruments;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;

import sitar.pro.controllers.PointerMemory;
import sitar.pro.models.Drone;
import sitar.pro.models.MultiSampleSet;
import sitar.pro.models.Note;
import sitar.pro.models.PlayingStringMemory;
import sitar.pro.models.Sample;

@SuppressWarnings("unused")
public abstract class Instrument implements Iterable<Sample>
{
	/**
	 * Index is the pitch from 0 to 127; after interpolateBlankSamples, slots above the lowest
	 * sampled pitch share the nearest lower set, so one MultiSampleSet object can sit in many
	 * slots.
	 */
	private MultiSampleSet multiSampleList[];
	private SoundPool soundPool;
	private Drone drone=null;
	private Random random=new Random();
	/**
	 * Holds each added sample once for iteration, however many table slots share its set.
	 */
	private HashSet<Sample> sampleSet=new HashSet<Sample>();
	private int minPitchToPlay;
	/**
	 * These build calls run while Instrument's fields are initialised, before any subclass
	 * constructor body, so overrides must return values without reading subclass fields.
	 */
	private final int stringCount=buildStringCount();
	private final boolean isMuteOnChangeFretSameString=buildIsMuteOnChangeFretSameString();
	private final boolean isAutoLoop=buildIsAutoLoop(); // continuous ring or one shot notes
	private final boolean isAutoLoopKeepNoteUntilNewNote=buildIsAutoLoopKeepNoteUntilNewNote();
	private final boolean isPitchBend=buildIsPitchBend();
	
	/**
	 * Two streams per string, for example 12 for six strings, so a new note can start while the
	 * old one on the same string still sounds.
	 */
	private final int polyphony=2*stringCount;
	private final PlayingStringMemory playingStringMemory=new PlayingStringMemory(stringCount);
	
	public Instrument(Context context)
	{
		// The pool must exist before loadSamples and loadDrone, since setDrone loads into it.
		soundPool=new SoundPool(polyphony, AudioManager.STREAM_MUSIC, 0);
		multiSampleList=new MultiSampleSet[128];
		loadSamples();
		for (int i=0; i<multiSampleList.length; i++)
			if (multiSampleList[i]!=null)
			{
				for (Sample sample: multiSampleList[i])
				{
					sample.setSoundId(soundPool.load(context, sample.getResourceId(), 1));
				}
			}
		// Must follow loading so that shared slots point to sets whose samples already have sound
		// ids.
		interpolateBlankSamples();
		minPitchToPlay = buildMinPitchToPlay();
		loadDrone(context);
		if (drone!=null)
		{
			drone.isLazyHarmonic(buildIsLazyHarmonicDrone());
			drone.isMinimizePitchShift(buildIsDroneMinimizePitchShift());
		}
	}
	
	protected abstract boolean buildIsLazyHarmonicDrone();
	
	protected abstract boolean buildIsDroneMinimizePitchShift();
	
	protected abstract int buildMinPitchToPlay();
	
	protected abstract int buildStringCount();
	
	protected abstract boolean buildIsMuteOnChangeFretSameString();
	
	protected abstract boolean buildIsPitchBend();
	
	protected abstract boolean buildIsAutoLoop();
	
	protected abstract boolean buildIsAutoLoopKeepNoteUntilNewNote();
	
	@Override
	public Iterator<Sample> iterator()
	{
		return sampleSet.iterator();
	}
	
	protected abstract void loadDrone(Context context);
	
	protected abstract void loadSamples();
	
	/**
	 * Adds at full volume.
	 */
	protected void addSample(Note note, int resourceFileId)
	{
		addSample(note, resourceFileId, 1f);
	}
	
	protected void addSample(Note note, int resourceFileId, float volume)
	{
		Sample sample = new Sample(note, resourceFileId, volume);
		int pitch = sample.getOriginalPitch();
		// A sample whose original pitch falls outside the table is silently dropped and never
		// loaded.
		if (pitch > 127 || pitch < 0) return;
		if (multiSampleList[pitch]==null)
			multiSampleList[pitch]=new MultiSampleSet();
		multiSampleList[pitch].addSample(sample);
		sampleSet.add(sample);
	}
	
	protected void setDrone(Drone drone, Context context)
	{
		this.drone=drone;
		// The drone's sample goes into the same pool as the notes, so it counts against the
		// polyphony limit.
		drone.getSample().setSoundId(soundPool.load(context, drone.getSample().getResourceId(), 1));
	}
	
	/**
	 * Each empty slot takes the set just below it; slot 0, having no lower neighbour, takes the
	 * lowest filled set. Because slot 0 is filled first, the chain then fills every slot up to the
	 * lowest sample, so with at least one sample no slot stays null; with none, all stay null.
	 */
	private void interpolateBlankSamples()
	{
		for (int i=0; i<128; i++)
		{
			if (multiSampleList[i]==null)
			{
				if (i>0 && multiSampleList[i-1]!=null)
				{
					multiSampleList[i]=multiSampleList[i-1];
				} else if (i==0) multiSampleList[i]=getLowestMultiSampleSet();
			}
		}
	}

	private MultiSampleSet getLowestMultiSampleSet()
	{
		for (int i=0; i<128; i++)
		{
			if (multiSampleList[i]!=null)
				return multiSampleList[i];
		}
		return null;
	}
	
	public void release()
	{
		soundPool.release();
	}

	/**
	 * Returns the SoundPool stream id, or 0 when the pitch is below minPitchToPlay and nothing is
	 * started.
	 */
	public int play(int desiredPitch, int stringIndex, float pitchBend)
	{
		// Folds the pitch by whole octaves into 0..127, keeping its note name: -5 becomes 7, and
		// 130 becomes 118.
		while (desiredPitch<0)
			desiredPitch+=12;
		while (desiredPitch>127)
			desiredPitch-=12;
		if (desiredPitch>=minPitchToPlay)
		{
			int streamId=0;
			Sample sample=multiSampleList[desiredPitch].getRandomSample(random);
			// The rate stretches the chosen sample from its original pitch to the desired one,
			// with the bend applied.
			float pitchMultiplicator=sample.getPitchMultiplicator(desiredPitch, pitchBend);
			if (isMuteOnChangeFretSameString)
			{
				// A stored id of 0 means the string has nothing to stop.
				int toStop=playingStringMemory.getStreamIdFromString(stringIndex);
				if (toStop!=0)
					soundPool.stop(toStop);
			}
			// A loop count of -1 repeats the stream until stopped; 0 plays it once.
			if (isAutoLoop)
				streamId=soundPool.play(sample.getSoundId(), sample.getVolume(),
						sample.getVolume(), 1, -1, pitchMultiplicator);
			else
				streamId=soundPool.play(sample.getSoundId(), sample.getVolume(),
						sample.getVolume(), 1, 0, pitchMultiplicator);
			if (isMuteOnChangeFretSameString)
				playingStringMemory.remember(stringIndex, streamId);
			return streamId;
		}
		else
			return 0;
	}

	public int play(Note note, int stringIndex, float pitchBend)
	{
		// A null note or pitch -1 means no note, returning 0 like a note below the minimum.
		if (note==null || note.getPitch()==-1) return 0;
		return play(note.getPitch(), stringIndex, pitchBend);
	}
	
	@SuppressWarnings("UnusedDeclaration")
	public int getStringCount()
	{
		return stringCount;
	}

	@SuppressWarnings("UnusedDeclaration")
	public boolean isAutoLoop() {
		return isAutoLoop;
	}
	
	public void stop(int streamId)
	{
		soundPool.stop(streamId);
	}
	
	public Drone getDrone()
	{
		return drone;
	}
	
	public void stopDrone() {
		if (drone != null)
			drone.stop(soundPool);
	}
	
	public boolean isPitchBend()
	{
		return isPitchBend;
	}
	
	/**
	 * Retunes a stream already playing; stream id 0 or less is ignored. The pitch is folded and
	 * checked against the minimum just as play does, then the new rate is computed from a sample
	 * drawn from the target slot.
	 */
	public void setStreamPitch(int streamId, Note note, float pitchBend)
	{
		if (streamId>0)
		{
			int desiredPitch = note.getPitch();
			while (desiredPitch < 0)
				desiredPitch += 12;
			while (desiredPitch > 127)
				desiredPitch -= 12;
			if (desiredPitch < minPitchToPlay) return;
			Sample sample=multiSampleList[desiredPitch].getRandomSample(random);
			float pitchMultiplicator=sample.getPitchMultiplicator(desiredPitch, pitchBend);
			soundPool.setRate(streamId, pitchMultiplicator);
		}
	}
	
	public SoundPool getSoundPool()
	{
		return soundPool;
	}
	
	public boolean isAutoLoopKeepNoteUntilNewNote()
	{
		return isAutoLoopKeepNoteUntilNewNote;
	}

	/**
	 * Stops every stream in the pointer memory, then empties its list so the same ids are not
	 * stopped again.
	 */
	public void stopAllNotes(PointerMemory pointerList)
	{
        for (Integer streamIdToMute: pointerList.getStreamList())
            stop(streamIdToMute);
		pointerList.clearStreamList();
	}
}
