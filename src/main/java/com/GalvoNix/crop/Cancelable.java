/*
 * Contract for a task that yields a T and that callers can ask to cancel, wait on, or read.
 */
package com.GalvoNix.crop;

import java.util.concurrent.ExecutionException;

public interface Cancelable<T> {
	boolean requestCancel();
	void await() throws InterruptedException;
	T get() throws InterruptedException, ExecutionException;
}
