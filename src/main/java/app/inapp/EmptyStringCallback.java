/*
 * A StringCallback that ignores its result.
 */
package app.inapp;

public class EmptyStringCallback implements StringCallback {

    @Override
    public void onResult(String result) {}
}
