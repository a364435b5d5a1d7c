/*
 * Runs doWork and swallows its exceptions. Then, under the lock, it sets state to 0 and either
 * wakes a waiting stop() or posts the reset runnable.
 */
package com.torridex.commonlib.task;

class TaskThread extends Thread{
	final BackgroundTask task;
	
	TaskThread(BackgroundTask task){
		this.task=task;
	}
	
	@Override 
	public void run(){
		try{
			task.doWork();
		}catch(Exception ignored){
		}

		synchronized(task.lock){
			try{
				if(task.state==2){
					task.state=0;
					task.lock.notify();
				}else{
					task.state=0;
					task.handler.post(task.resetRunnable);
				}
			}catch(Exception ignored){
			}
		}
	}
}
