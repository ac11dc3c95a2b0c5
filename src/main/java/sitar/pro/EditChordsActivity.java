package sitar.pro;

import android.app.Activity;
import android.os.Bundle;

import sitar.pro.controllers.AppController;
import sitar.pro.views.AddChordButton;
import sitar.pro.views.EditChordsView;

/**
 * The launcher: the current preset's chords, one row each, and a button that adds one.
 */
public class EditChordsActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// EditChordsView reads the preset as it is inflated, so the controller comes first.
		AppController.createAppController();
		setContentView(R.layout.edit_chords);
		AddChordButton addChordButton=findViewById(R.id.addChordButton);
		addChordButton.setOnClickListener((EditChordsView) findViewById(R.id.editChordsView));
	}
}
