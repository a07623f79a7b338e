/*
 * Has no fields, so subscribers can only react to its type.
 */
package com.lc.solontechnologiesapp.eventbus;

public class CashOnDeliveryEvent {
}
