/*
 * Turns a chord into colours with static methods: hue from the key, saturation and value from the
 * chord's name text, combined by HSVToColor at two alpha levels. Fill and stroke differ only in
 * alpha, 48 against 72.
 */
package sitar.pro.views;

import android.graphics.Color;

import sitar.pro.models.Chord;

public class ChordColorer {
	public static float getHue(Chord chord)
	{
		// Integer maths before the float modulo: key 4 gives 4*360/12 = 120 degrees, so the twelve
		// keys land 30 degrees apart.
		return chord.getKey() * 360 / 12 % 360f;
	}
	
	public static float getChordTypeHue(Chord chord)
	{
        int key = chord.getKey();
        int chordTypeId = chord.getChordTypeId();

        // These three type ids are checked first, so 1 and 6 get 140 even though the ranges below
        // would also match them.
        if (chordTypeId == 1 || chordTypeId == 6 || chordTypeId == 19) return 140;

        if (chordTypeId >= 0 && chordTypeId <= 3) return 0;
        if (chordTypeId >= 4 && chordTypeId <= 10) return 240;

        return key * 360 / 12 % 360f;
    }
	
	public static float getSaturation(String chordName)
	{
		if (chordName.endsWith(" maj"))
			return 1;
		if (chordName.endsWith(" m"))
			return 0.75f;
		else
			return 0.5f + (chordName.hashCode()/256)%50/100f;
	}
	
	public static float getValue(String chordName)
	{
		if (chordName.endsWith(" m"))
			return 1;
		if (chordName.endsWith(" maj"))
			return 0.75f;
		else
			return 0.5f + (chordName.hashCode()/65536)%50/100f;
	}
	
	public static int getNoteColor(Chord chord)
	{
		float hsv[]={
			getHue(chord),
			getSaturation(chord.toString()),
			getValue(chord.toString())};
		return Color.HSVToColor(48, hsv);
	}
	
	public static int getNoteStrokeColor(Chord chord)
	{
		float hsv[]={
				getHue(chord),
				getSaturation(chord.toString()),
				getValue(chord.toString())};
		return Color.HSVToColor(72, hsv);
	}
}
