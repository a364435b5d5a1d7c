/*
 * Posted after normal completion, it clears the worker reference, then calls onFinished on the
 * handler's thread.
 */
package com.torridex.commonlib.task;

class TaskResetRunnable implements Runnable{
	final BackgroundTask task;
	
	TaskResetRunnable(BackgroundTask task) {
		this.task = task;
	}

	@Override
	public void run(){
		task.worker=null;
		task.onFinished();
	}
}
