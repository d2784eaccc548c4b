/*
 * Records which Stripe confirmation is pending, so that activity results reach the matching
 * handler.
 */
package com.zendadex.estrimapublic;

enum VerifyEvent {
  SETUP_INTENT,
  PAYMENT_INTENT
}
