package sitar.pro.models;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * The samples of one pitch slot, one of which is picked at random for each note.
 */
public class MultiSampleSet implements Iterable<Sample>
{
	private final ArrayList<Sample> sampleList=new ArrayList<Sample>();

	public void addSample(Sample sample)
	{
		sampleList.add(sample);
	}

	public Sample getRandomSample(Random random)
	{
		return sampleList.get(random.nextInt(sampleList.size()));
	}

	@Override
	public Iterator<Sample> iterator()
	{
		return sampleList.iterator();
	}
}
