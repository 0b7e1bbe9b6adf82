// Stand-in for the message center SDK: open shows that it opened.
package com.elav.message;

import android.content.Context;
import android.widget.Toast;

public final class MessageCenter {
    public static void open(Context context) {
        Toast.makeText(context, "Message center", Toast.LENGTH_SHORT).show();
    }
}
