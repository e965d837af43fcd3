// Stand-in for com.twitter.sdk.android.core.models.User (Twitter Kit, not served).
package com.twitter.sdk.android.core.models;

public class User {
    public String name;
    public String email;
    public String idStr;
}
