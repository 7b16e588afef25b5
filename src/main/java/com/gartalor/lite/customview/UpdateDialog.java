package com.gartalor.lite.customview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.gartalor.lite.utils.IntentNavigator;

/**
 * The privacy consent asked at the first start. Step 1 shows the terms with links to the user
 * agreement and the privacy policy; step 2 is asked after a refusal and explains that the app
 * cannot be used without consent. The answer goes to UpdateCallback.onUpdateResult(agreed, step).
 */
public class UpdateDialog {

    public interface UpdateCallback {
        void onUpdateResult(boolean checked, int step);
    }

    private final Context context;
    private final UpdateCallback callback;

    public UpdateDialog(Context context, UpdateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void check(final int step) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        TextView message = new TextView(context);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding / 2, padding, 0);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        String positive;
        String negative;
        String title;
        if (step == 1) {
            title = "用户协议与隐私政策";
            message.setText(termsText("欢迎使用！在使用前，请您阅读并同意", "，我们将按照其中的约定收集和使用您的信息。"));
            positive = "同意";
            negative = "不同意";
        } else {
            title = "温馨提示";
            message.setText(termsText("您需要同意", "才能继续使用本应用。若不同意，将无法使用本应用。"));
            positive = "查看协议";
            negative = "退出应用";
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(message)
                .setCancelable(false)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callback.onUpdateResult(true, step);
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callback.onUpdateResult(false, step);
                    }
                })
                .show();
    }

    private CharSequence termsText(String before, String after) {
        SpannableStringBuilder text = new SpannableStringBuilder(before);
        appendLink(text, "《用户协议》", new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentNavigator.openUserAgreement(context);
            }
        });
        text.append("和");
        appendLink(text, "《隐私政策》", new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentNavigator.openPrivacyPolicy(context);
            }
        });
        text.append(after);
        return text;
    }

    private static void appendLink(SpannableStringBuilder text, String label, ClickableSpan span) {
        int start = text.length();
        text.append(label);
        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
