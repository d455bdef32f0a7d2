/*
 * Single callback that delivers a bid price as a float.
 */
package com.jalnotra.loader.loaderInterface;

public interface AdViewBidListener {
    void onAdBidPrice(float bidPrice);
}
