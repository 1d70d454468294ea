// Stand-in for FirebaseUI's sign-in screen (not served by any registry here): a typed name signs in a new user.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.UUID;

public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText name = new EditText(this);
        name.setHint("Name");
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        form.addView(name);
        form.addView(signIn);
        setContentView(form);

        signIn.setOnClickListener(v -> {
            String displayName = name.getText().toString();
            // Each tap makes a new random uid, so the same name never returns to an earlier user,
            // unlike Firebase, where one account keeps one uid.
            String uid = UUID.randomUUID().toString();
            FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser() {
                @Override
                public String getUid() {
                    return uid;
                }

                @Override
                public String getDisplayName() {
                    return displayName;
                }
            });
            setResult(RESULT_OK);
            finish();
        });
    }
}
