package sitar.pro.controllers;

import java.util.ArrayList;

/**
 * The streams still sounding, so that they can all be stopped at once.
 */
public class PointerMemory
{
	private final ArrayList<Integer> streamList=new ArrayList<Integer>();

	public void addStream(int streamId)
	{
		streamList.add(streamId);
	}

	public ArrayList<Integer> getStreamList()
	{
		return streamList;
	}

	public void clearStreamList()
	{
		streamList.clear();
	}
}
