// Stand-in for com.zopim.android.sdk.prechat.ZopimChatActivity (Zopim / Zendesk chat SDK, not
// served): the chat screen. With no chat account it shows that no agent can be reached.
package com.zopim.android.sdk.prechat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ZopimChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Chat is not available");
        setContentView(text);
    }
}
