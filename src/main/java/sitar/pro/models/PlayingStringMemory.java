package sitar.pro.models;

/**
 * The last stream played on each string, 0 where none was.
 */
public class PlayingStringMemory
{
	private final int streamIdList[];

	public PlayingStringMemory(int stringCount)
	{
		streamIdList=new int[stringCount];
	}

	public void remember(int stringIndex, int streamId)
	{
		streamIdList[stringIndex]=streamId;
	}

	public int getStreamIdFromString(int stringIndex)
	{
		return streamIdList[stringIndex];
	}
}
