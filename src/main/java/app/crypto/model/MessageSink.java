/*
 * Declares a single callback that receives one string message.
 */
package app.crypto.model;

public interface MessageSink {
   void onMessage(String s);
}
