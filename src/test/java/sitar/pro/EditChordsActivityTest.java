/*
 * Drives the launcher activity under Robolectric and checks that the rows of EditChordsView mirror
 * the AppController preset. Each test acts through the add button, a row's spinners or a row's
 * remove button. It then runs the main looper so that posted work finishes, and compares each row
 * with the preset chord at the same index, both by object and by the two spinner positions. The
 * preset is static, so a test can start with rows left by earlier tests, and the checks count from
 * the current size.
 */
package sitar.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sitar.pro.controllers.AppController;
import sitar.pro.models.Chord;
import sitar.pro.views.ChordView;
import sitar.pro.views.EditChordsView;

/**
 * The preset lives as long as the test process, so each test reads it as it finds it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditChordsActivityTest
{
	private EditChordsActivity activity;
	private EditChordsView editChordsView;

	@Before
	public void launch() throws Exception
	{
		// The activity class comes from the manifest's launch intent, so the cast below also
		// checks that EditChordsActivity is the launcher.
		Intent launchIntent=RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("sitar.pro");
		Class<? extends Activity> launcher=Class.forName(launchIntent.getComponent().getClassName())
				.asSubclass(Activity.class);
		activity=(EditChordsActivity) Robolectric.buildActivity(launcher, launchIntent).setup().get();
		editChordsView=activity.findViewById(R.id.editChordsView);
		idle();
	}

	private static void idle()
	{
		// Runs the tasks queued on the main looper, such as spinner selection callbacks, so that
		// the preset and the rows have caught up before anything is asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void addRows(int count)
	{
		for (int i=0; i<count; i++)
			activity.findViewById(R.id.addChordButton).performClick();
		idle();
	}

	private List<Chord> presetChords()
	{
		List<Chord> chordList=new ArrayList<Chord>();
		// Copies the preset through its iterator so that chords can be read by index.
		for (Chord chord: AppController.getAppController().getGuitarPreset())
			chordList.add(chord);
		return chordList;
	}

	private ChordView row(int index)
	{
		return (ChordView) editChordsView.getChildAt(index);
	}

	/**
	 * In a row, child 0 is the key spinner, child 1 is the chord type spinner and child 2 is the
	 * remove button.
	 */
	private static Spinner spinner(ChordView row, int index)
	{
		return (Spinner) row.getChildAt(index);
	}

	private void assertRowsShowPreset()
	{
		List<Chord> chordList=presetChords();
		assertEquals(chordList.size(), editChordsView.getChildCount());
		for (int i=0; i<chordList.size(); i++)
		{
			// assertSame, because the preset finds chords by object, so a row holding an equal but
			// different chord could not be replaced or removed.
			assertSame(chordList.get(i), row(i).getChord());
			assertEquals(chordList.get(i).getKey(), spinner(row(i), 0).getSelectedItemPosition());
			assertEquals(chordList.get(i).getChordTypeId(),
					spinner(row(i), 1).getSelectedItemPosition());
		}
	}

	@Test
	public void opensWithOneRowPerPresetChord()
	{
		assertEquals("E m", presetChords().get(0).toString());
		assertRowsShowPreset();
	}

	@Test
	public void addButtonAddsEMinorAtTheEnd()
	{
		int size=presetChords().size();
		addRows(1);
		assertEquals(size+1, presetChords().size());
		assertEquals("E m", presetChords().get(size).toString());
		assertRowsShowPreset();
	}

	/**
	 * Two equal E m rows end the list, so a preset that found chords by value would touch the
	 * wrong one.
	 */
	@Test
	public void spinnersReplaceTheRowChordAtItsPlace()
	{
		addRows(2);
		// Position 7 in Chord.noteNameList is G and position 19 in ChordType is seven, so the last
		// row goes from E m to G m to G seven while the row before it keeps E m.
		int last=editChordsView.getChildCount()-1;
		spinner(row(last), 0).setSelection(7);
		idle();
		assertEquals("G m", row(last).getChord().toString());
		spinner(row(last), 1).setSelection(19);
		idle();
		assertEquals("G seven", row(last).getChord().toString());
		assertEquals("E m", row(last-1).getChord().toString());
		assertRowsShowPreset();
	}

	@Test
	public void removeLeavesTheLastChord()
	{
		addRows(2);
		// Removes rows from the end until one is left, checking after each click that the preset
		// shrank by one; a click on the single remaining row must still leave one chord.
		while (editChordsView.getChildCount()>1)
		{
			int size=presetChords().size();
			row(size-1).getChildAt(2).performClick();
			assertEquals(size-1, presetChords().size());
			assertRowsShowPreset();
		}
		row(0).getChildAt(2).performClick();
		assertEquals(1, presetChords().size());
		assertRowsShowPreset();
	}

	/**
	 * Rotation makes a new activity, and its rows must show through it, not the one before.
	 */
	@Test
	public void recreatedActivityRowsUseItsContext()
	{
		activity=Robolectric.buildActivity(EditChordsActivity.class).setup().recreate().get();
		editChordsView=activity.findViewById(R.id.editChordsView);
		// Both spinner adapters must hold the recreated activity as their context.
		assertSame(activity, ((ArrayAdapter<?>) spinner(row(0), 0).getAdapter()).getContext());
		assertSame(activity, ((ArrayAdapter<?>) spinner(row(0), 1).getAdapter()).getContext());
	}
}
