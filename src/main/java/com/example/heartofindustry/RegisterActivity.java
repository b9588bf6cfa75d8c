/*
 * Sets up the registration screen: it binds five text inputs, limits the nickname and factory-name
 * fields to one shared AlnumInputFilter, and attaches a DebouncedTextWatcher that is given the
 * tv_factory_check view for the factory name. Seven track views each get a RegisterTrackSelector,
 * the back and submit views get their listeners, and the agreement line gets two clickable,
 * orange-tinted spans. Each handler is constructed with the activity itself, and the inputs,
 * handler, pendingTask and selectedTrack are public fields.
 */
package com.example.heartofindustry;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.AlnumInputFilter;
import app.ui.handlers.DebouncedTextWatcher;
import app.ui.handlers.RegisterPrivacyPolicySpan;
import app.ui.handlers.RegisterBackClickListener;
import app.ui.handlers.RegisterSubmitClickListener;
import app.ui.handlers.RegisterTrackSelector;
import app.ui.handlers.UserAgreementSpan;

/**
 * Registration: account, names, password and track; the factory name is checked while typing.
 */
public class RegisterActivity extends AppCompatActivity {

    /**
     * Bound to the main looper, so any Runnable posted through it runs on the UI thread whichever
     * thread posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pendingTask;
    public EditText phoneInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public EditText nicknameInput;
    public EditText factoryNameInput;
    /** The chosen track's server code; null until one is tapped. */
    public String selectedTrack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        phoneInput = findViewById(R.id.et_phone);
        passwordInput = findViewById(R.id.et_password);
        confirmPasswordInput = findViewById(R.id.et_confirm_password);
        nicknameInput = findViewById(R.id.et_nickname);
        factoryNameInput = findViewById(R.id.et_factory_name);

        // setFilters replaces whatever filters the layout declared, such as a maximum length, so
        // any such limit would have to be added to this array.
        InputFilter[] filters = {AlnumInputFilter.INSTANCE};
        nicknameInput.setFilters(filters);
        factoryNameInput.setFilters(filters);
        factoryNameInput.addTextChangedListener(new DebouncedTextWatcher(this, findViewById(R.id.tv_factory_check)));

        // tracks and trackIds are parallel, so index i pairs a server code with its view: i = 3
        // gives ENGINE and R.id.track_engine. The loop runs over trackIds, so both arrays must
        // keep the same length and order.
        String[] tracks = {"WHEEL", "BODY", "INTERIOR", "ENGINE", "CHASSIS", "GEARBOX", "ELECTRICAL"};
        int[] trackIds = {R.id.track_wheel, R.id.track_body, R.id.track_interior, R.id.track_engine,
                R.id.track_chassis, R.id.track_gearbox, R.id.track_electrical};
        for (int i = 0; i < trackIds.length; i++) {
            findViewById(trackIds[i]).setOnClickListener(new RegisterTrackSelector(this, tracks, i, trackIds));
        }

        findViewById(R.id.iv_back).setOnClickListener(new RegisterBackClickListener(this));
        findViewById(R.id.btn_register).setOnClickListener(new RegisterSubmitClickListener(this));

        String text = getString(R.string.agreement_text);
        SpannableString spannable = new SpannableString(text);
        addLink(spannable, getString(R.string.user_agreement), new UserAgreementSpan(this));
        addLink(spannable, getString(R.string.privacy_policy), new RegisterPrivacyPolicySpan(this));
        TextView tvAgreement = findViewById(R.id.tv_agreement);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
        // render but never fire.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(spannable);
    }

    private void addLink(SpannableString spannable, String link, ClickableSpan span) {
        // Only the first occurrence of the link text is linked. If the agreement string lacks it,
        // indexOf returns -1 and the text stays plain. For a link starting at 10 with length 4,
        // both spans cover [10, 14).
        int start = spannable.toString().indexOf(link);
        if (start >= 0) {
            int end = start + link.length();
            spannable.setSpan(span, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(getColor(R.color.orange_primary)), start, end,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
