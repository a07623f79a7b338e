/*
 * Fills agreement prompt TextViews with HTML whose link hrefs are the display strings themselves:
 * agree, user agreement, privacy agreement or purchase-and-sale contract. getClickableHtml lays a
 * ClickableSpan over the range of each parsed link. On a tap, setLinkClickable matches the href
 * against the same strings. The agree link calls the onAgree hook, and the others open
 * HtmlActivity with a title and a fixed info page address. Subclasses call one of the three init
 * methods on their TextView and override onAgree.
 */
package com.lc.solontechnologiesapp.base;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.activity.general.HtmlActivity;

public class LinkClickableActivity extends BaseActivity {

    /**
     * Empty hook, run when the "agree" link text is tapped.
     */
    protected void onAgree() {

    }

    public void initAgreementRemindTv(TextView agreementRemindTv) {
        // The & 0xffffff drops the alpha byte so the color fits the six-digit #rrggbb form that
        // the font tag expects. For example, 0xFF333333 becomes "#333333".
        String color1 = String.format("#%06x", ContextCompat.getColor(context, R.color.text_gray_dark) & 0xffffff);
        String color2 = String.format("#%06x", ContextCompat.getColor(context, R.color.main_color) & 0xffffff);

        // Each href holds the resource string itself and not an address, because setLinkClickable
        // compares the tapped href against these same strings to pick the action.
        String text = "<font color = '" + color1 + "'><a href='" + getString(R.string.agree) + "'>已阅读和同意</a></font> " +
                "<font color='" + color2 + "'><a href='" + getString(R.string.user_agreement) + "'>《" + getString(R.string.user_agreement) + "》</a></font>" +
                "<font color = '" + color1 + "'>及</font> " +
                "<font color='" + color2 + "'><a href='" + getString(R.string.privacy_agreement) + "'>《" + getString(R.string.privacy_agreement) + "》</a></font>";
        agreementRemindTv.setText(Html.fromHtml(text));
        // LinkMovementMethod is what routes taps to the spans, and without it the ClickableSpans
        // below never fire. The setText that follows replaces the plain parsed text with the
        // clickable version.
        agreementRemindTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreementRemindTv.setText(getClickableHtml(text));

        // A transparent highlight color keeps a colored box from flashing behind the link on a
        // tap.
        agreementRemindTv.setHintTextColor(ContextCompat.getColor(agreementRemindTv.getContext(), android.R.color.transparent));
        agreementRemindTv.setHighlightColor(ContextCompat.getColor(agreementRemindTv.getContext(), android.R.color.transparent));
    }

    /**
     * Same build as initAgreementRemindTv, but it links only the privacy agreement and adds a
     * closing privacy sentence.
     */
    public void initAgreementRemindTv2(TextView agreementRemindTv) {
        String color1 = String.format("#%06x", ContextCompat.getColor(context, R.color.text_gray_dark) & 0xffffff);
        String color2 = String.format("#%06x", ContextCompat.getColor(context, R.color.main_color) & 0xffffff);

        String text = "<font color = '" + color1 + "'><a href='" + getString(R.string.agree) + "'>请同意接受</a></font> " +
                "<font color='" + color2 + "'><a href='" + getString(R.string.privacy_agreement) + "'>《" + getString(R.string.privacy_agreement) + "》</a></font>" +
                "<font color = '" + color1 + "'>平台尽全力保护您的个人隐私</font> ";
        agreementRemindTv.setText(Html.fromHtml(text));
        agreementRemindTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreementRemindTv.setText(getClickableHtml(text));

        agreementRemindTv.setHintTextColor(ContextCompat.getColor(agreementRemindTv.getContext(), android.R.color.transparent));
        agreementRemindTv.setHighlightColor(ContextCompat.getColor(agreementRemindTv.getContext(), android.R.color.transparent));
    }

    /**
     * Same as initAgreementRemindTv2, but it links the purchase-and-sale contract in place of the
     * privacy agreement.
     */
    public void initAgreementRemindTv3(TextView agreementRemindTv) {
        String color1 = String.format("#%06x", ContextCompat.getColor(context, R.color.text_gray_dark) & 0xffffff);
        String color2 = String.format("#%06x", ContextCompat.getColor(context, R.color.main_color) & 0xffffff);

        String text = "<font color = '" + color1 + "'><a href='" + getString(R.string.agree) + "'>请同意接受</a></font> " +
                "<font color='" + color2 + "'><a href='" + getString(R.string.purchase_and_sale_contract) + "'>《" + getString(R.string.purchase_and_sale_contract) + "》</a></font>" +
                "<font color = '" + color1 + "'>平台尽全力保护您的个人隐私</font> ";
        agreementRemindTv.setText(Html.fromHtml(text));
        agreementRemindTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreementRemindTv.setText(getClickableHtml(text));

        agreementRemindTv.setHintTextColor(ContextCompat.getColor(agreementRemindTv.getContext(), android.R.color.transparent));
        agreementRemindTv.setHighlightColor(ContextCompat.getColor(agreementRemindTv.getContext(), android.R.color.transparent));
    }

    /**
     * Parses the HTML again into an editable builder so click spans can be added, then returns the
     * builder, which keeps both the font colors and the original URLSpans.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // One URLSpan exists for each <a> tag, so initAgreementRemindTv yields three, and the
        // other two init methods yield two each.
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        // The new span reuses the link's start, end and flags so it covers exactly the same
        // characters.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                final String url = urlSpan.getURL();
                // The agree link returns before any navigation, so onAgree alone decides what an
                // agreement tap does.
                if (url.equals(getString(R.string.agree))) {
                    onAgree();
                    return;
                }

                // An href that matches none of the three names leaves title and url2 empty, and
                // HtmlActivity is still launched with them.
                String title = "";
                String url2 = "";
                if (url.equals(getString(R.string.user_agreement))) {
                    title = getString(R.string.user_agreement);
                    url2 = "http://agreements.example/interfaces/info/info_view?info_id=33";
                } else if (url.equals(getString(R.string.privacy_agreement))) {
                    title = getString(R.string.privacy_agreement);
                    url2 = "http://agreements.example/interfaces/info/info_view?info_id=25";
                } else if (url.equals(getString(R.string.purchase_and_sale_contract))) {
                    title = getString(R.string.purchase_and_sale_contract);
                    url2 = "http://agreements.example/interfaces/info/info_view?info_id=34";
                }
                HtmlActivity.launchActivity(context, title, url2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }
}
