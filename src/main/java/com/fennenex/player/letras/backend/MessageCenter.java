/*
 * Turns a MessageId, or a RetrofitError by way of a MessageId, into a user-facing string from the
 * app's resources. getErrorMessage maps only NO_CONNECTION to the no-internet text and every other
 * error, null included, to the general server text, then goes through getMessage.
 */
package com.fennenex.player.letras.backend;

import android.content.Context;
import android.content.res.Resources;

import com.fennenex.player.letras.R;
import com.fennenex.player.letras.backend.retrofit.RetrofitError;

public class MessageCenter {

    public static String getMessage(Context context, MessageId id) {
        // Without a context there are no resources to read, so an empty string comes back instead
        // of a message.
        if (context == null)
            return "";

        Resources rsrcs = context.getResources();
        switch(id){
            case TIMEOUT:
                return rsrcs.getString(R.string.usr_msg_slow_net);
            case NO_INTERNET:
                return rsrcs.getString(R.string.usr_msg_no_net);
            case GENERAL:
                return rsrcs.getString(R.string.usr_msg_server_error);
        }
        // Ids without their own case, such as NO_ERROR or DOWNLOAD_ERROR, get the same
        // server-error text as GENERAL.
        return rsrcs.getString(R.string.usr_msg_server_error);
    }


    public static String getErrorMessage(Context context, RetrofitError error) {

        MessageId messageId = MessageId.GENERAL;

        if (error == RetrofitError.NO_CONNECTION) {
            messageId = MessageId.NO_INTERNET;
        }

        return MessageCenter.getMessage(context, messageId);
    }

    public enum MessageId {
        NO_ERROR,
        TIMEOUT,
        NO_INTERNET,
        GENERAL,
        MEDIA_PROGRESS_MET_BUFFER,
        SEEK_TO_UNBUFFERED_AREA,
        ARTIST_NOT_AVAILABLE,
        BLOCKED_DOWNLOAD,
        DOWNLOAD_ERROR,
        MEDIA_UNAVAILABLE
    }
}
