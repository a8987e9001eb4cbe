/*
 * Shows a consent dialog whose message links to the user agreement and privacy policy pages.
 * onCreateView inflates the layout and wires the cancel and confirm buttons. It then formats the
 * message from string resources and turns the two document names into colored clickable spans that
 * open WebAty with the matching URL. onStart makes the dialog non-cancelable and sizes its window,
 * and each button reports the choice through the optional Callback before dismissing.
 */
package com.milatec.smallsixbrother.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.config.Urls;
import com.milatec.smallsixbrother.ui.web.WebAty;

public class ProtocolsDialog extends DialogFragment {

    /**
     * Assigned in initializeView from the inflated layout.
     */
    private TextView protocolsTvContent, protocolsTvCancel, protocolsTvConfirm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first: it assigns protocolsTvContent, which receives the text at the end of
        // this method.
        View view = initializeView(inflater, container);
        String app_name = getResources().getString(R.string.app_name);
        String hint = getResources().getString(R.string.str_protocols_hint);
        // The agreement name has the app name substituted into it.
        String agreementName = String.format(getResources().getString(R.string.str_protocols_name), app_name);
        String privacyPolicyName = getResources().getString(R.string.str_privacy_policy_name);
        // The hint takes the app name, agreement name and privacy policy name in that order; the
        // span offsets below are then searched for in this final string.
        String content = String.format(hint, app_name, agreementName, privacyPolicyName);
        // indexOf finds the first occurrence, so each link covers the first place its name appears
        // in the message.
        int agreementStart = content.indexOf(agreementName);
        int privacyPolicyStart = content.indexOf(privacyPolicyName);

        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startWebAty(Urls.getInstance().getUserAgreementUrl());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link styling, such as the underline, and then the
                // color is replaced with clr_main; on API 23 and later the color is resolved
                // against the theme.
                super.updateDrawState(ds);
                ds.setColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColor(R.color.clr_main, getContext().getTheme()) : getResources().getColor(R.color.clr_main));
            }
        }, agreementStart, agreementStart + agreementName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startWebAty(Urls.getInstance().getPrivacyPolicyUrl());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColor(R.color.clr_main, getContext().getTheme()) : getResources().getColor(R.color.clr_main));
            }
        }, privacyPolicyStart, privacyPolicyStart + privacyPolicyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        protocolsTvContent.setMovementMethod(new LinkMovementMethod());
        protocolsTvContent.setText(ssb);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs here because the dialog and its window exist by onStart.
        configDialog();
    }

    private View initializeView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_protocols, container, false);
        protocolsTvContent = view.findViewById(R.id.protocols_tv_content);
        protocolsTvCancel = view.findViewById(R.id.protocols_tv_cancel);
        protocolsTvConfirm = view.findViewById(R.id.protocols_tv_confirm);
        protocolsTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; the dialog dismisses either way, after notifying.
                if (mCallback != null) {
                    mCallback.onCancel();
                }
                dismiss();
            }
        });
        protocolsTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onConfirm();
                }
                dismiss();
            }
        });
        return view;
    }

    private void configDialog() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Back presses and outside taps do not close it, so the user leaves through one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        // Uses 80% of the screen width, so a 1080 px wide screen gives 864; the height follows the
        // content.
        window.setLayout((int) (dm.widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    private Callback mCallback;

    /**
     * Returns this so it can be chained before showing; it is read only when a button is tapped.
     */
    public ProtocolsDialog setCallback(Callback mCallback) {
        this.mCallback = mCallback;
        return this;
    }

    public interface Callback {
        void onCancel();

        void onConfirm();
    }

    /**
     * Opens WebAty with the URL under WebAty.KEY_URL.
     */
    private void startWebAty(String url) {
        Intent intent = new Intent(getContext(), WebAty.class);
        intent.putExtra(WebAty.KEY_URL, url);
        startActivity(intent);
    }

}
