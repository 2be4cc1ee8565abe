package fr.telledex.kid_onelite;

import android.content.Context;
import android.media.MediaPlayer;

public class ThreadAudioTask implements Runnable 
{
	private int mId;
	private Context mCxt;

	public ThreadAudioTask(Context cxt, int id)
	{
		mId = id;

		mCxt = cxt;
	}
	
	@Override
	public void run()
	{
		MediaPlayer player = MediaPlayer.create(mCxt, mId);
		// The player is released once its clip is over, so that players don't pile up.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				mp.release();
			}
		});
		player.start();

		try 
		{
			// Waiters are released after a fixed 2200 ms, whatever the clip length.
			Thread.sleep(2200);
		} 
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}

		synchronized(this) 
		{
			this.notifyAll();
		}
    }        
}
