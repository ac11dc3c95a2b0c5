/*
 * Pins the hue, saturation, value and colors that ChordColorer gives a chord. The hue is taken
 * from the Chord object, while saturation and value are read from the chord's name string.
 */
package sitar.pro.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sitar.pro.models.Chord;
import sitar.pro.models.ChordType;

@RunWith(RobolectricTestRunner.class)
public class ChordColorerTest
{
	@Test
	public void colorsEMajor()
	{
		Chord chord=new Chord(4, ChordType.maj);
		assertEquals(120f, ChordColorer.getHue(chord), 0);
		assertEquals(1f, ChordColorer.getSaturation(chord.toString()), 0);
		assertEquals(0.75f, ChordColorer.getValue(chord.toString()), 0);
		// The note color and the stroke color share one HSV and differ only in alpha, 48 against
		// 72.
		float hsv[]={120, 1, 0.75f};
		assertEquals(Color.HSVToColor(48, hsv), ChordColorer.getNoteColor(chord));
		assertEquals(Color.HSVToColor(72, hsv), ChordColorer.getNoteStrokeColor(chord));
	}

	@Test
	public void readsTheChordTypeAndTheNameEnding()
	{
		assertEquals(140f, ChordColorer.getChordTypeHue(new Chord(4, ChordType.maj7)), 0);
		assertEquals(0f, ChordColorer.getChordTypeHue(new Chord(4, ChordType.maj)), 0);
		assertEquals(240f, ChordColorer.getChordTypeHue(new Chord(4, ChordType.m)), 0);
		assertEquals(150f, ChordColorer.getChordTypeHue(new Chord(5, ChordType.sus2)), 0);
		// The name "E m" gives saturation 0.75 and value 1, the reverse of what "E maj" gives.
		String eMinor=new Chord(4, ChordType.m).toString();
		assertEquals(0.75f, ChordColorer.getSaturation(eMinor), 0);
		assertEquals(1f, ChordColorer.getValue(eMinor), 0);
	}
}
