package com.beltavia.domain.order.jobs;

/**
 * The result of the order lock cleanup job.
 */
public interface OrderLockCleanupResult {

	/**
	 * Gets the number of batch runs the job required to finish the cleanup.
	 *
	 * @return the number of batch runs
	 */
	int getNumberOfBatchRuns();

	/**
	 * Sets the number of batch runs.
	 *
	 * @param numberOfBatchRuns the number of batch runs to set
	 */
	void setNumberOfBatchRuns(int numberOfBatchRuns);

	/**
	 * Gets the number of locks removed by the cleanup job.
	 *
	 * @return the number of locks
	 */
	int getNumberOfLocksRemoved();

	/**
	 * Sets the number of locks cleaned up.
	 *
	 * @param numberOfLocksRemoved the number of locks cleaned up
	 */
	void setNumberOfLocksRemoved(int numberOfLocksRemoved);

	/**
	 * Set the time taken by to execute the job to remove all locks.
	 *
	 * @param timeToExecute time time taken by to execute the job.
	 */
	void setTimeToExecute(long timeToExecute);

	/**
	 * Get how much time to take execute the job.
	 *
	 * @return time to execute the job.
	 */
	long getTimeToExecute();
}
