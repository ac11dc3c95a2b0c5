/*
 * Checks how Sitar loads samples, picks one for a pitch, keeps streams per string, bends a stream
 * and stops streams, using a SoundPool shadow that numbers the streams and records calls. The
 * expected rates follow Sample.getPitchMultiplicator, which is two to the power of the semitone
 * gap divided by twelve, and a note's pitch is 12*(octave+2)+key.
 */
package sitar.pro.models.instruments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

import sitar.pro.R;
import sitar.pro.controllers.PointerMemory;
import sitar.pro.models.Note;
import sitar.pro.models.Sample;

@RunWith(RobolectricTestRunner.class)
@Config(shadows=SitarTest.RecordingSoundPool.class)
public class SitarTest
{
	/**
	 * Gives each play its own stream id and records the stops and rate changes that Robolectric's
	 * SoundPool drops.
	 */
	@Implements(SoundPool.class)
	public static class RecordingSoundPool extends ShadowSoundPool
	{
		private int lastStreamId;
		final List<Integer> stoppedStreamList=new ArrayList<Integer>();
		final HashMap<Integer, Float> rateByStream=new HashMap<Integer, Float>();

		@Override
		@Implementation
		protected int _play(int soundId, float leftVolume, float rightVolume, int priority,
				int loop, float rate)
		{
			super._play(soundId, leftVolume, rightVolume, priority, loop, rate);
			// Pre-increment makes the first stream 1, which keeps 0 free to mean no stream, as
			// Drone and PlayingStringMemory use it.
			return ++lastStreamId;
		}

		@Implementation
		protected void stop(int streamId)
		{
			stoppedStreamList.add(streamId);
		}

		@Implementation
		protected void setRate(int streamId, float rate)
		{
			rateByStream.put(streamId, rate);
		}
	}

	private Sitar sitar;
	private RecordingSoundPool soundPool;

	@Before
	public void setUp()
	{
		sitar=new Sitar(Robolectric.setupActivity(Activity.class));
		// Each test gets a new Sitar on a bare activity, so the shadow's records start empty.
		soundPool=Shadow.extract(sitar.getSoundPool());
	}

	private ShadowSoundPool.Playback onlyPlayback(int resourceId)
	{
		List<ShadowSoundPool.Playback> playbackList=soundPool.getResourcePlaybacks(resourceId);
		// Exactly one playback per resource, so a note that played twice fails here.
		assertEquals(1, playbackList.size());
		return playbackList.get(0);
	}

	@Test
	public void loadsEachSampleOnceWithItsSoundId()
	{
		HashSet<Integer> soundIdSet=new HashSet<Integer>();
		int sampleCount=0;
		for (Sample sample: sitar)
		{
			sampleCount++;
			soundIdSet.add(sample.getSoundId());
		}
		soundIdSet.add(sitar.getDrone().getSample().getSoundId());
		// Twelve iterated samples plus the drone's sample must give 13 distinct sound ids, and 0
		// must not be among them, because 0 is the unset value of Sample.soundId.
		assertEquals(12, sampleCount);
		assertEquals(13, soundIdSet.size());
		assertTrue(!soundIdSet.contains(0));
	}

	@Test
	public void playsTheNearestLowerSampleOnceAtTheAskedPitchAndBend()
	{
		// Note(6,1) is pitch 42. With a bend of 0.5 the rate 2^(2.5/12) means that sitaree2 was
		// recorded at pitch 40.
		int streamId=sitar.play(new Note(6, 1), 0, 0.5f);
		ShadowSoundPool.Playback playback=onlyPlayback(R.raw.sitaree2);
		assertEquals(1, streamId);
		assertEquals(0, playback.loop);
		assertEquals(1f, playback.leftVolume, 0);
		assertEquals(Math.pow(2, 2.5/12), playback.rate, 1e-5);
		sitar.play(new Note(9, 3), 1, 0);
		assertEquals(0.5f, onlyPlayback(R.raw.sitarea4).rightVolume, 0);
	}

	@Test
	public void foldsOctavesAndLeavesPitchesBelowTheLowestPlayable()
	{
		// Note(0,0) is pitch 24, and like -5 and null it must return stream 0 and play nothing.
		// Note(1,0) is pitch 25, which plays sitaree2 15 semitones down. Pitch 130 plays sitaree6
		// 30 semitones up.
		assertEquals(0, sitar.play(new Note(0, 0), 0, 0));
		assertEquals(0, sitar.play(-5, 0, 0));
		assertEquals(0, sitar.play(null, 0, 0));
		assertTrue(soundPool.getResourcePlaybacks(R.raw.sitaree2).isEmpty());
		sitar.play(new Note(1, 0), 0, 0);
		assertEquals(Math.pow(2, -15/12.0), onlyPlayback(R.raw.sitaree2).rate, 1e-5);
		sitar.play(130, 0, 0);
		assertEquals(Math.pow(2, 30/12.0), onlyPlayback(R.raw.sitaree6).rate, 1e-4);
	}

	@Test
	public void aNewNoteStopsOnlyTheStreamOnItsString()
	{
		int firstStreamId=sitar.play(40, 0, 0);
		sitar.play(45, 1, 0);
		assertTrue(soundPool.stoppedStreamList.isEmpty());
		// String 0 plays again, so only its earlier stream is stopped, and string 1's stream keeps
		// sounding.
		sitar.play(47, 0, 0);
		assertEquals(List.of(firstStreamId), soundPool.stoppedStreamList);
	}

	@Test
	public void bendsARunningStream()
	{
		int streamId=sitar.play(40, 0, 0);
		// Note(7,1) is pitch 43, and a bend of 1 gives 44, four semitones above the 40 that the
		// stream started at. Stream id 0 must not set a rate.
		sitar.setStreamPitch(streamId, new Note(7, 1), 1f);
		assertEquals(Math.pow(2, 4/12.0), soundPool.rateByStream.get(streamId), 1e-5);
		sitar.setStreamPitch(0, new Note(7, 1), 1f);
		assertEquals(1, soundPool.rateByStream.size());
	}

	@Test
	public void stopsStreamsHeldInPointerMemory()
	{
		PointerMemory pointerMemory=new PointerMemory();
		pointerMemory.addStream(sitar.play(40, 0, 0));
		pointerMemory.addStream(sitar.play(52, 1, 0));
		sitar.stop(7);
		sitar.stopAllNotes(pointerMemory);
		// Stops go out in call order: 7 first, then the held streams in the order they were added.
		// stopDrone and release add no stop, because the drone was never started and its stream id
		// stays 0.
		assertEquals(List.of(7, 1, 2), soundPool.stoppedStreamList);
		assertTrue(pointerMemory.getStreamList().isEmpty());
		sitar.stopDrone();
		sitar.release();
		assertEquals(3, soundPool.stoppedStreamList.size());
	}
}
