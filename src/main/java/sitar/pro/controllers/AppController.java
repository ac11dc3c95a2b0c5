package sitar.pro.controllers;

import sitar.pro.models.Chord;
import sitar.pro.models.ChordType;
import sitar.pro.models.GuitarPreset;

/**
 * The app's one controller, null until the app creates it. It starts with a preset of one chord,
 * E m.
 */
public class AppController
{
	private static AppController appController;
	private final GuitarPreset guitarPreset=new GuitarPreset();

	private AppController()
	{
		guitarPreset.add(new Chord(4, ChordType.m));
	}

	public static AppController getAppController()
	{
		return appController;
	}

	/**
	 * Does nothing when the controller already exists.
	 */
	public static void createAppController()
	{
		if (appController==null)
			appController=new AppController();
	}

	public GuitarPreset getGuitarPreset()
	{
		return guitarPreset;
	}
}
