/*
 * Read-only accessors shared by HighlightImage and its Builder; the message returns its own fields
 * and the builder delegates to its wrapped instance.
 */
package com.fennenex.player.letras.backend.api.protobuf.highlightbase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface HighlightImageOrBuilder extends MessageLiteOrBuilder {
   String getColor();

   /**
    * HighlightImage builds a fresh UTF-8 ByteString from the stored String on each call.
    */
   ByteString getColorBytes();

   MessageLite getDefaultInstanceForType();

   int getHeight();

   String getHost();

   ByteString getHostBytes();

   String getImage();

   String getImage15X();

   ByteString getImage15XBytes();

   String getImage2X();

   ByteString getImage2XBytes();

   String getImage3X();

   ByteString getImage3XBytes();

   ByteString getImageBytes();

   int getWidth();

   @Override
   boolean isInitialized();
}
