package com.beltavia.domain.order.jobs;

import com.beltavia.service.misc.TimeService;
import com.beltavia.service.order.OrderLockService;
import com.beltavia.settings.SettingsService;

/**
 * The definition of the job that cleans up orders locks using the defined lifetime.
 */
public interface OrderLockCleanupJob {

	/**
	 * The method executed as the job execution entry point.
	 *
	 * @return the result of the process execution, which contains information such as number of batch runs performed, number of locks purged, and
	 *         the total processing time
	 */
	OrderLockCleanupResult cleanUpOrderLocks();

	/**
	 * Gets the settings service.
	 *
	 * @return the settings service
	 */
	SettingsService getSettingsService();

	/**
	 * Sets the settings service.
	 *
	 * @param settingsService the settings service to set
	 */
	void setSettingsService(SettingsService settingsService);

	/**
	 * Gets the order lock service.
	 *
	 * @return the order lock service
	 */
	OrderLockService getOrderLockService();

	/**
	 * Sets the order lock service.
	 *
	 * @param orderLockService the order lock service to set
	 */
	void setOrderLockService(OrderLockService orderLockService);

	/**
	 * Set the time service to be used.
	 *
	 * @param timeService timeService object.
	 */
	void setTimeService(TimeService timeService);

	/**
	 * Gets the time service being used.
	 *
	 * @return timeService object.
	 */
	TimeService getTimeService();

}
