package com.beltavia.domain.subscriptions;

/**
 * A schedule of recurring payments.
 */
public interface PaymentSchedule {
}
