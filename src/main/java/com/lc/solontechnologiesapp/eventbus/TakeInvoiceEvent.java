/*
 * Wraps one Invoice object handed over through the constructor.
 */
package com.lc.solontechnologiesapp.eventbus;

import com.lc.solontechnologiesapp.bean_entity.Invoice;

public class TakeInvoiceEvent {

    public Invoice invoice;

    public TakeInvoiceEvent(Invoice invoice) {
        this.invoice = invoice;
    }
}
