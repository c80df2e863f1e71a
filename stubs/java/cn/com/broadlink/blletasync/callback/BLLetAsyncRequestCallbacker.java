/*
 * Stand-in for the BroadLink "BLLet" SDK callback cn.com.broadlink.blletasync.callback
 * .BLLetAsyncRequestCallbacker: receives the JSON result string of an asynchronous BLLetAsync call
 * on the main thread.
 */
package cn.com.broadlink.blletasync.callback;

public interface BLLetAsyncRequestCallbacker {
    void onPostExecute(String result);
}
