package com.milatec.pay.listener;

/**
 * Told when a payment started through Pay.pay may have ended, so the caller can ask its server
 * whether the order was paid; it carries no result of its own.
 */
public interface PayStatusCallback {

    void callback();
}
