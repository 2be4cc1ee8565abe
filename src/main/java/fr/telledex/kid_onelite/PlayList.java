package fr.telledex.kid_onelite;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;

@SuppressLint("HandlerLeak") 
public class PlayList extends Thread 
{
	private int[] sounds;
	private volatile boolean isPlaying;
    public Handler mHandler;  
    private View[] views;
    
    public PlayList(int[] _sounds)
    {
    	this(_sounds, null);
    }

    public PlayList(int[] _sounds, View[] _views)
    {
    	sounds = _sounds;
    	views = _views;
    	isPlaying = true;
    }
    
    @Override
    public void run()
    {
    	// Plays the sounds in order; arreter stops the current sound and ends the loop before the
    	// next one. Once the loop ends, isPlaying() is false.
    	for (int i=0; i<sounds.length; i++)
    	{
    		if (!isPlaying) 
    		{
    			Needs.stopSound();
    			break;
    		}

    		// views may be null or shorter than sounds; views[i] is animated with sounds[i].
    		if (  (views != null)
    			&&(i < views.length)
    			&&(views[i] != null)
    		   )
    		{
    			try
    			{
    				Needs.launchAnimation(views[i], 0);
    			}
    			catch (Exception e)
    			{    				
    			}
    		}

    		Needs.playSound(sounds[i], true);
    	}
    	isPlaying = false;
    }
    
    public void arreter()
    {
    	isPlaying = false;    	
    	Needs.stopSound();
    }
    
    public boolean isPlaying()
    {
    	return isPlaying;
    }
}
