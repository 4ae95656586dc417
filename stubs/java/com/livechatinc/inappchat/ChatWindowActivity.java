// Stand-in for the LiveChat in-app chat library's chat screen, which can't be had here: a plain
// screen that shows the visitor it was given and can be closed. No chat service is reached.
package com.livechatinc.inappchat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatWindowActivity extends Activity {
    public static final String KEY_LICENCE_NUMBER = "KEY_LICENCE_NUMBER";
    public static final String KEY_VISITOR_NAME = "KEY_VISITOR_NAME";
    public static final String KEY_VISITOR_EMAIL = "KEY_VISITOR_EMAIL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        root.addView(close);

        TextView visitor = new TextView(this);
        // This screen never reads KEY_LICENCE_NUMBER, which the LiveChat screen needs to open a
        // chat.
        visitor.setText("Live chat\nVisitor: " + extra(KEY_VISITOR_NAME) + "\nEmail: " + extra(KEY_VISITOR_EMAIL));
        root.addView(visitor);
        setContentView(root);
    }

    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }
}
