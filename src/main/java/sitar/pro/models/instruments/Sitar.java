/*
 * Configures a six-string sitar: twelve samples spread over several octaves, with gentler volumes
 * on the upper ones, a looping tampura drone, and constant answers to every flag Instrument asks
 * for. Notes start one shot, mute the previous note on the same string, and accept pitch bend.
 */
package sitar.pro.models.instruments;

import android.content.Context;

import sitar.pro.R;
import sitar.pro.models.Drone;
import sitar.pro.models.Note;

@SuppressWarnings("unused")
public class Sitar extends Instrument
{
	public Sitar(Context context)
	{
		super(context);
	}
	
	@Override
	protected void loadSamples()
	{
		addSample(new Note(4,1), R.raw.sitaree2);
		addSample(new Note(9,1), R.raw.sitarea2);
		addSample(new Note(2,2), R.raw.sitared3);
		addSample(new Note(7,2), R.raw.sitareg3);
		addSample(new Note(11,2), R.raw.sitareb3);
		addSample(new Note(4,3), R.raw.sitaree4);
		// From here up the samples play below full volume, falling from 0.5 to 0.2 as pitch rises.
		addSample(new Note(9,3), R.raw.sitarea4, 0.5f);
		addSample(new Note(2,4), R.raw.sitared5, 0.4f);
		addSample(new Note(7,4), R.raw.sitareg5, 0.3f);
		addSample(new Note(11,4), R.raw.sitareb5, 0.3f);
		addSample(new Note(1, 5), R.raw.sitarecsharp6, 0.25f);
		addSample(new Note(4, 5), R.raw.sitaree6, 0.2f);
	}
	
	@Override
	protected void loadDrone(Context context)
	{
		// Loaded into the instrument's own pool through setDrone.
		Drone drone=new Drone(1, R.raw.tampuracsharpshort, 0.3f, 1.2f, 1.010f);
		setDrone(drone, context);
	}

	@Override
	protected boolean buildIsLazyHarmonicDrone()
	{
		return true;
	}

	@Override
	protected boolean buildIsDroneMinimizePitchShift()
	{
		return false;
	}

	@Override
	protected int buildMinPitchToPlay()
	{
		// Notes below this pitch start nothing, and play returns 0.
		return new Note(1, 0).getPitch();
	}

	@Override
	protected int buildStringCount()
	{
		// Also sets the pool to 12 streams and sizes the per-string memory.
		return 6;
	}

	@Override
	protected boolean buildIsMuteOnChangeFretSameString()
	{
		return true;
	}

	@Override
	protected boolean buildIsPitchBend()
	{
		return true;
	}

	@Override
	protected boolean buildIsAutoLoop()
	{
		return false;
	}

	@Override
	protected boolean buildIsAutoLoopKeepNoteUntilNewNote()
	{
		return false;
	}

}
