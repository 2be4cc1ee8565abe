/*
 * Runnable that, when run, calls Needs.shakeView on the TextView given at construction.
 */
package fr.telledex.kid_onelite;

import android.widget.TextView;

public class ThreadTask implements Runnable 
{
	private TextView mTxt;

	public ThreadTask(TextView txt)
	{
		mTxt = txt;
	}
	
	@Override
	public void run()
	{
		Needs.shakeView(mTxt);
    }        
}
