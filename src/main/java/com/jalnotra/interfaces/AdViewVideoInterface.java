/*
 * Callbacks for a video ad's lifecycle, its bid price and the requested orientation. Being
 * Serializable, implementations can go wherever serialization is required.
 */
package com.jalnotra.interfaces;

import java.io.Serializable;

public interface AdViewVideoInterface extends Serializable{
    void onReceivedVideo(String Weburl);

    void onVideoReady();

    void onVideoClosed();

    void onVideoStartPlayed();

    void onFailedReceivedVideo(String message);

    void onPlayedError(String message);

    void onVideoFinished();

    void onAdBidPrice(float bidPrice);

    int getOrientation();
}
