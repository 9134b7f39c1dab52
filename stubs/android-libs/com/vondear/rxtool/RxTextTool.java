// Stand-in for RxTool (RxKit, not served by the registry): only the members this app calls, on plain Android APIs.
package com.vondear.rxtool;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

/**
 * Builds styled text piece by piece: the style setters apply to the piece last given (to
 * getBuilder or append).
 */
public class RxTextTool {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {

        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence text;
        private boolean isBold;
        private Layout.Alignment align;
        private String url;

        private Builder(CharSequence text) {
            this.text = text;
        }

        public Builder setBold() {
            isBold = true;
            return this;
        }

        public Builder setAlign(Layout.Alignment align) {
            this.align = align;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Closes the current piece with its styles and starts a new one.
         */
        public Builder append(CharSequence text) {
            applyCurrent();
            this.text = text;
            return this;
        }

        public void into(TextView textView) {
            applyCurrent();
            textView.setText(mBuilder);
        }

        private void applyCurrent() {
            int start = mBuilder.length();
            mBuilder.append(text);
            int end = mBuilder.length();
            // a span over an empty piece has nothing to style
            if (end > start) {
                int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
                if (isBold) {
                    mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
                }
                if (align != null) {
                    mBuilder.setSpan(new AlignmentSpan.Standard(align), start, end, flag);
                }
                if (url != null) {
                    mBuilder.setSpan(new URLSpan(url), start, end, flag);
                }
            }
            isBold = false;
            align = null;
            url = null;
        }
    }
}
