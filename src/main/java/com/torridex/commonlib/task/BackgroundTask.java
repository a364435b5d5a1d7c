package com.torridex.commonlib.task;

import android.os.Handler;

// Runs doWork() on a worker thread; state is 0 when idle, 1 while running and 2 while a stop is pending.
public abstract class BackgroundTask {
	protected Object lock=new Object();
	protected volatile int state=0;
	protected Thread worker=null;
	protected Handler handler=new Handler();
	protected Runnable resetRunnable=new TaskResetRunnable(this);

	public void start(){
		// A running worker is stopped and awaited first, so one task never runs two workers at
		// once.
		if(state==1) stop();
		state=0;

		onStart();

		worker=new TaskThread(this);
		// Held until state is 1, so a worker that ends at once still finds it running and sets it
		// back to 0.
		synchronized(lock){
			try{
				worker.start();
				state=1;
			}catch(Exception ignored){
			}
		}
	}

	protected void onStart() {
		
	}
	
	protected void onFinished() {
		
	}
	
	public void stop(){
		synchronized(lock){
			if(state!=0){
				// Drops a pending completion post, so onFinished is not called for a run that
				// stop() ends.
				handler.removeCallbacks(resetRunnable);
				try{
					state=2;
					// Loops until the worker thread resets state and notifies, which also covers
					// spurious wakeups.
					while(state==2){
						lock.wait();
					}
				}catch(Exception ignored){
				}
				state=0;
				worker=null;
			}
		}
	}


	protected abstract void doWork();
}
