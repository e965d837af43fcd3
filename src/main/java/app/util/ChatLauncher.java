package app.util;

import android.app.Activity;
import android.content.Intent;

import com.zopim.android.sdk.prechat.ZopimChatActivity;

/**
 * Opens the live-support chat. The visitor's name, phone, e-mail, first message and the tag of the
 * screen the chat was opened from are kept for the chat session; the chat screen is then started.
 */
public final class ChatLauncher {

    public static String visitorName;
    public static String visitorPhone;
    public static String visitorEmail;
    public static String firstMessage;
    public static String tag;

    private ChatLauncher() {
    }

    public static void startChat(Activity activity, String name, String phone, String email, String message, String chatTag) {
        visitorName = name;
        visitorPhone = phone;
        visitorEmail = email;
        firstMessage = message;
        tag = chatTag;
        if (activity != null) {
            activity.startActivity(new Intent(activity, ZopimChatActivity.class));
        }
    }

    public static void launch(Activity activity, String name, String phone, String email, String message, String chatTag) {
        startChat(activity, name, phone, email, message, chatTag);
    }

    public static void startSupportChat(Activity activity, String name, String phone, String email, String message, String chatTag) {
        startChat(activity, name, phone, email, message, chatTag);
    }

    public static void startAnonymousChat(Activity activity, String name, String phone, String email, String message, String chatTag) {
        startChat(activity, name, phone, email, message, chatTag);
    }
}
